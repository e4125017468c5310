package database

/** How many messages of a conversation are still unread (a row of MessageDao.unreadMessageFlow). */
data class UnreadMessage(val conversationId: Int, val unreadCount: Int)
