/*
 * Shows the current tip as a toast every 6 seconds by re-posting tipRunnable after each toast. The
 * chain ends when stop clears isTime or the tip is empty.
 */
package com.selmetix.login.ui.widget

import android.text.TextUtils
import android.view.View
import common.ToastUtil

/**
 * 每 6 秒显示一次 toast 的轮询定时器。
 */
class RepeatingTipTimer(private val view: View) {
    private var tip = ""
    private var isTime = true
    private val interval = 6000L

    val tipRunnable = Runnable {
        if (isTime && !TextUtils.isEmpty(tip)) {
            ToastUtil.showToast(tip)
            schedule()
        }
    }

    fun stop() {
        isTime = false
        view.removeCallbacks(tipRunnable)
    }

    fun schedule() {
        view.postDelayed(tipRunnable, interval)
    }

    fun show(tips: String) {
        tip = tips
        isTime = true
        // Removing the pending post first keeps a single chain running when show is called
        // repeatedly.
        view.removeCallbacks(tipRunnable)
        schedule()
    }
}
