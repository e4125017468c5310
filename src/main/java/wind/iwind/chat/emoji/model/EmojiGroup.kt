package wind.iwind.chat.emoji.model

/**
 * One tab of the emoji panel: its tab icon and its emojis. The emoji type tells how they are used:
 * NORMAL ones go into the text, BIG_EXPRESSION ones are sent alone.
 */
class EmojiGroup(val icon: Int, val emojis: List<ImEmojicon>) {

    private var type: ImEmojicon.Type = ImEmojicon.Type.NORMAL

    fun getEmojiType(): ImEmojicon.Type = type

    fun setEmojiType(type: ImEmojicon.Type) {
        this.type = type
    }
}
