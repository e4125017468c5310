/*
 * Turns the callback-based HttpRequestSender.postJson into suspend functions. Each call suspends
 * with suspendCoroutine and hands postJson a private callback that resumes the continuation.
 * requestPostJson resumes with the data or with an exception, and its own catch turns any
 * exception into null. requestPostJsonWithStateResult wraps every outcome in an ApiResult, so
 * errors arrive as values instead. A second resume of the same continuation throws, and the
 * callbacks' catch blocks log that.
 */
package windinfo.android.bussiness.netdisknew.util

import com.selmetix.log.log1.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import result.ApiResult
import windinfo.android.bussiness.netdisk.httpserver.HttpRequestSender
import windinfo.android.bussiness.netdisk.httpserver.RequestData
import windinfo.android.bussiness.netdisk.httpserver.ResponseCallback
import windinfo.android.bussiness.netdisk.httpserver.ResponseData
import windinfo.android.bussiness.netdisknew.exception.NetworkException

object AliceDiskServerHelper {

    /**
     * Error callbacks resume with exceptions that are rethrown from suspendCoroutine and caught
     * here. As a result, the caller gets null both for a failed request and for a successful null
     * payload.
     */
    suspend fun <T : ResponseData?> requestPostJson(request: RequestData, clazz: Class<T>?): T? {
        return try {
            suspendCoroutine { cont ->
                HttpRequestSender.postJson(request, RequestPostJsonCallback(cont), clazz)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper", e)
            null
        }
    }

    private class RequestPostJsonCallback<T : ResponseData?>(private val continuation: Continuation<T?>) :
        ResponseCallback<T?> {


        override fun call(data: T?): Unit = try {
            handleResponse(data)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper\$requestPostJson\$2\$1",
                e
            )
        }

        /**
         * Resumes with whatever data arrived, null included, as a success.
         */
        fun handleResponse(data: T?): Unit = try {
            continuation.resumeWith(Result.success(data))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper\$requestPostJson\$2\$1",
                e
            )
        }

        /**
         * Code -1 becomes a NetworkException. Any other code becomes a RuntimeException; for
         * example, 500 with "x" gives "code : 500, message : x". A null message turns into the
         * text "null" through the string template.
         */
        override fun error(code: Int, message: String?): Unit = try {
            when (code) {
                -1 -> continuation.resumeWith(Result.failure(NetworkException("$message")))
                else -> continuation.resumeWith(Result.failure(RuntimeException("code : $code, message : $message")))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper\$requestPostJson\$2\$1",
                e
            )
        }
    }

    /**
     * Returns null only if something throws while suspending, such as postJson failing
     * synchronously. Otherwise it returns an ApiResult.
     */
    suspend fun <T : ResponseData?> requestPostJsonWithStateResult(
        request: RequestData,
        clazz: Class<T>?
    ): ApiResult<*>? {
        return try {
            suspendCoroutine { cont ->
                HttpRequestSender.postJson(request, RequestPostJsonWithStateCallback(cont), clazz)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper", e)
            null
        }
    }

    private class RequestPostJsonWithStateCallback<T : ResponseData?>(private val continuation: Continuation<ApiResult<T?>>) :
        ResponseCallback<T?> {
        override fun call(data: T?): Unit = try {
            handleResponse(data)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper\$requestPostJsonWithStateResult\$2\$1",
                e
            )
        }

        fun handleResponse(data: T?): Unit = try {
            continuation.resumeWith(Result.success(ApiResult.Success(data)))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper\$requestPostJsonWithStateResult\$2\$1",
                e
            )
        }

        /**
         * Both branches resume as success, so no exception reaches the caller. Code -1 gives
         * Failure, while for example 404 gives ErrorResult(404, message).
         */
        override fun error(code: Int, message: String?): Unit = try {
            when (code) {
                -1 -> continuation.resumeWith(Result.success(ApiResult.Failure(code, "$message")))
                else -> continuation.resumeWith(Result.success(ApiResult.ErrorResult(code, "$message")))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.netdisknew.util.AliceDiskServerHelper\$requestPostJsonWithStateResult\$2\$1",
                e
            )
        }
    }
}
