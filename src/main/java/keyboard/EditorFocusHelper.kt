package keyboard

import android.app.Activity
import android.widget.EditText
import util.KeyboardHelper

/** Takes an editor's focus and the screen's keyboard away, before a picker opens or after a picture is inserted. */
object EditorFocusHelper {

    @JvmStatic
    fun hideKeyboard(editor: EditText?, activity: Activity?) {
        if (activity != null) {
            KeyboardHelper.hideKeyboard(activity)
        }
    }

    @JvmStatic
    fun clearFocus(editor: EditText?, activity: Activity?) {
        editor?.clearFocus()
        hideKeyboard(editor, activity)
    }
}
