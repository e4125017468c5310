/*
 * Adds the floating-window button to the detail page's bottom bar. The init block gives it the id
 * "float_window", its icon and its label, and each click records the FLOAT_WINDOW action and asks
 * the host activity to show the floating window.
 */
package com.selmetix.infoimpl.interface2.impl

import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import detail.FloatWindowHost
import detail.InfoDetailView
import info.utils.ActionNames
import res.DrawableIds
import res.StringIds
import theme.ThemeUtils

/**
 * @Description: [悬浮窗的功能]
 */
class InfoFloatWindowImpl(viewInterface: InfoDetailView) : InfoBottomBtnImpl(viewInterface) {

    init {
        bottomViewModel().viewModelId = "float_window"
        bottomViewModel().buttonIconRes = ThemeUtils.themeRes(
            DrawableIds.info_bottom_float_v3, DrawableIds.info_bottom_float_v3
        )
        bottomViewModel().buttonTextRes = StringIds.info_btn_float_window_news
    }

    override fun onButtonClick() {
        try {
            UserActionTracker.track(ActionNames.FLOAT_WINDOW)

            val activity = viewInterface().getHostActivity()
            // Only a host that implements FloatWindowHost can show it; otherwise the click is
            // tracked and nothing else happens.
            if (activity is FloatWindowHost) {
                activity.showFloatWindow()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoFloatWindowImpl", e)
        }
    }
}
