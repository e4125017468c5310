package sourceapi

import image.api.UploadImageResponse
import network.ApiFactory
import okhttp3.MultipartBody
import io.reactivex.Observable
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rtc.api.netservice.ResponseBody

/**
 * The live server's file requests. uploadImage sends an image as a multipart part and answers the
 * id the server keeps it under; the path is this build's own (the first commit names none).
 */
interface RtcSourceApi {

    @Multipart
    @POST("file/uploadImage")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<ResponseBody<UploadImageResponse>>

    companion object {
        @JvmStatic
        fun api(): RtcSourceApi = ApiFactory.create(RtcSourceApi::class.java)
    }
}
