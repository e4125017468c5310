package app.contact.request

import skyrequest.RequestModel

// 修改头像
data class AvatarUpdateModel(
    val imUserId: Int,
    val type: Byte = 1, // 默认 1
    val data: ByteArray
) : RequestModel
