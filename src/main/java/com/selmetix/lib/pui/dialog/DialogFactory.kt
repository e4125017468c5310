package com.selmetix.lib.pui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The live screens' common dialogs. */
object DialogFactory {

    /**
     * Asks to confirm an unfollow (or unsubscribe): the message is messageRes; confirm runs
     * onConfirm, cancel only closes. Nothing shows without a live activity (null then, else the
     * dialog shown).
     */
    @JvmStatic
    fun showCancelFollowDialog(context: Context?, messageRes: Int, onConfirm: DialogInterface.OnClickListener): android.app.Dialog? {
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) {
            return null
        }
        return AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setPositiveButton(res.R.string.sure, onConfirm)
            .setNegativeButton(res.R.string.cancel, null)
            .show()
    }

    /**
     * A message with a confirm and a cancel button, each with its own listener (null only closes).
     * Nothing shows without a live activity.
     */
    @JvmStatic
    fun showMessageDialog(
        context: Context?, title: String?, message: String?,
        positiveText: String?, onPositive: DialogInterface.OnClickListener?,
        negativeText: String?, onNegative: DialogInterface.OnClickListener?
    ) {
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) {
            return
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, onPositive)
            .setNegativeButton(negativeText, onNegative)
            .show()
    }
}
