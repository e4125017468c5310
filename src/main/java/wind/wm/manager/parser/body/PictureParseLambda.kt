/*
 * Fills a PictureInfo from header field 4, which is the length, and five body fields. These are
 * the size, a Base64 tag, a field holding either a thumbnail tag or the picture bytes, and the
 * thumbnail width and height.
 */
package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import wind.net.model.response.PictureInfo
import wind.wm.manager.parser.decodeBase64Bytes
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

internal class PictureParseLambda(
    private val header: List<String>,
    private val body: List<String>,
    private val charset: Charset
) : (PictureInfo) -> Unit {

    override fun invoke(info: PictureInfo) {
        try {
            info.apply {
                pictureLength = header.getOrNull(4)?.toLongOrNull() ?: 0
                pictureSize = body.getOrNull(0)?.toLongOrNull() ?: 0
                pictureTag =  body.getOrNull(1).decodeBase64OrDefault(charset = charset)
                // A 99-character field is decoded as text into thumbnailTag, while a 100-character
                // one is decoded to bytes. Only one of the two is set, and an absent field sets
                // neither.
                body.getOrNull(2)?.let {
                    // Short values are thumbnail tags, longer ones carry the picture data
                    if (it.length < 100) {
                        thumbnailTag = it.decodeBase64OrDefault(charset = charset)
                    } else {
                        pictureMessage = it.decodeBase64Bytes()
                    }
                }
                // An absent or non-numeric width or height defaults to 0.
                thumbWidth = body.getOrNull(3)?.toIntOrNull() ?: 0
                thumbHeight = body.getOrNull(4)?.toIntOrNull() ?: 0
            }
        } catch (e: Throwable) {
            // The failure is logged, and fields set before it keep their values.
            Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.PictureBodyParser\$parse\$1", e)
        }
    }

}
