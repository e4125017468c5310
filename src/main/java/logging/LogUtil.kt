package logging

import com.selmetix.log.log1.Logger

/**
 * The login module's log: each line goes into the app's log under the "login" tag, or the tag
 * given.
 */
object LogUtil {
    private const val TAG = "login"

    @JvmStatic
    fun log(message: String?) {
        Logger.getInstance().writeLog(TAG, message ?: "null")
    }

    @JvmStatic
    fun logWithTag(tag: String, message: String?) {
        Logger.getInstance().writeLog(tag, message ?: "null")
    }

    /** Same as logWithTag, for the callers that use this name. */
    @JvmStatic
    fun logTag(tag: String, message: String?) {
        logWithTag(tag, message)
    }

    /** The same log, for callers that hold it as an instance. */
    @JvmStatic
    val instance: LogUtil
        get() = this

    /** A line under a module's key, e.g. the chat module's "wm_other". */
    @JvmStatic
    fun log(key: String, message: String?) {
        logWithTag(key, message)
    }

    /**
     * A line under a module's key, marked for the console or the log file; this build's app log
     * has one destination, so both go there.
     */
    @JvmStatic
    fun log(key: String, message: String?, type: wind.wm.util.LogType) {
        logWithTag(key, message)
    }

    /** Same as log(key, message), for the callers that use these names. */
    @JvmStatic
    fun info(key: String, message: String?) {
        logWithTag(key, message)
    }

    /** Same as log(key, message), for the login pages. */
    @JvmStatic
    fun debug(key: String, message: String?) {
        logWithTag(key, message)
    }

    /** An error message of the login pages, logged as the others. */
    @JvmStatic
    fun error(message: String?) {
        log(message)
    }

    @JvmStatic
    fun avChatLog(key: String, message: String?) {
        logWithTag(key, message)
    }

    @JvmStatic
    fun write(key: String, message: String?) {
        logWithTag(key, message)
    }
}
