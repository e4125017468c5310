package com.selmetix.explorer

import android.net.Uri

/**
 * Hears how picking several images or videos ended.
 */
interface MultiMediaCallback {
    fun onPicked(uris: Array<Uri>)
    fun onCanceled()
    fun onDenied(permanentlyDenied: List<String>, denied: List<String>)
}
