package resource

/**
 * Which login results the login button leaves alone: a result that names no login type
 * (statusCode 0) comes from no login of the login pages.
 */
object StatusUtil {
    @JvmStatic
    fun isIgnored(statusCode: Int): Boolean = statusCode == 0
}
