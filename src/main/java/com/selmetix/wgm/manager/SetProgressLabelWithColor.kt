/*
 * Callable like SetProgressLabel that also colours the label: while the dialog is showing, it
 * caches the progressBar1 text view on first use, sets its text colour, and then writes the text.
 */
package com.selmetix.wgm.manager

import android.view.View
import android.widget.TextView
import resources.IdRes

internal class SetProgressLabelWithColor(
    private val manager: ProgressManager,
    private val progressColor: Int,
    private val progress: String
) : () -> Unit {
    override fun invoke() {
        updateLabel()
    }

    private fun updateLabel() {
        if (ProgressManager.dialog(manager)?.isShowing == true) {
            // The colour is applied only when the view is first cached, so later calls with
            // another colour keep the first one.
            if (ProgressManager.progressLabel(manager) == null) {
                val progressDialog = ProgressManager.dialog(manager)
                ProgressManager.setProgressLabelView(
                    manager,
                    progressDialog?.findViewById<View>(IdRes.progressBar1) as TextView
                )
                ProgressManager.progressLabel(manager)?.setTextColor(progressColor)
                ProgressManager.dialog(manager)?.setCanceledOnTouchOutside(false)
            }
            ProgressManager.progressLabel(manager)?.text = progress
        }
    }
}
