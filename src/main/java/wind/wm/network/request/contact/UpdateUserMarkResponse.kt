package wind.wm.network.request.contact

/** The IM server's answer to updating a user property (command 0x638): its return code and message; 0 is success. */
class UpdateUserMarkResponse : RetCodeResponse()
