package common

/**
 * [app.log.AppLog] under the name the bond underwriting filter imports.
 */
object AppLog {
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        app.log.AppLog.instance.d(tag, message)
    }
}
