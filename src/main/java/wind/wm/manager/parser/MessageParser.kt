/*
 * Defines how a '|'-delimited message is split into a header and the text after it, and how a body
 * parser is picked for that text. Implementations supply headerFieldCount, version, parse and
 * parseBody. getPayload and decodeBody cut off the header by counting pipes. getParserMap indexes
 * bodyParsers by groupSize, so a parser can be looked up by group size.
 */
package wind.wm.manager.parser

import wind.net.model.response.BaseInfo
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.parser.body.BaseInfoBodyParser
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.body.CombinedBodyParser
import wind.wm.manager.parser.body.CustomShareBodyParser
import wind.wm.manager.parser.body.FileBodyParser
import wind.wm.manager.parser.body.FunctionBodyParser
import wind.wm.manager.parser.body.GroupShareBodyParser
import wind.wm.manager.parser.body.MultiBodyParser
import wind.wm.manager.parser.body.NewsBodyParser
import wind.wm.manager.parser.body.OnlineServiceBodyParser
import wind.wm.manager.parser.body.PictureBodyParser
import wind.wm.manager.parser.body.RemoteBodyParser
import wind.wm.manager.parser.body.SmartServiceBodyParser
import wind.wm.manager.parser.body.TextBodyParser
import wind.wm.manager.parser.body.UrlBodyParser
import wind.wm.manager.parser.body.VideoBodyParser
import wind.wm.manager.parser.body.VoiceBodyParser
import wind.wm.manager.parser.body.VoipBodyParser

interface MessageParser {

    /**
     * Number of '|'-separated fields that form the header; getPayload skips exactly this many
     * pipes.
     */
    val headerFieldCount: Int
    /**
     * 报文协议版本
     */
    val version: String

    /**
     * The getter builds a new array of sixteen parsers on every access, so each getParserMap call
     * gets fresh instances; implementations extend it by appending to super.bodyParsers.
     */
    val bodyParsers: Array<BaseInfoBodyParser<*>>
        get() = arrayOf(
            CombinedBodyParser(),
            FileBodyParser(),
            FunctionBodyParser(),
            MultiBodyParser(),
            PictureBodyParser(),
            RemoteBodyParser(),
            TextBodyParser(),
            UrlBodyParser(),
            VideoBodyParser(),
            VoiceBodyParser(),
            VoipBodyParser(),
            NewsBodyParser(),
            OnlineServiceBodyParser(),
            SmartServiceBodyParser(),
            GroupShareBodyParser(),
            CustomShareBodyParser(),
        )

    /**
     * Returns null unless an implementation overrides it.
     */
    fun parseTail(data: String): Pair<String, TailModel?>? = null

    fun parse(data: String): Pair<Int, BaseInfo?>?

    fun <T> parseBody(data: String, bodyParser: BodyParser<T>): T

    /**
     * 消息体文本：头部之后的全部内容，见 [getPayload]
     */
    fun decodeBody(data: String): String? = getPayload(data)

    /**
     * 获取第 [headerFieldCount] 个 '|' 之后的全部内容；不足时返回 null
     */
    fun getPayload(data: String): String? {
        // Starts at -1, so the first '|' brings it to 0 and the headerFieldCount-th '|' brings it
        // to headerFieldCount - 1; e.g. with headerFieldCount 3, "a|b|c|d|e" returns "d|e".
        var splitCount = -1
        var nextCursor = 0

        for (char in data) {
            // Incremented before the check, so it already points past the current '|' when the
            // substring is taken.
            nextCursor++

            if (char == '|') {
                splitCount++
                if (splitCount == headerFieldCount - 1) {
                    return data.substring(nextCursor)
                }
            }
        }
        // Reached when the data holds fewer than headerFieldCount pipes.
        return null
    }

    /**
     * 获取数据解析器
     */
    fun getParserMap(): Map<Int, BaseInfoBodyParser<*>> = bodyParsers.associateBy { it.groupSize }
}
