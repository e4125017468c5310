/*
 * Gates research report playback on the model's permissionType. canPlay is true only for a
 * WindResearchModel whose permissionType is not 0; it is false for any other model, for null and
 * on an exception. A click goes on to InfoResearchBaseImpl only when playback is allowed, and
 * otherwise shows a toast.
 */
package com.selmetix.infoimpl.interface2.impl

import android.view.View
import com.selmetix.info.model.WindResearchModel
import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import res.StringIds
import app.config.ToastUtils2

/**
 * @Description: [研报的播放]
 */
class InfoResearchPlayImpl(viewInterface: InfoDetailView) : InfoResearchBaseImpl(viewInterface) {

    override fun onButtonClick() {
        try {
            if (canPlay()) {
                super.onButtonClick()
            } else {
                ToastUtils2.show(StringIds.info_news_not_play)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoResearchPlayImpl", e)
        }
    }

    /**
     * When playback is not allowed, the player view is hidden and the same toast is shown before
     * false is returned; an exception also gives false.
     */
    override fun checkCanPlay(): Boolean {
        try {
            val canPlay = canPlay()
            if (!canPlay) {
                playerView()?.visibility = View.GONE
                ToastUtils2.show(StringIds.info_news_not_play)
            }
            return canPlay
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoResearchPlayImpl", e)
        }
        return false
    }

    /**
     * 【是否可以播放的权限】
     */
    fun canPlay(): Boolean {
        try {
            val infoModel = viewInterface().getInfoModel()
            // For example, permissionType 0 gives false, while 1 or -1 gives true.
            if (infoModel is WindResearchModel) {
                var permissionType = infoModel.permissionType
                if (permissionType == 0) {
                    return false
                } else {
                    return true
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoResearchPlayImpl", e)
        }
        return false
    }
}
