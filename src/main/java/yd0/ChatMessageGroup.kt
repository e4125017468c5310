package yd0

import entity.ChatMessageEntity

/**
 * One conversation's messages as the quick message query returns them: the friend or group, its
 * last time mark, the session, how many messages the server counted and the stored messages.
 */
class ChatMessageGroup(
    val friendId: Int,
    val lastTime: Byte,
    val sessionId: Int,
    val count: Short,
    val entityList: MutableList<ChatMessageEntity>
)
