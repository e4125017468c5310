package wind.wm.db.entity

/**
 * Where a chat message stands: still being sent, delivered, or failed. code is the number the
 * message store and the send callbacks use (2 delivered, 3 failed).
 */
enum class ChatMessageStatus(val code: Int) {
    SENDING(1),
    SUCCESS(2),
    FAIL(3);

    companion object {
        /** The status of a stored code; an unknown code counts as failed. */
        @JvmStatic
        fun of(code: Int): ChatMessageStatus = values().firstOrNull { it.code == code } ?: FAIL
    }
}
