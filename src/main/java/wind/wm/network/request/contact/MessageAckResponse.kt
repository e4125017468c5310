package wind.wm.network.request.contact

/** The IM server's answer to a message acknowledgement (command 1802): its return code and message; 0 is success. */
class MessageAckResponse : RetCodeResponse()
