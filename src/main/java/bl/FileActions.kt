package bl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import files.FileOpener
import java.io.File

/** What can be done with a local file from a page: open it in another app, or send it. */
object FileActions {

    /** Opens file in an app that views its type; false when none does. */
    @JvmStatic
    fun openFile(activity: Activity, file: File): Boolean = FileOpener.open(activity, file.path)

    /** Offers file to the apps that take a shared file of its type (the system's chooser). */
    @JvmStatic
    fun sendFile(activity: Activity, file: File): Boolean {
        if (!file.isFile) return false
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val send = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, FileOpener.getUriForFile(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            activity.startActivity(Intent.createChooser(send, file.name))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
