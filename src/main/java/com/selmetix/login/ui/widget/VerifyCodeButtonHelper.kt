/*
 * Drives a send-code button, and an optional companion text view, through a countdown that ticks
 * once per second. startFreeze disables both views and stores a CountdownState in the button's tag
 * under IdRes2.login_action. tickRunnable reads that state every second, lowers the count by one
 * and rewrites the button text. When the count reaches zero it restores originalText and
 * re-enables both views. The click listener passes taps through only when
 * ClickFilterUtil.isFastClick(-1, 3000L) returns false.
 */
package com.selmetix.login.ui.widget

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.selmetix.login.constant.model.ThemeConfig
import app.config.ClickFilterUtil
import login.config.DimenUtil
import login.ColorRes2
import login.IdRes2

open class VerifyCodeButtonHelper(
    val actionButton: TextView,
    val sendTextView: TextView?,
    buttonTxt: String,
    onClickListener: View.OnClickListener
) {
    var originalText: String = ""
    private val tickRunnable: Runnable

    init {
        actionButton.setOnClickListener { v ->
            if (ClickFilterUtil.isFastClick(-1, 3000L)) return@setOnClickListener
            onClickListener.onClick(v)
        }
        actionButton.setBackgroundResource(ThemeConfig.getThemeStyle().loginBtnBgDrawableResId)
        actionButton.setTextColor(ThemeConfig.getButtonTextColor())
        actionButton.textSize = DimenUtil.getTextSize(16).toFloat()
        if (buttonTxt.isNotEmpty()) {
            actionButton.text = buttonTxt
        }
        // Captured after the optional buttonTxt override, so the end of a countdown restores the
        // label the button showed at construction.
        originalText = actionButton.text.toString()
        tickRunnable = object : Runnable {
            override fun run() {
                // When the tag holds no state, the tick stops without posting itself again.
                val state = actionButton.getTag(IdRes2.login_action) as CountdownState? ?: return
                var count = state.count - 1
                if (count <= 0) {
                    actionButton.isEnabled = true
                    actionButton.text = originalText
                    sendTextView?.isEnabled = true
                    sendTextView?.setTextColor(
                        ColorUtils.getColor(ColorRes2.login_color_00aec7)
                    )
                } else {
                    // The format receives the new count. For example, the format "%ds" with state
                    // count 30 shows "29s". A fresh CountdownState replaces the old one before the
                    // next tick is posted.
                    val text = String.format(state.format, count)
                    actionButton.text = text
                    actionButton.setTag(IdRes2.login_action, CountdownState(state.format, count))
                    actionButton.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * The count is the smaller of maxCount and the whole seconds in time. With maxCount 60, a time
     * of 30000 gives 30 and a time of 90000 gives 60. Any pending tick is removed first, so a
     * repeated call never runs two countdowns at once.
     */
    fun startFreeze(freezeFormat: String, maxCount: Int, time: Long) {
        var count = maxCount
        val seconds = time / 1000
        if (seconds <= maxCount) {
            count = seconds.toInt()
        }
        actionButton.isEnabled = false
        actionButton.text = String.format(freezeFormat, count)
        actionButton.setTag(IdRes2.login_action, CountdownState(freezeFormat, count))
        actionButton.removeCallbacks(tickRunnable)
        actionButton.postDelayed(tickRunnable, 1000)
        sendTextView?.isEnabled = false
        sendTextView
            ?.setTextColor(ColorUtils.getColor(ColorRes2.login_color_c6c6c6)
            )
    }

    /**
     * Immutable, so each tick stores a new instance in the tag instead of changing the current
     * one.
     */
    class CountdownState(val format: String, val count: Int)
}
