/*
 * Loads the followed-speaker list page by page for the follow tab, requesting 20 items per page.
 * Every item in a loaded page is marked as subscribed. When page 1 comes back empty, it fetches
 * hot speakers instead and delivers them through the same loadCallback, marked unsubscribed and
 * hot. Errors from that hot-speaker request go to errorCallback.
 */
package com.selmetix.peacall.home.main.modules.follow

import android.os.Handler
import android.os.Looper
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedSpeaker
import com.selmetix.peacall.live.analyst.api.data.HomeHotSpeaker
import followapi.HomeFollowApi
import homeapi.HomeMainApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.ResponseObserver
import response.ResponseTransform

class FollowedSpeakerLoader : PagedLoadListener<FollowedSpeaker>() {

    private var firstPageEmpty = true

    override fun createRequest(loadPage: Int): Observable<List<FollowedSpeaker>> {
        return HomeFollowApi.api().queryFollowedSpeakerList(
                mutableMapOf(
                        "pageSize" to 20,
                        "pageNum" to loadPage
                )
        ).compose(ResponseTransform())
    }

    override fun transform(input: List<FollowedSpeaker>, loadPage: Int): List<FollowedSpeaker> {
        // True only for an empty page 1. An empty page 2 gives false, so running out of pages
        // never triggers the hot-speaker fallback.
        firstPageEmpty = loadPage == 1 && input.isEmpty()
        if (firstPageEmpty) {
            // Posting runs the hot-speaker request later on the main thread instead of inside
            // transform, whichever thread transform is called on.
            Handler(Looper.getMainLooper()).post {
                loadHotSpeakers()
            }
        }
        // onEach changes the items in place and returns the same list.
        return input.onEach {
            it.apply {
                isSubscribe = true
            }
        }
    }

    /**
     * 加载热门专家，作为未关注专家时的展示内容
     */
    fun loadHotSpeakers() {
        // The empty map sends no query parameters. The request runs on the io scheduler and
        // results arrive on the main thread, so both callbacks touch views from the main thread.
        HomeMainApi.api().queryHotSpeakers(LinkedHashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseTransform())
                .subscribe(object : ResponseObserver<List<HomeHotSpeaker>>() {
                    override fun onNext(response: List<HomeHotSpeaker>) {
                        // Hot speakers go through loadCallback just like followed ones.
                        // isSubscribe = false and isHot = true are what let the adapter tell them
                        // apart.
                        loadCallback?.invoke(response.map {
                            FollowedSpeaker().apply {
                                speakerIconId = it.icon
                                speakerId = it.speakerId
                                speakerName = it.name
                                anchorName = it.anchorDisplayName
                                isSubscribe = false
                                speakerLiving = it.liveState
                                isHot = true
                            }
                        })
                    }

                    // errorCallback gives the fragment a chance to stop its refresh indicator.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        errorCallback?.invoke()
                    }
                })
    }
}
