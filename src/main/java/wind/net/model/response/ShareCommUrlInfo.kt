package wind.net.model.response

/**
 * A shared link card (message type 104), sent as JSON in the first body field: title, kind, text,
 * a Base64 icon, and what a tap opens ([commandObj]: a news item, or a report for type 1902).
 */
class ShareCommUrlInfo {
    var title: String? = null
    var kind: String? = null
    var content: String? = null
    var icon: String? = null
    var commandObj: Command? = null

    class Command {
        var id: String? = null
        var title: String? = null
        var type: Int = 0
    }
}
