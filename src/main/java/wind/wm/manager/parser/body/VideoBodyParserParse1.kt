/*
 * Returns a lambda that sets VideoInfo fields from the header and body only when it is applied to
 * an instance; absent or non-numeric numbers become 0, and the duration rounds up, so "2.1" gives
 * 3.
 */
package wind.wm.manager.parser.body

import wind.net.model.response.VideoInfo
import wind.wm.manager.parser.decodeBase64Bytes
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset
import kotlin.math.ceil

/**
 * 视频消息体的填充逻辑：header[4] 为视频长度，
 * body 依次为大小、标签、时长（向上取整）、缩略图（长度小于100为标签，否则为图片数据）、缩略图宽、缩略图高
 */
internal fun videoInfoFiller(header: List<String>, body: List<String>, charset: Charset): VideoInfo.() -> Unit = {
    videoLength = header.getOrNull(4)?.toLongOrNull() ?: 0L
    videoSize = body.getOrNull(0)?.toLongOrNull() ?: 0L
    videoTag = decodeBase64OrDefault(body.getOrNull(1), null, charset)
    videoDuration = ceil(body.getOrNull(2)?.toDoubleOrNull() ?: 0.0).toLong()
    val thumbnail = body.getOrNull(3)
    if (thumbnail != null) {
        // Short thumbnail strings are decoded as a text tag and longer ones as image bytes, so
        // only one of the two fields is set.
        if (thumbnail.length < 100) {
            thumbnailTag = decodeBase64OrDefault(thumbnail, null, charset)
        } else {
            picMessage = decodeBase64Bytes(thumbnail)
        }
    }
    thumbWidth = body.getOrNull(4)?.toIntOrNull() ?: 0
    thumbHeight = body.getOrNull(5)?.toIntOrNull() ?: 0
}
