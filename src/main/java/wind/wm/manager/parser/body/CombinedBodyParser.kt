/*
 * Rebuilds the chat message parsed by the superclass with inserts: each four-field group from body
 * index 6 puts "[description]" at its given slot, and the remaining slots take the text's
 * characters in order.
 */
package wind.wm.manager.parser.body

import wind.net.model.response.ChatInfo
import wind.net.model.response.CombinedTextInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/**
 * 组合文本消息体解析器：body[5] 为组合项数，其后每组 [groupSize] 个字段，
 * 组内首个字段为插入位置，末个字段为描述，描述以 "[描述]" 的形式插入消息中
 */
open class CombinedBodyParser : TextBodyParser() {

    override val groupSize: Int = 4

    override fun parse(header: List<String>, body: List<String>, charset: Charset): ChatInfo =
        parseCombined(header, body, charset)

    override fun createInfo(): ChatInfo = CombinedTextInfo()


    override fun parseCombined(
        header: List<String>,
        body: List<String>,
        charset: Charset
    ): ChatInfo {

        val chatInfo: ChatInfo = super.parseCombined(header, body, charset)

        // 每组4个字段依次往后取

        // 子数
        val availableGroups = maxOf(0, (body.size - 6 + groupSize - 1) / groupSize)
        // The count is clamped to the groups the body can hold, partial ones included: with 13
        // fields, (13-6+3)/4 = 2, so a claimed 5 becomes 2.
        var container: Int = (body.getOrNull(5)?.toIntOrNull()?:0).coerceIn(0, availableGroups)

        // 消息
        var message:String =  chatInfo.chatMessage.replace("〜", "~")

        // One slot per character plus one per insert.
        val strings : Array<String?> = arrayOfNulls<String>(message.length + container)

        for(i in 0 .. strings.lastIndex) {strings[i] = null}

        var bodyindex = 6
        while (container > 0) {
            val startIndex = body.getOrNull(bodyindex++)?.toIntOrNull()
            val endIndex = body.getOrNull(bodyindex++)
            val combinedContent= body.getOrNull(bodyindex++)
            val combinedDescription= decodeBase64OrDefault(body.getOrNull(bodyindex++), null, charset)

            // Out-of-range or non-numeric positions are dropped; a repeated position keeps the
            // last description.
            if (startIndex != null && startIndex in 0..strings.lastIndex)  strings[startIndex] = "[${combinedDescription}]"
            container--
        }


        // 空位按顺序填入原消息的字符
        if (strings.lastIndex >= 0) {
            var letterIndex =0
            for (i in 0..strings.lastIndex) {
                // For example, "abc" with inserts at 0 and 2 yields "[D1]a[D2]bc"; slots left
                // after the text runs out become empty.
                if (strings[i] == null) { strings[i] = message.getOrNull(letterIndex++)?.toString() ?: ""}
            }
        }


        chatInfo.chatMessage = strings.joinToString(separator = "")
        return chatInfo
    }
}
