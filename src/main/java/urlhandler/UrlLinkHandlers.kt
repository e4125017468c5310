package urlhandler

import java.util.ServiceLoader

/** The registered [UrlLinkHandler] services, in the order they are found (loaded once). */
object UrlLinkHandlers {

    private val loaded: List<UrlLinkHandler> by lazy {
        ServiceLoader.load(UrlLinkHandler::class.java, UrlLinkHandler::class.java.classLoader).toList()
    }

    @JvmStatic
    fun getHandlers(): List<UrlLinkHandler> = loaded
}
