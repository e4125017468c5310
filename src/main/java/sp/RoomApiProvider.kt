package sp

import com.selmetix.peacall.live.audit.api.LiveAuditItem
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's requests of the audit list. The first commit names no path: this build asks
 * "liveAudit/queryAuditList" with the page ("page", from 1) and its size ("pageSize").
 */
object RoomApiProvider {

    interface RoomApi {
        /** The roadshows the user submitted, with their audit state, one page. */
        @POST("liveAudit/queryAuditList")
        fun requestList(@Body body: Map<String, Int>): Observable<ResponseBody<ArrayList<LiveAuditItem>>>
    }

    @JvmStatic
    fun ins(): RoomApi = ApiFactory.create(RoomApi::class.java)
}
