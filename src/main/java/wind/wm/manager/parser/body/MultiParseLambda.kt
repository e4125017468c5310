/*
 * Fills a MultiMessagesInfo from a header and a body. The length comes from header field 4, and
 * the title and count come from body fields 0 and 1. Each later field is decoded and parsed again
 * through ParseManager.parseTyped, and every non-null second value is added to baseInfoList.
 */
package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import wind.net.model.response.MultiMessagesInfo
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

internal class MultiParseLambda(
    private val header: List<String>,
    private val body: List<String>,
    private val charset: Charset
) : (MultiMessagesInfo) -> Unit {

    override fun invoke(info: MultiMessagesInfo) {
        try {
            info.apply {
                messageLength = header.getOrNull(4)?.toLongOrNull() ?: 0
                messageTitle = body.getOrNull(0).decodeBase64OrDefault(charset = charset)
                // A missing or non-numeric count gives 0, which skips the loop entirely.
                msgCount = body.getOrNull(1)?.toIntOrNull() ?: 0
                if (msgCount > 0) {
                    for (i in 0 until msgCount) {
                        // Message entries follow the title and count fields
                        ParseManager.parseTyped(
                            body.getOrNull(i + 2).decodeBase64OrDefault(charset = charset)
                        )?.second?.let { baseInfoList.add(it) }
                    }
                }
            }
        } catch (e: Throwable) {
            // Errors are logged, and any entries added before the failure stay in baseInfoList.
            Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.MultiBodyParser\$parse\$1", e)
        }
    }

}
