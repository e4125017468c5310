package com.selmetix.bondbase.ui

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The bond screens' number input: a dialog with the field's title, its current value to edit (a
 * signed decimal number) and confirm and cancel buttons. Confirm hands the typed text to the
 * listener of the show call that opened it and closes the dialog; cancel only closes it.
 */
class BondEditNumberTextDialog(context: Context) : Dialog(context) {

    /** Hears the value the user confirms. */
    interface OnConfirmListener {
        fun onConfirm(number: String)
    }

    val titleView = TextView(context)
    val input = EditText(context)
    val confirmButton = Button(context)
    private var listener: OnConfirmListener? = null

    init {
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        input.setSingleLine()
        confirmButton.setText(android.R.string.ok)
        confirmButton.setOnClickListener {
            val value = input.text.toString().trim()
            dismiss()
            listener?.onConfirm(value)
        }
        val cancelButton = Button(context)
        cancelButton.setText(android.R.string.cancel)
        cancelButton.setOnClickListener { dismiss() }
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        buttons.addView(cancelButton)
        buttons.addView(confirmButton)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.addView(titleView)
        content.addView(input)
        content.addView(buttons)
        setContentView(content)
    }

    /** Opens the dialog on a field: its title and current value ("--" opens empty). */
    fun show(title: String, value: String?, listener: OnConfirmListener) {
        this.listener = listener
        titleView.text = title
        input.setText(if (value == null || value == "--") "" else value)
        input.setSelection(input.text.length)
        show()
    }
}
