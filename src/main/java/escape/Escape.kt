@file:JvmName("Escape")

package escape

import com.selmetix.sky.utils.Base64

/**
 * Escapes a field of an IM message body: the body's fields are separated by '|', so each text
 * field is sent as the Base64 of its UTF-8 bytes. A null field is sent empty.
 */
fun String?.enc(): String = this?.toByteArray(Charsets.UTF_8).enc()

fun ByteArray?.enc(): String = if (this == null || isEmpty()) "" else String(Base64.encode(this), Charsets.US_ASCII)
