package com.selmetix.util.alertutil

import app.config.ToastUtils2

/**
 * Short alerts to the user: the message shows briefly over the current screen.
 */
object AlertUtils {
    @JvmStatic
    fun show(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        ToastUtils2.show(message)
    }

    /** The same as show, under the name some callers use. */
    fun showMessage(message: CharSequence?) = show(message)

    /** The same as show, under the name the web screens use. */
    fun showAlert(message: CharSequence?) = show(message)
}
