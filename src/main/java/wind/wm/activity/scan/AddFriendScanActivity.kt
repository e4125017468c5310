package wind.wm.activity.scan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import app.config.JsonUtils2
import app.config.ToastUtils2
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.Base64
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.base.WMBaseActivity

/**
 * Adds a friend from a chat QR code (see AddFriendActivity.buildQrContent). The code is read from a
 * picture the user picks (this build has no camera scanner); an "addF" code opens the user's
 * profile, from which the friend request is sent. Anything else is reported as not recognised.
 */
class AddFriendScanActivity : WMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(pick, REQUEST_PICK_IMAGE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE) {
            val uri = data?.data
            if (resultCode == RESULT_OK && uri != null) {
                Thread {
                    val content = try {
                        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { decode(it) }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.scan.AddFriendScanActivity", e)
                        null
                    }
                    runOnUiThread {
                        val userId = content?.let { parseAddFriendId(it) }
                        if (userId != null) {
                            WMUserInfoActivity.start(this, userId)
                        } else {
                            ToastUtils2.show(app.config.ResourceUtils2.getString(app.ids.StringRes2.wm_scan_not_recognised))
                        }
                        finish()
                    }
                }.start()
                return
            }
            finish()
        }
    }

    /** The text of the QR code in the picture; null when none is found. */
    private fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 7301

        /** The user id of an "add friend" chat QR code; null for any other content. */
        @JvmStatic
        fun parseAddFriendId(content: String): Int? {
            if (!content.startsWith(WMQrJson.PREFIX)) return null
            return try {
                val json = String(Base64.decode(content.removePrefix(WMQrJson.PREFIX)), Charsets.UTF_8)
                val qr = JsonUtils2.fromJson(json, WMQrJson::class.java) ?: return null
                if (qr.func != WMQrJson.FUNC_ADD_FRIEND) null else qr.args?.firstOrNull()?.id?.toIntOrNull()
            } catch (e: Throwable) {
                null
            }
        }
    }
}
