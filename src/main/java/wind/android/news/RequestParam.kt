package wind.android.news

/**
 * The body of a subscription service call: the user, the subscriptions it concerns, and the ids
 * of the app class, product and type they belong to.
 */
class RequestParam(
    var windId: String?,
    var subscriptions: List<Any>,
    var appclassid: Int,
    var productid: Int,
    var typeid: Int
)
