/*
 * Callable that creates the manager's loading dialog once and shows it if it is hidden.
 */
package com.selmetix.wgm.manager

import android.app.Dialog
import resources.LayoutRes
import app.resources.StyleRes

internal class ShowProgressMum(
    private val manager: ProgressManager,
    private val cancelable: Boolean
) : () -> Unit {
    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        // The dialog is built only when none exists, so cancelable takes effect only on creation,
        // and later calls reuse the stored dialog.
        if (ProgressManager.dialog(manager) == null) {
            val dialog = Dialog(ProgressManager.context(manager), StyleRes.CustomProgressDialog)
            dialog.setContentView(LayoutRes.loading)
            dialog.setCanceledOnTouchOutside(cancelable)
            ProgressManager.setDialog(manager, dialog)
        }
        // Skips show when the dialog is already visible.
        if (ProgressManager.dialog(manager)?.isShowing == false) {
            ProgressManager.dialog(manager)?.show()
        }
    }
}
