package wind.wm.network.request.contact

/** The IM server's answer to deleting friends (command 1569): its return code and message; 0 is success. */
class DeleteFriendResponse : RetCodeResponse()
