package notice

/**
 * One system notice as the chat server sends it (offline system messages): its id, who it comes
 * from, its kind (1 a request that waits for an answer), text, time ("yyyyMMdd HHmmss"), the group
 * it is about, and whether it was answered (actionStatus), read and deleted.
 */
class SystemMessageInfo(
    val id: Int,
    val sourceId: Int,
    val msgType: Byte,
    val content: String?,
    val title: String?,
    val timeText: String,
    val groupName: String?,
    val avatarUri: String?,
    val actionStatus: Byte,
    val readFlag: Byte,
    val deleteFlag: Byte
)
