/*
 * Holds the state of the anchor detail screen and fetches it by anchorId. The anchorId must be set
 * before loadAnchor or toggleFollow runs, because both send it as is. Both requests run on the IO
 * scheduler and deliver on the main thread, and the loading indicator shows for the whole call.
 * Results reach the screen only through the anchor data, follow flag and web height LiveData.
 */
package com.selmetix.peacall.live.anchor.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import anchor.api.AnchorApi

import com.selmetix.lib.common.base.LoadingViewModel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.anchor.api.data.AnchorData
import com.selmetix.peacall.network.Ignored

import followstate.FollowStateSync

import schedulers.IoScheduler

import mainthread.MainSchedulers

import observer.ResponseObserver

import res.R

import rtc.api.netservice.ResponseBody

class AnchorDetailViewModel : LoadingViewModel() {

    private val _anchorData = MutableLiveData<AnchorData>()
    val anchorData: LiveData<AnchorData> get() = _anchorData

    private val _subscribed = MutableLiveData<Boolean>()
    val subscribed: LiveData<Boolean> get() = _subscribed

    private val _webHeight = MutableLiveData<Int>()
    val webHeight: LiveData<Int> get() = _webHeight

    /**
     * The activity sets this before the first request; the default 0 would be sent unchanged.
     */
    var anchorId: Int = 0

    init {
        // Seeded here so observers get false and 0 before any response arrives.
        _subscribed.value = false
        _webHeight.value = 0
    }

    fun loadAnchor() {
        AnchorApi.getApi().queryAnchorPage(mutableMapOf("anchorId" to anchorId))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { dismissLoading() }
            .subscribe(object : ResponseObserver<ResponseBody<AnchorData>>() {
                override fun onNext(response: ResponseBody<AnchorData>) {
                    // A code of 0 with null data leaves every LiveData unchanged.
                    if (response.code == 0) {
                        response.data?.let {
                            _anchorData.value = it
                            // The server's value replaces any local follow state on each reload.
                            _subscribed.value = it.isSubscribe
                        }
                    } else if (response.code == 410544) {
                        // the anchor no longer exists: show it as cancelled
                        _anchorData.value = AnchorData().apply {
                            isCancelled = true
                        }
                        _subscribed.value = false
                    } else {
                        // Any other code only shows a toast; for example, msg "fail" with code 3
                        // shows "fail:3".
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                }
            })

    }

    /**
     * The flag picks the subscribe or unsubscribe endpoint. State changes only when the server
     * answers 0, so a failed call leaves the follow flag as it was.
     */
    fun toggleFollow(follow: Boolean) {
        (if (follow) AnchorApi.getApi().subscribeAnchor(mutableMapOf("anchorId" to anchorId))
        else AnchorApi.getApi().unSubscribeAnchor(mutableMapOf("anchorId" to anchorId)))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { dismissLoading() }
            .subscribe(object : ResponseObserver<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    if (response.code == 0) {
                        // The shared FollowStateSync is updated before the local flag, so other
                        // listeners learn of the change on the same success path.
                        FollowStateSync.update(anchorId, follow)
                        _subscribed.value = follow
                        PUIToast.showShortToast(if (follow) R.string.lib_live_follow_success else R.string.live_anchor_unfollowed)
                    } else {
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                }
            })
    }

    fun setWebHeight(height: Int) {
        // Uses postValue, so callers may be on any thread.
        _webHeight.postValue(height)
    }
}
