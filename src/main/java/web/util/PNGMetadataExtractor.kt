package web.util

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.InflaterInputStream

/**
 * Reads the AIGC label (the mark that an image was made by AI) from a PNG image's text chunks
 * (tEXt, zTXt or iTXt with the keyword "AIGC").
 */
class PNGMetadataExtractor {
    /** The AIGC label's text; null when the image has none. */
    class AIGCInfo(val value: String?)

    companion object {
        private const val KEYWORD = "AIGC"
        private val SIGNATURE = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)

        /** Reads the label from a base64 PNG, with or without a "data:image/...;base64," prefix. */
        @JvmStatic
        fun extractAigcInfo(base64Data: String?): AIGCInfo {
            val bytes = try {
                val clean = base64Data.orEmpty().substringAfter("base64,").replace(Regex("\\s"), "")
                Base64.decode(clean, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                return AIGCInfo(null)
            }
            return AIGCInfo(findText(bytes))
        }

        /** Same as extractAigcInfo, under the name AliceChatDetailActivity calls. */
        fun extract(base64Data: String?): AIGCInfo = extractAigcInfo(base64Data)

        private fun findText(png: ByteArray): String? {
            if (png.size < SIGNATURE.size || !png.copyOfRange(0, SIGNATURE.size).contentEquals(SIGNATURE)) return null
            var pos = SIGNATURE.size
            while (pos + 8 <= png.size) {
                val length = ((png[pos].toInt() and 0xFF) shl 24) or ((png[pos + 1].toInt() and 0xFF) shl 16) or
                    ((png[pos + 2].toInt() and 0xFF) shl 8) or (png[pos + 3].toInt() and 0xFF)
                val type = String(png, pos + 4, 4, Charsets.ISO_8859_1)
                val start = pos + 8
                if (length < 0 || start + length > png.size) return null
                val data = png.copyOfRange(start, start + length)
                val text = when (type) {
                    "tEXt" -> readText(data)
                    "zTXt" -> readCompressed(data)
                    "iTXt" -> readInternational(data)
                    else -> null
                }
                if (text != null) return text
                if (type == "IEND") return null
                pos = start + length + 4
            }
            return null
        }

        /** keyword NUL text, when the keyword is the AIGC one. */
        private fun keywordEnd(data: ByteArray): Int {
            val end = data.indexOf(0)
            if (end < 0 || !String(data, 0, end, Charsets.ISO_8859_1).equals(KEYWORD, ignoreCase = true)) return -1
            return end
        }

        private fun readText(data: ByteArray): String? {
            val end = keywordEnd(data)
            return if (end < 0) null else String(data, end + 1, data.size - end - 1, Charsets.ISO_8859_1)
        }

        private fun readCompressed(data: ByteArray): String? {
            val end = keywordEnd(data)
            if (end < 0 || end + 2 > data.size) return null
            return String(inflate(data.copyOfRange(end + 2, data.size)), Charsets.ISO_8859_1)
        }

        private fun readInternational(data: ByteArray): String? {
            val end = keywordEnd(data)
            if (end < 0 || end + 3 > data.size) return null
            val compressed = data[end + 1].toInt() != 0
            val languageEnd = data.indexOfFrom(0, end + 3)
            if (languageEnd < 0) return null
            val translatedEnd = data.indexOfFrom(0, languageEnd + 1)
            if (translatedEnd < 0) return null
            val text = data.copyOfRange(translatedEnd + 1, data.size)
            return String(if (compressed) inflate(text) else text, Charsets.UTF_8)
        }

        private fun ByteArray.indexOfFrom(value: Byte, from: Int): Int {
            for (i in from until size) if (this[i] == value) return i
            return -1
        }

        private fun inflate(data: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            InflaterInputStream(data.inputStream()).use { it.copyTo(out) }
            return out.toByteArray()
        }
    }
}
