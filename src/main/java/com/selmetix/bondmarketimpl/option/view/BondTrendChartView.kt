package com.selmetix.bondmarketimpl.option.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The price trend of the option analysis page: the prices of the code it shows (windCode), in
 * time order, as one line; the view model that it is bound to fills it.
 */
class BondTrendChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.rgb(0x34, 0x98, 0xDB)
    }

    var windCode: String? = null
        private set
    private var prices: List<Double> = emptyList()

    /** Points the chart at another code; the line of the former one is cleared. */
    fun setWindCode(code: String?) {
        if (code != windCode) {
            windCode = code
            prices = emptyList()
            invalidate()
        }
    }

    /** The prices of code; ignored when the chart has since been pointed at another code. */
    fun setTrendData(code: String?, priceList: List<Double>) {
        if (code != windCode) return
        prices = priceList
        invalidate()
    }

    fun getTrendData(): List<Double> = prices

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = prices.filter { !it.isNaN() }
        if (values.isEmpty()) return
        drawLine(canvas, prices, values.minOrNull() ?: 0.0, values.maxOrNull() ?: 0.0, paint, width.toFloat(), height.toFloat())
    }
}
