package amtgapi

import com.selmetix.peacall.live.amtg.api.data.AMTGAIMeetingDetail
import com.selmetix.peacall.live.amtg.api.data.AMTGDigestResult
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

/**
 * The live server's AI meeting API (alice/amtg, where the recording's caption and digest downloads
 * are): a recording's detail, and its digest, keywords and digest entries in the AI language asked
 * for. The paths and the language's name are this build's own: the code names none.
 */
class AmtgApiClient private constructor() {

    interface Api {
        @POST("alice/amtg/detail")
        fun detail(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<AMTGAIMeetingDetail>>

        @POST("alice/amtg/digest")
        fun digest(@Body params: Map<String, @JvmSuppressWildcards Any>, @Query("lang") language: String?): Observable<ResponseBody<AMTGDigestResult>>

        @POST("alice/amtg/keywords")
        fun keywords(@Body params: Map<String, @JvmSuppressWildcards Any>, @Query("lang") language: String?): Observable<ResponseBody<List<String>>>

        @POST("alice/amtg/digestResult")
        fun digestResult(@Body params: Map<String, @JvmSuppressWildcards Any>, @Query("lang") language: String?): Observable<ResponseBody<AMTGDigestResult>>
    }

    fun api(): Api = ApiFactory.create(Api::class.java)

    companion object {
        @JvmField
        val instance = AmtgApiClient()
    }
}
