package wind.wm.activity.onlineservice.request

/** The online service group info reply (command 9284): its return code. */
class OnlineServiceGroupInfoResponse : OnlineBaseResponse()
