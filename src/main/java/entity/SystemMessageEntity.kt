package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One system notice of a login (table system_message_list): a friend request, a group invitation
 * or a plain notice, from sourceId. msgType (user_action) 1 is a request that waits for an answer;
 * actionStatus is the answer (0 none, 1 agreed, 2 refused); readFlag is 1 once it was seen.
 */
@Entity(tableName = "system_message_list", primaryKeys = ["login_id", "message_id"])
class SystemMessageEntity(
    @ColumnInfo(name = "message_id") var id: Int,
    @ColumnInfo(name = "login_id") var loginId: Int,
    @ColumnInfo(name = "send_user_id") var sourceId: Int,
    @ColumnInfo(name = "user_action") var msgType: Byte,
    @ColumnInfo(name = "content") var content: String?,
    @ColumnInfo(name = "title") var title: String?,
    @ColumnInfo(name = "message_date") var timeText: String?,
    @ColumnInfo(name = "message_time") var timeMillis: Long,
    @ColumnInfo(name = "group_name") var groupName: String?,
    @ColumnInfo(name = "avatar_uri") var avatarUri: String?,
    @ColumnInfo(name = "action_status") var actionStatus: Byte,
    @ColumnInfo(name = "is_read") var readFlag: Byte,
    @ColumnInfo(name = "is_delete") var deleteFlag: Byte
) {
    /** The group a group notice is about; 0 for a notice about a user. */
    @ColumnInfo(name = "group_id") var groupId: Int = 0
}
