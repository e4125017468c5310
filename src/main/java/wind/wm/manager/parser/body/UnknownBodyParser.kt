package wind.wm.manager.parser.body

import app.config.ResourceUtils2
import app.ids.StringRes2
import wind.net.model.response.ChatInfo
import java.nio.charset.Charset

/**
 * 1.3 协议中无对应解析器的消息类型：解析为一条提示文本（暂不支持的消息），而不是空结果。
 * 以 [TYPE_CODE] 登记，AbstractMessageParser 找不到类型对应的解析器时使用它。
 */
class UnknownBodyParser : BaseInfoBodyParser<ChatInfo> {

    override fun getTypeCode(): Int = TYPE_CODE

    override fun parse(header: List<String>, body: List<String>, charset: Charset): ChatInfo? =
        applyInfo(ChatInfo(ResourceUtils2.getString(StringRes2.WM_00000223).orEmpty()), header) {}

    companion object {
        const val TYPE_CODE = -1
    }
}
