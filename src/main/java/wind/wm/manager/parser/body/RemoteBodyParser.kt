package wind.wm.manager.parser.body

import wind.net.model.response.RemoteInfo
import java.nio.charset.Charset

/** 多端通知消息体解析器（类型 26）：body[0] 为动作码，原样保存 */
class RemoteBodyParser : BaseInfoBodyParser<RemoteInfo> {

    override fun getTypeCode(): Int = 26

    override fun parse(header: List<String>, body: List<String>, charset: Charset): RemoteInfo? =
        applyInfo(RemoteInfo(body.getOrNull(0)), header) {}
}
