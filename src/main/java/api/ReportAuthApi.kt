package api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.SimpleResponse

/**
 * The live server's confirmation of a login that a scanned code asks for: the code's parameters
 * go back to the server, which answers code 0 once the login is confirmed.
 */
interface ReportAuthApi {
    @POST("scanAuth/reportAuth")
    fun reportAuth(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<SimpleResponse>
}
