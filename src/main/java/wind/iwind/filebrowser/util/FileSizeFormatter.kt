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
}
