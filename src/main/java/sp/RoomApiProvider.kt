package sp

import com.selmetix.peacall.live.audit.api.LiveAuditDetail
import com.selmetix.peacall.live.audit.api.LiveAuditItem
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's requests of the audit list. The first commit names no path: this build asks
 * "liveAudit/queryAuditList" with the page ("page", from 1) and its size ("pageSize"), and one
 * roadshow's audit at "liveAudit/queryAuditDetail" with its "targetId" and "targetType" (2, a roadshow).
 */
object RoomApiProvider {

    interface RoomApi {
        /** The roadshows the user submitted, with their audit state, one page. */
        @POST("liveAudit/queryAuditList")
        fun requestList(@Body body: Map<String, Int>): Observable<ResponseBody<ArrayList<LiveAuditItem>>>

        /** The audit of one roadshow; no data when it was never audited. */
        @POST("liveAudit/queryAuditDetail")
        fun getAuditDetail(@Body body: Map<String, Int>): Observable<ResponseBody<LiveAuditDetail?>>
    }

    @JvmStatic
    fun ins(): RoomApi = ApiFactory.create(RoomApi::class.java)
}
