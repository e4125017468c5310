package pending

import com.selmetix.sky.listener.ISkyDataListenerEx

/**
 * A chat message that could not be sent while the IM connection was down, kept to be sent when it
 * is back: its conversation, body, log name, temporary tag, type, the caller's callback and the
 * (negative) serial number the caller was given. timestamp is when it was queued.
 */
class PendingMessage(
    val conversationId: Int,
    val message: String,
    val log: String,
    val tempMsgTag: String,
    val msgType: Int,
    val callback: ISkyDataListenerEx,
    val serialNum: Int
) {
    val timestamp: Long = System.currentTimeMillis()
}
