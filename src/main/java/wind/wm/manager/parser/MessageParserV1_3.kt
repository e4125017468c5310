/*
 * Parses version 1.3 messages. The '|'-split fields are cut into header, body and a Base64 tail,
 * and the body goes to the parser supplied by the inherited parseWith. The result is then filled
 * with header fields 2 to 4, the raw data and the parsed TailModel. splitMessage does the cutting,
 * while parseTail reads only the tail. When splitMessage finds no tail, parse yields status 0 with
 * a ChatInfo placeholder.
 */
package wind.wm.manager.parser

import wind.net.model.response.ChatInfo
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.parser.body.BaseInfoBodyParser
import wind.wm.manager.parser.body.ExtensionBodyParser
import wind.wm.manager.parser.body.UnknownBodyParser

/**
 * 1.3 版本消息解析器
 *
 */
internal class MessageParserV1_3 : AbstractMessageParser() {

    override val version: String = "1.3"

    /**
     * Adds two parsers after the inherited ones; because getParserMap uses associateBy, a later
     * parser replaces an earlier one with the same groupSize.
     */
    override val bodyParsers: Array<BaseInfoBodyParser<*>> get() = super.bodyParsers + ExtensionBodyParser() + UnknownBodyParser()

    /**
     * If the supplied parser is null, the result is the status code paired with null, not the
     * placeholder; the placeholder appears only when splitMessage returns null.
     */
    override fun parse(data: String) = data.parseWith { parser, dataList, statusCode ->
        parseParts(dataList)?.let { (headerList, bodyList, tail) ->
            statusCode to parser?.parseWithTail(headerList, bodyList, tail, charset)?.apply {
                subVersion = headerList.getOrNull(2)
                // Missing or non-numeric fields at indices 3 and 4 become 0, while index 2 stays
                // null when missing.
                originalSenderId = headerList.getOrNull(3)?.toIntOrNull() ?: 0
                subLength = headerList.getOrNull(4)?.toIntOrNull() ?: 0
                originalData = data
                tailModel = TailModel.parse(tail)
            }
        } ?: (0 to ChatInfo().apply { chatMessage = "异常消息" })
    }

    override fun parseTail(data: String): Pair<String, TailModel> {
        val dataList = data.split('|')
        // A trailing '|' leaves an empty last field, so the tail is then the field before it; e.g.
        // "h|b|T|" picks "T".
        val tailString = dataList[dataList.lastIndex - if (dataList.last().isEmpty()) 1 else 0]
        // An undecodable tail becomes "" and is still passed to TailModel.parse.
        return tailString.decodeBase64OrDefault(charset = charset).let { it to TailModel.parse(it) }
    }

    /**
     * 分割报文
     *
     * @return 报文头部，报文体，报文尾部；顺序不可变动
     */
    fun splitMessage(data: List<String>): Triple<List<String>, List<String>, String>? {
        // Null unless a tail field follows the header; parse then yields status 0 with a "异常消息"
        // placeholder.
        if (headerFieldCount >= data.size) return null
        // subList returns views backed by data, not copies.
        val headerList = data.subList(0, headerFieldCount)
        val tailStartIndex = data.lastIndex - if (data.last().isEmpty()) 1 else 0
        // Hit when the only field after the header is the empty one left by a trailing '|'; e.g.
        // headerFieldCount 5 and six fields ending in "" give tailStartIndex 4.
        if (tailStartIndex < headerFieldCount) return null
        // Every field between header and tail, possibly none; with headerFieldCount 5 and [h0, h1,
        // h2, h3, h4, b, T, ""] it is [b].
        val bodyList = data.subList(headerFieldCount, tailStartIndex)
        val decodeTailString = data[tailStartIndex].decodeBase64OrDefault(charset = charset)
        return Triple(headerList, bodyList, decodeTailString)
    }

    /**
     * 解析报文，分割为 头部、内容、尾部
     */
    private fun parseParts(data: List<String>) = splitMessage(data)
}
