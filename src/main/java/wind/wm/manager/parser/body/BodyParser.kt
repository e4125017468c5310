package wind.wm.manager.parser.body

import com.selmetix.log.log1.Logger
import java.nio.charset.Charset

/**
 * 消息体解析器接口，用于将拆分后的字段解析为具体的消息实体类
 */
interface BodyParser<out T> {

    fun parse(header: List<String>, body: List<String>, charset: Charset): T?

    /**
     * 一组的body长度
     */
    val groupSize: Int
        get() = messageType

    /** The message type whose body it reads (a chat row's own parser names it). */
    val messageType: Int
        get() = 0

    /**
     * The default ignores tail and delegates to parse. Any Throwable is logged and returned as
     * null instead of propagating.
     */
    fun parseWithTail(
        header: List<String>,
        body: List<String>,
        tail: String,
        charset: Charset
    ): T? {
        try {
            return parse(header = header, body = body, charset = charset)
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.parser.body.BodyParser\$DefaultImpls", e)
            return null
        }

    }
}
