package wind.wm.model

import ad0.AddressBookItem
import java.io.Serializable
import wind.wm.activity.search.SearchCallback

/**
 * A chat group as the address book, search, select and chat screens show it (see toGroupModel):
 * the group id, the name shown, desc (the name as the sorted lists group it: a name whose first
 * letter is not A-Z starts with "#"), the group's own name and avatar, with its settings and
 * the login's role in it.
 */
class GroupModel(
    val groupId: Int,
    var name: String,
    var desc: String,
    var originalName: String?,
    var avatarUri: String?
) : AddressBookItem, SearchCallback, Serializable {
    var groupType: Byte = 0
    var createUserId: Int = 0
    var bulletin: String? = null
    var description: String? = null
    var avatarId: String? = null
    var tags: String? = null
    var status: Int = 0
    var memberCount: Int = 0
    var groupControl: Long = 0
    var groupRole: GroupRole = GroupRole.NORMAL
    var managerList: List<Int>? = null
    var originalPinyinOfName: String? = null
    var originalFirstPinyinOfName: String? = null
}
