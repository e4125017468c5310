package wind.wm.manager.parser.body

import app.config.JsonUtils2
import com.selmetix.log.log1.Logger
import wind.net.model.response.SmartServiceInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/** 智能客服消息体解析器（类型 30）：body[0] 为 Base64 的 JSON 内容（模板与格式） */
class SmartServiceBodyParser : BaseInfoBodyParser<SmartServiceInfo> {

    override fun getTypeCode(): Int = 30

    override fun parse(header: List<String>, body: List<String>, charset: Charset): SmartServiceInfo? = try {
        val content = JsonUtils2.fromJson(
            body.getOrNull(0).decodeBase64OrDefault(charset = charset),
            SmartServiceInfo.Content::class.java
        )
        applyInfo(SmartServiceInfo(content), header) {}
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.SmartServiceBodyParser", e)
        null
    }
}
