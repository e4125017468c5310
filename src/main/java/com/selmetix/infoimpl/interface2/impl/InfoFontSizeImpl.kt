/*
 * Adds the font-size button to the bottom bar and shows a popup panel for picking a size.
 * refreshButton enables the button from InfoWebView.isFontSizeEnabled(), and a click while it is
 * disabled only shows a toast. An enabled click inflates the panel, wires its listener and toggles
 * the popup: it closes a popup that is showing, or opens a new one at the bottom navigation bar.
 * Size changes go from the panel through fontSizeChangedListener to the host activity.
 */
package com.selmetix.infoimpl.interface2.impl

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.infoimpl.view.CommonPopupWindow
import com.selmetix.infoimpl.view.InfoFontSizeOptionPanel
import com.selmetix.infoimpl.view.InfoWebView
import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import info.utils.ActionNames
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import theme.ThemeUtils
import app.config.ToastUtils2

/**
 * @Description: [详情页中 字号的调节]
 */
class InfoFontSizeImpl(viewInterface: InfoDetailView) :
    InfoBottomBtnImpl(viewInterface) {

    /**
     * The current popup; a click while it is showing dismisses it instead of opening another.
     */
    var popupWindow: CommonPopupWindow? = null
    var optionPanel: InfoFontSizeOptionPanel? = null
    /**
     * Uses the constructor's viewInterface, so each size percent goes to whatever host activity it
     * returns at that moment.
     */
    val fontSizeChangedListener =
        InfoFontSizeOptionPanel.OnFontSizeChangedListener { percent ->
            notifyFontSizeChanged(viewInterface, percent)
        }

    init {
        bottomViewModel().viewModelId = "font"
        bottomViewModel().buttonIconRes = ThemeUtils.themeRes(
            DrawableIds.info_font_size_v3, DrawableIds.info_font_size_v3
        )
        bottomViewModel().buttonTextRes = StringIds.info_btn_font_size_news
    }

    override fun onButtonClick() {
        try {
            if (!bottomViewModel().buttonEnable) {
                ToastUtils2.show(StringIds.info_news_not_switch_font_size)
                return
            }

            UserAction.getInstance().record(ActionNames.FONT_SIZE)

            // The panel is inflated on every enabled click, even when that click only dismisses
            // the popup that is showing.
            val contentView: View = LayoutInflater.from(viewInterface().getHostActivity()).inflate(getPanelLayoutId(), null)

            optionPanel =
                contentView.findViewById<InfoFontSizeOptionPanel>(ViewIds.fontSizeOptionPanel)
            optionPanel?.setStyle(viewInterface().getHostActivity().styleType)
            optionPanel?.also {
                it.setFontSizeChangedListener(fontSizeChangedListener)
            }

            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            } else {
                // popupWindow is replaced before the anchor lookup, so if bottomNavigationBar is
                // missing the new popup is kept but never shown.
                popupWindow = CommonPopupWindow(contentView)
                val view =
                    viewInterface().getHostActivity().findViewById<View>(ViewIds.bottomNavigationBar) ?: return
                popupWindow?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoFontSizeImpl", e)
        }
    }

    override fun refreshButton() {
        try {
            // Stores the enable flag, then tells the listener so the bar redraws the button.
            bottomViewModel().buttonEnable = InfoWebView.isFontSizeEnabled()
            buttonListener()?.onButtonChanged(buttonState())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoFontSizeImpl", e)
        }
    }

    /**
     * 【获取选项对应的布局Id】
     */
    private fun getPanelLayoutId(): Int {
        try {
            return LayoutIds.info_window_font_size_option
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoFontSizeImpl", e)
        }
        // Returned only if reading the layout id throws.
        return 0
    }

    companion object {

        /**
         * 【字体调节变化】
         */
        @JvmName("notifyFontSizeChanged")
        private fun notifyFontSizeChanged(viewInterface: InfoDetailView, percent: Float) {
            try {
                val activity = viewInterface.getHostActivity()
                if (activity is InfoFontSizeOptionPanel.OnFontSizeChangedListener) {
                    activity.onFontSizeChanged(percent)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoFontSizeImpl", e)
            }
        }
    }
}
