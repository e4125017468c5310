package ui.treemap.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * One plate of a treemap: a filled block with a border, showing its name (the first of the second
 * contents) over its main content (e.g. "+1.23%") and the other second contents below. Text is
 * shrunk to fit the plate's width; lines that don't fit its height are left out.
 */
class TextPlateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var mainContent: String = ""
    private val secondContents = ArrayList<String>()
    private var boundPaint: Paint? = null
    private var fillColor = Color.GRAY
    private var textColor = Color.WHITE
    private val fillPaint = Paint().apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setMainContent(content: String?) {
        mainContent = content ?: ""
        invalidate()
    }

    fun getMainContent(): String = mainContent

    /** The first entry is the plate's name, shown above the main content; the others below it. */
    fun setSecondContent(contents: List<String?>?) {
        secondContents.clear()
        contents?.forEach { secondContents.add(it ?: "") }
        invalidate()
    }

    fun getSecondContent(): List<String> = secondContents

    /** The paint of the plate's border; null draws none. */
    fun setBoundPaint(paint: Paint?) {
        boundPaint = paint
        invalidate()
    }

    /** The plate's fill colour (a colour value). */
    fun setBackground(color: Int) {
        fillColor = color
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    /** The lines as drawn from top to bottom: the name, the main content, then the rest. */
    fun getLines(): List<String> {
        val lines = ArrayList<String>()
        if (secondContents.isNotEmpty()) lines.add(secondContents[0])
        if (mainContent.isNotEmpty()) lines.add(mainContent)
        for (i in 1 until secondContents.size) lines.add(secondContents[i])
        return lines
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        fillPaint.color = fillColor
        canvas.drawRect(0f, 0f, w, h, fillPaint)
        boundPaint?.let {
            val half = it.strokeWidth / 2
            canvas.drawRect(half, half, w - half, h - half, it)
        }
        val padding = sp(2f)
        val maxWidth = w - padding * 2
        if (maxWidth <= 0) return
        textPaint.color = textColor
        // Each line gets the largest size up to its preferred one (the main content larger) that
        // fits the width; lines are added while their total height fits.
        val lines = getLines()
        val sizes = ArrayList<Float>()
        var total = 0f
        for (line in lines) {
            var size = if (line == mainContent && mainContent.isNotEmpty()) sp(15f) else sp(12f)
            textPaint.textSize = size
            val textWidth = textPaint.measureText(line)
            if (textWidth > maxWidth) size *= maxWidth / textWidth
            val lineHeight = size * LINE_SPACING
            if (total + lineHeight > h - padding * 2) break
            sizes.add(size)
            total += lineHeight
        }
        var y = (h - total) / 2
        for (i in sizes.indices) {
            textPaint.textSize = sizes[i]
            val lineHeight = sizes[i] * LINE_SPACING
            val fm = textPaint.fontMetrics
            val baseline = y + (lineHeight - (fm.descent - fm.ascent)) / 2 - fm.ascent
            canvas.drawText(lines[i], w / 2, baseline, textPaint)
            y += lineHeight
        }
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    companion object {
        private const val LINE_SPACING = 1.25f
    }
}
