package com.selmetix.explorer

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Lets the user pick images or videos with the system's document picker, one or up to a number.
 * The picker needs no storage permission; permissionTip is the text that would explain one.
 */
object MediaPicker {
    @JvmStatic
    fun pickMultiple(activity: Activity?, type: MediaType, permissionTip: String, max: Int, callback: MultiMediaCallback) {
        val started = ResultLauncher.launch(activity, ActivityResultContracts.OpenMultipleDocuments(), type.mimeTypes) { uris ->
            if (uris.isNullOrEmpty()) callback.onCanceled() else callback.onPicked(uris.take(max.coerceAtLeast(1)).toTypedArray())
        }
        if (!started) callback.onCanceled()
    }

    @JvmStatic
    fun pickSingle(activity: Activity?, type: MediaType, permissionTip: String, callback: SingleMediaCallback) {
        val started = ResultLauncher.launch(activity, ActivityResultContracts.OpenDocument(), type.mimeTypes) { uri ->
            if (uri == null) callback.onCanceled() else callback.onPicked(uri)
        }
        if (!started) callback.onCanceled()
    }
}
