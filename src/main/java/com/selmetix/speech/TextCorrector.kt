package com.selmetix.speech

import android.os.Handler
import android.os.Looper
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Corrects a transcription's text with the speech server: {"text": ...} posted to its
 * "/text/correct" (this build's path), whose answer's "text" is the corrected text. When the
 * server does not answer with one, the text stays as it was. The result comes on the main thread.
 */
object TextCorrector {

    private val client = OkHttpClient.Builder()
        .connectTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(15L, TimeUnit.SECONDS)
        .build()

    fun correct(text: String, onCorrected: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        try {
            val body = JSONObject().put("text", text).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(ServerConfig.getInstance().getUrl(ServerConfig.SPEECH_SERVER) + "/text/correct")
                .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionID ?: "")
                .post(body)
                .build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { onCorrected(text) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val corrected = response.use {
                        val answer = if (it.isSuccessful) it.body?.string() else null
                        try {
                            answer?.let { json -> JSONObject(json).optString("text") }
                        } catch (e: Exception) {
                            null
                        }
                    }
                    main.post { onCorrected(if (corrected.isNullOrEmpty()) text else corrected) }
                }
            })
        } catch (e: Exception) {
            main.post { onCorrected(text) }
        }
    }
}
