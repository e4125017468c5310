package wind.net.model.response

/**
 * A record of several forwarded messages (type 21): its title and the forwarded bodies, each
 * with its own sender and send time.
 */
class MultiMessagesInfo() : BaseInfo() {
    var messageTitle: String = ""
    var msgCount: Int = 0
    var messageLength: Long = 0
    var baseInfoList: MutableList<BaseInfo> = mutableListOf()

    /**
     * The message that carries this record, set when the record is opened: its conversation, tag
     * and type (the record's own forwarded files are fetched under them).
     */
    var outConversationId: Int = 0
    var outMsgTag: String = ""
    var outChatType: Int = 0

    /** A record titled title holding the bodies in list, in order. */
    constructor(title: String, list: List<BaseInfo>) : this() {
        messageTitle = title
        baseInfoList = list.toMutableList()
        msgCount = list.size
    }
}
