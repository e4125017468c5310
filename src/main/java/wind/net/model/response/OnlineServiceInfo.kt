package wind.net.model.response

/**
 * A system notice of the online service (type 28): the dialog kind, the user it is about, the
 * notice text and the service's title in the app's language.
 */
class OnlineServiceInfo(
    var dialogType: Int = 0,
    var targetId: Int = 0,
    var content: String = "",
    var serviceTitle: String? = null
) : BaseInfo() {
    /** The id of the service session the notice is about (the notice JSON's serviceId); rated by it. */
    var serviceId: String? = null

    /** The kind of notice (dialogType); 1 asks the user to rate the service. */
    val noticeType: Int
        get() = dialogType

    /** The text a notice row shows. */
    val text: String
        get() = content
}
