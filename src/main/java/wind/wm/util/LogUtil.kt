package wind.wm.util

import com.selmetix.log.log1.Logger

/**
 * The chat module's log. Each line goes under a key such as "wm_chat_message" or "wm_other" into
 * the app's log, in the "wm" module.
 */
object LogUtil {

    /** Callers that hold the log as an instance reach the same object. */
    val instance: LogUtil
        get() = this

    fun log(key: String, message: String?) {
        Logger.getInstance().writeLog_new("wm", key, message ?: "null")
    }

    fun info(key: String, message: String?) {
        log(key, message)
    }

    /** Lines of the audio/video call and chat info flow. */
    fun avChatLog(key: String, message: String?) {
        log(key, message)
    }

    fun write(key: String, message: String?) {
        log(key, message)
    }
}
