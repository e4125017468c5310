package imaging

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/**
 * Images of the share posters: a QR code of a link, a bitmap written to a file of the app's cache,
 * and a bitmap saved into the device's pictures.
 */
object ImageUtils {

    /** A black-on-white QR code of text, width by height pixels; null when the text can't be encoded. */
    @JvmStatic
    fun createQrCode(text: String, width: Int, height: Int): Bitmap? {
        return try {
            val matrix = QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, width, height,
                mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 1)
            )
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }

    /** Writes bitmap as a PNG into the app's cache (under name, or a time-stamped one); its path, or null. */
    @JvmStatic
    fun writeToCache(context: Context?, bitmap: Bitmap?, name: String?): String? {
        if (context == null || bitmap == null || bitmap.isRecycled) return null
        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        val file = File(dir, name ?: "poster_${System.currentTimeMillis()}.png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** Saves bitmap into the device's pictures, where the gallery shows it; whether it was saved. */
    @JvmStatic
    fun saveImage(activity: Activity?, bitmap: Bitmap?, name: String?): Boolean {
        val path = writeToCache(activity, bitmap, name) ?: return false
        return sharesender.ShareSender.saveImage(activity, path)
    }
}
