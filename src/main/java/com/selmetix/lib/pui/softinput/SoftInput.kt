package com.selmetix.lib.pui.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Puts the soft keyboard away from this view's window. */
fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Focuses this view and brings up the soft keyboard for it. */
fun View.showSoftInput() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Puts the soft keyboard away from the page's focused view (or its content). */
fun Activity.hideSoftInput() {
    (currentFocus ?: window?.decorView)?.hideSoftInput()
}

fun Fragment.hideSoftInput() {
    (view ?: activity?.currentFocus)?.hideSoftInput()
}
