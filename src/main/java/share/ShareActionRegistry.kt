package share

import ja0.ShareActionHandler
import java.util.ServiceLoader

/** The registered [ShareActionHandler] services, in the order they are found (loaded once). */
object ShareActionRegistry {

    private val loaded: List<ShareActionHandler> by lazy {
        ServiceLoader.load(ShareActionHandler::class.java, ShareActionHandler::class.java.classLoader).toList()
    }

    @JvmStatic
    fun getHandlers(): List<ShareActionHandler> = loaded
}
