@file:JvmName("MessageParserKt")

package wind.wm.manager.parser

import com.selmetix.sky.utils.Base64
import java.nio.charset.Charset

/**
 * 安全转码base64
 *
 * @return 未解码成功，则返回 [placeholder] 已解码的字符串
 */
internal fun String?.decodeBase64OrDefault(placeholder: String = "", charset: Charset = Charsets.UTF_8): String =
    this?.let { runCatching { String(Base64.decode(it), charset) }.getOrNull() } ?: placeholder

/**
 * 安全转码base64
 */
internal fun String?.decodeBase64Bytes(): ByteArray? = this?.let { runCatching { Base64.decode(it) }.getOrNull() }
