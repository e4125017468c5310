package auditapi

import io.reactivex.Observable
import network.ApiFactory
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.SimpleResponse

/**
 * The live server's audit messages: marking one read. The first commit names no path: this build
 * posts "liveAudit/readAudit" with the roadshow ("liveId") and the kind of message ("type"). A
 * failed call ends as an error result, not as an error of the call.
 */
class AuditApi private constructor() {

    interface Service {
        @POST("liveAudit/readAudit")
        fun send(@Body body: Map<String, Int>): Observable<Result<SimpleResponse>>
    }

    fun service(): Service = ApiFactory.create(Service::class.java)

    fun readRequest(liveId: Int, type: Int): Map<String, Int> = mapOf("liveId" to liveId, "type" to type)

    companion object {
        @JvmField
        val instance = AuditApi()
    }
}
