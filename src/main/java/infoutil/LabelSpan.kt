package infoutil

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a label: in textColor, on a rounded box of bgColor, filled when fill is true
 * and else only outlined (borderWidth wide). The text is drawn at textSize (px) when one is set,
 * with the padding around it inside the box.
 */
class LabelSpan(private val bgColor: Int, private val textColor: Int, private val fill: Boolean) : ReplacementSpan() {
    private var borderWidth = 0
    private var cornerRadius = 0
    private var textSize = 0
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0

    fun setBorderWidth(width: Int) {
        borderWidth = width
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
    }

    fun setTextSize(size: Int) {
        textSize = size
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    private fun labelPaint(paint: Paint): Paint = Paint(paint).also {
        if (textSize > 0) {
            it.textSize = textSize.toFloat()
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(labelPaint(paint).measureText(text, start, end)) + paddingLeft + paddingRight + borderWidth * 2

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val labelPaint = labelPaint(paint)
        val metrics = labelPaint.fontMetrics
        val textWidth = labelPaint.measureText(text, start, end)
        // The box is centred on the line's own text, so a smaller label sits in the line's middle.
        val centerY = y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        val boxHeight = metrics.descent - metrics.ascent + paddingTop + paddingBottom
        val half = borderWidth / 2f
        val box = RectF(x + half, centerY - boxHeight / 2 + half,
            x + textWidth + paddingLeft + paddingRight + borderWidth * 2 - half, centerY + boxHeight / 2 - half)
        labelPaint.color = bgColor
        if (fill) {
            labelPaint.style = Paint.Style.FILL
        } else {
            labelPaint.style = Paint.Style.STROKE
            labelPaint.strokeWidth = borderWidth.toFloat()
        }
        canvas.drawRoundRect(box, cornerRadius.toFloat(), cornerRadius.toFloat(), labelPaint)
        labelPaint.style = Paint.Style.FILL
        labelPaint.color = textColor
        val baseline = centerY - (metrics.ascent + metrics.descent) / 2
        canvas.drawText(text, start, end, x + borderWidth + paddingLeft, baseline, labelPaint)
    }
}
