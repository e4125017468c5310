package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import wind.wm.model.GroupRole

/**
 * One chat group a login belongs to (table group_list), keyed by the login and the group id.
 * groupRole is the login's own role in the group; managerIdString holds the manager ids joined by
 * "|" (see toGroupEntity / toGroupModel).
 */
@Entity(tableName = "group_list", primaryKeys = ["login_id", "group_id"])
class ConversationInfo(
    @ColumnInfo(name = "login_id") var loginId: Int,
    @ColumnInfo(name = "group_id") var groupId: Int
) {
    @ColumnInfo(name = "name") var name: String? = null
    @ColumnInfo(name = "group_type") var groupType: Byte = 0
    @ColumnInfo(name = "create_user_id") var createUserId: Int = 0
    @ColumnInfo(name = "bulletin") var bulletin: String? = null
    @ColumnInfo(name = "description") var description: String? = null
    @ColumnInfo(name = "avatar_id") var avatarId: String? = null
    @ColumnInfo(name = "remark") var remark: String? = null
    @ColumnInfo(name = "display_name") var displayName: String? = null
    @ColumnInfo(name = "avatar_uri") var avatarUri: String? = null
    @ColumnInfo(name = "group_control") var groupControl: Long = 0
    @ColumnInfo(name = "tags") var tags: String? = null
    @ColumnInfo(name = "status") var status: Int = 0
    @ColumnInfo(name = "member_count") var memberCount: Int = 0
    @ColumnInfo(name = "create_time") var createTime: Int = 0
    @ColumnInfo(name = "role_code") var roleCode: Int = 0
    @ColumnInfo(name = "is_top") var isTop: Boolean = false
    @ColumnInfo(name = "is_muted") var isMuted: Boolean = false
    @ColumnInfo(name = "version") var version: Int = 0
    @ColumnInfo(name = "first_pinyin_name") var firstPinYinOfName: String? = null
    @ColumnInfo(name = "pinyin_name") var pinyinOfName: String? = null
    @ColumnInfo(name = "group_role") var groupRole: GroupRole = GroupRole.NORMAL
    @ColumnInfo(name = "manager_list") var managerIdString: String? = null

    // The group as the chat screens read it from WMDataCenter.getGroupInfos() (not stored again):
    // a group's conversation id is its group id, its type the group type, its flags the control
    // word and its role the login's role.
    val conversationId: Int get() = groupId
    val id: Int get() = groupId
    val avatar: String? get() = avatarUri
    val type: Int get() = groupType.toInt()
    val flags: Long get() = groupControl
    val role: GroupRole get() = groupRole
    val controls: Long get() = groupControl

    /** 1 while the whole group is muted (the GROUP_MUTE switch of the control word), else 0. */
    val banSpeak: Int
        get() = if (wind.wm.GroupControlChecker.isControlEnabled(groupControl, wind.wm.GroupControlIndex.GROUP_MUTE)) 1 else 0
}
