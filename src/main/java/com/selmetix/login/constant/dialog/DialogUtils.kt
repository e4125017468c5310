package com.selmetix.login.constant.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The login module's confirm dialog: a title, a message, a confirm and a cancel button.
 */
object DialogUtils {
    /** This object, under the name the app's login router uses. */
    @JvmField
    val instance: DialogUtils = this

    /**
     * The same dialog as showDialog, with the button texts in the order cancel, confirm.
     */
    fun showConfirmDialog(
        context: Context, cancelable: Boolean, title: String, message: String,
        cancelText: String, confirmText: String, callback: DialogCallback,
    ) {
        showDialog(context, cancelable, title, message, confirmText, cancelText, callback)
    }

    /** A message with one button that closes it; the callback, when given, hears the close. */
    @JvmStatic
    fun show(context: Context, message: String, callback: DialogCallback?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> callback?.onConfirm(dialog) }
            .show()
    }

    @JvmStatic
    fun showDialog(
        context: Context, cancelable: Boolean, title: String, message: String,
        confirmText: String, cancelText: String, callback: DialogCallback,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(confirmText) { dialog, _ -> callback.onConfirm(dialog) }
            .setNegativeButton(cancelText) { dialog, _ -> callback.onCancel(dialog) }
            .show()
    }
}
