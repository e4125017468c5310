package unread

/** A conversation's unread messages as the server counts them: how many, and who sent the last one. */
class UnreadCountItem(val senderId: Int, val unreadCount: Int)
