package wind.wm.model

/** One extra function of the chat input ([ChatMessage]), under the name the chat input uses. */
typealias ExtendFun = ChatMessage
