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

    fun reset() {
        verified = false
    }
}
