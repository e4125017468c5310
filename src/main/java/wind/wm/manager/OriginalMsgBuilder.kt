package wind.wm.manager

/**
 * Builds a message body again to resend it: BuildManager.buildMessagePair for the parsed body
 * [info] in the conversation, with the logged-in user, the default version and no tail. Gives the
 * encoded message and its log label, or null when the body cannot be built.
 */
object OriginalMsgBuilder {

    fun build(info: Any?, conversationId: Int): Pair<String?, String>? =
        BuildManager.buildMessagePair(body = info, conversationId = conversationId)
}
