package com.selmetix.explorer

import android.net.Uri

/**
 * Hears how picking files ended: the files picked, a cancel, refused permissions (those refused
 * for good and the others) or an error.
 */
interface FilePickerCallback {
    fun onPicked(uris: Array<Uri>)
    fun onCanceled()
    fun onDenied(permanentlyDenied: List<String>, denied: List<String>)
    fun onError(message: String)
}
