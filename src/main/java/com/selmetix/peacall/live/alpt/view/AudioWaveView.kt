package com.selmetix.peacall.live.alpt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The recording's sound level as a row of bars, one a report, the newest on the right; older bars
 * move out on the left once the row is full.
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val amplitudes = ArrayList<Int>()
    private val barWidth = 2 * resources.displayMetrics.density
    private val barGap = 2 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF00AEC7.toInt() }

    /** amplitude: 0 (silence) to 32767 (the loudest). */
    fun addAmplitude(amplitude: Int) {
        amplitudes.add(amplitude.coerceIn(0, MAX_AMPLITUDE))
        val fits = if (width > 0) (width / (barWidth + barGap)).toInt() + 1 else MAX_BARS
        while (amplitudes.size > fits) {
            amplitudes.removeAt(0)
        }
        invalidate()
    }

    fun clear() {
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        var right = width.toFloat()
        for (i in amplitudes.indices.reversed()) {
            // A silent moment still shows as a short bar.
            val half = maxOf(barWidth / 2, middle * amplitudes[i] / MAX_AMPLITUDE)
            canvas.drawRect(right - barWidth, middle - half, right, middle + half, paint)
            right -= barWidth + barGap
            if (right < 0) {
                break
            }
        }
    }

    private companion object {
        const val MAX_AMPLITUDE = 32767
        const val MAX_BARS = 500
    }
}
