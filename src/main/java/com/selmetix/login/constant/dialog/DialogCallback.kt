package com.selmetix.login.constant.dialog

import android.content.DialogInterface

/**
 * Hears which button of a login confirm dialog was pressed.
 */
interface DialogCallback {
    fun onCancel(dialog: DialogInterface)

    fun onConfirm(dialog: DialogInterface)
}
