package wind.wm.activity.chat.view

/** The selected part of a message text: [start] inclusive, [end] exclusive, and its text. */
class SelectionRange {
    var start: Int = 0
    var end: Int = 0
    var selectedText: String? = null
}
