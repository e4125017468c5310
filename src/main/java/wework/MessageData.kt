/*
 * Mutable description of one outgoing message; MessageSender fills in messageSn and isQueued, and
 * encodeUtf8 turns text into a body.
 */
package wework

open class MessageData {
    var moduleId: Int = 0
    var terminalType: String = ""
    var destId: Int = 0
    var body: ByteArray? = null
    var extraInfo: String = ""
    var expireSeconds: Int = 3600
    var timeoutMillis: Int = 6000
    var messageSn: String = ""
    var isQueued: Boolean = false
    var isDeferrable: Boolean = false

    companion object {
        fun encodeUtf8(content: String): ByteArray {
            return content.toByteArray(Charsets.UTF_8)
        }
    }

}
