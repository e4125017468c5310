/*
 * Declares the live-streaming and advert HTTP endpoints as a Retrofit interface, and each call
 * returns an RxJava Observable of a typed response wrapper. Most requests send a map as the JSON
 * body. The companion builds an implementation through ApiFactory.
 */
package live.api

import network.ApiFactory
import com.selmetix.lib.active.ad.api.data.AdvertBean
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.api.LiveHotWordsResult
import com.selmetix.lib.active.live.api.QueryLiveCategory
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import rtc.api.netservice.CommonList
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import rtc.api.netservice.SimpleResponse

interface LiveApi {
    @POST("advert/getAdvertList")
    fun getAdvertList(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseListBody<AdvertBean>>
    @POST("live/queryLiveListByDate")
    fun queryLiveListByDate(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseBody<List<LiveDataBean>>>
    @POST("liveMember/updateAction")
    fun updateAction(@Body requestBody: Map<String,@JvmSuppressWildcards Any?>): Observable<SimpleResponse>
    @GET("liveCategory/queryLiveCategory")
    fun queryLiveCategory(): Observable<ResponseListBody<QueryLiveCategory.ParentCategoriesEntity>>
    @POST("live/queryMyLike")
    fun queryMyLike(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseBody<ArrayList<LiveDataBean>>>

    @POST("liveSearch/hotWords")
    fun hotWords(): Observable<ResponseBody<LiveHotWordsResult>>

    @POST("live/search")
    fun searchLives(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseBody<CommonList<LiveDataBean>>>

    @POST("liveSearch/hotLives")
    fun hotLives(@Body requestBody: Map<String,Int>): Observable<ResponseListBody<LiveDataBean>>

    @POST("live/queryMyFootprint")
    fun queryMyFootprint(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseBody<ArrayList<LiveDataBean>>>

    @POST("live/queryMyJoinLiveList")
    fun queryMyJoinLiveList(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseBody<CommonList<LiveDataBean>>>

    @POST("liveMember/thumbsUp")
    fun thumbsUp(@Body requestBody: Map<String,@JvmSuppressWildcards Any?>): Observable<ResponseBody<Any>>

    @POST("live/queryLiveList")
    fun queryLiveList(@Body requestBody: Map<String,@JvmSuppressWildcards Any>): Observable<ResponseBody<CommonList<LiveDataBean>>>

    companion object LiveApiHolder {
        // Calls ApiFactory.instance.create on every invocation of getApi.
        fun getApi() = ApiFactory.instance.create(LiveApi::class.java)
    }

}
