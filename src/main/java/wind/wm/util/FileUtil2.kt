package wind.wm.util

import java.io.File
import java.util.Locale

/**
 * File helpers of the chat module.
 */
object FileUtil2 {

    /** Whether path names an existing file; false for a null or empty path. */
    @JvmStatic
    /** The same as isFileExists, under the name the chat screen calls. */
    fun exists(path: String?): Boolean = isFileExists(path)

    /** The same as [isFileExists], under the name the text row calls. */
    fun isExists(path: String?): Boolean = isFileExists(path)

    /** Whether path names an image file, by its extension (the image extensions of file_ext_image). */
    fun isImageFile(path: String?): Boolean =
        files.FileTypeUtils.matchesExtension(path, windinfo.android.brimelin.R.array.file_ext_image)

    fun isFileExists(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return File(path).isFile
    }

    /** [isFileExists] under the name the group files list calls. */
    fun fileExists(path: String?): Boolean = isFileExists(path)

    /** [formatFileSize] under the name the group files page calls. */
    @JvmStatic
    fun formatSize(size: Long): String = formatFileSize(size)

    /** A size in bytes as text: B, KB, MB or GB with up to two decimals, e.g. 1536 -> "1.5KB". */
    @JvmStatic
    fun formatFileSize(size: Int): String = formatFileSize(size.toLong())

    @JvmStatic
    fun formatFileSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        if (unit == 0) return "${size}B"
        val text = String.format(Locale.US, "%.2f", value).trimEnd('0').trimEnd('.')
        return text + units[unit]
    }

    /**
     * A path split into its folder, its file name without the extension and the extension, e.g.
     * "/a/b/report.final.pdf" -> ("/a/b", "report.final", "pdf"); no dot gives an empty extension.
     */
    @JvmStatic
    fun splitPath(path: String): Triple<String, String, String> {
        val file = File(path)
        val name = file.name
        val dot = name.lastIndexOf('.')
        return if (dot <= 0) {
            Triple(file.parent.orEmpty(), name, "")
        } else {
            Triple(file.parent.orEmpty(), name.substring(0, dot), name.substring(dot + 1))
        }
    }

    /** The whole content of the file at path; null for a null or empty path, a missing file or a read failure. */
    @JvmStatic
    fun readBytes(path: String?): ByteArray? {
        if (!isFileExists(path)) return null
        return try {
            File(path!!).readBytes()
        } catch (e: Exception) {
            null
        }
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = !file.exists() || file.deleteRecursively()
}
