package common

import android.os.SystemClock
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle

/**
 * The 60-second wait after a verify code was sent, kept per login page (its page id) so that it
 * goes on when the page is shown again: while it runs, the send button is disabled and shows the
 * seconds left in its countdown colour; afterwards it is enabled again with its own text and
 * normal colour.
 */
object VerifyCodeCoordinator {
    private const val WAIT_MILLIS = 60_000L
    private val endTimes = HashMap<Int, Long>()

    /** The send button and the colour resources of its two states. */
    class ButtonConfig(val button: TextView) {
        var normalStyle: Int = 0
        var countdownStyle: Int = 0
        internal val text: CharSequence = button.text
    }

    fun start(pageId: Int, lifecycle: Lifecycle, config: ButtonConfig) {
        endTimes[pageId] = SystemClock.elapsedRealtime() + WAIT_MILLIS
        restore(pageId, lifecycle, config)
    }

    /** Shows the page's wait on its button again, when one is running. */
    fun restore(pageId: Int, lifecycle: Lifecycle, config: ButtonConfig) {
        val button = config.button
        val tick = object : Runnable {
            override fun run() {
                val left = (endTimes[pageId] ?: 0L) - SystemClock.elapsedRealtime()
                if (left <= 0) {
                    endTimes.remove(pageId)
                    button.isEnabled = true
                    button.text = config.text
                    setColor(button, config.normalStyle)
                } else {
                    button.isEnabled = false
                    button.text = "${(left + 999) / 1000}s"
                    setColor(button, config.countdownStyle)
                    button.postDelayed(this, 1000)
                }
            }
        }
        if (endTimes.containsKey(pageId)) {
            tick.run()
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) button.removeCallbacks(tick)
            })
        }
    }

    fun cancel(pageId: Int) {
        endTimes.remove(pageId)
    }

    private fun setColor(button: TextView, colorRes: Int) {
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(button.context, colorRes))
        }
    }
}
