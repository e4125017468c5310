package urlhandler

/**
 * Takes a link tapped in a chat message before the default opening (a service found through
 * AutoService): true when it handled the link.
 */
interface UrlLinkHandler {
    fun handle(url: String): Boolean

    /** The same as [handle], in the form the link message row calls (the result is not needed there). */
    fun handleUrl(context: android.content.Context, url: String) {
        handle(url)
    }
}
