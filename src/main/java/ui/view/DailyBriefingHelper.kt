package ui.view

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The animation of the daily briefing buttons, made once and shared by every briefing view: the
 * icon's frames and, for each frame, the button's rounded background. The icon art is a plain
 * placeholder: a dot whose colour turns from red to orange and back.
 */
class DailyBriefingHelper private constructor() {
    val frames: List<Bitmap>
    val materialShapeDrawables: List<MaterialShapeDrawable>

    init {
        val frameList = ArrayList<Bitmap>()
        val drawableList = ArrayList<MaterialShapeDrawable>()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        for (i in 0 until FRAME_COUNT) {
            val t = if (i < FRAME_COUNT / 2) i * 2f / FRAME_COUNT else (FRAME_COUNT - i) * 2f / FRAME_COUNT
            val color = blend(0xFFE0464B.toInt(), 0xFFF5A623.toInt(), t)
            val bitmap = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888)
            paint.color = color
            Canvas(bitmap).drawCircle(FRAME_SIZE / 2f, FRAME_SIZE / 2f, FRAME_SIZE / 2f, paint)
            frameList.add(bitmap)
            val drawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder().setAllCornerSizes(CORNER_SIZE).build()
            )
            drawable.fillColor = ColorStateList.valueOf(blend(color, Color.WHITE, 0.85f))
            drawableList.add(drawable)
        }
        frames = frameList
        materialShapeDrawables = drawableList
    }

    companion object {
        private const val FRAME_COUNT = 8
        private const val FRAME_SIZE = 40
        private const val CORNER_SIZE = 48f

        @Volatile
        private var instance: DailyBriefingHelper? = null

        @JvmStatic
        fun getInstance(): DailyBriefingHelper =
            instance ?: synchronized(this) { instance ?: DailyBriefingHelper().also { instance = it } }

        private fun blend(from: Int, to: Int, t: Float): Int {
            val r = Color.red(from) + ((Color.red(to) - Color.red(from)) * t).toInt()
            val g = Color.green(from) + ((Color.green(to) - Color.green(from)) * t).toInt()
            val b = Color.blue(from) + ((Color.blue(to) - Color.blue(from)) * t).toInt()
            return Color.rgb(r, g, b)
        }
    }
}
