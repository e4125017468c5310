package files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.UriUtils

/**
 * File helpers for what other apps hand over as a Uri.
 */
object FileTypeUtils {

    /**
     * The local path of the file behind uri: a file Uri gives its own path, a content Uri the file
     * it resolves to (utilcodex copies it into the app's cache when the provider names no path).
     * Null when uri is null or cannot be resolved.
     */
    @JvmStatic
    fun getFilePath(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        return UriUtils.uri2File(uri)?.absolutePath
    }

    /** The int that four bytes hold, lowest byte first (the chat packets' byte order). */
    @JvmStatic
    fun fromBytes(bytes: ByteArray): Int {
        var value = 0
        for (i in bytes.indices.reversed()) {
            value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return value
    }
}
