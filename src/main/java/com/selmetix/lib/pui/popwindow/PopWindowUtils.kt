package com.selmetix.lib.pui.popwindow

import android.app.Activity
import android.view.View

object PopWindowUtils {

    /**
     * Shows content in a popup just below anchor, centred on it. Nothing shows (null) without an
     * activity that is still running.
     */
    @JvmStatic
    fun showBelowCenterPopWindow(activity: Activity?, anchor: View, content: View): SmartPopupWindow? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        val popup = SmartPopupWindow(content)
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup.showAsDropDown(anchor, (anchor.width - content.measuredWidth) / 2, 0)
        return popup
    }
}
