package model

import androidx.room.ColumnInfo
import wind.wm.db.entity.ChatMessageStatus

/**
 * One entry of the conversation list as the list shows it (ConversationWithMessageDao
 * .observeConversationSummaries): the conversation, its last message and its sticky, unread and
 * do-not-disturb state. The column names are those of conversation_with_message_list.
 */
class ConversationModel2 {
    @ColumnInfo(name = "conversation_id") var conversationId: Int = 0
    @ColumnInfo(name = "sticky_top") var stickyTop: Boolean = false
    @ColumnInfo(name = "send_user_id") var sendUserId: Int = 0
    @ColumnInfo(name = "message_date") var messageDate: String = ""
    @ColumnInfo(name = "message_time") var messageTime: Long = 0
    @ColumnInfo(name = "original_msg") var originalMsg: String = ""
    @ColumnInfo(name = "text_content") var textContent: String = ""
    @ColumnInfo(name = "msg_status") var msgStatus: ChatMessageStatus = ChatMessageStatus.SUCCESS
    @ColumnInfo(name = "no_disturbance") var noDisturbance: Boolean = false
    @ColumnInfo(name = "unread_count") var unreadCount: Int = 0
    @ColumnInfo(name = "temp_unread") var tempUnread: Boolean = false
    @ColumnInfo(name = "temp_conversation") var tempConversation: Boolean = false
}
