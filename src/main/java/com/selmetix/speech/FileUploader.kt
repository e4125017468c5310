package com.selmetix.speech

import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Uploads a recording's files (its WAV file and its subtitles) to the speech server, as one
 * multipart form (the "files" parts) posted to its "/audio/upload" (this build's path).
 */
object FileUploader {

    interface UploadCallback {
        fun onSuccess(responseBody: String?)
        fun onFailure(e: Exception)
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .build()

    fun upload(files: List<File>, callback: UploadCallback) {
        try {
            val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            for (file in files) {
                val type = if (file.name.endsWith(".wav")) "audio/wav" else "text/vtt"
                form.addFormDataPart("files", file.name, file.asRequestBody(type.toMediaTypeOrNull()))
            }
            val request = Request.Builder()
                .url(ServerConfig.getInstance().getUrl(ServerConfig.SPEECH_SERVER) + "/audio/upload")
                .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionID ?: "")
                .post(form.build())
                .build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (it.isSuccessful) callback.onSuccess(it.body?.string())
                        else callback.onFailure(IOException("HTTP ${it.code}"))
                    }
                }
            })
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }
}
