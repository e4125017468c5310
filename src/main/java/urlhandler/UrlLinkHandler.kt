package urlhandler

/**
 * Takes a link tapped in a chat message before the default opening (a service found through
 * AutoService): true when it handled the link.
 */
interface UrlLinkHandler {
    fun handle(url: String): Boolean
}
