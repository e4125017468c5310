package com.selmetix.login.agreement

import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Puts a message of the agreement dialog into its text view.
 */
object MessageParser {

    /**
     * Shows the string resource resId; with withLinks the links that the text carries (its URL
     * spans) open when tapped.
     */
    @JvmStatic
    fun bindContent(view: TextView, withLinks: Boolean, resId: Int) {
        view.text = view.context.getText(resId)
        view.movementMethod = if (withLinks) LinkMovementMethod.getInstance() else null
    }
}
