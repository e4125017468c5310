/*
 * Callable like ShowProgressMum that also caches and reveals the dialog's percentage text view
 * when it first creates the dialog, then shows the dialog if it is hidden.
 */
package com.selmetix.wgm.manager

import android.app.Dialog
import android.view.View
import android.widget.TextView
import resources.IdRes
import resources.LayoutRes
import app.resources.StyleRes

internal class ShowProgressMumText(private val manager: ProgressManager, private val cancelable: Boolean) :
    () -> Unit {
    override fun invoke() {
        showDialogText()
    }

    private fun showDialogText() {
        if (ProgressManager.dialog(manager) == null) {
            val dialog = Dialog(ProgressManager.context(manager), StyleRes.CustomProgressDialog)
            dialog.setContentView(LayoutRes.loading)
            dialog.setCanceledOnTouchOutside(cancelable)
            ProgressManager.setDialog(manager, dialog)
            // The text view is cached only together with a new dialog; if ShowProgressMum created
            // the dialog, progressBarText stays unset until SetProgressLabelText looks it up.
            ProgressManager.setProgressBarText(
                manager,
                ProgressManager.dialog(manager)?.findViewById<View>(IdRes.progress_bar_text) as TextView?
            )
            ProgressManager.progressBarText(manager)?.visibility = View.VISIBLE
        }
        // Does nothing when the dialog is already visible.
        if (ProgressManager.dialog(manager)?.isShowing == false) {
            ProgressManager.dialog(manager)?.show()
        }
    }
}
