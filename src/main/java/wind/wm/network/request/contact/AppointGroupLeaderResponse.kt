package wind.wm.network.request.contact

/** The IM server's answer to handing a group to a new leader: its return code and message; 0 is success. */
class AppointGroupLeaderResponse : RetCodeResponse()
