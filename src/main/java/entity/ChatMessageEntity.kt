package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import wind.wm.db.entity.ChatMessageStatus

/**
 * One chat message of a login as stored (table chat_message_list), keyed by the login and the
 * message tag; the stored form of ChatMessageModel (see toChatMessageEntity / toChatMessageModel).
 * sortCode orders the messages of a conversation: see [createSortCode].
 */
@Entity(tableName = "chat_message_list", primaryKeys = ["login_id", "msg_tag"])
class ChatMessageEntity(
    @ColumnInfo(name = "msg_tag") var msgTag: String,
    @ColumnInfo(name = "login_id") var loginId: Int,
    @ColumnInfo(name = "sort_code") var sortCode: String,
    @ColumnInfo(name = "sender_id") var senderId: Int,
    @ColumnInfo(name = "conversation_id") var conversationId: Int,
    @ColumnInfo(name = "msg_date") var msgDate: String
) {
    @ColumnInfo(name = "msg_type") var msgType: Int = 0
    @ColumnInfo(name = "msg_status") var msgStatus: ChatMessageStatus = ChatMessageStatus.SUCCESS
    @ColumnInfo(name = "sequence_id") var sequenceID: Int = -1
    @ColumnInfo(name = "text_content") var textContent: String? = null
    @ColumnInfo(name = "file_name") var fileName: String? = null
    @ColumnInfo(name = "file_size") var fileSize: Long = 0
    @ColumnInfo(name = "file_tag") var fileTag: String? = null
    @ColumnInfo(name = "thumb_tag") var thumbTag: String? = null
    @ColumnInfo(name = "thumb_width") var thumbWidth: Int = 0
    @ColumnInfo(name = "thumb_height") var thumbHeight: Int = 0
    @ColumnInfo(name = "media_duration") var mediaDuration: Int = 0
    @ColumnInfo(name = "has_read") var hasRead: Boolean = false
    @ColumnInfo(name = "temp") var temp: String? = null
    @ColumnInfo(name = "original_msg") var originalMsg: String? = null
    @ColumnInfo(name = "error_tips") var errorTips: String? = null

    /** The message body as received (originalMsg), under the name the message queries set it by. */
    fun setContent(content: String?) {
        originalMsg = content
    }

    /** The send time as the message query gives it (seconds since 1970), kept as msgDate ("yyyyMMdd HHmmss"). */
    fun setTime(time: Int) {
        msgDate = java.text.SimpleDateFormat("yyyyMMdd HHmmss", java.util.Locale.US).format(java.util.Date(time * 1000L))
    }

    companion object {
        /**
         * The sort code of a message: its date ("yyyyMMdd HHmmss") then its tag, so that codes
         * compare in the order the messages were sent, e.g. "20261215 235959_a1b2". A message made
         * on this device has no server tag yet and passes "".
         */
        @JvmStatic
        fun createSortCode(msgTag: String?, msgDate: String?): String = "${msgDate.orEmpty()}_${msgTag.orEmpty()}"

        /** The sort code (createSortCode), under the name the message builders use. */
        @JvmStatic
        fun createUniqueId(msgTag: String?, msgDate: String?): String = createSortCode(msgTag, msgDate)

        /** The sort code (createSortCode), under the name the group files' forwarded messages use. */
        @JvmStatic
        fun create(msgTag: String?, msgDate: String?): String = createSortCode(msgTag, msgDate)

        /** The sort code (createSortCode), under the name the message queries use. */
        @JvmStatic
        fun valueOf(msgTag: String?, msgDate: String?): String = createSortCode(msgTag, msgDate)

        /** The sort code (createSortCode), under the name the group info's share message uses. */
        @JvmStatic
        fun createContent(msgTag: String?, msgDate: String?): String = createSortCode(msgTag, msgDate)
    }
}
