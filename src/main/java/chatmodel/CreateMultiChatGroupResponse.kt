package chatmodel

/** The IM server's answer to creating a multi-user chat or inviting users into one. */
typealias CreateMultiChatGroupResponse = wind.wm.network.request.contact.CreateMultipleChatResponse
