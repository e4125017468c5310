package wind.wm.util

/**
 * Helpers for the binary fields of the chat protocol.
 */
object FileTypeUtils {

    /** The int that four bytes hold, lowest byte first (the packets' byte order). */
    @JvmStatic
    fun fromBytes(bytes: ByteArray): Int {
        var value = 0
        for (i in bytes.indices.reversed()) {
            value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return value
    }
}
