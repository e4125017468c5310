package wind.wm.manager.parser.body

import wind.net.model.response.CustomShareUrlInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/** 定制分享消息体解析器（类型 190），字段顺序与 CustomShareBodyBuilder 一致 */
class CustomShareBodyParser : BaseInfoBodyParser<CustomShareUrlInfo> {

    override fun getTypeCode(): Int = 190

    override fun parse(header: List<String>, body: List<String>, charset: Charset): CustomShareUrlInfo? =
        applyInfo(CustomShareUrlInfo(), header) {
            it.title = decodeBase64OrDefault(body.getOrNull(0), null, charset)
            it.content = decodeBase64OrDefault(body.getOrNull(1), null, charset)
            it.icon = decodeBase64OrDefault(body.getOrNull(2), null, charset)
            it.url = decodeBase64OrDefault(body.getOrNull(3), null, charset)
            it.customData = decodeBase64OrDefault(body.getOrNull(4), null, charset)
        }
}
