package wind.wm.activity.onlineservice.request

/**
 * What the online service pushes (JSON): the status changes of the service ([data]'s actions:
 * notifyType 0 a new service status, 2 a new queue position). A notice message of the service
 * carries a [Message], its title in Chinese and English and the service session it is about.
 */
data class OnlineServicePushModel(val data: Data? = null) {

    data class Data(val action: List<Action> = emptyList())

    data class Action(
        val notifyType: Int = 0,
        val serviceStatus: Int = 0,
        val queueNumber: Int = 0
    )

    data class Message(val cn: String? = null, val en: String? = null, val serviceId: String? = null)
}
