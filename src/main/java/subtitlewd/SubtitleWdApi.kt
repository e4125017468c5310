package subtitlewd

import com.selmetix.peacall.live.subtitle.api.data.SubtitleWdEntity
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseListBody

/** The live server's recognised subtitle entities of a replay's caption (liveId, captionId). */
interface SubtitleWdApi {

    /** A path of this build's own: the code names none. */
    @POST("liveCaption/queryWdEntities")
    fun getSubtitleWd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseListBody<SubtitleWdEntity>>

    companion object {
        @JvmStatic
        fun get(): SubtitleWdApi = ApiFactory.create(SubtitleWdApi::class.java)
    }
}
