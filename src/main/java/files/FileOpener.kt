package files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import appcontext.AppContextHolder
import com.selmetix.util.WindFileUtil
import java.io.File

/**
 * Turns local files into the Uri form that Uri-based readers (content resolver, media tools) take.
 */
object FileOpener {

    @JvmStatic
    fun toUri(file: File): Uri = Uri.fromFile(file)

    /**
     * Opens [file] in another app that views its type (by the file's extension; any type when
     * unknown), shared through the app's FileProvider. False when the file is missing or no app
     * takes it.
     */
    @JvmStatic
    fun openFile(file: File): Boolean = open(AppContextHolder.getApplication(), file.path)

    /** The content Uri that the app's FileProvider shares [file] under, for another app to read or write. */
    @JvmStatic
    fun getUriForFile(file: File): Uri =
        FileProvider.getUriForFile(AppContextHolder.getApplication(), WindFileUtil.getAuthority(), file)

    /** [openFile] under the name the group files page calls. */
    @JvmStatic
    fun open(file: File): Boolean = openFile(file)

    /** [openFile] for a path, from [context] (the application when null). */
    @JvmStatic
    fun open(context: Context?, filePath: String): Boolean {
        val file = File(filePath)
        if (!file.isFile) return false
        val ctx = context ?: AppContextHolder.getApplication()
        val uri = FileProvider.getUriForFile(ctx, WindFileUtil.getAuthority(), file)
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            ctx.startActivity(intent)
            true
        } catch (e: android.content.ActivityNotFoundException) {
            false
        }
    }
}
