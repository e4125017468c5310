package wind.wm.activity.photo.picker.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import launcher.ActivityLauncher
import launcher.ActivityResultHandler
import windinfo.android.brimelin.R
import wind.wm.base.WMBaseActivity
import java.io.File

/**
 * Edits a picture picked in the media picker before it is sent: it can be turned a quarter at a
 * time; "done" gives back the edited picture (saved as a new file) or, untouched, the picture as
 * it was.
 */
class WMPhotoEditActivity : WMBaseActivity() {

    companion object {
        private const val EXTRA_URI = "uri"

        /** Opens the editor on [uri]; [callback] gets the edited picture(s) once the user is done. */
        fun start(context: Context, uri: Uri, callback: (List<Uri>) -> Unit) {
            val intent = Intent(context, WMPhotoEditActivity::class.java).putExtra(EXTRA_URI, uri)
            ActivityLauncher.getInstance().startForResult(context, intent, object : ActivityResultHandler() {
                override fun handleResult(resultCode: Int, data: Intent?) {
                    if (resultCode != Activity.RESULT_OK || data == null) return
                    @Suppress("DEPRECATION")
                    callback(data.getParcelableArrayListExtra<Uri>("result").orEmpty())
                }
            })
        }
    }

    private val source by lazy {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Uri>(EXTRA_URI)
    }
    private var picture: Bitmap? = null
    private var turns = 0
    private lateinit var image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Common_Dark)
        hideNavigationBar(true)
        picture = source?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        image = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(picture)
        }
        val bar = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(button(R.string.wm_photo_rotate) { rotate() }, LinearLayout.LayoutParams(0, -2, 1f))
            addView(button(R.string.wm_photo_done) { done() }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.BLACK)
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
    }

    private fun button(text: Int, onClick: () -> Unit) = TextView(this).apply {
        setText(text)
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER
        val padding = (14 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    /** Turns the picture a quarter to the right. */
    private fun rotate() {
        val current = picture ?: return
        val turned = Bitmap.createBitmap(current, 0, 0, current.width, current.height, Matrix().apply { postRotate(90f) }, true)
        picture = turned
        turns = (turns + 1) % 4
        image.setImageBitmap(turned)
    }

    /** Gives back the edited picture, saved in the app's cache, or the picture as it was. */
    private fun done() {
        val original = source ?: return finish()
        val result = picture?.takeIf { turns != 0 }?.let { edited ->
            val file = File(cacheDir, "wm_edit_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { edited.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        } ?: original
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("result", arrayListOf(result)))
        finish()
    }
}
