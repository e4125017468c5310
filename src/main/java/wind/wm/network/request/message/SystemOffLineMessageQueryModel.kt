package wind.wm.network.request.message

import od0.RequestModel

/**
 * @Describe 获取系统离线消息
 */
data class SystemOffLineMessageQueryModel(
    val imUserId: Int,
    val startTime: String? = null
) : RequestModel
