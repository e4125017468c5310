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
}
