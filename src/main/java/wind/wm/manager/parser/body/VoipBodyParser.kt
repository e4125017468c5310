package wind.wm.manager.parser.body

import wind.net.model.response.VoipMeetingInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/**
 * 语音通话消息体解析器（类型 25），字段顺序与 VoipMeetingBodyBuilder 一致：动作、通话类型、会话、
 * 房间、地址、端口、域名、时长，均为 Base64
 */
class VoipBodyParser : BaseInfoBodyParser<VoipMeetingInfo> {

    override fun getTypeCode(): Int = 25

    override fun parse(header: List<String>, body: List<String>, charset: Charset): VoipMeetingInfo? {
        val fields = (0..7).map { decodeBase64OrDefault(body.getOrNull(it), null, charset) }
        return applyInfo(
            VoipMeetingInfo(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7]),
            header
        ) {}
    }
}
