package wind.wm.util

import com.selmetix.log.log1.Logger
import java.io.File

/**
 * Saves bytes the chat module holds in memory (inline thumbnails, decoded pictures) as files on
 * the device, so that they can be shown from a path like any downloaded file.
 */
object FileWriter {

    /** The same writer, for callers that go through an instance. */
    @JvmStatic
    val instance: FileWriter
        get() = this

    /**
     * Writes bytes to the file at path, replacing it, and makes its folder first. Returns whether
     * the file was written; null or empty bytes, an empty path and write failures give false.
     */
    @JvmStatic
    fun writeBytes(path: String?, bytes: ByteArray?): Boolean {
        if (path.isNullOrEmpty() || bytes == null || bytes.isEmpty()) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            true
        } catch (e: Exception) {
            Logger.getInstance().tryCatchLog("wind.wm.util.FileWriter", e)
            false
        }
    }

    /** Same as [writeBytes]. */
    @JvmStatic
    fun write(path: String?, bytes: ByteArray?): Boolean = writeBytes(path, bytes)
}
