@file:JvmName("ProtocolFields")

package protocol

import escape.enc

/** A text as one field of a message body: its UTF-8 Base64 (escape.enc), "" for null or empty. */
fun String?.toProtocolField(): String = enc()
