package wind.wm.activity.onlineservice.request

/** The JSON of the reply to starting an online service session: code 0 is success; data is the session. */
class InitiateOnlineServiceV2Model {
    var code: Int = 0
    var message: String? = null
    var data: Data? = null

    class Data {
        var serviceId: Long? = null
        var serviceStatus: Int? = null
        var queueNumber: Int? = null
        var groupId: Long? = null
        var imUserId: Long? = null
    }
}
