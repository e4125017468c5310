package wind.net.model.response

/** A shared research report (message type 103), sent as JSON in the first body field. */
class ShareRppInfo {
    var title: String? = null
    var rppId: String? = null
    var dealerName: String? = null
    var docPermission: String? = null
    var pdfPermission: String? = null
    var brokerId: String? = null
}
