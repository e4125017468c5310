package wind.wm.network.request.contact

/** The IM server's answer to quitting a group (command 1656): its return code and message; 0 is success. */
class QuitGroupResponse : RetCodeResponse()
