package app.contact.request

import od0.RequestModel
import wind.wm.network.request.contact.QueryType

/**
 * wind.wm.network.request.contact.HeroTypeRequestModel
 *
 * 代表类型
 *
 * @property loginUserId 登录用户ID
 * @property queryType QueryType.qTypeID
 * @constructor
 * 通过loginUserId、typeId、queryType构造
 */
data class HeroTypeRequestModel(
    val loginUserId: Int,
    val typeId: Int,
    val queryType: QueryType = QueryType.qTypeID
) : RequestModel
