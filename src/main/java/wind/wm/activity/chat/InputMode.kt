package wind.wm.activity.chat

/**
 * What the chat input shows under the message box: nothing (DEFAULT), the keyboard (TEXT), the
 * hold-to-talk button (VOICE), the emoji panel (EMOJI) or the more-functions panel (MORE).
 */
enum class InputMode {
    DEFAULT,
    TEXT,
    VOICE,
    EMOJI,
    MORE
}
