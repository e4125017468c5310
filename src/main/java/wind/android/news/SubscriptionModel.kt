package wind.android.news

/**
 * One news subscription of the user, as the subscription service lists it ("subscriptions"):
 * the subscribed node and its name, the indicators it follows, and its status.
 */
class SubscriptionModel : java.io.Serializable {
    var id: String? = null
    var nodeID: String? = null
    var codeName: String? = null
    var indicators: String? = null
    var status: Int = 0
}
