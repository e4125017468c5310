package app.contact.request

import skyrequest.RequestModel

/**
 * description: 创建群模型
 */
data class CreateMultipleChatModel(
    val loginId: Int,
    val userIdArray: IntArray,
    val groupId: Int,
    val chatType: Byte
) : RequestModel
