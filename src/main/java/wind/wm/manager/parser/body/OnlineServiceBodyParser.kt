/*
 * Parses type-28 online-service messages from four body fields: dialog type, target id, Base64
 * content, and a Base64 JSON push message. The title is taken from the message's cn or en field,
 * depending on the app language. The new OnlineServiceInfo gets the message's serviceId and then
 * goes through the inherited applyInfo with the header and OnlineServiceParseLambda. Exceptions
 * are logged and give null.
 */
package wind.wm.manager.parser.body

import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import wind.net.model.response.OnlineServiceInfo
import wind.wm.activity.onlineservice.request.OnlineServicePushModel
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

class OnlineServiceBodyParser : BaseInfoBodyParser<OnlineServiceInfo> {

    override fun getTypeCode(): Int = 28


    override fun applyInfo(
        msg: OnlineServiceInfo, head: List<String>, lambda: (OnlineServiceInfo) -> Unit
    ) = super.applyInfo(msg, head, lambda)

    override fun parseWithNameAndCharset(
        head: List<String>, body: List<String>, objName: String, charset: Charset
    ) = super.parseWithNameAndCharset(head, body, objName, charset)

    override fun parse(
        head: List<String>, body: List<String>, charset: Charset
    ): OnlineServiceInfo? = try {
        head.buildOnlineServiceInfo(body, charset)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.OnlineServiceBodyParser", e)
        null
    }

    private fun List<String>.buildOnlineServiceInfo(
        body: List<String>, charset: Charset
    ): OnlineServiceInfo? {
        // This is decoded first because its title and serviceId feed the new info. A null result
        // would make the property reads below throw, and parse turns that into null.
        val message = GsonUtils.fromJson(
            body.getOrNull(3).decodeBase64OrDefault(charset = charset),
            OnlineServicePushModel.Message::class.java
        )
        // An absent or non-numeric dialog type or target id defaults to 0.
        val dialogType = body.getOrNull(0)?.toIntOrNull() ?: 0
        val targetId = body.getOrNull(1)?.toIntOrNull() ?: 0
        val content = body.getOrNull(2).decodeBase64OrDefault(charset = charset)
        val serviceTitle = if (AppLanguageUtils.isChinese()) message.cn else message.en
        return applyInfo(OnlineServiceInfo(dialogType = dialogType, targetId = targetId, content = content, serviceTitle = serviceTitle).also { it.serviceId = message.serviceId }, this, OnlineServiceParseLambda) as OnlineServiceInfo?
    }
}
