package com.selmetix.peacall.live.analyst.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.common.base.LoadingViewModel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.analyst.api.AnalystApi
import com.selmetix.peacall.live.analyst.api.data.AnalystBean
import com.selmetix.peacall.live.analyst.api.data.SpeakerLiveLabel
import com.selmetix.peacall.network.Ignored
import mainthread.MainSchedulers
import observer.ResponseObserver
import res.R
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler

/**
 * The speaker page's data (FamousSpeakerDetailActivity): the speaker, whether the viewer follows
 * them, and their live shows, 20 a page, grouped under labels: on air, coming, then replays.
 */
class FamousSpeakerViewModel : LoadingViewModel() {

    private val analyst = MutableLiveData<AnalystBean>()
    private val follow = MutableLiveData<Boolean>()
    private val lives = MutableLiveData<List<LiveDataBean>>()
    private val onAir = MutableLiveData<Boolean>()

    private var speakerId = 0
    private var page = 0
    private var more = false
    private var loading = false
    private val loaded = ArrayList<LiveDataBean>()

    fun setSpeakerId(id: Int) {
        speakerId = id
    }

    fun analystData(): LiveData<AnalystBean> = analyst
    fun followStatus(): LiveData<Boolean> = follow
    fun liveList(): LiveData<List<LiveDataBean>> = lives

    /** True while one of the speaker's shows is on air. */
    fun liveState(): LiveData<Boolean> = onAir

    fun hasMore(): Boolean = more

    /** The speaker and the first page of their shows. */
    fun loadData() {
        AnalystApi.api().querySpeakerPage(mapOf("speakerId" to speakerId))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { dismissLoading() }
            .subscribe(object : ResponseObserver<ResponseBody<AnalystBean>>() {
                override fun onNext(response: ResponseBody<AnalystBean>) {
                    val data = response.data
                    if (response.code == 0 && data != null) {
                        analyst.value = data
                        follow.value = data.isSubscribe
                    } else if (response.code != 0) {
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                }
            })
        loadPage(1)
    }

    fun loadMore() {
        if (more) {
            loadPage(page + 1)
        }
    }

    private fun loadPage(pageNum: Int) {
        if (loading) return
        loading = true
        AnalystApi.api().querySpeakerLiveList(mapOf("speakerId" to speakerId, "page" to pageNum, "pageSize" to PAGE_SIZE))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doFinally { loading = false }
            .subscribe(object : ResponseObserver<ResponseBody<ArrayList<LiveDataBean>?>>() {
                override fun onNext(response: ResponseBody<ArrayList<LiveDataBean>?>) {
                    if (response.code != 0) {
                        more = false
                        return
                    }
                    val pageLives = response.data.orEmpty()
                    if (pageNum == 1) loaded.clear()
                    loaded.addAll(pageLives)
                    page = pageNum
                    more = pageLives.size == PAGE_SIZE
                    lives.value = group(loaded)
                    onAir.value = loaded.any { it.currentState == STATE_ON_AIR }
                }
            })
    }

    /** Follows the speaker (true) or stops following; the state changes once the server agrees. */
    fun setFollow(follow: Boolean) {
        val body = mapOf("speakerId" to speakerId)
        (if (follow) AnalystApi.api().subscribeSpeaker(body) else AnalystApi.api().unSubscribeSpeaker(body))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { dismissLoading() }
            .subscribe(object : ResponseObserver<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    if (response.code == 0) {
                        this@FamousSpeakerViewModel.follow.value = follow
                        PUIToast.showShortToast(if (follow) R.string.lib_live_follow_success else R.string.live_anchor_unfollowed)
                    } else {
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 20
        const val STATE_COMING = 1
        const val STATE_ON_AIR = 2
        const val STATE_REPLAY = 3

        /**
         * The shows under their labels: on air, coming, replays (a group only when it has shows),
         * each show marked with its group (localLiveType); shows of any other state come last,
         * unlabelled.
         */
        fun group(all: List<LiveDataBean>): List<LiveDataBean> {
            val result = ArrayList<LiveDataBean>()
            for (state in intArrayOf(STATE_ON_AIR, STATE_COMING, STATE_REPLAY)) {
                val ofState = all.filter { it.currentState == state }
                if (ofState.isNotEmpty()) {
                    result.add(SpeakerLiveLabel(state, ofState.size))
                    ofState.forEach { it.localLiveType = state }
                    result.addAll(ofState)
                }
            }
            result.addAll(all.filter { it.currentState !in STATE_COMING..STATE_REPLAY })
            return result
        }
    }
}
