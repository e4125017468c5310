/*
 * Request model for changing the user's status. It carries a service type byte and a list of user
 * entries, and fromState fills it for a single entry.
 */
package app.contact.request

import request.RequestModel
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.UserState

/**
 *
 * @Package: contact
 * @Description: 转换当前的状态
 */
data class StatusChangeModel(
    val serverType: Byte = 0,
    val items: MutableList<UserItem>
) : RequestModel {
    /**
     * serverType->服务类型
     * items
     */
    data class UserItem(
        //用户的账号ID
        val imUserId: Int,
        //登录类型
        val loginType: Byte,
        //客户端版本号
        val clientVersion: Byte,
        //用户状态类型
        val userStatus: Byte,
        //用户下的guid
        val clientGuid: String
    )

    companion object {
        /**
         * 组合数据
         */
        fun fromState(status: UserState): StatusChangeModel {
            // Inside run, loginUserId and deviceKey take their values from WMDataCenter.
            return WMDataCenter.run {
                // serverType keeps its default of 0. The list holds exactly one entry, with
                // loginType 4, clientVersion 1 and the status's typeValue.
                StatusChangeModel(
                    items = mutableListOf(
                        UserItem(
                            loginUserId,
                            4,
                            1,
                            status.typeValue,
                            deviceKey
                        )
                    )
                )
            }
        }
    }

}
