/*
 * Adds the day/night style button for the detail web view. The label names the theme a click
 * switches to: in night mode it shows the white label, in day mode the black one. A click flips
 * the stored theme between "white" and "black" and tells a host activity that implements
 * OnStyleChangedListener. It then refreshes the label and notifies the button listener.
 */
package com.selmetix.infoimpl.interface2.impl

import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import res.DrawableIds
import res.StringIds
import theme.ThemeUtils
import wind.android.news.NewsWebViewHelper

/**
 * @Description: [详情页的(日间和夜间模式)切换]
 */
class InfoStyleImpl(viewInterface: InfoDetailView) : InfoBottomBtnImpl(viewInterface) {

    init {
        bottomViewModel().viewModelId = "style"
        bottomViewModel().buttonIconRes = ThemeUtils.themeRes(
            DrawableIds.info_bottom_skin_v3, DrawableIds.info_bottom_skin_v3
        )
        if (NewsWebViewHelper.isNightTheme()) {
            bottomViewModel().buttonTextRes = StringIds.info_btn_style_white
        } else {
            bottomViewModel().buttonTextRes = StringIds.info_btn_style_black
        }
    }

    override fun onButtonClick() {
        try {
            val activity = viewInterface().getHostActivity()

            // 切换样式
            if (NewsWebViewHelper.isNightTheme()) {
                NewsWebViewHelper.setNewsDetailWebViewTheme("white")
            } else {
                NewsWebViewHelper.setNewsDetailWebViewTheme("black")
            }

            // The theme is read back after it was set, so the activity receives the new value.
            if (activity is OnStyleChangedListener) {
                activity.onStyleChanged(NewsWebViewHelper.getNewsDetailWebViewTheme())
            }

            // 刷新Style状态
            refreshStyleState()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoStyleImpl", e)
        }
    }

    /**
     * 【刷新样式的状态】
     */
    fun refreshStyleState() {
        try {
            // Must run after each theme change, since the label set in init is not updated
            // otherwise.
            if (NewsWebViewHelper.isNightTheme()) {
                bottomViewModel().buttonTextRes = StringIds.info_btn_style_white
            } else {
                bottomViewModel().buttonTextRes = StringIds.info_btn_style_black
            }

            buttonListener()?.onButtonChanged(buttonState())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoStyleImpl", e)
        }
    }

    /**
     * Implemented by the host activity to receive the new theme string after each click.
     */
    interface OnStyleChangedListener {
        fun onStyleChanged(style: String)
    }

}
