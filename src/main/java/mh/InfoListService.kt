package mh

import android.os.Handler
import android.os.Looper
import com.google.auto.service.AutoService
import com.selmetix.info.model.InfoListResponse
import com.selmetix.info.requester.AbstractListRequester
import com.selmetix.info.requester.ListDataCallback
import ui.wui.recyclerview.IWindRefreshLoadListener
import ui.wui.recyclerview.WindRefreshRecyclerView
import ui.wui.recyclerview.adapter.BaseListBinderAdapter
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The news lists' service: each list view set up through it gets a list of its own (its
 * requester, adapter and listener), kept as long as the view lives.
 */
@AutoService(AxisTextLabels::class)
class InfoListService : AxisTextLabels {
    private val lists = WeakHashMap<WindRefreshRecyclerView, WeakReference<InfoList>>()
    private var requester: AbstractListRequester? = null
    private var current: InfoList? = null

    override fun setRequester(requester: AbstractListRequester?) {
        this.requester = requester
    }

    override fun setListView(listView: WindRefreshRecyclerView?) {
        val requester = requester ?: return
        current = listView?.let { view -> InfoList(view, requester).also { lists[view] = WeakReference(it) } }
    }

    override fun setListener(listener: AxisTextLabels.Listener?) {
        current?.listener = listener
    }

    override fun setItemBuilder(builder: ItemBuilder?) {
        current?.let { builder?.build(it.adapter) }
    }

    override fun request(listView: WindRefreshRecyclerView?, params: Map<String, Any>) {
        lists[listView]?.get()?.start(params)
    }

    /** One list: its pages asked of its requester with the list's parameters and the page number. */
    private class InfoList(val view: WindRefreshRecyclerView, val requester: AbstractListRequester) :
        ListDataCallback, IWindRefreshLoadListener {
        val adapter = BaseListBinderAdapter()
        var listener: AxisTextLabels.Listener? = null
        private var params: Map<String, Any> = emptyMap()
        private val main = Handler(Looper.getMainLooper())

        init {
            view.recyclerView.adapter = adapter
            view.setWindRefreshListener(this)
            adapter.onItemClickListener = BaseListBinderAdapter.OnItemClickListener { item ->
                listener?.onItemClick(adapter.getItems(), adapter.getItems().indexOf(item))
            }
            requester.addDataCallback(this)
        }

        fun start(params: Map<String, Any>) {
            this.params = params
            view.resetNoMoreData()
            load(AbstractListRequester.FIRST_PAGE)
        }

        private fun load(page: Int) {
            requester.startRequest(params + (AbstractListRequester.PARAM_PAGE_NO to page))
        }

        override fun onRefresh(pageNum: Int, pageSize: Int) = load(pageNum)

        override fun onLoadMore(pageNum: Int, pageSize: Int) = load(pageNum)

        override fun onDataCallback(response: InfoListResponse) {
            main.post {
                if (response.firstPage) adapter.setItems(response.list) else adapter.addItems(response.list)
                view.finishRefresh_2()
                if (response.list.size < WindRefreshRecyclerView.DEFAULT_PAGE_SIZE) view.finishLoadmoreWithNoMoreData()
                else view.finishLoadmore()
            }
        }

        override fun onError(requestFirstPage: Boolean, errorCode: Int) {
            main.post {
                view.finishRefresh_2()
                view.finishLoadmore(false)
            }
        }
    }
}
