package v7

import android.app.Activity
import theme.ThemeHelper

/** View helpers of the bond screens. */
object ViewHelper {
    /** Gives the activity the theme of the app's dark or light look ([ThemeHelper.applyTheme]). */
    fun setActivityTheme(activity: Activity?, blackStyle: Int, whiteStyle: Int) {
        ThemeHelper.applyTheme(activity, blackStyle, whiteStyle)
    }
}
