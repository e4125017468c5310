package captiondownload

import android.content.Context
import app.http2.HttpClient
import callback.DataCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Fetches a replay's subtitle file once into the app's cache (named by its address) and hands it
 * on; a file already fetched is handed on at once. A failed fetch (or an address that is not one)
 * hands on null.
 */
class SubtitleDownloader private constructor() {

    fun download(context: Context, url: String?, callback: DataCallback<File>) {
        if (url.isNullOrEmpty()) {
            callback.call(null)
            return
        }
        val dir = File(context.cacheDir, "captions").apply { mkdirs() }
        val target = File(dir, Integer.toHexString(url.hashCode()) + ".srt")
        if (target.length() > 0) {
            callback.call(target)
            return
        }
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.call(null)
            return
        }
        HttpClient.okHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.call(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    response.close()
                    callback.call(null)
                    return
                }
                val part = File(dir, target.name + ".part")
                try {
                    body.byteStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                } catch (e: IOException) {
                    part.delete()
                    callback.call(null)
                    return
                }
                callback.call(if (part.renameTo(target)) target else null)
            }
        })
    }

    companion object {
        private val INSTANCE = SubtitleDownloader()

        @JvmStatic
        fun getInstance(): SubtitleDownloader = INSTANCE
    }
}
