package com.selmetix.explorer

import android.net.Uri

/**
 * Hears how picking one image or video ended.
 */
interface SingleMediaCallback {
    fun onPicked(uri: Uri)
    fun onCanceled()
    fun onDenied(permanentlyDenied: List<String>, denied: List<String>)
}
