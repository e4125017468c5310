package yd0

/**
 * One conversation's last message as the last-message query returns it: the login user it was read
 * for, the conversation's target, the sender, the receiver's id text, the sender's nick and the
 * message text.
 */
class LastMessageItem(
    val selfId: Int,
    val targetId: Int,
    val senderId: Int,
    val senderReceiverId: String?,
    val senderNick: String?,
    val content: String?
)
