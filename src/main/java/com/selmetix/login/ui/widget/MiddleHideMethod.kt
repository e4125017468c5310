package com.selmetix.login.ui.widget

import android.text.method.ReplacementTransformationMethod

/**
 * Shows a phone number that came from the account with its middle digits masked, e.g.
 * 13812345678 as 138****5678 (positions 4 to 7 of an 11-digit number).
 */
class MiddleHideMethod : ReplacementTransformationMethod() {
    override fun getOriginal(): CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')

    override fun getReplacement(): CharArray = CharArray(10) { '*' }

    override fun getTransformation(source: CharSequence, view: android.view.View?): CharSequence {
        if (source.length < 11) return source
        val masked = super.getTransformation(source, view)
        return source.subSequence(0, 3).toString() + masked.subSequence(3, 7) + source.subSequence(7, source.length)
    }
}
