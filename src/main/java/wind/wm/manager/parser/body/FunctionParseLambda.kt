/*
 * Fills a FunctionInfo in place from the body fields. The first field picks a subtype, and the raw
 * fields are kept joined together. Subtype 0 or 8 also builds a profile record or a group-file
 * record from the fields that follow.
 */
package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import wind.net.model.response.FunctionGroupFileInfo
import wind.net.model.response.FunctionInfo
import wind.net.model.response.FunctionProfileInfo
import wind.wm.manager.parser.decodeBase64OrDefault

internal class FunctionParseLambda(val body: List<String>) : (FunctionInfo) -> Unit {

    override fun invoke(msg: FunctionInfo) {
        try {
            msg.apply {
                // A missing or non-numeric first field gives -1. That matches no branch below, so
                // only subType and subInfo are set.
                subType = body.getOrNull(0)?.toIntOrNull() ?: -1
                // Every field is joined, including the subtype field, so ["0","a"] becomes "0|a".
                subInfo = body.joinToString(separator = "|")
                when (subType) {
                    0 -> {
                        // Field 1 is kept as it is. Fields 2 to 5 are Base64-decoded with ""
                        // passed as the fallback.
                        profileInfo = FunctionProfileInfo(
                            stuffId = body.getOrNull(1) ?: "",
                            stuffZipName = body.getOrNull(2).decodeBase64OrDefault(""),
                            stuffName = body.getOrNull(3).decodeBase64OrDefault(""),
                            text = body.getOrNull(4).decodeBase64OrDefault(""),
                            zipSize = body.getOrNull(5).decodeBase64OrDefault("")
                        )
                    }
                    8 -> {
                        // The id and exp fields are taken as they are, while name and size are
                        // Base64-decoded.
                        groupFileInfo = FunctionGroupFileInfo(
                            caId = body.getOrNull(1) ?: "",
                            name = body.getOrNull(2).decodeBase64OrDefault(""),
                            size = body.getOrNull(3).decodeBase64OrDefault("") ?: "",
                            exp = body.getOrNull(4) ?: ""
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // The failure is logged and swallowed, so msg keeps whatever fields were set before
            // the throw.
            Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.FunctionBodyParser\$parse\$1", e)
        }
    }
}
