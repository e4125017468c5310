package wind.wm.network.request.contact

/** The IM server's answer to a change of a group's state: its return code and message; 0 is success. */
class GroupActionResponse : RetCodeResponse()
