package wework

/**
 * A message to send to another terminal, as some modules build it: MessageData with the names
 * they use.
 */
class RequestInfo : MessageData() {
    /** isDeferrable under the name these modules use. */
    @get:JvmName("getDeferrableFlag")
    @set:JvmName("setDeferrableFlag")
    var deferrable: Boolean
        get() = isDeferrable
        set(value) {
            isDeferrable = value
        }

    companion object {
        /** A text message's body (UTF-8). */
        fun toBody(content: String): ByteArray = encodeUtf8(content)
    }
}
