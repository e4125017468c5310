/*
 * Pages a list of live audit items from the room API into LiveData, twenty per request. refresh
 * and refreshQuietly both reset to page 1 and differ only in whether the loading indicator is
 * shown, while loadNextPage advances the page before loading. Each successful response either
 * replaces the list or appends to it and updates hasMore; a failure steps the page back.
 */
package com.selmetix.peacall.live.audit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmetix.lib.common.base.LoadingViewModel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.audit.api.LiveAuditItem
import mainthread.MainSchedulers
import rtc.api.netservice.ResponseBody
import sp.RoomApiProvider
import schedulers.IoScheduler
import observer.ResponseObserver
import xl.AutoDisposer

class LiveAuditListViewModel : LoadingViewModel() {
    private var page = 1

    private val pageSize = 20
    /**
     * True while the last page received held a full pageSize of items, and reset to true on every
     * refresh.
     */
    private var hasMore = true

    private val liveAuditListData = MutableLiveData<List<LiveAuditItem>>()

    fun loadNextPage() {
        page += 1
        load(false)
    }

    fun refreshQuietly() {
        hasMore = true
        page = 1
        load(false)
    }

    fun getLiveAuditListData(): LiveData<List<LiveAuditItem>> = liveAuditListData

    fun isHasMore() = hasMore

    fun refresh() {
        hasMore = true
        page = 1
        load(true)
    }

    private fun rollbackPage(requestPage: Int) {
        // Undoes the increment from loadNextPage only if the page has not changed since the
        // request, and page 1 is never rolled back. Example: requestPage 3 with page still 3 sets
        // page to 2.
        if (requestPage > 1 && page == requestPage) page = requestPage - 1
    }

    private fun load(loading: Boolean) {
        // Captured so that a failed request rolls back the page it actually asked for, even if
        // page changes meanwhile.
        val requestPage = page
        val map = mapOf(
            "pageSize" to pageSize
            , "page" to page
        )
        RoomApiProvider.ins().requestList(map)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe {
                if (loading) showLoading()
            }
            .doFinally {
                if (loading) dismissLoading()
            }
            .doOnError { rollbackPage(requestPage) }
            .subscribeWith(object : ResponseObserver<ResponseBody<ArrayList<LiveAuditItem>>>() {
                override fun onNext(response: ResponseBody<ArrayList<LiveAuditItem>>) {
                    if (response.code == 0) {
                        response.data?.let { data ->
                            val list = mutableListOf<LiveAuditItem>()
                            //第一页, 这里忽略了第一次加载时缓存的数据
                            if (page > 1) {
                                liveAuditListData.value?.let {
                                    list.addAll(it)
                                }
                            }
                            list.addAll(data)
                            //检查是否还有更多, 用这一页的数据判断
                            hasMore = data.size >= pageSize
                            liveAuditListData.value = list
                        }
                    } else {
                        rollbackPage(requestPage)
                        PUIToast.showShortToast("${response.msg}:${response.code}")
                    }
                }
            }).let {
                AutoDisposer.collect(it, this)
            }
    }
}
