package app.contact.request

/**
 * wind.wm.network.request.contact.AnonymousUser
 *
 * 查询自己是匿名聊天对象列表的数据
 *
 * @property imUserId 用户Id
 * @property name 用户的名称
 * @property company 用户的公司
 * @property signature 用户的个性签名
 * @property userMemo 用户的备注
 * @property otherInfo 用户的其他信息
 */
data class AnonymousUser constructor(
    /**
     * 用户Id
     */
    var imUserId: Int,
    /**
     * 用户的名称
     */
    var name: String,
    /**
     * 用户的公司
     */
    var company: String,
    /**
     * 用户的个性签名
     */
    var signature: String,
    /**
     * 用户的备注
     */
    var userMemo: String,
    /**
     * 用户的其他信息
     */
    var otherInfo: String
)
