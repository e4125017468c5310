package com.selmetix.explorer

import android.net.Uri

/**
 * Hears how picking images or videos ended (GroupReportService.pickMedia): the items picked, a
 * cancel, or refused permissions (those refused for good and the others).
 */
interface RequestInfo {
    fun onSelected(uris: Array<out Uri>)
    fun onCanceled()
    fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>)
}
