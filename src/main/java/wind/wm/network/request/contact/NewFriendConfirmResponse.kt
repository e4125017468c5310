package wind.wm.network.request.contact

/** The IM server's answer to agreeing to or refusing a friend request (command 1509): its return code and message; 0 is success. */
class NewFriendConfirmResponse : RetCodeResponse()
