package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One member of a chat group (table group_member_list), keyed by group and member: the member's
 * role byte (GroupRole.roleValue), nickname in the group and join time.
 */
@Entity(tableName = "group_member_list", primaryKeys = ["group_id", "im_user_id"])
class GroupMemberEntity(
    @ColumnInfo(name = "group_id") var groupId: Int,
    @ColumnInfo(name = "im_user_id") var userId: Int,
    @ColumnInfo(name = "member_type") var role: Byte,
    @ColumnInfo(name = "nick_name") var nickName: String?,
    @ColumnInfo(name = "join_time") var joinTime: Int
)
