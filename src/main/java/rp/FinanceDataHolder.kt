package rp

import com.selmetix.peacall.live.api.data.LiveHotTagResponse
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live room's subtitle requests to the live server: a live's hot words ("liveId"). The first
 * commit names no path for it; liveTag/hotTagList is this build's.
 */
object FinanceDataHolder {

    interface Api {
        @POST("liveTag/hotTagList")
        fun hotTagList(@Body body: Map<String, Int>): Observable<ResponseBody<LiveHotTagResponse>>
    }

    @JvmStatic
    fun getApi(): Api = ApiFactory.create(Api::class.java)
}
