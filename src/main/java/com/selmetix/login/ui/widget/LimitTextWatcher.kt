package com.selmetix.login.ui.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps an input field at most maxLength characters long: a longer text is cut back to its
 * first maxLength characters. Subclasses add what the field does with its text.
 */
open class LimitTextWatcher(private val maxLength: Int, private val edit: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.length > maxLength) {
            edit.setText(s.subSequence(0, maxLength))
            edit.setSelection(maxLength)
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
