package emoji

import wind.iwind.chat.emoji.model.ImEmojicon

/** What the emoji panel ([EmojiPanel]) reports: the delete key, and a tapped emoji. */
interface EmojiPanelListener {
    fun onDeleteClick()
    fun onEmojiSelected(emojicon: ImEmojicon)
}
