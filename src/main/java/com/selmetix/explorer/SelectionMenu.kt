package com.selmetix.explorer

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.selmetix.util.WindFileUtil
import java.io.File

/**
 * What a web page's file input offers: a photo taken with the camera, or files picked the way
 * the page's chooser params ask. The page's callback gets the picked files, or null on a cancel.
 */
object SelectionMenu {
    /** Takes a photo into outputPath, or into the app's Picture folder when it is null. */
    fun openCamera(activity: Activity?, outputPath: String?, callback: ValueCallback<Array<Uri>>?) {
        if (activity == null) {
            callback?.onReceiveValue(null)
            return
        }
        val file = if (outputPath != null) File(outputPath)
        else File(WindFileUtil.getDirPath("Picture"), "camera_" + System.currentTimeMillis() + ".jpg")
        file.parentFile?.mkdirs()
        val uri = FileProvider.getUriForFile(activity, WindFileUtil.getAuthority(), file)
        val started = ResultLauncher.launch(activity, ActivityResultContracts.TakePicture(), uri) { taken ->
            callback?.onReceiveValue(if (taken == true) arrayOf(uri) else null)
        }
        if (!started) callback?.onReceiveValue(null)
    }

    /** Opens the picker that the page's params describe; title names the chooser. */
    fun openFilePicker(activity: Activity?, params: WebChromeClient.FileChooserParams?, title: String?, callback: ValueCallback<Array<Uri>>?) {
        val intent = params?.createIntent()
        if (activity == null || intent == null) {
            callback?.onReceiveValue(null)
            return
        }
        val chooser = android.content.Intent.createChooser(intent, title)
        val started = ResultLauncher.launch(activity, ActivityResultContracts.StartActivityForResult(), chooser) { result ->
            callback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        }
        if (!started) callback?.onReceiveValue(null)
    }

    /**
     * Lets the user pick pictures for a web page's "localimage" input; the page's callback gets
     * them, or null on a cancel. params and title are not needed by the system's picker.
     */
    fun showImagePicker(activity: Activity?, params: WebChromeClient.FileChooserParams?, title: String?, callback: ValueCallback<Array<Uri>>?) {
        if (activity == null) {
            callback?.onReceiveValue(null)
            return
        }
        val started = ResultLauncher.launch(activity, ActivityResultContracts.GetMultipleContents(), "image/*") { uris ->
            callback?.onReceiveValue(if (uris.isNullOrEmpty()) null else uris.toTypedArray())
        }
        if (!started) callback?.onReceiveValue(null)
    }
}
