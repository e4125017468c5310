package wind.net.model.response

/**
 * The body of one IM message. The fields here come from the message's common header; each kind
 * of body adds its own.
 */
open class BaseInfo {
    /** Version of the body's own layout (header[2]). */
    var subVersion: String? = null

    /** Id of the user who first sent the message, when it was forwarded (header[3]). */
    var originalSenderId: Int = 0

    /** Length of the body (header[4]). */
    var subLength: Int = 0

    /** When the message was sent, in milliseconds. */
    var sendTimeStamp: Long = 0
}
