package wind.wm.activity.chat.viewmodel

import wind.wm.model.ChatMessageModel

/**
 * What ChatViewModel emits on its shared send flow while a message of this device goes out: the
 * message itself (type) in its current state. FileType is any state change (shown, sending,
 * failed, uploaded); SendSuccess is the server's acknowledgement with the message's server tag.
 * The chat files also name this ChatSendSource, SendMessageStatus and the top-level MessageType.
 */
sealed class SendMessageType(open val type: ChatMessageModel) {

    class FileType(override val type: ChatMessageModel) : SendMessageType(type)

    class SendSuccess(override val type: ChatMessageModel, val messageTag: String) : SendMessageType(type)
}
