package wind.iwind.filebrowser.util

import java.util.Locale

/**
 * Shows a byte count in the largest unit that keeps it at 1 or more: "512 B", "1.5 KB", "2.25 MB".
 */
object FileSizeFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    @JvmStatic
    fun formatFileSize(size: Long): String {
        if (size < 1024) {
            return "${maxOf(size, 0L)} B"
        }
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        val text = String.format(Locale.ROOT, "%.2f", value).trimEnd('0').trimEnd('.')
        return "$text ${UNITS[unit]}"
    }

    /** The same as formatFileSize, under the names some callers use. */
    @JvmStatic
    fun format(size: Long): String = formatFileSize(size)

    @JvmStatic
    fun formatSize(size: Long): String = formatFileSize(size)

    /** The file at [path] as a picked file: its name, path and size in bytes (0 when it is not there). */
    @JvmStatic
    fun getFileInfo(path: String): FileInfo {
        val file = java.io.File(path)
        return FileInfo().apply {
            Name = file.name
            Path = path
            Size = if (file.isFile) file.length() else 0L
            IsDirectory = file.isDirectory
        }
    }
}
