package com.selmetix.bondbase.util

import app.http2.HttpClient
import app.http2.HttpCallbacks
import http.HttpCallback
import okhttp3.Call
import okhttp3.Response

/**
 * The bond module's web requests, through the app's HTTP client: a GET of url when body is empty,
 * else a POST of body (JSON). onSuccess gets the reply's text, onError a failed request or a reply
 * that is not a success (e.g. 404); both on the main thread.
 */
object BondHttpUtils {

    @JvmStatic
    fun request(url: String, body: String, onSuccess: (String?) -> Unit, onError: () -> Unit) {
        if (body.isEmpty()) {
            HttpClient.get(url, object : HttpCallback<String?> {
                override fun onParseResponse(call: Call?, response: Response): String? {
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                    return response.body?.string()
                }

                override fun onResponse(result: String?) = onSuccess(result)

                override fun onFailure(call: Call?, e: Exception?) = onError()
            })
        } else {
            HttpClient.post(url, body, null, object : HttpCallbacks.ResponseCallback<String> {
                override fun onResponse(response: String?) = onSuccess(response)

                override fun onFailure(call: Call?, e: Exception?) = onError()
            })
        }
    }
}
