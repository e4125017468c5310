package wind.wm.network.request.contact

/** The IM server's answer to the request to join a group (command 0x5f4): its return code and message; 0 is success. */
class JoinGroupResponse : RetCodeResponse()
