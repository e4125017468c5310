package files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import appcontext.AppContextHolder
import com.blankj.utilcode.util.UriUtils
import windinfo.android.brimelin.R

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

    /**
     * Whether a tap is to be ignored as a repeat of the one just before ([isFastClick]), as the
     * group files page asks before it starts a download.
     */
    @JvmStatic
    fun isBlocked(): Boolean = isFastClick()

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

    /** [matchesExtension] under the name the file list calls it by. */
    @JvmStatic
    fun isFileType(fileName: String?, extensionsRes: Int): Boolean = matchesExtension(fileName, extensionsRes)

    /** [matchesExtension] under the name the album file picker calls it by. */
    @JvmStatic
    fun hasExtension(fileName: String?, extensionsRes: Int): Boolean = matchesExtension(fileName, extensionsRes)

    /** [getIconRes], under the name the chat's file search calls it by. */
    @JvmStatic
    fun getFileIconRes(fileName: String?): Int = getIconRes(fileName)

    /** The icon of a file by its name's extension (picture, video, document, ...; a plain one for other kinds). */
    @JvmStatic
    fun getIconRes(fileName: String?): Int {
        val kinds = listOf(
            R.array.file_ext_image to R.drawable.wm_file_icon_image,
            R.array.file_ext_video to R.drawable.wm_file_icon_video,
            R.array.file_ext_doc to R.drawable.wm_file_icon_doc,
            R.array.file_ext_pdf to R.drawable.wm_file_icon_pdf,
            R.array.file_ext_ppt to R.drawable.wm_file_icon_ppt,
            R.array.file_ext_xls to R.drawable.wm_file_icon_xls,
            R.array.file_ext_zip to R.drawable.wm_file_icon_zip,
            R.array.file_ext_text to R.drawable.wm_file_icon_text,
            R.array.file_ext_voice to R.drawable.wm_file_icon_voice
        )
        return kinds.firstOrNull { matchesExtension(fileName, it.first) }?.second ?: R.drawable.wm_file_icon_other
    }
}
