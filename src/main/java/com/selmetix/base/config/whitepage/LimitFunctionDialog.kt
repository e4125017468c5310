package com.selmetix.base.config.whitepage

import android.app.AlertDialog
import android.content.Context
import app.config.ResourceUtils2
import res.PermissionStrings

/**
 * Tells a limited account that the function is closed to it, with the account's contact data and
 * its account manager's, so the user can ask for access.
 */
class LimitFunctionDialog private constructor(
    private val context: Context,
    private val message: String
) {
    private var dialog: AlertDialog? = null

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    fun showDialog() {
        val shown = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialog = shown
        shown.show()
    }

    companion object {
        fun newInstance(
            context: Context,
            userName: String?,
            phone: String?,
            email: String?,
            managerName: String?,
            managerPhone: String?,
            managerEmail: String?
        ): LimitFunctionDialog {
            val message = ResourceUtils2.getString(PermissionStrings.white_page_tip) + "\n\n" +
                "$userName\n$phone\n$email\n\n$managerName\n$managerPhone\n$managerEmail"
            return LimitFunctionDialog(context, message)
        }
    }
}
