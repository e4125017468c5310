package com.selmetix.scan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scan frame over the camera preview: the preview outside the frame is dimmed, the frame (a
 * square, frameScale of the view's shorter side, centred) gets corner marks when drawBoundary is
 * on, and a line sweeps down it (STYLE_LINE) or a grid fills it (STYLE_GRID), in the scan colour.
 */
class ScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        const val STYLE_LINE = 0
        const val STYLE_GRID = 1
        private const val GRID_CELLS = 8
        private const val FRAME_DELAY_MS = 16L
        private const val SWEEP_MS = 2000L
    }

    private var style = STYLE_LINE
    private var drawBoundary = true
    private var frameScale = 0.7f
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN; strokeWidth = 4f }
    private val dimPaint = Paint().apply { color = 0x80000000.toInt() }
    private val frame = RectF()

    fun setScanStyle(style: Int) {
        this.style = style
        invalidate()
    }

    fun setScanColor(color: Int) {
        framePaint.color = color
        invalidate()
    }

    fun setDrawBoundary(drawBoundary: Boolean) {
        this.drawBoundary = drawBoundary
        invalidate()
    }

    fun setFrameScale(frameScale: Float) {
        this.frameScale = frameScale.coerceIn(0.1f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height) * frameScale
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, w, h, dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint)
        if (drawBoundary) {
            val mark = side / 10
            framePaint.style = Paint.Style.STROKE
            for ((x, dx) in listOf(frame.left to mark, frame.right to -mark)) {
                for ((y, dy) in listOf(frame.top to mark, frame.bottom to -mark)) {
                    canvas.drawLine(x, y, x + dx, y, framePaint)
                    canvas.drawLine(x, y, x, y + dy, framePaint)
                }
            }
        }
        if (style == STYLE_GRID) {
            val cell = side / GRID_CELLS
            for (i in 1 until GRID_CELLS) {
                canvas.drawLine(frame.left + i * cell, frame.top, frame.left + i * cell, frame.bottom, framePaint)
                canvas.drawLine(frame.left, frame.top + i * cell, frame.right, frame.top + i * cell, framePaint)
            }
        } else if (side > 0) {
            val y = frame.top + side * (System.currentTimeMillis() % SWEEP_MS) / SWEEP_MS
            canvas.drawLine(frame.left, y, frame.right, y, framePaint)
            postInvalidateDelayed(FRAME_DELAY_MS)
        }
    }
}
