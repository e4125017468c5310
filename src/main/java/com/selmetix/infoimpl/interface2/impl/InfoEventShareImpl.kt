/*
 * Provides the share button for event details. The button setup and permission refresh come from
 * InfoShareImpl. An enabled click builds a share panel for a WindEventModel and shows it; the
 * panel gets six channels, web content and share data for SHARE_IWIND. The dialog reports the
 * picked channel through shareCallback, which only records a user action for that channel. Each
 * step catches Throwable and logs it, so a failure means no panel is shown.
 */
package com.selmetix.infoimpl.interface2.impl

import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.model.WindEventModel
import com.selmetix.info.model.WindInfoModel
import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import info.utils.ActionNames
import res.StringIds
import share.model.IWindShareNewsModel
import share.view.AbsSharePopupView
import share.view.SharePopupTypeEnum
import sharecontent.ShareImageContent
import sharecontent.ShareInfo
import sharecontent.ShareListener
import sharecontent.ShareWebContent
import sharedialog.ShareDialogBuilder
import app.config.ToastUtils2

/**
 * @Description: [事件的分享]
 */
class InfoEventShareImpl(viewInterface: InfoDetailView) : InfoShareImpl(viewInterface) {

    /**
     * The panel returned by the dialog builder; showSharePopup skips building while this is
     * non-null, and it stays null if building throws.
     */
    var sharePopup: AbsSharePopupView? = null
    var infoModel: WindInfoModel? = null

    /**
     * Set as the dialog's listener so each channel pick goes to onShareChannelSelected.
     */
    val shareCallback = ShareListener { sce, title, url ->
        onShareChannelSelected(sce, title, url)
    }

    override fun onButtonClick() {
        try {
            // Cleared first so the non-null guard in showSharePopup does not stop it, letting each
            // enabled click build a new panel.
            sharePopup = null
            // buttonEnable is set by InfoShareImpl.refreshButton from
            // WebDelegateCacheUtils.hasPermission for the current infoId.
            if (bottomViewModel().buttonEnable) {
                showSharePopup(viewInterface().getInfoModel())
            } else {
                ToastUtils2.show(StringIds.info_text_share_denied)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoEventShareImpl", e)
        }
    }

    override fun refreshButton() {
        // do nothing
    }

    /**
     * 【显示分享面板】
     */
    private fun showSharePopup(infoModel: WindInfoModel?) {
        try {
            // Only event models are shared here; a null model or any other type returns with no
            // panel and no message.
            if (infoModel !is WindEventModel) {
                return
            }
            if (sharePopup != null) {
                return
            }
            this.infoModel = infoModel

            val channelList = ArrayList<ShareChannelEnum>()
            channelList.add(ShareChannelEnum.SHARE_IWIND)
            channelList.add(ShareChannelEnum.SHARE_WECHAT)
            channelList.add(ShareChannelEnum.SHARE_WECHAT_MOMENTS)
            channelList.add(ShareChannelEnum.SHARE_SINA_WEIBO)
            channelList.add(ShareChannelEnum.SHARE_EMAIL)
            channelList.add(ShareChannelEnum.SHARE_MESSAGE)
            // 用于IWIND分享的业务数据
            val shareData = IWindShareNewsModel(
                infoModel.infoId,
                infoModel.title,
                infoModel.infoTime,
                infoModel.infoUrl,
                infoModel.windcode,
                infoModel.eventContent
            )

            // The web content uses eventTitle and eventContent, while shareData above uses title.
            val infoContent = ShareImageContent.Builder()
                .webContent(ShareWebContent(infoModel.infoUrl, infoModel.eventTitle, infoModel.eventContent))
                .shareInfo(
                    ShareInfo(
                        6,
                        0,
                        shareData
                    )
                )
                .build()

            // If the host activity or the builder throws, the catch below leaves sharePopup null.
            sharePopup = ShareDialogBuilder.with(viewInterface().getHostActivity())
                .popupType(SharePopupTypeEnum.NORMAL_POPUPVIEW)
                .channels(*channelList.toTypedArray())
                .content(infoContent)
                .listener(shareCallback)
                .show()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoEventShareImpl", e)
        }
    }

    companion object {

        /**
         * Records a user action for the picked channel and does not do the share itself. Both
         * WeChat channels record SHARE_WECHAT, and null or any unlisted channel records nothing.
         */
        @JvmStatic
        private fun onShareChannelSelected(
            sce: ShareChannelEnum?,
            title: String?,
            url: String?,
        ) {
            try {
                when (sce) {
                    ShareChannelEnum.SHARE_EMAIL -> {
                        // 邮件
                        UserActionTracker.track(ActionNames.SHARE_EMAIL)
                    }
                    ShareChannelEnum.SHARE_WECHAT -> {
                        // 微信
                        UserActionTracker.track(ActionNames.SHARE_WECHAT)
                    }
                    ShareChannelEnum.SHARE_WECHAT_MOMENTS -> {
                        // 朋友圈
                        UserActionTracker.track(ActionNames.SHARE_WECHAT)
                    }
                    ShareChannelEnum.SHARE_MESSAGE -> {
                        // 短信
                        UserActionTracker.track(ActionNames.SHARE_MESSAGE)
                    }
                    ShareChannelEnum.SHARE_SINA_WEIBO -> {
                        // 微博
                        UserActionTracker.track(ActionNames.SHARE_WEIBO)
                    }
                    ShareChannelEnum.SHARE_IWIND -> {
                        // IWIND
                        UserActionTracker.track(ActionNames.SHARE_IWIND)
                    }
                    else ->
                    { }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoEventShareImpl", e)
            }
        }
    }
}
