package wind.wm.network.request.contact

/** The IM server's answer to the friend request (command 1507): its return code and message; 0 is success. */
class AddFriendResponse : RetCodeResponse()
