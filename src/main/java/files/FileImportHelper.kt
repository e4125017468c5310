package files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * Brings a file that the system's picker chose (a content uri) into the app's cache folder "alpt",
 * under its display name, so that it can be uploaded; and gives a file's MD5 and a uri's size.
 */
object FileImportHelper {

    /** Copies the uri's content; callback gets the copy, or null when it can't be read. Runs where it is called. */
    @JvmStatic
    fun importFile(context: Context, uri: Uri, callback: (File?) -> Unit) {
        val target = try {
            val folder = File(context.cacheDir, "alpt").apply { mkdirs() }
            val file = File(folder, displayName(context, uri) ?: "import_${System.currentTimeMillis()}")
            val input = context.contentResolver.openInputStream(uri) ?: throw java.io.IOException("no content")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        } catch (e: Exception) {
            null
        }
        callback(target)
    }

    /** The file's MD5 as 32 lower-case hex digits. */
    @JvmStatic
    fun getMd5(file: File): String = FileUtils.getFileMD5ToString(file).lowercase()

    /** The size the uri's provider gives, in bytes; 0 when it gives none. */
    @JvmStatic
    fun getSize(context: Context, uri: Uri): Long {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) {
                return it.getLong(0)
            }
        }
        return 0L
    }

    private fun displayName(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) {
                return it.getString(0).substringAfterLast('/')
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
