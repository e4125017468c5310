package wind.wm.activity.mediapicker

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.config.ToastUtils2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves a chat picture or video into the device's gallery (Pictures/WM or Movies/WM), off the
 * main thread; on success [successText] is shown, and [callback] gets whether it was saved.
 */
object ChatGroupInfoBinding {

    @JvmStatic
    fun saveToAlbum(
        context: Context,
        filePath: String,
        successText: String?,
        isImage: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            val saved = runCatching { copyToGallery(appContext, File(filePath), isImage) }.getOrDefault(false)
            withContext(Dispatchers.Main) {
                if (saved) ToastUtils2.show(successText)
                callback(saved)
            }
        }
    }

    private fun copyToGallery(context: Context, file: File, isImage: Boolean): Boolean {
        if (!file.isFile) return false
        val name = file.name.let { if (it.contains('.')) it else it + if (isImage) ".jpg" else ".mp4" }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.RELATIVE_PATH,
                    (if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES) + "/WM")
            }
            val uri = context.contentResolver.insert(collection, values) ?: return false
            context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                ?: return false
            return true
        }
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(
            if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES), "WM")
        if (!dir.exists() && !dir.mkdirs()) return false
        val target = File(dir, name)
        file.copyTo(target, overwrite = true)
        MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
        return true
    }
}
