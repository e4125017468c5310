package com.selmetix.lib.active.certificate

import androidx.fragment.app.Fragment

/**
 * A page of the anchor certificate flow; it moves on through the activity that hosts it.
 */
open class BaseAnchorCertificateFragment : Fragment() {

    protected val navigator: AnchorCertificateNavigator
        get() = requireActivity() as AnchorCertificateNavigator
}
