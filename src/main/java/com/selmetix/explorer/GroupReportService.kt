package com.selmetix.explorer

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Takes a photo with the system camera, or picks images or videos (MediaPicker), for the pages
 * that upload them. The photo is kept as a JPEG in the app's cache folder "photo".
 */
object GroupReportService {
    @JvmStatic
    fun takePhoto(activity: Activity?, callback: FileSelectCallback) {
        val started = ResultLauncher.launch(activity, ActivityResultContracts.TakePicturePreview(), null) { bitmap ->
            if (bitmap == null || activity == null) {
                callback.onCanceled()
            } else {
                val file = File(File(activity.cacheDir, "photo").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                callback.onPicked(Uri.fromFile(file), file.path)
            }
        }
        if (!started) callback.onCanceled()
    }

    @JvmStatic
    fun pickMedia(activity: Activity?, type: MediaType, permissionTip: String, max: Int, callback: RequestInfo) {
        MediaPicker.pickMultiple(activity, type, permissionTip, max, object : MultiMediaCallback {
            override fun onPicked(uris: Array<Uri>) = callback.onSelected(uris)
            override fun onCanceled() = callback.onCanceled()
            override fun onDenied(permanentlyDenied: List<String>, denied: List<String>) =
                callback.onDenied(permanentlyDenied.toMutableList(), denied.toMutableList())
        })
    }
}
