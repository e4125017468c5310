package com.selmetix.explorer

import android.net.Uri

/**
 * Hears how taking a photo ended (GroupReportService.takePhoto): the photo's uri and file path, a
 * cancel, or refused permissions (those refused for good and the others).
 */
interface FileSelectCallback {
    fun onPicked(uri: Uri, path: String)
    fun onCanceled()
    fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>)
}
