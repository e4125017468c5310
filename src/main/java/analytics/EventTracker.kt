package analytics

/**
 * The live screens' event reports (tracking.EventTracker) under the name some callers use;
 * pageSource is the source that the next page's visit event reports (tracking.EventTracker's
 * lastPageSource).
 */
object EventTracker {

    @JvmStatic
    var pageSource: String
        get() = tracking.EventTracker.lastPageSource
        set(value) {
            tracking.EventTracker.lastPageSource = value
        }

    @JvmStatic
    fun trackEvent(eventId: String, params: Map<String, *>) = tracking.EventTracker.track(eventId, params)

    @JvmStatic
    fun trackClick(eventId: String, params: Map<String, *>) = tracking.EventTracker.track(eventId, params)

    /** A page was shown. */
    @JvmStatic
    fun trackPageView(eventId: String) = tracking.EventTracker.track(eventId)
}
