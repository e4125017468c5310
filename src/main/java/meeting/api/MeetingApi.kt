/*
 * Declares two Retrofit GET endpoints: meeting basic info by meeting id, and link info by sign and
 * join code. Each response is wrapped in ResponseBody and delivered as an RxJava Observable, and
 * the companion's api property creates the service from ApiFactory.
 */
package meeting.api

import com.selmetix.lib.active.meeting.api.data.MeetingBasicInfo
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.GET
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

/**
 * Both methods return a nullable Observable, so check for null before use.
 */
interface MeetingApi {
    /**
     * The value is sent as a query parameter; for example, meetingId 42 requests
     * meeting/queryMeetingBasicInfo?meetingId=42 relative to the factory's base URL.
     */
    @GET(value = "meeting/queryMeetingBasicInfo")
    fun queryBasicInfo(@Query(value = "meetingId") meetingId: Int): Observable<ResponseBody<MeetingBasicInfo>>?

    @GET(value = "meeting/getLinkInfo")
    fun getLinkInfo(@Query(value = "sign") sign: String, @Query(value = "joinCode") joinCode: String): Observable<ResponseBody<MeetingLinkInfo>>?

    companion object MeetingApiProvider {
        // The getter has no backing field, so ApiFactory.instance.create runs on every access
        // instead of storing a result.
        val api: MeetingApi
            get() = ApiFactory.instance.create(MeetingApi::class.java)
    }
}
