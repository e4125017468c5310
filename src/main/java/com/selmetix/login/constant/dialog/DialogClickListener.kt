package com.selmetix.login.constant.dialog

import android.content.DialogInterface

/**
 * A [DialogCallback] that only needs the confirm button: cancel just closes the dialog.
 */
interface DialogClickListener : DialogCallback {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
