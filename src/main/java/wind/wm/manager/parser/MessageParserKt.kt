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

/**
 * 安全转码base64，以普通函数的形式调用
 *
 * @return 未解码成功，则返回 [placeholder]（可为 null）
 */
@JvmName("decodeBase64OrPlaceholder")
internal fun decodeBase64OrDefault(value: String?, placeholder: String?, charset: Charset): String? =
    value.decodeBase64Bytes()?.let { String(it, charset) } ?: placeholder

/** [String.decodeBase64OrDefault] for [value], as a plain function. */
internal fun decodeBase64OrDefault(value: String?, placeholder: String): String = value.decodeBase64OrDefault(placeholder)

/**
 * 安全转码base64，以普通函数的形式调用
 */
@JvmName("decodeBase64BytesOf")
internal fun decodeBase64Bytes(value: String?): ByteArray? = value.decodeBase64Bytes()
