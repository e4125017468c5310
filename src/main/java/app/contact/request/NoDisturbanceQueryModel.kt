package app.contact.request

import skyrequest.RequestModel

/**
 * description: 免打扰查询模型
 */
data class NoDisturbanceQueryModel(
    val imUserId: Int
) : RequestModel
