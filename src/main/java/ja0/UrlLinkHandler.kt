package ja0

/** [urlhandler.UrlLinkHandler] under the package the message handlers import it from. */
typealias UrlLinkHandler = urlhandler.UrlLinkHandler
