package app.contact.request

import od0.RequestModel

/**
 * 查询自己是匿名聊天对象列表的数据
 */
class AnonymousChatQueryModel constructor(
    /**
     * 用户ID
     */
    val loginId: Int
) : RequestModel
