package wind.android.news.sub

/**
 * The state of the user's news subscriptions: 1 when they came from the local cache after the
 * query failed, 0 when there were none to show.
 */
object AxisTextLabels {
    @JvmStatic
    var loadState: Int = 0
}
