package wind.wm.manager.parser.body

import app.config.JsonUtils2
import com.selmetix.log.log1.Logger
import wind.net.model.response.NewsInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/** 资讯分享消息体解析器（类型 101）：body[0] 为 Base64 的 JSON（资讯 id 与标题） */
class NewsBodyParser : BaseInfoBodyParser<NewsInfo> {

    override fun getTypeCode(): Int = 101

    override fun parse(header: List<String>, body: List<String>, charset: Charset): NewsInfo? = try {
        val info = JsonUtils2.fromJson(body.getOrNull(0).decodeBase64OrDefault(charset = charset), NewsInfo::class.java)
        applyInfo(info ?: NewsInfo(), header) {}
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.NewsBodyParser", e)
        null
    }
}
