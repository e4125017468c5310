package chathandler

/** [ja0.ChatMessageHandler] under the package some message handlers import it from. */
typealias ChatMessageHandler = ja0.ChatMessageHandler
