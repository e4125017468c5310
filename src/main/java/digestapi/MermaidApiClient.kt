package digestapi

import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestResult
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveMermaidResult
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

/**
 * The live server's AI digest API (a live's digest, its Q&A digest and its mind map), made on the
 * live server's client (network.ApiFactory). The paths are this build's guesses: the code names none.
 */
class MermaidApiClient private constructor() {

    interface Service {
        @POST("aiDigest/liveDigest")
        fun liveDigest(@Body params: Map<String, Int>): Observable<ResponseBody<LiveDigestResult>>

        @POST("aiDigest/liveQaDigest")
        fun liveQaDigest(@Body params: Map<String, Int>): Observable<ResponseBody<LiveDigestResult>>

        @GET("aiDigest/mermaid")
        fun mermaid(@Query("liveId") liveId: Int, @Query("type") type: Int): Observable<ResponseBody<LiveMermaidResult>>
    }

    fun service(): Service = ApiFactory.create(Service::class.java)

    companion object {
        @JvmField
        val client = MermaidApiClient()
    }
}
