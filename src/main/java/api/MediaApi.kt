package api

import amtg.AmtgInfo
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's box media requests (paths of this build's own, under the AI meeting API
 * alice/amtg that the recording's downloads use): a cloud file's meeting file id, and the
 * processed recording by its id or by what it was made from (relationId with relationType).
 */
interface MediaApi {
    @POST("alice/amtg/queryFileId")
    fun queryFileId(@Body params: Map<String, @JvmSuppressWildcards String?>): Observable<ResponseBody<Int?>>

    @POST("alice/amtg/info")
    fun queryInfo(@Body params: Map<String, @JvmSuppressWildcards Int>): Observable<ResponseBody<AmtgInfo>>

    object MediaApiHolder {
        @JvmStatic
        fun get(): MediaApi = ApiFactory.create(MediaApi::class.java)
    }
}
