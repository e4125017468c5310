package followapi

import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedAnchor
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedAnchorLive
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedSpeaker
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedSpeakerLive
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's requests of the live home's follow tab: one page ("pageNum", "pageSize") of the
 * anchors and speakers the user follows, and of their shows. The first commit names no paths for
 * them; these (homeFollow/...) are this build's.
 */
interface HomeFollowApi {

    @POST("homeFollow/queryFollowedAnchorList")
    fun queryFollowedAnchorList(@Body body: Map<String, Int>): Observable<ResponseBody<List<FollowedAnchor>>>

    @POST("homeFollow/queryFollowedAnchorLive")
    fun queryFollowedAnchorLive(@Body body: Map<String, Int>): Observable<ResponseBody<List<FollowedAnchorLive>>>

    @POST("homeFollow/queryFollowedSpeakerList")
    fun queryFollowedSpeakerList(@Body body: Map<String, Int>): Observable<ResponseBody<List<FollowedSpeaker>>>

    @POST("homeFollow/queryFollowedSpeakerLive")
    fun queryFollowedSpeakerLive(@Body body: Map<String, Int>): Observable<ResponseBody<List<FollowedSpeakerLive>>>

    companion object {
        @JvmStatic
        fun api(): HomeFollowApi = ApiFactory.create(HomeFollowApi::class.java)
    }
}
