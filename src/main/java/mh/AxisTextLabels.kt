package mh

import com.selmetix.info.requester.AbstractListRequester
import ui.wui.recyclerview.WindRefreshRecyclerView

/**
 * The news lists' service (ServiceLocator finds it): it fills a list view, a page at a time, from
 * the pages that a requester answers (pulling the list down asks for the first page again,
 * scrolling to its end for the next), with the rows that its item builders register. One service
 * serves every list: a page sets up its list in one go, setRequester and setListView first, then
 * setListener and setItemBuilder for that list view; request starts a list with the parameters
 * of its requests.
 */
interface AxisTextLabels {
    fun setRequester(requester: AbstractListRequester?)

    fun setListView(listView: WindRefreshRecyclerView?)

    fun setListener(listener: Listener?)

    fun setItemBuilder(builder: ItemBuilder?)

    fun request(listView: WindRefreshRecyclerView?, params: Map<String, Any>)

    /** Hears a tap on a list's row. */
    interface Listener {
        fun onItemClick(items: List<Any?>, position: Int)
    }
}
