package wind.wm.activity.chat.chatrow

/** [databinding.ChatRowBinding] under the package the chat rows import it from. */
typealias ChatRowBinding = databinding.ChatRowBinding

/** [databinding.TextBigEmojiBinding] under the package the chat rows import it from. */
typealias TextBigEmojiBinding = databinding.TextBigEmojiBinding
