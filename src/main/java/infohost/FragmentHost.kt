package infohost

import androidx.fragment.app.Fragment

/**
 * A screen of the info library whose item is shown by a fragment: that fragment (null when the
 * screen shows it itself).
 */
interface FragmentHost {
    fun getFragment(): Fragment?
}
