package result

/** A request's outcome: its data, a network failure, or the server's error, each with code and message. */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Failure(val code: Int, val message: String) : ApiResult<Nothing>()
    data class ErrorResult(val code: Int, val message: String) : ApiResult<Nothing>()
}
