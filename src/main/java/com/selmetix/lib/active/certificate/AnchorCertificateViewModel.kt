package com.selmetix.lib.active.certificate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmetix.lib.active.anchor.AnchorType
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult
import com.selmetix.lib.common.base.LoadingViewModel
import io.reactivex.Observable
import network.ApiFactory
import observer.ResponseObserver
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.SimpleResponse
import schedulers.IoScheduler

/**
 * The anchor certificate flow's state, shared by the pages of the activity that hosts them: the
 * certificate's review state, the anchor type picked, the application's fields, the companies that
 * match a typed name, and the live server's answers to what a page sends. The request paths are this
 * build's own: the first commit names none.
 */
class AnchorCertificateViewModel : LoadingViewModel() {

    /** The answer to a field sent with submit (or "apply" for the whole application): code 0 when it was taken, else msg. */
    class CertificateResult(val type: String, val code: Int, val msg: String?)

    private interface Api {
        @POST("anchorCertificate/query")
        fun query(): Observable<ResponseBody<AnchorCertificateState>>

        @POST("anchorCertificate/apply")
        fun applyCertificate(@Body form: Map<String, String?>): Observable<SimpleResponse>

        @POST("anchorCertificate/updateField")
        fun updateField(@Body field: Map<String, String>): Observable<SimpleResponse>

        @POST("anchorCertificate/searchCompany")
        fun searchCompany(@Body keyword: Map<String, String>): Observable<ResponseBody<List<CompanySearchResult>>>
    }

    private val state = MutableLiveData<AnchorCertificateState>()
    private val type = MutableLiveData(AnchorType.ANCHOR_TYPE_PERSONAL)
    private val companyName = MutableLiveData<String>()
    private val companyNum = MutableLiveData<String>()
    private val email = MutableLiveData<String>()
    private val businessLicenseImage = MutableLiveData<String>()
    private val authorizationImage = MutableLiveData<String>()
    private val realName = MutableLiveData<String>()
    private val idNumber = MutableLiveData<String>()
    private val idCardFrontUrl = MutableLiveData<String?>()
    private val idCardBackUrl = MutableLiveData<String?>()
    private val businessCardUrl = MutableLiveData<String?>()
    private val companySuggestions = MutableLiveData<List<CompanySearchResult>>()
    private val certificateResult = MutableLiveData<CertificateResult>()

    /** The certificate's review state (AnchorCertificateState.status), under the names the pages read it by. */
    @JvmField
    val certificateState: LiveData<AnchorCertificateState> = state

    val authState: LiveData<AnchorCertificateState>
        get() = state

    /** The anchor's logo (image id), display name, profile ("brief") and detail ("description", HTML). */
    val logoUrl = MutableLiveData<String>()
    val nameText = MutableLiveData<String>()
    val profileText = MutableLiveData<String>()
    val detailText = MutableLiveData<String>()

    /** The answer to the whole application that submit() sends. */
    @JvmField
    val submitResult = MutableLiveData<CertificateResult>()

    /** The answers to single fields sent (submit with a type). */
    val fieldUpdateResult: LiveData<CertificateResult>
        get() = certificateResult

    fun certificateState(): LiveData<AnchorCertificateState> = state

    fun getCertificateState(): LiveData<AnchorCertificateState> = state

    fun authState(): LiveData<AnchorCertificateState> = state

    fun getAnchorType(): LiveData<AnchorType> = type

    fun anchorType(): LiveData<AnchorType> = type

    fun companyName(): LiveData<String> = companyName

    fun companyNum(): LiveData<String> = companyNum

    fun email(): LiveData<String> = email

    fun businessLicenseImage(): LiveData<String> = businessLicenseImage

    fun authorizationImage(): LiveData<String> = authorizationImage

    fun realName(): LiveData<String> = realName

    fun idNumber(): LiveData<String> = idNumber

    fun idCardFrontUrl(): LiveData<String?> = idCardFrontUrl

    fun idCardBackUrl(): LiveData<String?> = idCardBackUrl

    fun businessCardUrl(): LiveData<String?> = businessCardUrl

    fun companySuggestions(): LiveData<List<CompanySearchResult>> = companySuggestions

    fun profileText(): LiveData<String> = profileText

    fun getDetailHtml(): LiveData<String> = detailText

    /** The answer to the last field sent, until reset. */
    fun certificateResult(): LiveData<CertificateResult> = certificateResult

    fun getSubmitResult(): LiveData<CertificateResult> = certificateResult

    /** Picks the anchor type; picking the type already shown changes nothing. */
    fun selectAnchorType(anchorType: AnchorType) {
        if (type.value != anchorType) {
            type.value = anchorType
        }
    }

    fun setCompanyName(name: String) = companyName.setValue(name)

    fun setCompanyNum(num: String) = companyNum.setValue(num)

    fun setEmail(address: String) = email.setValue(address)

    fun setBusinessLicenseImage(id: String) = businessLicenseImage.setValue(id)

    fun setAuthorizationImage(id: String) = authorizationImage.setValue(id)

    fun setRealName(name: String) = realName.setValue(name)

    fun setIdNumber(number: String) = idNumber.setValue(number)

    fun setIdCardFrontUrl(url: String?) = idCardFrontUrl.setValue(url)

    fun setIdCardBackUrl(url: String?) = idCardBackUrl.setValue(url)

    fun setBusinessCardUrl(url: String?) = businessCardUrl.setValue(url)

    fun updateName(name: String) = nameText.setValue(name)

    fun updateLogo(id: String) = logoUrl.setValue(id)

    fun updateDetail(html: String) = detailText.setValue(html)

    /** Keeps the profile text for the application that the flow sends at its end. */
    fun saveProfile(text: String) {
        profileText.value = text
    }

    /** A company picked from the suggestions fills the name and code. */
    fun selectCompany(company: CompanySearchResult) {
        company.companyName?.let { companyName.value = it }
        company.companyNum?.let { companyNum.value = it }
    }

    /** Asks the live server for the companies whose name matches; the list comes to companySuggestions. */
    fun searchCompany(keyword: String) {
        if (keyword.isBlank()) {
            companySuggestions.value = emptyList()
            return
        }
        ApiFactory.create(Api::class.java).searchCompany(mapOf("keyword" to keyword))
            .subscribeOn(IoScheduler.io())
            .subscribe(object : ResponseObserver<ResponseBody<List<CompanySearchResult>>>() {
                override fun onNext(response: ResponseBody<List<CompanySearchResult>>) {
                    companySuggestions.postValue(response.data.orEmpty())
                }
            })
    }

    /**
     * Loads the certificate from the live server: its fields fill the pages, and its state comes to
     * certificateState (status -2 when it could not be loaded).
     */
    fun loadData() {
        showLoading()
        ApiFactory.create(Api::class.java).query()
            .subscribeOn(IoScheduler.io())
            .subscribe(object : ResponseObserver<ResponseBody<AnchorCertificateState>>() {
                override fun onNext(response: ResponseBody<AnchorCertificateState>) {
                    dismissLoading()
                    val data = response.data
                    if (response.code != 0 || data == null) {
                        state.postValue(AnchorCertificateState().apply { status = -2 })
                        return
                    }
                    fill(data)
                    state.postValue(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    state.postValue(AnchorCertificateState().apply { status = -2 })
                }
            })
    }

    fun reload() = loadData()

    private fun fill(data: AnchorCertificateState) {
        AnchorType.values().firstOrNull { it.name == data.anchorType }?.let { type.postValue(it) }
        listOf(
            companyName to data.companyName, companyNum to data.companyNum, email to data.email,
            businessLicenseImage to data.businessLicense, authorizationImage to data.authorization,
            realName to data.realName, idNumber to data.idNumber, logoUrl to data.logoObjId,
            nameText to data.displayName, profileText to data.brief, detailText to data.description
        ).forEach { (field, value) -> value?.let { field.postValue(it) } }
        data.idCardFront?.let { idCardFrontUrl.postValue(it) }
        data.idCardBack?.let { idCardBackUrl.postValue(it) }
        data.businessCard?.let { businessCardUrl.postValue(it) }
    }

    /** Sends the whole application (the picked type's fields, logo, name, profile, detail); the answer comes to submitResult. */
    fun submit() {
        val form = mutableMapOf(
            "anchorType" to type.value?.name, "email" to email.value, "logoObjId" to logoUrl.value,
            "displayName" to nameText.value, "brief" to profileText.value, "description" to detailText.value
        )
        if (type.value == AnchorType.ANCHOR_TYPE_COMPANY) {
            form += mapOf(
                "companyName" to companyName.value, "companyNum" to companyNum.value,
                "businessLicense" to businessLicenseImage.value, "authorization" to authorizationImage.value
            )
        } else {
            form += mapOf(
                "realName" to realName.value, "idNumber" to idNumber.value, "idCardFront" to idCardFrontUrl.value,
                "idCardBack" to idCardBackUrl.value, "businessCard" to businessCardUrl.value
            )
        }
        showLoading()
        send(ApiFactory.create(Api::class.java).applyCertificate(form), "apply", submitResult)
    }

    /**
     * Sends the field type ("brief": the profile text, "description", "logoObjId", "displayName")
     * with its value to the live server; the answer comes to certificateResult, and a taken profile
     * text is kept.
     */
    fun submit(type: String, value: String) {
        send(ApiFactory.create(Api::class.java).updateField(mapOf(type to value)), type, certificateResult) {
            if (type == "brief") {
                profileText.postValue(value)
            }
        }
    }

    fun updateField(type: String, value: String) = submit(type, value)

    fun submitField(type: String, value: String) = submit(type, value)

    private fun send(call: Observable<SimpleResponse>, type: String, result: MutableLiveData<CertificateResult>, taken: () -> Unit = {}) {
        call.subscribeOn(IoScheduler.io())
            .subscribe(object : ResponseObserver<SimpleResponse>() {
                override fun onNext(response: SimpleResponse) {
                    dismissLoading()
                    if (response.code == 0) {
                        taken()
                    }
                    result.postValue(CertificateResult(type, response.code, response.msg))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    result.postValue(CertificateResult(type, -1, e.message))
                }
            })
    }

    /** Forgets the last answer (no page listens for the empty type), so that a page opened later does not hear it again. */
    fun reset() {
        certificateResult.value = CertificateResult("", -1, null)
    }
}
