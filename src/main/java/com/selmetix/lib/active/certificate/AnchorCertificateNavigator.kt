package com.selmetix.lib.active.certificate

/**
 * The anchor certificate flow's moves between its pages, which the hosting activity
 * (AnchorCertificateActivity) makes.
 */
interface AnchorCertificateNavigator {

    fun showProfile()

    fun showDetail()

    fun showSuccess()

    fun showComplete()

    /** Loads the certificate state again. */
    fun refresh()

    fun back()
}
