package windinfo.android.bussiness.search.scan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.selmetix.init.jump.JumpHelper
import com.selmetix.log.log1.Logger
import windinfo.android.brimelin.R
import windinfo.android.bussiness.search.WindSearchActivity
import windinfo.android.common.BaseActivity4WindInfo

/**
 * The scan page of the search screen. The app has no camera scanner here, so the code is read from
 * a picture the user picks (decoded with ZXing). A code holding a jump command opens its page;
 * any other text goes back to the search screen as its keyword.
 */
class WindSearchScanActivity : BaseActivity4WindInfo() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar?.setTitle(getString(R.string.search_scan_title))
        val pick = TextView(this)
        pick.gravity = Gravity.CENTER
        pick.setText(R.string.search_scan_pick)
        pick.setOnClickListener { pickPicture() }
        setContentView(pick)
        if (savedInstanceState == null) {
            pickPicture()
        }
    }

    private fun pickPicture() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        try {
            startActivityForResult(intent, REQUEST_PICTURE)
        } catch (e: Exception) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) {
            return
        }
        val uri = data?.data
        Thread {
            val text = uri?.let { decode(it) }
            runOnUiThread {
                if (isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, R.string.search_scan_none, Toast.LENGTH_SHORT).show()
                    return@runOnUiThread
                }
                onScanned(text!!)
            }
        }.start()
    }

    /** A jump command opens its page; other text is searched on the search screen. */
    fun onScanned(text: String) {
        if (!JumpHelper.jumpWithSource(this, text, "scan")) {
            val intent = Intent(this, WindSearchActivity::class.java)
                .putExtra("searchResultWord", text)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        finish()
    }

    private fun decode(uri: Uri): String? {
        return try {
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
            decodeBitmap(bitmap)
        } catch (e: Exception) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    companion object {
        private const val TAG = "WindSearchScanActivity"
        private const val REQUEST_PICTURE = 0x5CA

        /** The text of the QR (or other) code in bitmap; null when it holds none. */
        fun decodeBitmap(bitmap: Bitmap): String? {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            return try {
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: NotFoundException) {
                null
            }
        }
    }
}
