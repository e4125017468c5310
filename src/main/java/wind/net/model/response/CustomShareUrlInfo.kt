package wind.net.model.response

/** A shared link card with a title, text, icon, address and the sharer's own data. */
class CustomShareUrlInfo : BaseInfo() {
    var title: String? = null
    var content: String? = null
    var icon: String? = null
    var url: String? = null
    var customData: String? = null
}
