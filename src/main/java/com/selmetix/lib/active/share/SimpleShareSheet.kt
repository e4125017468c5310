/*
 * Offers a bottom sheet that shares a link card through ShareManager, copies the link, or hands a
 * poster request back to the caller. The factory methods pack title, description, icon, url and
 * the poster flag into the fragment arguments. The fields read these lazily, with empty-string or
 * false defaults. Each button acts first and then reports a share type number to the optional
 * ShareListener: 1 for share_wechat, 2 for share_moments, 3 for the copied link and 4 for the
 * poster. The listener is cleared when the view is destroyed.
 */
package com.selmetix.lib.active.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.blankj.util.ClipboardUtils
import com.selmetix.android.rtc.wxapi.WShareInfo
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import image.ImageLoader
import resources.IdIds
import resources.LayoutIds
import resources.StringIds
import sharing.ShareManager

class SimpleShareSheet : ActionSheet() {
    val title: String by lazy { arguments?.getString("title") ?: "" }
    val description: String by lazy { arguments?.getString("description") ?: "" }
    val icon: String by lazy { arguments?.getString("icon") ?: "" }
    val url: String by lazy { arguments?.getString("url") ?: "" }
    val needPoster: Boolean by lazy { arguments?.getBoolean("need_poster") ?: false }
    private var listener: ShareListener? = null

    companion object {

        /**
         * @param title 分享的卡片标题
         * @param description 分享卡片的描述
         * @param icon 分享卡片的icon
         * @param url 分享卡片的url
         * */
        fun create(
            title: String?,
            description: String?,
            icon: String?,
            url: String?
        ): SimpleShareSheet {
            // create always hides the poster button, since it passes false for needPoster.
            return createWithPoster(title, description, icon, url, false)
        }

        /**
         * @param title 分享的卡片标题
         * @param description 分享卡片的描述
         * @param icon 分享卡片的icon
         * @param url 分享卡片的url
         * @param needPoster 是否需要海报分享
         * */
        fun createWithPoster(
            title: String?,
            description: String?,
            icon: String?,
            url: String?,
            needPoster: Boolean
        ): SimpleShareSheet {
            return SimpleShareSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("description", description)
                    // The icon is stored already resolved by ImageLoader.resolveUrl, and shareTo
                    // passes it on unchanged as headUrl.
                    putString("icon", ImageLoader.resolveUrl(icon))
                    putString("url", url)
                    putBoolean("need_poster", needPoster)
                }
            }
        }
    }

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutIds.sheet_share_bottom, container, false).apply {
            initView(this)
        }
    }

    private fun initView(view: View) {
        view.findViewById<View>(IdIds.share_wechat).setOnClickListener {
            // The listener hears type 1 even if shareTo did nothing because the sheet was
            // detached.
            shareTo(1)
            listener?.onShare(1)
        }

        view.findViewById<View>(IdIds.share_moments).setOnClickListener {
            shareTo(2)
            listener?.onShare(2)
        }

        view.findViewById<View>(IdIds.share_link).setOnClickListener {
            copyLink()
            listener?.onShare(3)
        }

        // The ?. lets the layout omit the poster view; in that case this block is skipped.
        view.findViewById<View>(IdIds.share_poster)?.apply {
            if (needPoster) {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The poster option shares nothing itself: it closes the sheet at once and
                    // leaves the poster to the listener through type 4.
                    dismissImmediately()
                    listener?.onShare(4)
                }
            } else {
                visibility = View.GONE
            }
        }

        view.findViewById<View>(IdIds.share_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun copyLink() {
        // The toast needs both an attached activity and a successful copy, but the sheet is
        // dismissed either way.
        if (activity != null && ClipboardUtils.copyText(url))
            PUIToast.showShortToast(StringIds.lib_common_copy_success)

        dismiss()
    }

    fun getListener(): ShareListener? {
        return listener
    }

    fun setListener(listener: ShareListener?) {
        this.listener = listener
    }

    fun shareTo(shareType: Int) {
        activity?.let {
            val shareInfo = WShareInfo().apply {
                title = this@SimpleShareSheet.title
                description = this@SimpleShareSheet.description
                headUrl = this@SimpleShareSheet.icon
                url = this@SimpleShareSheet.url
                // The app's icon resource is used when its id is positive; for example, an icon of
                // 0 falls back to the logo id, which may also be 0.
                drawableId = if (it.applicationInfo.icon > 0) {
                    it.applicationInfo.icon
                } else {
                    it.applicationInfo.logo
                }
            }

            ShareManager.getInstance().share(shareType, shareInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener keeps the sheet from holding the caller after its view is gone.
        listener = null
    }

    interface ShareListener {
        fun onShare(shareType: Int)
    }

}
