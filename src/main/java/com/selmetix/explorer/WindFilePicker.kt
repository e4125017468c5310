package com.selmetix.explorer

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Lets the user pick files of the given types with the system's document picker. The picker
 * needs no storage permission; permissionTip is the text that would explain one.
 */
object WindFilePicker {
    fun pickFile(activity: Activity?, permissionTip: String, mimeType: String, mimeTypes: Array<String>?, callback: FilePickerCallback) {
        val types = if (mimeTypes.isNullOrEmpty()) arrayOf(mimeType) else mimeTypes
        val started = ResultLauncher.launch(activity, ActivityResultContracts.OpenMultipleDocuments(), types) { uris ->
            if (uris.isNullOrEmpty()) callback.onCanceled() else callback.onPicked(uris.toTypedArray())
        }
        if (!started) {
            callback.onError("no page to pick files from")
        }
    }
}
