package summaryapi

import com.selmetix.peacall.live.api.data.LiveSummaryDigest
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's AI summary API (a live's short summary), made on the live server's client
 * (network.ApiFactory). The path is this build's guess: the code names none.
 */
class FinanceDataHolder private constructor() {

    interface Service {
        @POST("aiDigest/liveSummaryDigest")
        fun liveSummaryDigest(@Body params: Map<String, Int>): Observable<ResponseBody<LiveSummaryDigest>>
    }

    fun service(): Service = ApiFactory.create(Service::class.java)

    companion object {
        @JvmField
        val client = FinanceDataHolder()
    }
}
