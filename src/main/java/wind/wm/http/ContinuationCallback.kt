package wind.wm.http

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/** Resumes a waiting coroutine with an HTTP call's response, or with null when the call failed. */
class ContinuationCallback(private val continuation: CancellableContinuation<Response?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        if (continuation.isActive) continuation.resume(response) else response.close()
    }
}
