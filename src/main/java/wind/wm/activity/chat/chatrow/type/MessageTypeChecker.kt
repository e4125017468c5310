package wind.wm.activity.chat.chatrow.type

/** What each message type allows in the chat screen's select mode. */
object MessageTypeChecker {

    /** The types that can be forwarded: text (0, 4), picture (1), file (12), record (21), video (24). */
    private val FORWARDABLE = setOf(0, 1, 4, 12, 21, 24)

    @JvmStatic
    fun isForwardable(msgType: Int): Boolean = msgType in FORWARDABLE
}
