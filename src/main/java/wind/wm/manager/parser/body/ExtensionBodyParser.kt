package wind.wm.manager.parser.body

import app.config.ResourceUtils2
import app.ids.StringRes2
import wind.net.model.response.ChatInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/**
 * 1.3 扩展消息（类型 32）：body[0] 为给不认识此消息的客户端显示的文本（Base64），
 * 缺失时显示暂不支持的提示
 */
class ExtensionBodyParser : BaseInfoBodyParser<ChatInfo> {

    override fun getTypeCode(): Int = 32

    override fun parse(header: List<String>, body: List<String>, charset: Charset): ChatInfo? =
        applyInfo(
            ChatInfo(
                body.getOrNull(0).decodeBase64OrDefault(charset = charset)
                    .ifEmpty { ResourceUtils2.getString(StringRes2.WM_00000223).orEmpty() }
            ), header
        ) {}
}
