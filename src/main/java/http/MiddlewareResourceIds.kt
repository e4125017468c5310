package http

import app.http2.HttpClient
import com.selmetix.log.log1.LogHelper
import okhttp3.Request

/**
 * A blocking GET of one of the middleware's web addresses (e.g. the base web server's region
 * query), run on the caller's (worker) thread.
 */
class MiddlewareResourceIds(private val baseUrl: String) {

    /** The body of the reply to a GET of url; null when the request fails or the server answers an error. */
    fun requestGet(url: String = baseUrl): String? {
        return try {
            HttpClient.getInstance().execute(Request.Builder().url(url).get().build()).use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: Exception) {
            LogHelper.d("MiddlewareResourceIds", "GET $url failed: $e")
            null
        }
    }
}
