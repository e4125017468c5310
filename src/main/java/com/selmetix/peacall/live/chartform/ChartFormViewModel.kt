package com.selmetix.peacall.live.chartform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.room.api.data.LiveAiFuseData
import io.reactivex.Observable
import mainthread.MainSchedulers
import network.ApiFactory
import observer.ResponseObserver
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseListBody
import schedulers.IoScheduler

/**
 * The AI's charts and forms of a live: the companies and securities its talk mentions (asked of the
 * live server's AI digest API) and the AI features turned on for the room (a bit mask).
 */
class ChartFormViewModel : ViewModel() {

    /** One company or security a live mentions. */
    class MentionedItem {
        var name: String = ""
        var windCode: String? = null
    }

    interface Service {
        /** A path of this build's own: the code names none. */
        @POST("aiDigest/mentioned")
        fun mentioned(@Body params: Map<String, Int>): Observable<ResponseListBody<MentionedItem>>
    }

    private val mentioned = MutableLiveData<List<MentionedItem>>()
    private val featureFlags = MutableLiveData(0)
    private var flagBits = 0
    private val fuse = MutableLiveData<LiveAiFuseData>()

    /** Set when the AI service refuses the room for now (its code 720302), with its message. */
    val fuseData: LiveData<LiveAiFuseData> get() = fuse

    fun mentionedData(): LiveData<List<MentionedItem>> = mentioned

    fun featureFlags(): LiveData<Int> = featureFlags

    /** Turns on a feature bit; bits are never cleared. */
    fun setFeatureFlag(flag: Int) {
        synchronized(this) {
            flagBits = flagBits or flag
            featureFlags.postValue(flagBits)
        }
    }

    fun loadMentionedData(liveId: Int) {
        ApiFactory.create(Service::class.java).mentioned(mapOf("liveId" to liveId))
            .subscribeOn(IoScheduler.io()).observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseListBody<MentionedItem>>() {
                override fun onNext(t: ResponseListBody<MentionedItem>) {
                    if (t.code == 0) mentioned.postValue(t.data.orEmpty())
                    else if (t.code == 720302) fuse.postValue(LiveAiFuseData().apply { isFused = true; code = t.code; message = t.msg })
                }
            })
    }
}
