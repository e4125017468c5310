package app.log

import com.selmetix.log.log1.LogHelper

/**
 * Debug lines of the market page parsers, to the app's log.
 */
class AppLog private constructor() {

    fun d(tag: String, message: String) {
        LogHelper.d(tag, message)
    }

    companion object {
        @JvmStatic
        val instance = AppLog()
    }
}
