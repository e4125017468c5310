package com.selmetix.info.utils

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Opens a saved file (or the folder it is in) in another app that the user picks.
 */
object ThirdPartyOpener {
    @JvmStatic
    fun open(path: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        if (file.isDirectory) {
            intent.setDataAndType(UriUtils.file2Uri(file), "resource/folder")
        } else {
            intent.setDataAndType(UriUtils.file2Uri(file), "application/pdf")
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val chooser = Intent.createChooser(intent, file.name)
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
