/*
 * Parses type-23 URL messages by reading a UrlInfo from Base64-decoded JSON, which may sit in the
 * header or the body depending on header field 0. The info then goes through the inherited
 * applyInfo with UrlParseLambda. Failures are logged and give null.
 */
package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import app.config.JsonUtils2
import wind.net.model.response.UrlInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

class UrlBodyParser : BaseInfoBodyParser<UrlInfo> {

    override fun getTypeCode(): Int = 23

    override fun applyInfo(
        msg: UrlInfo,
        head: List<String>,
        lambda: (UrlInfo) -> Unit
    ) = super.applyInfo(msg, head, lambda)

    override fun parseWithNameAndCharset(
        head: List<String>,
        body: List<String>,
        objName: String,
        charset: Charset
    ) = super.parseWithNameAndCharset(head, body, objName, charset)

    override fun parse(
        head: List<String>, body: List<String>, charset: Charset
    ): UrlInfo? = try {
        head.buildUrlInfo(body, charset)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.UrlBodyParser", e)
        null
    }

    /**
     * With no header field 0, no JSON is read. In that case, or if fromJson returns null, a fresh
     * UrlInfo() goes to applyInfo.
     */
    private fun List<String>.buildUrlInfo(
        body: List<String>, charset: Charset
    ) = this.getOrNull(0)?.let {
        // Versions 1.1 and 1.2 carry the URL json in the header
        JsonUtils2.fromJson(
            when {
                // For example, header field 0 "1.2" takes header field 2, while "2.0" takes body
                // field 0. Because this is a prefix test, "1.10" also counts as a 1.1 header.
                it.startsWith("1.2") || it.startsWith("1.1") -> this.getOrNull(2).decodeBase64OrDefault(charset = charset)
                else -> body.getOrNull(0).decodeBase64OrDefault(charset = charset)
            }, UrlInfo::class.java
        )
    }.let { info ->
        applyInfo(msg = info ?: UrlInfo(), head = this, lambda = UrlParseLambda) as UrlInfo?
    }
}
