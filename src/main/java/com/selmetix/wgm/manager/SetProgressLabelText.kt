/*
 * Callable that shows an integer percentage in the ProgressManager dialog's text view while the
 * dialog is showing. On first use it looks up and caches the text view and the background layout,
 * makes the text visible and sets the loading background.
 */
package com.selmetix.wgm.manager

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import resources.DrawableRes
import resources.IdRes
import utils.ResourceUtils

internal class SetProgressLabelText(private val manager: ProgressManager, private val progress: Int) :
    () -> Unit {
    override fun invoke() {
        updateLabelText()
    }

    private fun updateLabelText() {
        if (ProgressManager.dialog(manager)?.isShowing == true) {
            // This setup runs only while progressBarText is unset; if ShowProgressMumText has
            // already cached that view, the block is skipped, and llBg and the background are not
            // set here.
            if (ProgressManager.progressBarText(manager) == null) {
                ProgressManager.setProgressBarText(
                    manager,
                    ProgressManager.dialog(manager)?.findViewById<View>(IdRes.progress_bar_text) as TextView?
                )
                ProgressManager.setLlBg(
                    manager,
                    ProgressManager.dialog(manager)?.findViewById<View>(IdRes.ll_bg) as LinearLayout?
                )
                ProgressManager.dialog(manager)?.setCanceledOnTouchOutside(false)
                ProgressManager.progressBarText(manager)?.visibility = View.VISIBLE
                ProgressManager.llBg(manager)?.setBackground(ResourceUtils.getDrawable(DrawableRes.bg_rect_loading))
            }
            // For a progress of 42, the text becomes the 加载中... line, a newline, then "42 %".
            var progressValue =
                String.format("加载中...\n%1\$d", progress)
            progressValue += " %"
            ProgressManager.progressBarText(manager)?.text = progressValue
        }
    }
}
