package scanutil

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Reads an album image for the scanner. Images are scaled down to MAX_SIDE pixels on their longer
 * side, unless the hidden switch (five taps on the exposure button) is on: then they are read at
 * full size, for codes too small to read otherwise.
 */
object BitmapLoader {
    /** Album images are scaled down to at most this many pixels on their longer side. */
    private const val MAX_SIDE = 2048

    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The image at uri; null when it cannot be read. */
    fun loadBitmap(resolver: ContentResolver?, uri: Uri?): Bitmap? {
        if (resolver == null || uri == null) return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (!enabled && maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            ScanLogger.d("loadBitmap failed: $e")
            null
        }
    }
}
