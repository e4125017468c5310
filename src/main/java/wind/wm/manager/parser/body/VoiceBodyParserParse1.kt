package wind.wm.manager.parser.body

import wind.net.model.response.VoiceInfo
import wind.wm.manager.parser.decodeBase64Bytes
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset
import kotlin.math.ceil

/**
 * 语音消息体的填充逻辑：header[4] 为语音大小，
 * body 依次为时长（向上取整）、标签、语音数据
 */
internal fun voiceInfoFiller(header: List<String>, body: List<String>, charset: Charset): VoiceInfo.() -> Unit = {
    voiceSize = header.getOrNull(4)?.toLongOrNull() ?: 0L
    voiceTime = ceil(body.getOrNull(0)?.toDoubleOrNull() ?: 0.0).toLong()
    voiceTag = decodeBase64OrDefault(body.getOrNull(1), null, charset)
    voiceMessage = decodeBase64Bytes(body.getOrNull(2))
}
