package app.contact.request

import skyrequest.RequestModel

/**
 * description: 删除好友列表请求模型
 */
data class DeleteFriendModel(
    val loginId: Int,
    val userIdArray: IntArray,
    val userIdType: Int = 1,
    val actionType: Byte = 1,
    val needNotice: Byte = 1
) : RequestModel
