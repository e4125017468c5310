package wind.wm.activity.chat

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the chat screen's content view for the soft keyboard: when the visible part of the
 * window shrinks by more than a quarter of the view, the keyboard is up and its height is stored
 * for the input panels (WMInputFragment.setSoftKeyboardHeight), so the emoji and more panels open
 * at the keyboard's height.
 */
class KeyboardLayoutListener(
    private val contentView: View,
    private val fragment: WMInputFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val frame = Rect()

    override fun onGlobalLayout() {
        if (!fragment.isAdded) return
        contentView.getWindowVisibleDisplayFrame(frame)
        val fullHeight = contentView.rootView.height
        val keyboardHeight = fullHeight - frame.bottom
        if (keyboardHeight > fullHeight / 4 && keyboardHeight != WMInputFragment.getSoftKeyboardHeight()) {
            WMInputFragment.setSoftKeyboardHeight(keyboardHeight)
        }
    }
}
