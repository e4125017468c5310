package com.selmetix.scan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import com.selmetix.scan.entity.ScanResult
import scancallback.ScanResultCallback

/**
 * The result overlay: a mark on each code found, where it stands in its picture, with the code's
 * text beside it when showText is on; tapping a mark picks that code for the select callback.
 * The picture is drawn displaySize large, centred in the view; with fill it covers the whole of
 * that size (as the camera preview does), else it is fitted whole into it (as the snapshot is).
 */
class ResultAlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var results: Array<out ScanResult> = emptyArray()
    private val marks = ArrayList<PointF>()
    private var showText = true
    private var callback: ScanResultCallback? = null
    private val markRadius = 18 * resources.displayMetrics.density
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    fun setShowText(showText: Boolean) {
        this.showText = showText
        invalidate()
    }

    fun setThemeColor(color: Int) {
        markPaint.color = color
        invalidate()
    }

    fun setSelectCallback(callback: ScanResultCallback?) {
        this.callback = callback
    }

    /** Results of a camera frame, over the preview that covers size. */
    fun showResults(results: Array<out ScanResult>, size: SizeF) {
        displayResults(results, size, true)
    }

    fun displayResults(results: Array<out ScanResult>, displaySize: SizeF, fill: Boolean) {
        this.results = results
        marks.clear()
        for (result in results) {
            val rect = result.rect
            if (rect == null || result.imageWidth <= 0 || result.imageHeight <= 0) {
                marks.add(PointF(width / 2f, height / 2f))
                continue
            }
            val scaleX = displaySize.width / result.imageWidth
            val scaleY = displaySize.height / result.imageHeight
            val scale = if (fill) maxOf(scaleX, scaleY) else minOf(scaleX, scaleY)
            val left = (width - result.imageWidth * scale) / 2
            val top = (height - result.imageHeight * scale) / 2
            marks.add(PointF(left + rect.centerX() * scale, top + rect.centerY() * scale))
        }
        visibility = VISIBLE
        invalidate()
    }

    fun reset() {
        results = emptyArray()
        marks.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        marks.forEachIndexed { i, mark ->
            canvas.drawCircle(mark.x, mark.y, markRadius, markPaint)
            canvas.drawCircle(mark.x, mark.y, markRadius, ringPaint)
            val text = results.getOrNull(i)?.originalValue
            if (showText && text != null) {
                canvas.drawText(text, mark.x + markRadius * 1.5f, mark.y + textPaint.textSize / 3, textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (marks.isEmpty()) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val hit = marks.indexOfFirst {
                val dx = it.x - event.x
                val dy = it.y - event.y
                dx * dx + dy * dy <= 4 * markRadius * markRadius
            }
            if (hit >= 0) {
                callback?.onResultSelected(results[hit])
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
