package windinfo.android.bussiness.home.hottopic.model

/**
 * One row of the home hot topic card (HotTopicModel2.requestHotTopics): the topic's code (the
 * security its detail page opens), its name and its change rate, which the card's quote refresh
 * keeps up to date. A list whose only row has isOverLimit set tells that the account's views of
 * the card have reached their limit.
 */
class NewHotTopicModel {
    var windCode: String? = null
    var name: String? = null
    var changeRate: Float = 0f
    var isOverLimit: Boolean = false
}
