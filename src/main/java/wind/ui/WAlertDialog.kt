package wind.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A two-button alert as the chat menus build it: title, message, negative and positive button
 * (each with its click listener, null only closes), then show.
 */
class WAlertDialog(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun setTitle(title: CharSequence?): WAlertDialog = apply { builder.setTitle(title) }

    fun setMessage(message: CharSequence?): WAlertDialog = apply { builder.setMessage(message) }

    fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): WAlertDialog =
        apply { builder.setNegativeButton(text, listener) }

    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): WAlertDialog =
        apply { builder.setPositiveButton(text, listener) }

    fun show(): AlertDialog = builder.show()
}
