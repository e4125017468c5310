package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.VoipMeetingInfo

/**
 * 语音通话消息体（类型 25）：动作、通话类型、会话、房间、地址、端口、域名、时长，均编码
 */
class VoipMeetingBodyBuilder : BodyBuilder<VoipMeetingInfo> {

    override fun build(body: VoipMeetingInfo): String =
        listOf(body.action, body.meetingType, body.groupId, body.roomId, body.ipAddress, body.port, body.domain, body.time)
            .joinToString(separator = "") { it.enc() + "|" }

    override fun getType(): Int = 25
}
