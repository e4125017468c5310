package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One chat user a login knows (table friend_list): the friend's profile as the chat server sends
 * it, keyed by the login and the user's chat id. The pinyin columns let searchFriends match names
 * typed in latin letters.
 */
@Entity(tableName = "friend_list", primaryKeys = ["login_id", "im_user_id"])
class ChatInfo2(
    @ColumnInfo(name = "login_id") var loginId: Int,
    @ColumnInfo(name = "im_user_id") var imUserId: Int
) {
    @ColumnInfo(name = "name") var name: String? = null
    @ColumnInfo(name = "avatar_tag") var avatarTag: String? = null
    @ColumnInfo(name = "signature") var signature: String? = null
    @ColumnInfo(name = "company_name") var companyName: String? = null
    @ColumnInfo(name = "user_mail") var userMail: String? = null
    @ColumnInfo(name = "mobile") var mobile: String? = null
    @ColumnInfo(name = "telephone") var telephone: String? = null
    @ColumnInfo(name = "department_name") var departmentName: String? = null
    @ColumnInfo(name = "position") var position: String? = null
    @ColumnInfo(name = "first_pinyin_name") var firstPinYinOfName: String? = null
    @ColumnInfo(name = "pinyin_name") var pinyinOfName: String? = null
    @ColumnInfo(name = "is_online") var isOnline: Boolean = false
    @ColumnInfo(name = "gender") var gender: Byte = 0
    @ColumnInfo(name = "is_friend") var isFriend: Boolean = false
    @ColumnInfo(name = "is_black") var isBlack: Boolean = false
    @ColumnInfo(name = "is_top") var isTop: Boolean = false
    @ColumnInfo(name = "has_invite") var hasInvite: Boolean = false
    @ColumnInfo(name = "is_mute") var isMute: Boolean = false
    @ColumnInfo(name = "is_notify") var isNotify: Boolean = false
    @ColumnInfo(name = "is_star") var isStar: Boolean = false
    @ColumnInfo(name = "extra") var extra: String? = null
    @ColumnInfo(name = "level") var level: String? = null
    @ColumnInfo(name = "region") var region: Int = 0
    @ColumnInfo(name = "sort_code") var sortCode: String? = null
    @ColumnInfo(name = "create_time") var createTime: Long = 0
    @ColumnInfo(name = "valid") var valid: Boolean = true

    /** The friend's user id and avatar tag, as the select lists read them; not columns. */
    val id: Int
        get() = imUserId
    val avatar: String?
        get() = avatarTag
}
