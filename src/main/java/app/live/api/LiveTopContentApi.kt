package app.live.api

import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.peacall.network.Ignored

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody

interface LiveTopContentApi {

    @POST("liveTopContent/addLink")
    fun addLink(@Body requestMap:Map<String,@JvmSuppressWildcards Any>
                ): Observable<ResponseBody<Ignored>>

    @POST("liveTopContent/queryLinkList")
    fun queryLinkList(@Body requestMap:Map<String,Int>
                ): Observable<ResponseListBody<LinkData>>

    @POST("liveTopContent/deleteLink")
    fun deleteLink(@Body requestMap:Map<String,Int>
                   ): Observable<ResponseBody<Ignored>>

    /**
     * Pins a link (liveId, linkId) on top of the room for its viewers. The first commit names no
     * path for it: "liveTopContent/openLink" is this build's own, beside the other link calls.
     */
    @POST("liveTopContent/openLink")
    fun openLink(@Body requestMap: Map<String, @JvmSuppressWildcards Any?>
                 ): Observable<ResponseBody<Ignored>>

}
