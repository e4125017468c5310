package com.selmetix.peacall.live.analyst.api

import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.peacall.live.analyst.api.data.AnalystBean
import com.selmetix.peacall.network.Ignored
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's speaker page requests. The first commit names no paths for them; these follow
 * the anchor page's (anchorPage/..., anchorSubscribe/...), and are this build's.
 */
interface AnalystApi {

    /** The speaker, by "speakerId". */
    @POST("speakerPage/querySpeakerPage")
    fun querySpeakerPage(@Body body: Map<String, Int>): Observable<ResponseBody<AnalystBean>>

    /** One page ("page", "pageSize") of the speaker's ("speakerId") live shows. */
    @POST("speakerPage/querySpeakerLiveList")
    fun querySpeakerLiveList(@Body body: Map<String, Int>): Observable<ResponseBody<ArrayList<LiveDataBean>?>>

    @POST("speakerSubscribe/subscribeSpeaker")
    fun subscribeSpeaker(@Body body: Map<String, Int>): Observable<ResponseBody<Ignored>>

    @POST("speakerSubscribe/unSubscribeSpeaker")
    fun unSubscribeSpeaker(@Body body: Map<String, Int>): Observable<ResponseBody<Ignored>>

    companion object {
        fun api(): AnalystApi = ApiFactory.create(AnalystApi::class.java)
    }
}
