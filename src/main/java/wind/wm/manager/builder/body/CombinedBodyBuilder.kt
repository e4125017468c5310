/*
 * Splits a chat message into plain text and bracketed tokens that WMFaceUtil recognises as emoji.
 * The base chat body is built from the plain text alone, and an emoji section is appended after
 * it. emojiCount is reset and filled during buildChatBody, and getType reads it, so getType only
 * reports 4 when it is called after a build that found emoji.
 */
package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.ChatInfo
import wind.wm.util.WMFaceUtil
import java.util.regex.Pattern

class CombinedBodyBuilder : BaseChatBodyBuilder() {

    private var emojiCount = 0


    override fun buildChatBody(body: ChatInfo): String {
        val chatMessage = body.chatMessage
        val notEmojiSb = StringBuilder()
        val emojiSb = StringBuilder()
        // Matches a bracket pair with at least one non-] character inside, such as [x] in
        // "ab[x]c".
        val pattern = Pattern.compile("\\[[^]]+]")
        val matcher = pattern.matcher(chatMessage)
        var index = 0
        emojiCount = 0
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val text: String = matcher.group()
            if (index < start) {
                notEmojiSb.append(chatMessage.substring(index, start))
            }
            val emojiStr = text.substring(1, text.length - 1)
            val emojiIndex = WMFaceUtil.findEmojiIndex(emojiStr)
            if (emojiIndex != -1) {
                // The position counts the plain characters before the emoji plus the emoji already
                // found; "ab[x]c[y]" with both known gives 2, then 3 + 1 = 4.
                val position = notEmojiSb.length + emojiCount
                val encodedEmoji = emojiStr.enc()
                // Each entry is "position|3|length+1|encoded|".
                emojiSb.append(position)
                    .append('|').append(3)
                    .append('|')
                    .append(encodedEmoji.length + 1)
                    .append('|')
                    .append(encodedEmoji)
                    .append('|')
                emojiCount++
            } else {
                // Unrecognised bracket tokens stay in the plain text as they were.
                notEmojiSb.append(text)
            }
            index = end
        }
        if (index < chatMessage.length) {
            notEmojiSb.append(chatMessage.substring(index, chatMessage.length))
        }
        // The emoji section is the count followed by its entries, or empty when nothing matched.
        val emojiCountStr = if (emojiCount > 0) emojiCount.toString()
            .plus("|").plus(emojiSb) else ""

        // Copies the font fields so the base builder sees the same styling with the emoji stripped
        // out.
        val bodyInfo = ChatInfo().apply {
            this.chatMessage = notEmojiSb.toString()
            fontName = body.fontName
            fontSize = body.fontSize
            fontColor = body.fontColor
            fontStyle = body.fontStyle
        }
        val baseBody = super.buildChatBody(bodyInfo)
        return baseBody + emojiCountStr

    }

    override fun getType(): Int {
        // 表情的类型需要重新设置
        return if (emojiCount > 0) 4 else super.getType()
    }

}
