package com.selmetix.bondmarketimpl.option.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The volatility smile of the option analysis page: the implied volatility of the calls (red), of
 * the puts (green) and of the out-of-the-money options (yellow) over the strike prices, one line
 * each, all on one scale. Points whose value is not a number are skipped.
 */
class BondOptionLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private var lines: List<Pair<Int, List<Double>>> = emptyList()
    private var prices: List<Double> = emptyList()

    fun updateData(callList: List<Double>?, putList: List<Double>?, outList: List<Double>?, priceList: List<Double>?) {
        prices = priceList.orEmpty()
        lines = listOf(
            Color.rgb(0xE8, 0x4C, 0x3D) to callList.orEmpty(),
            Color.rgb(0x2E, 0xCC, 0x71) to putList.orEmpty(),
            Color.rgb(0xF1, 0xC4, 0x0F) to outList.orEmpty()
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = lines.flatMap { it.second }.filter { !it.isNaN() }
        if (values.isEmpty()) return
        val min = values.minOrNull() ?: 0.0
        val max = values.maxOrNull() ?: 0.0
        for ((color, list) in lines) {
            paint.color = color
            drawLine(canvas, list, min, max, paint, width.toFloat(), height.toFloat())
        }
    }
}

/** Draws list as a polyline over the view's width, scaled between min (bottom) and max (top). */
internal fun drawLine(canvas: Canvas, list: List<Double>, min: Double, max: Double, paint: Paint, w: Float, h: Float) {
    if (list.size < 2) return
    val range = if (max - min == 0.0) 1.0 else max - min
    val step = w / (list.size - 1)
    var lastX = Float.NaN
    var lastY = Float.NaN
    for ((i, v) in list.withIndex()) {
        if (v.isNaN()) continue
        val x = i * step
        val y = (h - (v - min) / range * h).toFloat()
        if (!lastX.isNaN()) canvas.drawLine(lastX, lastY, x, y, paint)
        lastX = x
        lastY = y
    }
}
