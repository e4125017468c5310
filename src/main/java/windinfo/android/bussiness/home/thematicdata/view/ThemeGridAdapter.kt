/*
 * Feeds a grid with one image-and-title cell per ThematicSingleModel held in an in-memory list.
 * setItems swaps in the list, while getCount and getModel read it by position. getView inflates a
 * cell only when no recycled view is given and caches its two child views in a ViewHolder stored
 * as the view tag. It then rebinds that holder on every call, recycled views included.
 */
package windinfo.android.bussiness.home.thematicdata.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.ViewIds

class ThemeGridAdapter(val context: Context) : BaseAdapter() {

    private var items = arrayListOf<ThematicSingleModel>()

    fun getItems(): ArrayList<ThematicSingleModel>? {
        return items
    }

    /**
     * Indexes the list directly, so a position outside 0 until getCount() throws
     * IndexOutOfBoundsException.
     */
    fun getModel(position: Int) = items[position]

    fun setItems(items: ArrayList<ThematicSingleModel>) {
        // Keeps the caller's list object itself rather than a copy, so later edits to that list
        // show up on the next getView.
        this.items = items
    }

    override fun getItem(i: Int): Any? {
        return getModel(i)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val model = getModel(position)
        var holder: ViewHolder
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes2.thematic_singleview, null)
            val imageView = view.findViewById<ImageView>(ViewIds.imageView)
            val titleView = view.findViewById<TextView>(ViewIds.itemTitle)
            holder = ViewHolder(imageView, titleView)
            view.tag = holder
        } else {
            // A recycled cell carries the holder set in the branch above, so the findViewById
            // lookups are not repeated.
            holder = view.tag as ViewHolder
        }
        // A failure while binding is logged and the cell is still returned; a recycled cell may
        // then keep the previous item's image or title.
        try {
            holder.getImageView()?.setImageDrawable(model.getDrawable())
            holder.getTitleView()?.text = model.getTitle()
            holder.getTitleView()?.setTextColor(ResourceUtils2.getThemeColor(
                ColorIds.wind_neutral_normal_text_color_black,
                ColorIds.wind_neutral_normal_text_color_white))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(ThemeGridAdapter::class.java.name,e)
        }

        return view
    }


    inner class ViewHolder(private val imageView: ImageView, private val titleView: TextView) {
        fun getImageView(): ImageView? {
            return imageView
        }

        fun getTitleView(): TextView? {
            return titleView
        }
    }

    data class ThematicSingleModel(private val drawable: Drawable?, private val title: String) {
        fun getDrawable(): Drawable? {
            return drawable
        }

        fun getTitle(): String? {
            return title
        }
    }
}
