package com.selmetix.peacall.live.twoelements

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

    fun reset() {
        verified = false
    }
}
