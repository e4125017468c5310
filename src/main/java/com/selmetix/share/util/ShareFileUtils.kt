package com.selmetix.share.util

import android.content.Intent
import android.net.Uri
import files.FileOpener
import java.io.File

/**
 * Turns the paths of files to attach to a share into Uris another app may read, and lets the
 * share intent grant that read.
 */
object ShareFileUtils {

    /**
     * The content Uri the app's FileProvider shares a local file under; null when the path is not
     * an existing file or the provider does not share its folder.
     */
    @JvmStatic
    fun toShareUri(path: String, intent: Intent): Uri? {
        val file = File(path)
        if (!file.isFile) return null
        return try {
            FileOpener.getUriForFile(file).also { intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * A path that is already a Uri (content://, http://, ...) as that Uri; a file:// Uri as
     * toShareUri gives its path, and any other path as toShareUri gives it.
     */
    @JvmStatic
    fun resolveShareUri(path: String, intent: Intent): Uri? {
        val uri = Uri.parse(path)
        if (uri.scheme.isNullOrEmpty()) {
            return toShareUri(path, intent)
        }
        if (uri.scheme.equals("file", ignoreCase = true)) {
            val filePath = uri.path ?: return null
            return toShareUri(filePath, intent)
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }
}
