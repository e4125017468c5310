package ui.wui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A horizontal line across the bounds' middle in one colour: dashes dashWidth pixels long with
 * dashGap pixels between them; a gap of 0 draws a solid line.
 */
class DashDrawable(color: Int, private val dashWidth: Int, private val dashGap: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        if (dashGap > 0) pathEffect = DashPathEffect(floatArrayOf(dashWidth.toFloat(), dashGap.toFloat()), 0f)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.strokeWidth = Math.max(1, b.height()).toFloat()
        val y = b.exactCenterY()
        canvas.drawLine(b.left.toFloat(), y, b.right.toFloat(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
