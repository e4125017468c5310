/*
 * Shows document pages in a RecyclerView, one row per LiveFilePage, with each page image set to
 * one shared height. setData replaces the list and updateItemHeight recomputes that height. Both
 * then call notifyDataSetChanged so every row rebinds. Holders apply the height when created and
 * again on every bind.
 */
package live.document

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.room.api.data.LiveFilePage
import image.ImageLoader
import resources.IdRes2
import resources.LayoutRes2

class DocPageAdapter : RecyclerView.Adapter<DocPageAdapter.DocPageHolder>() {

    private val items = mutableListOf<LiveFilePage>()
    private var itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun updateItemHeight(context: Context, width: Int, height: Int) {
        val size = UITools.getScreenSize(context)
        // Takes the longer screen side, so the result is the same in portrait and landscape.
        val screenHeight = size.width.coerceAtLeast(size.height)
        // Integer math on the height/width ratio: a 1920 px side with width 4 and height 3 gives
        // 1440. A width of 0 throws ArithmeticException.
        itemHeight = screenHeight * height / width
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DocPageHolder, position: Int) {
        holder.bindPage(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocPageHolder {
        return DocPageHolder(LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.lib_live_item_list_doc_landscape, parent, false))
    }

    fun setData(data: List<LiveFilePage>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    inner class DocPageHolder(val v: View) : RecyclerView.ViewHolder(v) {

        val docImage: ImageView = v.findViewById(IdRes2.doc_img)
        val statusText: TextView = v.findViewById(IdRes2.tv_status)

        init {
            if (docImage.layoutParams.height != itemHeight) {
                val layoutParams = docImage.layoutParams
                layoutParams.height = itemHeight
                docImage.layoutParams = layoutParams
            }
        }

        fun bindPage(page: LiveFilePage, position: Int) {
            // 加载图片
            ImageLoader.loadImage(docImage, page.objectId)
            // Repeats the init check because a holder built before the last updateItemHeight still
            // carries the old height.
            if (docImage.layoutParams.height != itemHeight) {
                val layoutParams = docImage.layoutParams
                layoutParams.height = itemHeight
                docImage.layoutParams = layoutParams
            }
        }
    }
}
