package wind.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A two-button alert as the chat menus build it: y sets the title, s the message, t the negative
 * and w the positive button (each with its click listener, null only closes), z shows it.
 */
class WAlertDialog(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun y(title: CharSequence?): WAlertDialog = apply { builder.setTitle(title) }

    fun s(message: CharSequence?): WAlertDialog = apply { builder.setMessage(message) }

    fun t(text: CharSequence?, listener: DialogInterface.OnClickListener?): WAlertDialog =
        apply { builder.setNegativeButton(text, listener) }

    fun w(text: CharSequence?, listener: DialogInterface.OnClickListener?): WAlertDialog =
        apply { builder.setPositiveButton(text, listener) }

    fun z(): AlertDialog = builder.show()
}
