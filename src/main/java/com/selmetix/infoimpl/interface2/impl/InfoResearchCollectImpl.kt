/*
 * Handles the collect button for research reports on top of GroupReportService. refreshButton
 * enables the button only when the current infoId has permission, and then queries the saved
 * collect state. A click checks permission and model type again and points the request info at the
 * current id. It then adds or removes the collect record, depending on isCollected(), through
 * CollectHelper with collectCallback(). buildExtendJson packs the broker and permission fields
 * that go with a new record.
 */
package com.selmetix.infoimpl.interface2.impl

import collect.CollectHelper
import com.selmetix.info.collect.model.ExtendModel
import com.selmetix.info.model.WindResearchModel
import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import info.utils.InfoUserActionManager
import info.utils.WebDelegateCacheUtils
import app.config.JsonUtils2

/**
 * @Description: [研报的收藏]
 */
open class InfoResearchCollectImpl(viewInterface: InfoDetailView) :
    GroupReportService(viewInterface) {

    override fun refreshButton() {
        try {
            val infoModel = viewInterface().getInfoModel() ?: return
            val infoId = infoModel.infoId
            // The button state goes to the listener even when disabled, but the collect state
            // query below runs only when enabled.
            val isEnable = WebDelegateCacheUtils.hasPermission(infoModel.infoId)
            bottomViewModel().buttonEnable = isEnable

            buttonListener()?.onButtonChanged(buttonState())

            if (isEnable) {
                CollectHelper.queryCollectState(infoId, GroupReportService.RequestInfo(infoId))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoResearchCollectImpl", e)
        }
    }

    override fun onButtonClick() {
        try {
            val infoModel = viewInterface().getInfoModel() ?: return
            if (!WebDelegateCacheUtils.hasPermission(infoModel.infoId)) {
                return
            }
            // Non-research models return silently after the permission check has passed.
            if (infoModel !is WindResearchModel) {
                return
            }
            val infoId = infoModel.infoId

            // 首先更新RequestInfo
            updateRequestInfo(GroupReportService.RequestInfo(infoId))

            // When not collected, a record is added with formatted title and URL, publish time and
            // extend JSON; otherwise it is removed. Each branch first submits the star action,
            // true for add and false for remove.
            if (!isCollected()) {
                val title = CollectHelper.formatTitle(infoModel.title)
                val url = CollectHelper.formatUrl(infoModel.infoUrl)
                val publishTime = infoModel.infoTime
                val extendModel = buildExtendJson(infoModel)

                InfoUserActionManager.submitStarAction(true, infoModel.infoType)
                CollectHelper.addCollect(infoId, title, publishTime, url, extendModel, collectCallback())
            } else {
                InfoUserActionManager.submitStarAction(false, infoModel.infoType)
                CollectHelper.removeCollect(infoId, collectCallback())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoResearchCollectImpl", e)
        }
    }

    /**
     * 【构建收藏记录的额外信息】
     */
    @JvmName("buildExtendJson")
    fun buildExtendJson(infoModel: WindResearchModel): String? {
        try {
            val siteId = infoModel.siteId
            val absPermission = infoModel.absPermission
            val pdfPermission = infoModel.pdfPermission
            val siteName = infoModel.siteName
            val extendModel = ExtendModel()
            // brokername is set only for a non-null siteName; brokerId and both permissions only
            // for a non-null siteId, each permission converted with toShort().
            if (siteName != null) {
                extendModel.brokername = siteName
            }
            if (siteId != null) {
                extendModel.brokerId = siteId
                extendModel.docPermission = absPermission.toShort()
                extendModel.pdfPermission = pdfPermission.toShort()
            }
            // A null JSON result becomes an empty string; null is returned only when building
            // throws.
            return JsonUtils2.toJson(extendModel) ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoResearchCollectImpl", e)
        }
        return null
    }
}
