package wind.wm.manager.parser

import wind.net.model.response.BaseInfo
import wind.wm.manager.parser.body.BaseInfoBodyParser
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.body.UnknownBodyParser
import java.nio.charset.Charset

/**
 * 1.2 版本消息解析器，也是其它版本的基础。
 *
 * 报文为 '|' 分隔的字段：版本|消息类型|子版本|原发送人 ID|子长度|消息体字段...；
 * 消息体中的文本字段为 Base64（UTF-8）。
 */
open class AbstractMessageParser : MessageParser {

    override val headerFieldCount: Int = 5

    override val version: String = "1.2"

    /** The charset of the Base64 text fields. */
    open val charset: Charset = Charsets.UTF_8

    /**
     * Splits [this] message at '|' and runs [block] with the body parser of its type (field 1),
     * the fields and the type. A type without a parser gets the version's UnknownBodyParser if it
     * has one, else null.
     */
    protected fun <R> String.parseWith(block: (parser: BaseInfoBodyParser<*>?, dataList: List<String>, statusCode: Int) -> R): R {
        val dataList = split('|')
        val statusCode = dataList.getOrNull(1)?.toIntOrNull() ?: 0
        val parserMap = getParserMap()
        return block(parserMap[statusCode] ?: parserMap[UnknownBodyParser.TYPE_CODE], dataList, statusCode)
    }

    /** The header fields and the body fields after them; null when no field follows the header. */
    protected fun splitHeader(dataList: List<String>): Pair<List<String>, List<String>>? {
        if (headerFieldCount >= dataList.size) return null
        return dataList.subList(0, headerFieldCount) to dataList.subList(headerFieldCount, dataList.size)
    }

    override fun parse(data: String): Pair<Int, BaseInfo?>? = data.parseWith { parser, dataList, statusCode ->
        splitHeader(dataList)?.let { (header, body) ->
            statusCode to parser?.parse(header, body, charset)?.apply { originalData = data }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> parseBody(data: String, bodyParser: BodyParser<T>): T {
        val (header, body) = splitHeader(data.split('|')) ?: (emptyList<String>() to emptyList())
        return bodyParser.parse(header, body, charset) as T
    }
}
