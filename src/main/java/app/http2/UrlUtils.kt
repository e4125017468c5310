package app.http2

/** Checks and completes the links that messages and pages carry. */
object UrlUtils {

    /** Whether [url] is an http or https link (any letter case). */
    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        val lower = url?.trim()?.lowercase() ?: return false
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    /** Whether a web view loads [url] itself: an http or https page (other schemes go to the device's apps). */
    @JvmStatic
    fun shouldLoadInWebView(url: String?): Boolean = isHttpUrl(url)

    /** [url] with "http://" put before it when it has no scheme (a "www." link). */
    @JvmStatic
    fun addHttpPrefix(url: String): String =
        if (url.contains("://")) url else "http://$url"
}
