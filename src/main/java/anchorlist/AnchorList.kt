/*
 * Loads a paged anchor search list and keeps the pages it has received in one growing list.
 * requestPage builds the query and runs it with RxJava on the IO scheduler, delivering results on
 * the main thread. The nested AnchorListObserver then merges the page into items and updates
 * pageNum and hasMore. The loading flag lasts from subscription until the stream ends, and it
 * gates onLoadMore and onRefresh so they do not overlap. Results reach the caller through
 * resultListener, and failures reach it through errorListener.
 */
package anchorlist

import android.text.TextUtils
import anchor.api.AnchorApi
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.peacall.live.anchor.api.data.AnchorItem
import com.selmetix.peacall.live.anchor.api.data.AnchorListData
import schedulers.IoScheduler
import mainthread.MainSchedulers
import observer.ResponseObserver
import transform.ResponseTransform

class AnchorList: W3CSimpleRecyclerView.OnRefreshLoadMoreListener {

    companion object {
        val TYPES = arrayOf("DEGREE", "SUBSCRIBE", "PUBLISH")
    }

    private var pageNum = 1
    private var hasMore = true
    private val items = arrayListOf<AnchorItem>()
    private var loading = false
    /**
     * Receives the accumulated list, a flag that is true once paging has ended (the inverse of
     * hasMore), and the orderBy value read at the time the page arrives.
     */
    var resultListener: ((List<AnchorItem>, Boolean, String) -> Unit)? = null
    /**
     * Invoked when a request fails, and also when onRefresh is rejected because a request is still
     * loading.
     */
    var errorListener: (() -> Unit)? = null
    private var orderBy = ""
    private var keyword = ""

    /**
     * Unlike onRefresh, this does not check loading, so it can start a request while another is in
     * flight.
     */
    fun refresh() {
        pageNum = 1
        hasMore = true
        requestPage(false)
    }

    /**
     * Stored only and read by the next request; no fetch is started here.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setOrderBy(orderBy: String) {
        this.orderBy = orderBy
    }

    private fun requestPage(isLoadMore: Boolean) {
        // If the last loaded page was 3, a load-more requests page 4 and a refresh requests page
        // 1. pageNum itself changes only when the observer succeeds.
        val currentPage = if (isLoadMore) pageNum + 1 else 1
        val params = mutableMapOf<String, Any>("pageNum" to currentPage, "pageSize" to 20)
        // Empty filters are left out of the request rather than sent as empty strings.
        if (!TextUtils.isEmpty(orderBy)) {
            params["orderBy"] = orderBy
        }
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        AnchorApi.getApi()
            .search(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe {
                // This flag is cleared in doFinally, so it also drops when the stream errors or is
                // disposed.
                loading = true
            }
            .doFinally {
                loading = false
            }
            .compose(ResponseTransform())
            .subscribe(AnchorListObserver(currentPage, this))
    }

    override fun onLoadMore() {
        if (!loading && hasMore) {
            requestPage(true)
        }
    }

    override fun onRefresh() {
        if (!loading) {
            pageNum = 1
            hasMore = true
            requestPage(false)
        } else {
            errorListener?.invoke()
        }
    }

    class AnchorListObserver(private val pageNum: Int, private val anchorList: AnchorList): ResponseObserver<AnchorListData>() {
        override fun onNext(response: AnchorListData) {
            // A first-page result replaces the list, while later pages are appended.
            if (pageNum == 1) {
                anchorList.items.clear()
            }
            val items = response.list
            if (items != null) {
                anchorList.items.addAll(items)
                // A full page of 20 means more may follow. With 13 items, hasMore becomes false
                // and the listener is told paging ended. A null list leaves hasMore unchanged.
                anchorList.hasMore = items.size == 20
            }
            // Set only on success, so a failed load-more asks for the same page again.
            anchorList.pageNum = pageNum
            anchorList.resultListener?.invoke(anchorList.items, !anchorList.hasMore, anchorList.orderBy)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            anchorList.errorListener?.invoke()
        }
    }
}
