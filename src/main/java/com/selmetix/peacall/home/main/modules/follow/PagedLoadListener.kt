/*
 * Pages a list as a RecyclerView scroll listener. Subclasses build the request for a page number.
 * refresh reloads page 1, and scrolling near the end asks for the next page. Results arrive on the
 * main thread and are added to an internal list, and the whole list is passed to loadCallback
 * after each page.
 */
package com.selmetix.peacall.home.main.modules.follow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import mainthread.MainSchedulers
import observer.ResponseObserver
import io.reactivex.Observable
import schedulers.IoScheduler

/**
 * Describe : 分页加载辅助工具
 */
abstract class PagedLoadListener<T> : RecyclerView.OnScrollListener() {

    var loadCallback: ((data: List<T>) -> Unit)? = null

    var errorCallback: (() -> Unit)? = null

    /**
     * Last page loaded successfully; it changes only in onNext.
     */
    private var page = 1

    private var isLoading = false

    private var loadDisposable: Disposable? = null

    private var hasMore = true

    private val items: ArrayList<T> = ArrayList<T>()

    abstract fun createRequest(page: Int): Observable<List<T>>

    /**
     * 加载列表 开始时间 与 结束时间
     */
    private fun onLoadStart(s: Disposable) {
        loadDisposable = s
        isLoading = true
    }
    private fun onLoadFinish() {
        isLoading = false
    }

    private fun fetchPage(loadMore: Boolean) {
        // Gives 1 for a refresh and page + 1 when loading more; for example, after page 3 has
        // loaded, the next request is for page 4.
        val p = 1 + if (loadMore) page else 0
        createRequest(p).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe{ onLoadStart(it) }
            .doFinally{ onLoadFinish() }
            .subscribe(LoadSubscriber(p, this))
    }

    private fun loadMore() {
        fetchPage(true)
    }

    open fun transform(input: List<T>, loadPage: Int): List<T> {
        return input
    }

    private class LoadSubscriber<E>(val page: Int,
                                    val listener: PagedLoadListener<E>) : ResponseObserver<List<E>>() {
        override fun onNext(t: List<E>) {
            // Page 1 replaces the list. A page with exactly 20 raw entries, counted before
            // transform, means more pages may follow.
            if (page == 1) {
                listener.items.clear()
            }
            listener.items.addAll(listener.transform(t, page))
            listener.hasMore = t.size == 20
            listener.page = page
            listener.loadCallback?.invoke(listener.items)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            listener.errorCallback?.invoke()
        }
    }

    /**
     * Cancels any request in progress so its result is not added to the new list.
     */
    fun refresh() {
        loadDisposable?.dispose()
        page = 1
        fetchPage(false)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        recyclerView.layoutManager?.let {
            val layoutManager = it as? LinearLayoutManager
            layoutManager?.let {
                // Loads more when the last visible row is within two of the end; for example, with
                // 20 rows this starts at position 18. It works only with LinearLayoutManager.
                if (it.findLastVisibleItemPosition() >= it.itemCount - 2) {
                    checkLoadMore()
                }
            }
        }
    }

    fun checkLoadMore() {
        if (hasMore && !isLoading) {
            loadMore()
        }
    }

    companion object
}
