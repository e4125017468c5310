package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import wind.net.model.response.BaseInfo
import java.nio.charset.Charset

/**
 * 带通用头部的消息体解析器，header[2]、header[3]、header[4] 依次为子版本、原发送人 ID、子长度
 */
interface BaseInfoBodyParser<T: BaseInfo> : BodyParser<T> {

    /** The message type (header[1]) this parser reads. */
    fun getTypeCode(): Int

    /** Parsers are looked up by the type they read (MessageParser.getParserMap). */
    override val groupSize: Int
        get() = getTypeCode()

    /** Fills the shared header fields of [msg], then runs [lambda] on it; see [applyHeader]. */
    fun applyInfo(msg: T, head: List<String>, lambda: (T) -> Unit): T? = applyHeader(msg, head, lambda)

    /** [parse], with a failure logged under [objName] and given as null. */
    fun parseWithNameAndCharset(head: List<String>, body: List<String>, objName: String, charset: Charset): T? =
        try {
            parse(head, body, charset)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(objName, e)
            null
        }

    /**
     * Fills the shared header fields before block runs, so block can read them. A missing or
     * non-numeric sender ID or sub-length becomes 0. Any throw is logged and gives null.
     */
    fun applyHeader(receiver: T, header: List<String>, block: (T) -> Unit):T? {
        try {
            receiver.subVersion = header.getOrNull(2)
            receiver.originalSenderId = header.getOrNull(3)?.toIntOrNull() ?: 0
            receiver.subLength = header.getOrNull(4)?.toIntOrNull() ?: 0
            block.invoke(receiver)
            return receiver
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.BaseInfoBodyParser\$DefaultImpls", e)
            return null
        }

    }

    /**
     * Failures from the inherited parse path are logged and returned as null, never thrown.
     */
    override fun parseWithTail(
        header: List<String>,
        body: List<String>,
        tail: String,
        charset: Charset
    ): T? {
        try {
            return super<BodyParser>.parseWithTail(header, body, tail, charset)
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.BaseInfoBodyParser\$DefaultImpls", e)
            return null
        }
    }

}
