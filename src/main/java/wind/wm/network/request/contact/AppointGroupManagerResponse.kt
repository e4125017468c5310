package wind.wm.network.request.contact

/** The IM server's answer to appointing or revoking a group manager (command 0x610): its return code and message; 0 is success. */
class AppointGroupManagerResponse : RetCodeResponse()
