package wind.wm.activity.mediapicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import wind.wm.util.WMCompressUtil

/**
 * Makes the thumbnail file of a picked image: the image scaled to fit a 300x300 box (never
 * enlarged) and saved as a small JPEG at the given path. Nothing is written when the image cannot
 * be read.
 */
object FriendCategoryQueryModel {
    private const val THUMB_BOX = 300

    @JvmStatic
    fun createThumbnail(context: Context, uri: Uri, thumbPath: String) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return
        // Decode at the largest power-of-two reduction that still covers the box.
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= THUMB_BOX && bounds.outHeight / (sample * 2) >= THUMB_BOX) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: return
        val scale = maxOf(decoded.width, decoded.height) / THUMB_BOX.toDouble()
        val thumb = if (scale > 1) {
            Bitmap.createScaledBitmap(
                decoded,
                (decoded.width / scale).toInt().coerceAtLeast(1),
                (decoded.height / scale).toInt().coerceAtLeast(1),
                true
            ).also { if (it !== decoded) decoded.recycle() }
        } else {
            decoded
        }
        WMCompressUtil.compressBitmapToFile(thumb, thumbPath)
    }
}
