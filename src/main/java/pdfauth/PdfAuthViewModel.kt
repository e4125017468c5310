package pdfauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The PDF page's product authorizations (which of the Alice products the user holds), as the
 * authorization server answers them: each product's name and whether it is held. No authorization
 * server is part of this build, so requestAuth answers that the user holds none, and the page shows
 * its offer to apply; nothing here grants a product.
 */
class PdfAuthViewModel : ViewModel() {

    class AuthItem(val productName: String?, val hashAuth: Boolean)

    class AuthList(val auths: List<AuthItem>)

    class AuthResponse(val response: AuthList?)

    private val authLiveData = MutableLiveData<AuthResponse?>()

    fun getAuthLiveData(): LiveData<AuthResponse?> = authLiveData

    fun requestAuth() {
        authLiveData.value = AuthResponse(AuthList(emptyList()))
    }
}
