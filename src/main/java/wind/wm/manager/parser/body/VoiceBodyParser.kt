package wind.wm.manager.parser.body

import wind.net.model.response.VoiceInfo
import java.nio.charset.Charset

/** 语音消息体解析器（类型 9），见 [voiceInfoFiller] */
class VoiceBodyParser : BaseInfoBodyParser<VoiceInfo> {

    override fun getTypeCode(): Int = 9

    override fun parse(header: List<String>, body: List<String>, charset: Charset): VoiceInfo? =
        applyInfo(VoiceInfo(), header, voiceInfoFiller(header, body, charset))
}
