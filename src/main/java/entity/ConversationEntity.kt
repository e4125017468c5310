package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import wind.wm.db.entity.ChatMessageStatus

/**
 * One row of the conversation list of a login (table conversation_with_message_list): the
 * conversation and the last message shown for it, with its sticky, hidden, unread and
 * do-not-disturb state. tempConversation is set while the peer of a single chat is not a friend
 * (stored 1), cleared once they are (0).
 */
@Entity(tableName = "conversation_with_message_list", primaryKeys = ["login_id", "conversation_id"])
class ConversationEntity(
    @ColumnInfo(name = "login_id") var loginId: Int,
    @ColumnInfo(name = "conversation_id") var conversationId: Int,
    @ColumnInfo(name = "sticky_top") var stickyTop: Boolean = false
) {
    @ColumnInfo(name = "send_user_id") var sendUserId: Int = 0
    @ColumnInfo(name = "message_date") var messageDate: String = ""
    @ColumnInfo(name = "message_time") var messageTime: Long = 0
    @ColumnInfo(name = "msg_tag") var msgTag: String = ""
    @ColumnInfo(name = "local_delete_msg_tag") var localDeleteMsgTag: String = ""
    @ColumnInfo(name = "local_delete_msg_sort_code") var localDeleteMsgSortCode: String = ""
    @ColumnInfo(name = "original_msg") var originalMsg: String = ""
    @ColumnInfo(name = "text_content") var textContent: String = ""
    @ColumnInfo(name = "msg_status") var msgStatus: ChatMessageStatus = ChatMessageStatus.SUCCESS
    @ColumnInfo(name = "hide") var hide: Boolean = false
    @ColumnInfo(name = "temp_conversation") var tempConversation: Boolean = false
    @ColumnInfo(name = "no_disturbance") var noDisturbance: Boolean = false
    @ColumnInfo(name = "unread_count") var unreadCount: Int = 0
    @ColumnInfo(name = "temp_unread") var tempUnread: Boolean = false

    /** The conversation's id (user or group), as the select lists read it; not a column. */
    val id: Int
        get() = conversationId
}
