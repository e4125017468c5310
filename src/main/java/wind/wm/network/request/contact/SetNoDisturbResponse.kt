package wind.wm.network.request.contact

/** The IM server's answer to setting or clearing no-disturb (command 0x633): its return code and message; 0 is success. */
class SetNoDisturbResponse : RetCodeResponse()
