package com.selmetix.lib.active.certificate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import network.ApiFactory
import observer.ResponseObserver
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.SimpleResponse
import schedulers.IoScheduler

/**
 * The anchor certificate flow's state, shared by the pages of the activity that hosts them: the
 * certificate's review state, the anchor's profile text, and the live server's answer to a field
 * that a page sends. The request path is this build's own: the first commit names none.
 */
class AnchorCertificateViewModel : ViewModel() {

    /**
     * The certificate's review state: status 20 while it is reviewed, 50 once it passed;
     * authorizedEdit whether a passed certificate may still be changed.
     */
    class AuthState(val status: Int, val authorizedEdit: Boolean)

    /** The answer to a field sent with submit: the field (type), code 0 when it was taken, else msg. */
    class CertificateResult(val type: String, val code: Int, val msg: String?)

    private interface Api {
        @POST("anchorCertificate/updateField")
        fun updateField(@Body field: Map<String, String>): Observable<SimpleResponse>
    }

    private val authState = MutableLiveData<AuthState>()
    private val profileText = MutableLiveData<String>()
    private var certificateResult = MutableLiveData<CertificateResult>()

    fun authState(): LiveData<AuthState> = authState

    fun profileText(): LiveData<String> = profileText

    /** The answer to the last field sent, until reset. */
    fun certificateResult(): LiveData<CertificateResult> = certificateResult

    /** Keeps the profile text for the application that the flow sends at its end. */
    fun saveProfile(text: String) {
        profileText.value = text
    }

    /**
     * Sends the field type ("brief": the profile text) with its value to the live server; the
     * answer comes to certificateResult, and a taken profile text is kept.
     */
    fun submit(type: String, value: String) {
        ApiFactory.create(Api::class.java).updateField(mapOf(type to value))
            .subscribeOn(IoScheduler.io())
            .subscribe(object : ResponseObserver<SimpleResponse>() {
                override fun onNext(response: SimpleResponse) {
                    if (response.code == 0 && type == "brief") {
                        profileText.postValue(value)
                    }
                    certificateResult.postValue(CertificateResult(type, response.code, response.msg))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    certificateResult.postValue(CertificateResult(type, -1, e.message))
                }
            })
    }

    /** Forgets the last answer, so that a page opened later does not hear it again. */
    fun reset() {
        certificateResult = MutableLiveData()
    }
}
