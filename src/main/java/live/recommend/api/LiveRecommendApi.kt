/*
 * Declares a Retrofit POST endpoint that sends a map as the request body and emits a wrapped list
 * of live recommendation items; create obtains the implementation through ApiFactory.
 */
package live.recommend.api

import com.selmetix.peacall.live.recommend.api.data.LiveRecommendItem
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * 直播间推荐API接口
 */
@JvmSuppressWildcards
interface LiveRecommendApi {

    @POST("live/getLiveRecommendation")
    fun fetchLiveRecommendations(@Body bodyParam: Map<String, Any>): Observable<ResponseBody<ArrayList<LiveRecommendItem>>>

    companion object {
        fun create(): LiveRecommendApi {
            return ApiFactory.create(LiveRecommendApi::class.java)
        }
    }
}
