package homeapi

import com.selmetix.peacall.live.analyst.api.data.HomeHotSpeaker
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's requests of the live home's main tab: the hot speakers, shown on the follow tab
 * while the user follows none. The first commit names no path for it; homeMain/... is this build's.
 */
interface HomeMainApi {

    @POST("homeMain/queryHotSpeakers")
    fun queryHotSpeakers(@Body body: Map<String, Any>): Observable<ResponseBody<List<HomeHotSpeaker>>>

    companion object {
        @JvmStatic
        fun api(): HomeMainApi = ApiFactory.create(HomeMainApi::class.java)
    }
}
