/*
 * Turns the callback-based HttpClient.post into a suspending call that yields the response body as
 * a String. postForString suspends the caller and hands HttpClient a ContinuationCallback around
 * the continuation; whichever callback fires resumes the coroutine, and the catch block turns any
 * resulting exception into a logged null.
 */
package app.http

import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

object SuspendHttpUtil {

    suspend fun postForString(
        url: String,
        paramsMap: Map<String, String>?,
        headersMap: Map<String, String>?
    ): String? = try {
        suspendCancellableCoroutine<String?> {
            HttpClient.post(url, paramsMap, headersMap, ContinuationCallback(it))
        }
    } catch (e: Throwable) {
        // Every failure ends here and returns null, the same as a null body. That includes
        // exceptions passed to onFailure; cancellation of the waiting coroutine is rethrown.
        if (e is CancellationException) throw e
        Logger.getInstance().tryCatchLog("windinfo.android.utils.http.SuspendOkHttpUtil", e)
        null
    }

    /**
     * Bridges HttpClient's callbacks to the coroutine: a failure resumes it with the exception,
     * and a response resumes it with the body, which may be null.
     */
    class ContinuationCallback(private val continuation: CancellableContinuation<String?>) : HttpCallbacks.ResponseCallback<String> {

        override fun onFailure(call: Call, e: Exception) {
            try {
                // Resuming a continuation twice throws, so the resume is wrapped and any error is
                // only logged rather than escaping into HttpClient.
                continuation.resumeWith(Result.failure(e))
            } catch (e1: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.utils.http.SuspendOkHttpUtil\$postWithStringResult\$2\$1", e1)
            }
        }

        override fun onResponse(data: String?) {
            try {
                continuation.resumeWith(Result.success(data))
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.utils.http.SuspendOkHttpUtil\$postWithStringResult\$2\$1", e)
            }
        }
    }
}
