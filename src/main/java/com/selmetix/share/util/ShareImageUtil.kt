package com.selmetix.share.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.http2.HttpClient
import okhttp3.Request

/**
 * Images and texts for a share message: a text cut to the length a message takes, and a bitmap
 * read from a web address or a file.
 */
object ShareImageUtil {

    /** text cut to at most maxLength characters; null stays null. */
    @JvmStatic
    fun truncate(text: String?, maxLength: Int): String? {
        if (text == null || text.length <= maxLength) return text
        return text.substring(0, maxLength)
    }

    /**
     * The image at url, fetched through the app's HTTP client on the caller's thread; null when it
     * can't be fetched or is no image.
     */
    @JvmStatic
    fun loadBitmap(url: String): Bitmap? {
        return try {
            HttpClient.getInstance().execute(Request.Builder().url(url).build()).use { response ->
                if (!response.isSuccessful) null else response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The image of source: a web address is fetched (loadBitmap), anything else read as a file; null when there is none. */
    @JvmStatic
    fun decodeBitmap(source: String?): Bitmap? {
        if (source.isNullOrEmpty()) return null
        if (source.startsWith("http://") || source.startsWith("https://")) return loadBitmap(source)
        return BitmapFactory.decodeFile(source)
    }
}
