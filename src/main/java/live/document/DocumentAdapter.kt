/*
 * Lists document pages in a RecyclerView, loading each page image by its objectId into an inflated
 * landscape row. setData copies the given pages into its own list, treating null as empty, and
 * refreshes every row. Unlike DocPageAdapter, it forces no row height.
 */
package live.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.peacall.live.room.api.data.LiveFilePage
import image.ImageLoader
import resources.IdRes2
import resources.LayoutRes2

class DocumentAdapter : RecyclerView.Adapter<DocumentAdapter.DocumentHolder>() {

    private val items = mutableListOf<LiveFilePage>()

    override fun onBindViewHolder(holder: DocumentHolder, position: Int) {
        holder.bindPage(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentHolder {
        return DocumentHolder(LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.lib_live_item_document_landscape, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }


    fun setData(data: List<LiveFilePage>?) {
        // Clearing first means a null argument empties the list rather than keeping the old pages.
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    inner class DocumentHolder(val v: View) : RecyclerView.ViewHolder(v) {

        val docImage: ImageView = v.findViewById(IdRes2.doc_img)
        val statusView: View = v.findViewById(IdRes2.tv_status)

        fun bindPage(page: LiveFilePage) {
            // 加载图片
            ImageLoader.loadImage(docImage, page.objectId)
        }
    }
}
