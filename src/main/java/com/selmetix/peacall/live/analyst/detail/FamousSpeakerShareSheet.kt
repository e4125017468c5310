package com.selmetix.peacall.live.analyst.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import com.blankj.util.ClipboardUtils
import com.selmetix.android.rtc.wxapi.WShareInfo
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import image.ImageLoader
import resources.IdIds
import resources.LayoutIds
import resources.StringIds
import sharing.ShareManager

/**
 * Shares the speaker page that opened it (the speaker of its FamousSpeakerViewModel): to a WeChat
 * friend or the moments, or copies the page's address.
 */
class FamousSpeakerShareSheet : ActionSheet() {

    private val viewModel: FamousSpeakerViewModel by activityViewModels()

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutIds.sheet_share_bottom, container, false).apply {
            findViewById<View>(IdIds.share_poster)?.visibility = View.GONE
            findViewById<View>(IdIds.share_wechat).setOnClickListener { shareTo(1) }
            findViewById<View>(IdIds.share_moments).setOnClickListener { shareTo(2) }
            findViewById<View>(IdIds.share_link).setOnClickListener {
                val url = viewModel.analystData().value?.wechatShareUrl
                if (!url.isNullOrEmpty() && ClipboardUtils.copyText(url)) {
                    PUIToast.showShortToast(StringIds.lib_common_copy_success)
                }
                dismiss()
            }
            findViewById<View>(IdIds.share_cancel).setOnClickListener { dismiss() }
        }
    }

    private fun shareTo(shareType: Int) {
        val speaker = viewModel.analystData().value
        val activity = activity
        if (speaker != null && activity != null) {
            ShareManager.getInstance().share(shareType, WShareInfo().apply {
                title = speaker.name
                description = speaker.introduction
                headUrl = ImageLoader.resolveUrl(speaker.icon)
                url = speaker.wechatShareUrl
                drawableId = activity.applicationInfo.icon
            })
        }
        dismiss()
    }
}
