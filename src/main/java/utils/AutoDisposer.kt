package utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the soft keyboard of an activity's window (from how much of the window stays visible)
 * and tells its listener the keyboard's height when it opens or changes, and when it hides.
 */
class AutoDisposer(activity: Activity?) {
    private val root = activity?.window?.decorView
    private var listener: MessageParser? = null
    private var lastHeight = 0

    /** Hears the keyboard: its height in pixels while shown, and its hiding. */
    abstract class MessageParser {
        abstract fun onHide()

        abstract fun onHeightChanged(height: Int)
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = root ?: return@OnGlobalLayoutListener
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val height = view.rootView.height - visible.bottom
        // Less than an eighth of the screen is a navigation bar, not a keyboard.
        val keyboard = if (height > view.rootView.height / 8) height else 0
        if (keyboard != lastHeight) {
            lastHeight = keyboard
            if (keyboard == 0) listener?.onHide() else listener?.onHeightChanged(keyboard)
        }
    }

    fun setListener(listener: MessageParser?) {
        this.listener = listener
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        if (listener != null) {
            root?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }
}
