package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.ChatInfo

/**
 * 文本消息体（类型 0）：文本、字体名（均编码）、字号、颜色、样式，各自以 '|' 结尾
 */
open class BaseChatBodyBuilder : BodyBuilder<ChatInfo> {

    override fun build(body: ChatInfo): String = buildChatBody(body)

    open fun buildChatBody(body: ChatInfo): String =
        body.chatMessage.enc() + "|" +
                body.fontName.enc() + "|" +
                body.fontSize + "|" +
                body.fontColor + "|" +
                body.fontStyle + "|"

    override fun getType(): Int = 0
}
