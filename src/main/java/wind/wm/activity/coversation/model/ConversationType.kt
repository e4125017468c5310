package wind.wm.activity.coversation.model

/** What kind of chat a conversation is: with one user, a group, a multi-user chat or the online service. */
enum class ConversationType {
    SINGLE,
    GROUP,
    MULTI_CHAT,
    ONLINE_SERVICE
}
