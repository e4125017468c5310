package ui.keyboard

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** The system soft keyboard. */
object KeyboardUtils {
    /** Hides the system soft keyboard over activity's focused view, if it shows. */
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
