package wind.net.model.response

/**
 * The parsed body of a chat message: bodyType tells which kind it is (e.g. 10 a function
 * message, 21 a message record, 31 a shared group), and the matching field holds it.
 */
class MessageInfo {
    var bodyType: Int = 0
    var groupShareInfo: GroupShareInfo? = null
}
