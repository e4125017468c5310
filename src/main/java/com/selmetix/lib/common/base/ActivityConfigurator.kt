package com.selmetix.lib.common.base

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/** Sets up a player page's window: the picture may run into a display cutout's edges. */
object ActivityConfigurator {

    @JvmStatic
    fun configure(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window?.attributes = activity.window?.attributes?.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }
}
