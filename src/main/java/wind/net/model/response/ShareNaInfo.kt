package wind.net.model.response

/** A shared bulletin (message type 102), sent as JSON in the first body field: its id and title. */
class ShareNaInfo {
    var naId: String? = null
    var title: String? = null
}
