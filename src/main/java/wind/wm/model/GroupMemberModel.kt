package wind.wm.model

import java.io.Serializable

/**
 * One member of a chat group as the member screens show it: the member's chat id, the text an @
 * of the member puts in a message, the member's role byte (see [GroupRole.roleValue]) and name,
 * and the member's signature once it is known.
 */
class GroupMemberModel(
    val groupId: Int,
    val imUserId: Int,
    val atTag: String?,
    var memberType: Byte,
    var name: String?
) : Serializable {
    var signature: String? = null
}
