/*
 * Callable that writes a text into the ProgressManager dialog's label while the dialog is showing,
 * and looks up the label view on first use.
 */
package com.selmetix.wgm.manager

import resources.IdRes

internal class SetProgressLabel(
    private val manager: ProgressManager,
    private val progress: String?
) : () -> Unit {
    override fun invoke() {
        updateLabel()
    }

    private fun updateLabel() {
        // When the dialog is absent or hidden, nothing happens and the text is dropped.
        if (ProgressManager.dialog(manager)?.isShowing == true) {
            // Caches the progressBar1 view in the manager and stops the dialog from cancelling on
            // an outside touch.
            if (ProgressManager.progressLabel(manager) == null) {
                ProgressManager.setProgressLabelView(manager, ProgressManager.dialog(manager)?.findViewById(IdRes.progressBar1))
                ProgressManager.dialog(manager)?.setCanceledOnTouchOutside(false)
            }
            ProgressManager.progressLabel(manager)?.text = progress
        }
    }
}
