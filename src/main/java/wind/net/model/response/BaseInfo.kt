package wind.net.model.response

import wind.wm.manager.builder.tail.TailModel

/**
 * The body of one IM message. The fields here come from the message's common header; each kind
 * of body adds its own.
 */
open class BaseInfo {
    /** Version of the body's own layout (header[2]). */
    var subVersion: String? = null

    /** Id of the user who first sent the message, when it was forwarded (header[3]). */
    var originalSenderId: Int = 0

    /** The message type this body was parsed as (0 text, 1 picture, 12 file ...; set by ParseManager.parseTyped). */
    var type: Int = 0

    /** Length of the body (header[4]). */
    var subLength: Int = 0

    /** When the message was sent, in milliseconds. */
    var sendTimeStamp: Long = 0

    /** The whole message this body was parsed from. */
    var originalData: String? = null

    /** The tail of a 1.3 message (@ mentions, quote, ...); null when it has none. */
    var tailModel: TailModel? = null

    /** The message a sent text, picture, video or file quotes; null when it quotes none. */
    var chatQuote: wind.wm.activity.chat.quote.ChatQuote? = null
}
