package com.selmetix.share.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Bytes of the images in a WeChat share message: the image itself, and its thumbnail, which
 * WeChat takes up to 32 KB.
 */
object ShareUtil {
    private const val THUMB_SIZE = 150
    private const val THUMB_MAX_BYTES = 32 * 1024

    /** bitmap scaled to width x height as a JPEG of quality (lowered until it fits a thumbnail's size). */
    @JvmStatic
    fun createThumbData(bitmap: Bitmap, width: Int, height: Int, quality: Int): ByteArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)
        var q = quality.coerceIn(1, 100)
        var bytes = compress(scaled, Bitmap.CompressFormat.JPEG, q)
        while (bytes.size > THUMB_MAX_BYTES && q > 10) {
            q -= 10
            bytes = compress(scaled, Bitmap.CompressFormat.JPEG, q)
        }
        if (scaled !== bitmap) scaled.recycle()
        return bytes
    }

    /** The path WeChat reads the image file from: the file's own path, or null when it is no readable file. */
    @JvmStatic
    fun getShareImagePath(file: File): String? = if (file.isFile && file.canRead()) file.absolutePath else null

    /** The whole image as PNG bytes. */
    @JvmStatic
    fun bitmapToBytes(bitmap: Bitmap): ByteArray = compress(bitmap, Bitmap.CompressFormat.PNG, 100)

    /** The thumbnail of an image: scaled to fit a square of THUMB_SIZE, keeping its proportions. */
    @JvmStatic
    fun bitmapToThumbData(bitmap: Bitmap): ByteArray {
        val w = bitmap.width.coerceAtLeast(1)
        val h = bitmap.height.coerceAtLeast(1)
        val scale = THUMB_SIZE.toFloat() / maxOf(w, h)
        return createThumbData(bitmap, (w * scale).toInt(), (h * scale).toInt(), 85)
    }

    /** The thumbnail of an image given as its bytes; empty when the bytes are no image. */
    @JvmStatic
    fun bytesToThumbData(bytes: ByteArray?): ByteArray {
        if (bytes == null || bytes.isEmpty()) return ByteArray(0)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return ByteArray(0)
        val thumb = bitmapToThumbData(bitmap)
        bitmap.recycle()
        return thumb
    }

    private fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(format, quality, out)
        return out.toByteArray()
    }
}
