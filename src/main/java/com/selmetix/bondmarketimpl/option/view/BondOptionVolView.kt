package com.selmetix.bondmarketimpl.option.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A put/call distribution over the strike prices (volume, open interest or amount): for each
 * strike a call bar (red) grows up from the middle line and a put bar (green) down from it, both on
 * the scale of the largest value.
 */
class BondOptionVolView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var upList: List<Double> = emptyList()
    private var downList: List<Double> = emptyList()
    private var priceList: List<Double> = emptyList()

    fun updateDoubleData(upDataList: List<Double>?, downDataList: List<Double>?, priceDataList: List<Double>?) {
        upList = upDataList.orEmpty()
        downList = downDataList.orEmpty()
        priceList = priceDataList.orEmpty()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = maxOf(upList.size, downList.size)
        if (count == 0) return
        val max = (upList + downList).filter { !it.isNaN() }.maxOrNull() ?: return
        if (max <= 0.0) return
        val mid = height / 2f
        val slot = width.toFloat() / count
        val bar = slot * 0.6f
        for (i in 0 until count) {
            val left = i * slot + (slot - bar) / 2
            val up = upList.getOrNull(i)?.takeIf { !it.isNaN() } ?: 0.0
            val down = downList.getOrNull(i)?.takeIf { !it.isNaN() } ?: 0.0
            paint.color = Color.rgb(0xE8, 0x4C, 0x3D)
            canvas.drawRect(left, (mid - up / max * mid).toFloat(), left + bar, mid, paint)
            paint.color = Color.rgb(0x2E, 0xCC, 0x71)
            canvas.drawRect(left, mid, left + bar, (mid + down / max * mid).toFloat(), paint)
        }
    }
}
