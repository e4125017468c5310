package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.VoiceInfo

/** 语音消息体（类型 9）：时长、标签、语音数据；字段顺序见 voiceInfoFiller */
class VoiceBodyBuilder : BodyBuilder<VoiceInfo> {

    override fun build(body: VoiceInfo): String =
        body.voiceTime.toString() + "|" + body.voiceTag.enc() + "|" + body.voiceMessage.enc() + "|"

    override fun getType(): Int = 9
}
