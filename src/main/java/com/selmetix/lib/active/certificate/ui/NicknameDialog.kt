package com.selmetix.lib.active.certificate.ui

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import windinfo.android.brimelin.R

/**
 * Asks for the anchor's name: an input prefilled with the current name; OK hands the trimmed name
 * on (an empty one is not taken), and the listener hears when the dialog closes.
 */
object NicknameDialog {

    interface NicknameListener {
        fun onConfirm(name: String)

        fun onDismiss()
    }

    object Launcher {
        @JvmStatic
        fun show(activity: Activity?, name: String, listener: NicknameListener): AlertDialog? {
            if (activity == null || activity.isFinishing) {
                return null
            }
            val input = EditText(activity)
            input.setText(name)
            input.setSelection(name.length)
            return AlertDialog.Builder(activity)
                .setTitle(R.string.certificate_nickname_title)
                .setView(input)
                .setPositiveButton(R.string.rtc_confirm) { _, _ ->
                    val typed = input.text.toString().trim()
                    if (typed.isNotEmpty()) {
                        listener.onConfirm(typed)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener { listener.onDismiss() }
                .show()
        }
    }
}
