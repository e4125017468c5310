/*
 * Shows a list of WMSelectFileType entries in a RecyclerView. Each row gets a localized title, an
 * icon loaded by Glide, and a mark that is visible only on the row whose position equals
 * selectedIndex. onCreateViewHolder hands off to createItemHolder, and onBindViewHolder hands off
 * to bindItem. A change to selectedIndex shows only after the adapter is notified and the rows
 * rebind. Errors during binding are logged and swallowed.
 */
package wind.wm.activity.file.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger

import databinding.ItemSelectFileTypeBinding

import app.config.ResourceUtils2

import wind.wm.widget.BindingViewHolder

class SelectFileTypeAdapter(context: Context, list: List<WMSelectFileType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context
    private val list: List<WMSelectFileType> = list
    /**
     * Starts at 0, so the first row is marked; an index outside 0 to list.size-1 marks no row.
     */
    var selectedIndex : Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast needs holders made by createItemHolder; any other holder type throws, and
            // the error is only logged.
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopupAdapter", e)
        }
    }

    override fun getItemCount(): Int {
        try {
            return list.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopupAdapter", e)
            return 0
        }
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; parent only
        // supplies layout params.
        val binding = ItemSelectFileTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            val binding = holder.binding as ItemSelectFileTypeBinding
            val item = list[position]
            (holder.binding as ItemSelectFileTypeBinding).title.setText(ResourceUtils2.getString(item.typeNameRes))
            Glide.with(context)
                .load(item.typeIconRes)
                .into((holder.binding as ItemSelectFileTypeBinding).icon)
            (holder.binding as ItemSelectFileTypeBinding).selectIcon.visibility =
                if (selectedIndex == position) View.VISIBLE else View.GONE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopupAdapter", e)
        }
    }

}
