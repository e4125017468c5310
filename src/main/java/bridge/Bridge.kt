package bridge

import android.content.Context

/**
 * The context the shared modules (login, server list, logs) read their resources and files with,
 * and whether the app runs in debug mode.
 */
object Bridge {
    /** Set by setAppContext; reading it before then throws. */
    lateinit var context: Context
        private set

    @Volatile
    private var debugMode = false

    /** The context set so far, as a field for Java callers; null before setAppContext. */
    @JvmField
    @Volatile
    var appContext: Context? = null

    /** The context set so far, under the name the app's logs read it by; null before setAppContext. */
    @JvmField
    @Volatile
    var tag: Context? = null

    /** The context set so far; null before setAppContext. */
    fun getAppContext(): Context? = if (::context.isInitialized) context else null

    /** Replaces the context set before. */
    fun setAppContext(appContext: Context) {
        context = appContext
        this.appContext = appContext
        tag = appContext
    }

    fun isDebugMode(): Boolean = debugMode

    /** Same as isDebugMode; for the callers that use this name. */
    fun isDebug(): Boolean = isDebugMode()

    /** The context that strings and other resources are read with: the app context set so far. */
    fun getResContext(): Context = context

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }
}
