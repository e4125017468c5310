package hashing

import java.security.MessageDigest

object HashUtils {
    /** The MD5 of the text (UTF-8) as 32 lower-case hex digits; null counts as "". */
    @JvmStatic
    fun hash(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
