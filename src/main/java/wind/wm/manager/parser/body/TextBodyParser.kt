package wind.wm.manager.parser.body

import wind.net.model.response.ChatInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/**
 * 文本消息体解析器（类型 0）：body 依次为文本、字体名（均为 Base64）、字号、颜色、样式
 */
open class TextBodyParser : BaseInfoBodyParser<ChatInfo> {

    override fun getTypeCode(): Int = 0

    override fun parse(header: List<String>, body: List<String>, charset: Charset): ChatInfo? =
        parseCombined(header, body, charset)

    /** The info a parse fills; subclasses give their own kind of text. */
    open fun createInfo(): ChatInfo = ChatInfo()

    /** Reads the five text fields into a new info, after the shared header fields. */
    open fun parseCombined(header: List<String>, body: List<String>, charset: Charset): ChatInfo {
        val info = createInfo()
        applyHeader(info, header) {
            it.chatMessage = body.getOrNull(0).decodeBase64OrDefault(charset = charset)
            it.fontName = decodeBase64OrDefault(body.getOrNull(1), it.fontName, charset)
            it.fontSize = body.getOrNull(2)?.toIntOrNull() ?: it.fontSize
            it.fontColor = body.getOrNull(3)?.toIntOrNull() ?: it.fontColor
            it.fontStyle = body.getOrNull(4)?.toIntOrNull() ?: it.fontStyle
        }
        return info
    }
}
