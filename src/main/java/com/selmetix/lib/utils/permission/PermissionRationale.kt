package com.selmetix.lib.utils.permission

import android.app.Activity
import android.app.AlertDialog

/**
 * Explains why permissions are needed before they are asked for: a dialog with the message, whose
 * confirm and cancel go to the callback. With every permission already granted it confirms at
 * once.
 */
object PermissionRationale {

    fun request(activity: Activity, permissions: Array<String>, message: String, callback: RationaleCallback) {
        if (permissions.all { PermissionUtils.hasPermission(activity, it) }) {
            callback.onConfirm()
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }
}
