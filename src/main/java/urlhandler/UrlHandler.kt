package urlhandler

/** [UrlLinkHandler] under the name the link message row uses. */
typealias UrlHandler = UrlLinkHandler

/** [UrlLinkHandlers] under the name the link message row uses. */
typealias UrlHandlerRegistry = UrlLinkHandlers
