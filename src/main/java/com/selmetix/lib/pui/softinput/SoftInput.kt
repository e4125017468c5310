package com.selmetix.lib.pui.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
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

/**
 * Keeps a page part's input bar above the soft keyboard: the page's window is left as it is and the
 * bar is lifted by the keyboard's height while it shows; when it goes, the input loses its focus.
 */
fun setWindowSoftInput(fragment: Fragment, bottomView: View?, root: View, input: EditText?) {
    fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        bottomView?.translationY = -keyboard.toFloat()
        if (keyboard == 0) input?.clearFocus()
        insets
    }
}
