package log

/**
 * [app.log.AppLog] under the name some parsers import.
 */
object AppLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        app.log.AppLog.instance.d(tag, message)
    }
}
