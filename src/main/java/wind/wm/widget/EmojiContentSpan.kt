package wind.wm.widget

/** The emoji span of the chat input ([FaceSpan], whose content is the text it stands for), under the name the input field uses. */
typealias EmojiContentSpan = FaceSpan
