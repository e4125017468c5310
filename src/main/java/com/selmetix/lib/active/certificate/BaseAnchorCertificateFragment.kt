package com.selmetix.lib.active.certificate

import android.util.Patterns
import androidx.fragment.app.Fragment

/**
 * A page of the anchor certificate flow; it moves on through the activity that hosts it.
 */
open class BaseAnchorCertificateFragment : Fragment() {

    protected val navigator: AnchorCertificateNavigator
        get() = requireActivity() as AnchorCertificateNavigator

    protected fun navigator(): AnchorCertificateNavigator = navigator

    protected fun stepHost(): AnchorCertificateNavigator = navigator

    protected fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    protected fun isValidEmail(email: String): Boolean = isEmailValid(email)
}
