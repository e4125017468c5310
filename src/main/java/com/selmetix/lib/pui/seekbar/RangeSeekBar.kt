package com.selmetix.lib.pui.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A seek bar with two thumbs that pick a range between [min] and [max]: a touch moves the nearer
 * thumb, which never passes the other one, and the listener hears each change.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRangeChangedListener {
        fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)
    }

    var min = 0f
        private set
    var max = 100f
        private set
    var leftValue = 0f
        private set
    var rightValue = 100f
        private set

    private var listener: OnRangeChangedListener? = null
    private var draggingLeft = true
    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 3 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE0, 0x3C, 0x3C); strokeWidth = 3 * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE0, 0x3C, 0x3C) }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setRange(min: Float, max: Float) {
        this.min = min
        this.max = max
        setValue(min, max)
    }

    fun setValue(left: Float, right: Float) {
        update(left, right, false)
    }

    private fun update(left: Float, right: Float, fromUser: Boolean) {
        leftValue = left.coerceIn(min, max)
        rightValue = right.coerceIn(leftValue, max)
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, fromUser)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((thumbRadius * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackWidth get() = (width - paddingLeft - paddingRight - 2 * thumbRadius).coerceAtLeast(1f)

    private fun xOf(value: Float) = trackStart + (value - min) / (max - min) * trackWidth

    private fun valueOf(x: Float) = min + ((x - trackStart) / trackWidth).coerceIn(0f, 1f) * (max - min)

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(trackStart, y, trackStart + trackWidth, y, linePaint)
        canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, rangePaint)
        canvas.drawCircle(xOf(leftValue), y, thumbRadius, thumbPaint)
        canvas.drawCircle(xOf(rightValue), y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingLeft = abs(event.x - xOf(leftValue)) <= abs(event.x - xOf(rightValue))
                parent?.requestDisallowInterceptTouchEvent(true)
                move(event.x)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> move(event.x)
        }
        return true
    }

    private fun move(x: Float) {
        val value = valueOf(x)
        if (draggingLeft) {
            update(value.coerceAtMost(rightValue), rightValue, true)
        } else {
            update(leftValue, value.coerceAtLeast(leftValue), true)
        }
    }
}
