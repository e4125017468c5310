package com.selmetix.marketimpl.view.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.LifecycleListener
import java.util.Calendar
import java.util.TimeZone

/**
 * The trading-time axis under the world map: the 24 hours of a day in Beijing time, marked every
 * three hours, and a mark at the time now. While the page is on show (onResume) the mark moves on
 * each minute; onPause, onStop and onDestory stop it.
 */
class GlobalTradeTimeAxis2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LifecycleListener {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = SizeUtils.sp2px(10f).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val nowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF2F6BD8")
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
    }
    private val tick = Runnable { minuteTick() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(SizeUtils.dp2px(36f), heightMeasureSpec)
        )
    }

    /** Minutes since midnight in Beijing time. */
    private fun minutesNow(): Int {
        val now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft + textPaint.textSize
        val right = width - paddingRight - textPaint.textSize
        val lineY = height / 3f
        canvas.drawLine(left, lineY, right, lineY, linePaint)
        for (hour in 0..24 step 3) {
            val x = left + (right - left) * hour / 24f
            canvas.drawLine(x, lineY - 6, x, lineY + 6, linePaint)
            canvas.drawText(hour.toString(), x, height - textPaint.descent(), textPaint)
        }
        val nowX = left + (right - left) * minutesNow() / (24f * 60)
        canvas.drawLine(nowX, 0f, nowX, lineY * 2, nowPaint)
    }

    private fun minuteTick() {
        invalidate()
        postDelayed(tick, 60_000L)
    }

    override fun onResume() {
        removeCallbacks(tick)
        minuteTick()
    }

    override fun onPause() {
        removeCallbacks(tick)
    }

    override fun onStop() {
        removeCallbacks(tick)
    }

    override fun onDestory() {
        removeCallbacks(tick)
    }
}
