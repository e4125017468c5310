package util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches whether the soft keyboard covers the window of a view: after start(), each change of the
 * visible part of the window tells the listener if the keyboard is up and how tall it is.
 * A keyboard counts as up when it hides more than a quarter of the root view.
 */
class ActionIds(private val view: View) {

    interface KeyboardListener {
        fun onKeyboardChanged(isVisible: Boolean, keyboardHeight: Int)
    }

    private var listener: KeyboardListener? = null

    private var lastVisible = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = view.rootView ?: return@OnGlobalLayoutListener
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val hidden = root.height - frame.bottom
        val visible = hidden > root.height / 4
        if (visible != lastVisible) {
            lastVisible = visible
            listener?.onKeyboardChanged(visible, if (visible) hidden else 0)
        }
    }

    fun setListener(listener: KeyboardListener?) {
        this.listener = listener
    }

    fun start() {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
