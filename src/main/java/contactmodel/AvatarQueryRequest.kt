package contactmodel

import skyrequest.RequestModel
import wind.wm.network.request.contact.model.AvatarType

/** An avatar query: the login user, the users and the groups whose avatars are asked for, and their size. */
class AvatarQueryRequest(
    val loginUserId: Int,
    val userIds: List<Int>,
    val groupIds: List<Int>,
    val type: AvatarType = AvatarType.THUMBNAIL
) : RequestModel
