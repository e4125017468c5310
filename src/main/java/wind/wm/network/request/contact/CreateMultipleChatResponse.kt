package wind.wm.network.request.contact

/** The IM server's answer to creating a multi-user chat (command 0x676): its return code and message; 0 is success. */
class CreateMultipleChatResponse : RetCodeResponse()
