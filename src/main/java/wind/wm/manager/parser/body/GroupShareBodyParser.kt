/*
 * Parses type-31 group-share messages. The first body field is Base64-decoded with the given
 * charset and read as JSON into a GroupShareModel, which is wrapped in a GroupShareInfo. That info
 * then goes through the inherited applyInfo with the header and GroupShareParseLambda. Any
 * exception is logged and turns into a null result.
 */
package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import app.config.JsonUtils2
import wind.net.model.response.GroupShareInfo
import wind.net.model.response.GroupShareModel
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

internal open class GroupShareBodyParser : BaseInfoBodyParser<GroupShareInfo> {

    override fun getTypeCode(): Int = 31


    /**
     * This override and the next one only delegate to the base implementations.
     */
    override fun applyInfo(
        msg: GroupShareInfo,
        head: List<String>,
        lambda: (GroupShareInfo) -> Unit
    ) = super.applyInfo(msg, head, lambda)

    override fun parseWithNameAndCharset(
        head: List<String>,
        body: List<String>,
        objName: String,
        charset: Charset
    ) = super.parseWithNameAndCharset(head, body, objName, charset)

    override fun parse(
        head: List<String>, body: List<String>, charset: Charset
    ): GroupShareInfo? = try {
        head.buildGroupShareInfo(body, charset)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.GroupShareBodyParser", e)
        null
    }

    /**
     * The receiver is the header list, so this stands for head when passed to applyInfo. A failed
     * cast of the result throws, and parse catches that.
     */
    private fun List<String>.buildGroupShareInfo(
        body: List<String>, charset: Charset
    ) = GroupShareInfo(JsonUtils2.fromJson(body.getOrNull(0).decodeBase64OrDefault(charset = charset), GroupShareModel::class.java))
        .let { applyInfo(msg = it, head = this, lambda = GroupShareParseLambda) as GroupShareInfo? }
}
