package com.selmetix.bondmarketimpl.option.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.selmetix.bondmarketimpl.option.viewmodel.BondOptionHvViewModel

/**
 * The volatility term chart of the option analysis page: the historical volatility (blue) and the
 * implied volatility (orange) of the selected variety over its dates, on one scale.
 */
class BondOptionTwoLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private var trend: BondOptionHvViewModel.HvTrend? = null

    fun setTrendData(data: BondOptionHvViewModel.HvTrend?) {
        trend = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = trend ?: return
        val values = (data.hvList + data.ivList).filter { !it.isNaN() }
        if (values.isEmpty()) return
        val min = values.minOrNull() ?: 0.0
        val max = values.maxOrNull() ?: 0.0
        paint.color = Color.rgb(0x34, 0x98, 0xDB)
        drawLine(canvas, data.hvList, min, max, paint, width.toFloat(), height.toFloat())
        paint.color = Color.rgb(0xE6, 0x7E, 0x22)
        drawLine(canvas, data.ivList, min, max, paint, width.toFloat(), height.toFloat())
    }
}
