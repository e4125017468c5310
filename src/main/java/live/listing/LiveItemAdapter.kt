/*
 * Adapts LiveDataBean items into rows of a RecyclerFooterAdapter list, handing each row's
 * rendering to a LiveDataBeansItemView. Each holder sets up its item view once, with type 7 and
 * the adapter's page source. Later binds only pass in new data.
 */
package live.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansItemView
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import resources.IdRes2
import resources.LayoutRes2
import tracking.PageSource

class LiveItemAdapter(val pageSource: PageSource) : RecyclerFooterAdapter<LiveDataBean>() {

    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        // A null item, or a holder that is not a LiveItemHolder, is skipped without binding.
        getItem(position)?.let {
            (holder as? LiveItemHolder)?.bindData(it)
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        return LiveItemHolder(LayoutInflater.from(parent.context).inflate(LayoutRes2.lib_live_item_list_live, parent, false))
    }

    inner class LiveItemHolder(v: View)
        : RecyclerVH(v) {

        private val itemView: LiveDataBeansItemView = v.findViewById(IdRes2.live_item)

        init {
            itemView.setType(7)
            itemView.setPageSource(pageSource)
        }

        fun bindData(data: LiveDataBean) {
            itemView.setData(data)
        }
    }
}
