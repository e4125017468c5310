package wind.net.model.response

/**
 * A text message (type 0, or 4 when it carries faces): the text and the font it was written in.
 * The font fields travel with the text as its body fields 1 to 4.
 */
open class ChatInfo(chatMessage: String? = "") : BaseInfo() {
    /** The text; a missing one (null) is kept as "". */
    var chatMessage: String = chatMessage ?: ""
    var fontName: String? = "宋体"
    var fontSize: Int = 12
    var fontColor: Int = 0
    var fontStyle: Int = 0
}
