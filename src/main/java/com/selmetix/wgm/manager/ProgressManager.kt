package com.selmetix.wgm.manager

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A progress dialog over a screen: shown with or without a percentage text, its label and
 * percentage updated while it shows. Every call runs on the main thread (posted there when made
 * from another thread), through ShowProgressMum, ShowProgressMumText and the SetProgressLabel
 * steps, which reach the dialog's views through the accessors below.
 */
class ProgressManager(private val context: Context) {
    private var dialog: Dialog? = null
    private var progressLabel: TextView? = null
    private var progressBarText: TextView? = null
    private var llBg: LinearLayout? = null
    private val handler = Handler(Looper.getMainLooper())

    fun show(cancelable: Boolean) = runOnMain(ShowProgressMum(this, cancelable))

    fun showWithText(cancelable: Boolean) = runOnMain(ShowProgressMumText(this, cancelable))

    fun setProgressLabel(progress: String?) = runOnMain(SetProgressLabel(this, progress))

    fun setProgressLabel(progressColor: Int, progress: String) =
        runOnMain(SetProgressLabelWithColor(this, progressColor, progress))

    fun setProgress(progress: Int) = runOnMain(SetProgressLabelText(this, progress))

    /** Closes the dialog; the next show builds it again. */
    fun dismiss() = runOnMain {
        dialog?.dismiss()
        dialog = null
        progressLabel = null
        progressBarText = null
        llBg = null
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else handler.post(action)
    }

    companion object {
        internal fun context(manager: ProgressManager): Context = manager.context

        internal fun dialog(manager: ProgressManager): Dialog? = manager.dialog

        internal fun setDialog(manager: ProgressManager, dialog: Dialog?) {
            manager.dialog = dialog
        }

        internal fun progressLabel(manager: ProgressManager): TextView? = manager.progressLabel

        internal fun setProgressLabelView(manager: ProgressManager, view: TextView?) {
            manager.progressLabel = view
        }

        internal fun progressBarText(manager: ProgressManager): TextView? = manager.progressBarText

        internal fun setProgressBarText(manager: ProgressManager, view: TextView?) {
            manager.progressBarText = view
        }

        internal fun llBg(manager: ProgressManager): LinearLayout? = manager.llBg

        internal fun setLlBg(manager: ProgressManager, view: LinearLayout?) {
            manager.llBg = view
        }
    }
}
