package files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import appcontext.AppContextHolder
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

    private var lastClickTime = 0L

    /**
     * True when the previous call came less than [interval] ms ago (a repeated tap to ignore);
     * each call that is not a repeat starts a new interval.
     */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(interval: Long = 500): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime in 0 until interval) return true
        lastClickTime = now
        return false
    }

    /** Bit [index] (0 = lowest) of [value]: 1 or 0. */
    @JvmStatic
    fun getBitValue(value: Long, index: Int): Long = (value shr index) and 1L

    @JvmStatic
    fun getBitValue(value: Int, index: Int): Long = getBitValue(value.toLong(), index)

    /**
     * Whether [fileName]'s extension is one of the string-array resource [extensionsRes]
     * (entries like "jpg", compared without case).
     */
    @JvmStatic
    fun matchesExtension(fileName: String?, extensionsRes: Int): Boolean {
        val ext = fileName?.substringAfterLast('.', "")?.lowercase() ?: return false
        if (ext.isEmpty()) return false
        return AppContextHolder.getApplication().resources.getStringArray(extensionsRes)
            .any { it.trimStart('.').equals(ext, ignoreCase = true) }
    }
}
