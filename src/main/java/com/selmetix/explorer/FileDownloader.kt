package com.selmetix.explorer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selmetix.log.log1.Logger
import java.io.File

/**
 * Saves a copy of a file that the app holds (a downloaded PDF, ...) under a given name where the user
 * finds it (DirType). Before Android 10 the shared folder needs the storage permission: without it
 * the callback hears the refusal. The copy keeps the name; an existing file of that name is replaced.
 */
object FileDownloader {
    /** The name a content URI shows for its file (its display name, else its last path segment); null when it has none. */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0)
            }
        }
        return uri.lastPathSegment
    }

    @JvmStatic
    fun download(
        activity: FragmentActivity,
        sourcePath: String,
        fileName: String,
        dirType: DirType,
        permissionReason: String,
        callback: DownloadCallback
    ) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (dirType == DirType.SHARED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.getInstance().writeLog("FileDownloader", "$permissionReason: not granted")
            callback.onDenied(emptyList(), listOf(permission))
            return
        }
        val dir = when (dirType) {
            // Android 10 lets an app write no file into the shared folder, so there its own folder stands in.
            DirType.SHARED -> if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                else Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            DirType.PRIVATE -> activity.filesDir
        } ?: activity.filesDir
        val path = try {
            val source = File(sourcePath)
            val target = File(dir, fileName)
            dir.mkdirs()
            if (source.canonicalPath != target.canonicalPath) {
                source.copyTo(target, overwrite = true)
            }
            target.absolutePath
        } catch (e: Exception) {
            Logger.getInstance().writeLog("FileDownloader", "save failed: " + e.message)
            ""
        }
        callback.onResult(path)
    }
}
