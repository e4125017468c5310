package certapi

import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator
import com.selmetix.lib.active.certificate.api.data.WindAuth
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The live server's user certification requests (ApiFactory makes it): a quick certification
 * through the signed-in Wind account, and an application with a business card. The first commit
 * names no paths; these are this build's own, under the live server's API.
 */
interface UserCertificateApi {

    @POST("userCertificate/addWindUserCeretApplication")
    fun addWindUserCeretApplication(): Observable<ResponseBody<WindAuth>>

    @POST("userCertificate/userAuthenApplicationCreate")
    fun userAuthenApplicationCreate(@Body creator: UserAuthenApplyCreator): Observable<ResponseBody<Map<String, Any>>>
}
