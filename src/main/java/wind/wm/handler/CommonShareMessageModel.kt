package wind.wm.handler

/**
 * A common share message (message type 29), sent as JSON in the first body field: title, kind,
 * text, a Base64 icon, and the share code that a tap opens in the share dialog.
 */
class CommonShareMessageModel {
    var title: String? = null
    var kind: String? = null
    var content: String? = null
    var icon: String? = null
    var shareCode: String? = null
}
