package wind.wm.util

import android.app.Activity

/** How a chat screen leaves: back to the screen that opened it. */
object ActivityNavigator {
    @JvmField
    val instance: ActivityNavigator = this

    /** Closes [activity] (with its closing animation), showing the screen under it. */
    fun navigateBack(activity: Activity) {
        activity.finish()
    }
}
