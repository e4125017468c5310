package com.selmetix.lib.active.certificate

/**
 * The anchor certificate flow's moves between its pages, which the hosting activity
 * (AnchorCertificateActivity) makes. The pages call some of them under other names.
 */
interface AnchorCertificateNavigator {

    fun showProfile()

    fun showDetail()

    fun showSuccess()

    fun showComplete()

    /** The certification form (type, the type's fields and the review state). */
    fun showCertificate()

    /** Loads the certificate state again. */
    fun refresh()

    fun back()

    fun openProfile() = showProfile()

    fun openDetail() = showDetail()

    /** The anchor's information (logo, name, profile, detail): the step after the type's fields. */
    fun toAnchorInfo() = showComplete()

    fun nextStep() = showComplete()

    fun toAuthResult() = showCertificate()
}
