package com.selmetix.peacall.live.detail.ui.poster

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * The posters' countdown to a live's start: the time left as [d天 ]HH:MM:SS, once a second,
 * until the start (00:00:00 from then on) or until stopCountDown.
 */
class LiveCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The start, in seconds since the epoch, as the posters hand it. */
    private var startSecond: Long = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = startSecond - System.currentTimeMillis() / 1000
            text = format(left)
            if (left > 0) {
                postDelayed(this, 1000L)
            }
        }
    }

    /** Counts down to startSecond (seconds since the epoch). */
    fun setRemainTime(startSecond: Int) {
        this.startSecond = startSecond.toLong()
        removeCallbacks(tick)
        tick.run()
    }

    fun stopCountDown() {
        removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        stopCountDown()
        super.onDetachedFromWindow()
    }

    companion object {
        /** seconds left as [d天 ]HH:MM:SS; none left is 00:00:00. */
        @JvmStatic
        fun format(secondsLeft: Long): String {
            val left = secondsLeft.coerceAtLeast(0)
            val days = left / 86400
            val time = String.format(Locale.ROOT, "%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60)
            return if (days > 0) "${days}天 $time" else time
        }
    }
}
