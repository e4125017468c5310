package download

import app.http2.HttpCallbacks
import app.http2.HttpClient
import callback.ResultCallback
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File

/**
 * Fetches a recording's file (its subtitles or digest) in one language into a folder, on the app's
 * HTTP client; the callback is told on the main thread.
 */
object MediaDownloader {

    /** The file is named by the address's last two parts and the language, e.g. "downloadCaption_5_en". */
    @JvmStatic
    fun download(url: String, dir: File, language: String, callback: ResultCallback<File>) {
        val address = url.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("lang", language)?.build()
        if (address == null) {
            callback.error(-1, "bad url: $url")
            return
        }
        val name = address.pathSegments.filter { it.isNotEmpty() }.takeLast(2).joinToString("_") + "_" + language
        HttpClient.download(address.toString(), object : HttpCallbacks.FileCallback(dir.absolutePath, name) {
            override fun onResponse(response: File) {
                callback.call(response)
            }

            override fun onFailure(call: Call?, e: Exception) {
                callback.error(-1, e.message)
            }
        })
    }
}
