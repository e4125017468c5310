package wind.wm.network.request.contact

import skyrequest.RequestModel

/** The acknowledgement of received messages, sent as JSON: the login user and the messages it got. */
class MessageAckModel(val userId: Int) : RequestModel {

    val msg: MutableList<MSG> = mutableListOf()

    /** One received message: its conversation, the conversation's type (1 group, 2 user) and its tag. */
    class MSG(val conversationId: Int, val type: Int, val msgTag: String?)
}
