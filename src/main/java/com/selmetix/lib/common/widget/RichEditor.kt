package com.selmetix.lib.common.widget

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An editor of rich text that reads and writes HTML (html): the typed text with its paragraphs,
 * and pictures inserted at the cursor (n). Its listener hears the HTML after each change.
 */
class RichEditor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    fun interface OnTextChangeListener {
        fun onTextChange(text: String?)
    }

    private var listener: OnTextChangeListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                listener?.onTextChange(html)
            }
        })
    }

    /** The content as HTML; "" when empty. */
    var html: String
        get() {
            val content = text ?: return ""
            return if (content.isEmpty()) "" else Html.toHtml(content, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim()
        }
        set(value) {
            if (value != html) {
                setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY))
            }
        }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        this.listener = listener
    }

    /** Gives up the focus. */
    fun loseFocus() {
        clearFocus()
    }

    /** Inserts the picture at url (alt its text) at the cursor. */
    fun insertImage(url: String, alt: String) {
        val picture = Html.fromHtml("<img src=\"${TextUtils.htmlEncode(url)}\" alt=\"${TextUtils.htmlEncode(alt)}\">", Html.FROM_HTML_MODE_LEGACY)
        val at = selectionEnd.coerceAtLeast(0)
        text?.insert(at, picture)
    }

    /** Takes the focus, with the cursor at the end. */
    fun focusAtEnd() {
        requestFocus()
        setSelection(text?.length ?: 0)
    }
}
