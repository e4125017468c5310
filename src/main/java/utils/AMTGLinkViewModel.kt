package utils

import android.app.Activity

/**
 * What a login page does for its activity when the screen's configuration (size, orientation)
 * changes: the window is laid out again for the new size.
 */
object AMTGLinkViewModel {
    @JvmStatic
    fun onConfigurationChanged(activity: Activity?) {
        activity?.window?.decorView?.requestLayout()
    }
}
