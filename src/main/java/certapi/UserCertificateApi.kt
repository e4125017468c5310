package certapi

import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator
import com.selmetix.lib.active.certificate.api.data.WindAuth
import reactive.Call2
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
    fun addWindUserCeretApplication(): Call2<ResponseBody<WindAuth>>

    @POST("userCertificate/userAuthenApplicationCreate")
    fun userAuthenApplicationCreate(@Body creator: UserAuthenApplyCreator): Call2<ResponseBody<Map<String, Any>>>
}
