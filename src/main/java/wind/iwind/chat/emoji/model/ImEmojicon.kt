package wind.iwind.chat.emoji.model

import androidx.annotation.DrawableRes

/**
 * One emoji of the chat's emoji panel: the picture shown in text (icon), the large picture of a
 * big expression (bigIcon, 0 when it has none), and the text that stands for it, e.g. "[微笑]".
 */
class ImEmojicon(
    @DrawableRes var icon: Int,
    var emojiText: String,
    var type: Type
) {
    @DrawableRes
    var bigIcon: Int = 0

    enum class Type {
        /** Shown inline in the text. */
        NORMAL,

        /** Sent alone as a large picture. */
        BIG_EXPRESSION
    }
}
