/*
 * Base for the detail page's share button. It sets the id "share", the icon and the label, and
 * keeps the button enabled only while the current infoId has permission. A click while disabled
 * shows a denial toast, and an enabled click does nothing here; InfoEventShareImpl overrides
 * onButtonClick to show its panel.
 */
package com.selmetix.infoimpl.interface2.impl

import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import info.utils.WebDelegateCacheUtils
import res.DrawableIds
import res.StringIds
import theme.ThemeUtils
import app.config.ToastUtils2

/**
 * @Description: [详情页分享的基类]
 */
open class InfoShareImpl(viewInterface: InfoDetailView) : InfoBottomBtnImpl(viewInterface) {

    init {
        bottomViewModel().viewModelId = "share"
        bottomViewModel().buttonIconRes = ThemeUtils.themeRes(
            DrawableIds.info_share_v3, DrawableIds.info_share_v3
        )
        bottomViewModel().buttonTextRes = StringIds.info_btn_share_news
    }

    override fun refreshButton() {
        try {
            // With no model, the earlier enable flag is kept and the listener is not told.
            val infoModel = viewInterface().getInfoModel() ?: return
            val isEnable = WebDelegateCacheUtils.hasPermission(infoModel.infoId)
            bottomViewModel().buttonEnable = isEnable
            buttonListener()?.onButtonChanged(buttonState())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoShareImpl", e)
        }
    }

    override fun onButtonClick() {
        try {
            if (bottomViewModel().buttonEnable) {
                // do nothing
            } else {
                ToastUtils2.show(StringIds.info_text_share_denied)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoShareImpl", e)
        }
    }
}
