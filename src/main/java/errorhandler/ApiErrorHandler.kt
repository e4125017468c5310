package errorhandler

/**
 * A screen's own handling of the live server's failed calls: apiError for an answer with an error
 * code, error for a call that failed on its way; each answers whether it handled the failure.
 */
interface ApiErrorHandler {
    fun apiError(code: Int, msg: String): Boolean

    fun error(e: Throwable): Boolean
}
