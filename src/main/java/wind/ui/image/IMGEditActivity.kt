package wind.ui.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.log.log1.Logger
import imgedit.IMGStroke
import wind.ui.image.core.IMGMode
import java.io.File
import java.io.FileOutputStream

/**
 * Edits a picture before it is sent: the picture of the "IMAGE_URI" extra is shown and the finger
 * draws red doodle lines on it (IMGStroke, IMGMode.DOODLE). "完成" saves the edited picture as a JPEG
 * in the app's cache and returns its Uri as the "result" extra with RESULT_OK; "取消" or back returns
 * RESULT_CANCELED.
 */
class IMGEditActivity : AppCompatActivity() {

    private lateinit var editView: DoodleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = readSource(intent)
        val bitmap = source?.let { decode(it) }
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        editView = DoodleView(this, bitmap)
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        root.addView(editView, FrameLayout.LayoutParams(MATCH, MATCH))
        val bar = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.parseColor("#CC000000"))
            addView(button("取消") { cancel() }, LinearLayout.LayoutParams(0, WRAP, 1f))
            addView(button("撤销") { editView.undo() }, LinearLayout.LayoutParams(0, WRAP, 1f))
            addView(button("完成") { done() }, LinearLayout.LayoutParams(0, WRAP, 1f))
        }
        root.addView(bar, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM))
        setContentView(root)
    }

    private fun button(text: String, onClick: () -> Unit) = TextView(this).apply {
        this.text = text
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER
        setPadding(0, 36, 0, 36)
        setOnClickListener { onClick() }
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun done() {
        try {
            val dir = File(cacheDir, "img_edit").apply { mkdirs() }
            val file = File(dir, "edit_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { editView.render().compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, Uri.fromFile(file)))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.ui.image.IMGEditActivity", e)
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun readSource(intent: Intent): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_IMAGE_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_IMAGE_URI) as? Uri
        }

    private fun decode(uri: Uri): Bitmap? = try {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.ui.image.IMGEditActivity", e)
        null
    }

    /** Shows the picture fitted into the view and keeps the strokes in the picture's coordinates. */
    private class DoodleView(context: Context, private val image: Bitmap) : View(context) {
        private val strokes = ArrayList<IMGStroke>()
        private var current: IMGStroke? = null
        private val toImage = Matrix()
        private val toView = Matrix()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            toView.setRectToRect(
                RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
            toView.invert(toImage)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.save()
            canvas.concat(toView)
            canvas.drawBitmap(image, 0f, 0f, null)
            strokes.forEach { it.drawDoodle(canvas, paint) }
            canvas.restore()
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val point = floatArrayOf(event.x, event.y)
            toImage.mapPoints(point)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    current = IMGStroke(Path().apply { moveTo(point[0], point[1]) }, IMGMode.DOODLE).also {
                        strokes.add(it)
                    }
                }
                MotionEvent.ACTION_MOVE -> current?.path?.lineTo(point[0], point[1])
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
            }
            invalidate()
            return true
        }

        fun undo() {
            if (strokes.isNotEmpty()) strokes.removeAt(strokes.size - 1)
            invalidate()
        }

        /** The picture with the strokes, at the picture's own size. */
        fun render(): Bitmap {
            val out = image.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(out)
            strokes.forEach { it.drawDoodle(canvas, paint) }
            return out
        }
    }

    companion object {
        const val EXTRA_IMAGE_URI = "IMAGE_URI"
        const val EXTRA_RESULT = "result"
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
