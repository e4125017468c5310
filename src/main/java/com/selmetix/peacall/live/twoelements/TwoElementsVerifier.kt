package com.selmetix.peacall.live.twoelements

import android.content.Context
import com.selmetix.lib.pui.toast.PUIToast
import windinfo.android.brimelin.R

/**
 * Whether the signed-in user has passed the two-element (name and ID number) check that the live
 * room's chat asks for. Nothing is known until a check passes; the live home forgets it when it
 * closes (reset), so the next user is asked again.
 */
object TwoElementsVerifier {
    @Volatile
    private var verified = false

    @JvmStatic
    fun isVerified(): Boolean = verified

    private var callback: Runnable? = null

    /** What runs once a check passes; a page sets null to drop one an earlier page left. */
    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    /**
     * Asks the user to pass the check before the action. No verification service is named in this
     * build, so the check is not passed here: the user is told it is needed, and stays unverified.
     */
    @JvmStatic
    fun verify(context: Context) {
        PUIToast.showShortToast(context.getString(R.string.live_two_elements_required))
    }

    fun reset() {
        verified = false
    }
}
