package contactmodel

import skyrequest.RequestModel

/**
 * The query of groups' info: who asks (keyOrSelfIdent), the info fields and avatar kinds wanted
 * (their codes), the group ids, and the avatar hash kind.
 */
class GroupInfoQueryModel(
    val keyOrSelfIdent: Int,
    val infoTypeList: IntArray,
    val avatarTypeList: IntArray,
    val groupIdList: IntArray,
    val avatarHash: Byte
) : RequestModel
