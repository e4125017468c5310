/*
 * Shows a bottom sheet with a poster built from the anchor data in the activity-scoped
 * AnchorDetailViewModel, and lets the user share that poster to friends or to SNS, or save it to
 * the device. Each action first captures the poster view into shareBitmap, then passes that bitmap
 * to ShareManager or to ImageUtils, then dismisses the sheet. The bitmap is captured only once per
 * sheet and reused while it is not recycled. Poster data is read once in onViewCreated, so later
 * changes to the view model do not reach the poster.
 */
package com.selmetix.peacall.live.anchor.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.anchor.detail.AnchorDetailViewModel
import imaging.ImageUtils
import resources.R
import share.ShareManager

class InstitutionPosterShareSheet : ActionSheet() {
    /**
     * The view model is shared with the host activity, so anchorData must already hold a value
     * when the sheet opens, or the poster gets default, empty data.
     */
    private val viewModel by activityViewModels<AnchorDetailViewModel>()

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_live_sheet_institution_poster_share, container, false)
    }

    override fun setCustomAnimations(ft: FragmentTransaction): FragmentTransaction {
        // Returns the transaction unchanged, so this sheet adds no custom enter or exit
        // animations.
        return ft
    }

    /**
     * Holds the captured poster between clicks; while it is non-null and not recycled,
     * captureBitmap keeps it and does not take a new capture.
     */
    var shareBitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<InstitutionPosterView>(R.id.poster)?.apply {
            // The data is only bound here. The capture happens later, on a click, when the poster
            // has been laid out and drawn.
            setData(buildPosterData())
        }
        this.view?.findViewById<ImageView>(R.id.live_poster_close)?.setOnClickListener (::onCloseClick)
        this.view?.findViewById<LinearLayout>(R.id.share_friends)?.setOnClickListener (::onShareFriendsClick)
        this.view?.findViewById<LinearLayout>(R.id.share_sns)?.setOnClickListener (::onShareSnsClick)
        this.view?.findViewById<LinearLayout>(R.id.share_save)?.setOnClickListener (::onSaveClick)
    }


    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onShareFriendsClick(view: View?) {
        captureBitmap()
        // shareBitmap is passed as it is, and can still be null if the poster view or its drawing
        // cache was missing.
        ShareManager.instance().channel().shareToFriends(context, shareBitmap)
        dismiss()

    }

    private fun onShareSnsClick(view: View?) {
        captureBitmap()
        ShareManager.instance().channel().shareToSns(context, shareBitmap)
        dismiss()

    }

    private fun onSaveClick(view: View?) {
        captureAndSave()
        dismiss()
    }

    fun captureAndSave() {
        captureBitmap()
        savePoster()
    }

    fun captureBitmap() {
        // 尚未截图或位图已回收时，重新从海报视图截取
        if (shareBitmap == null || shareBitmap!!.isRecycled) {
            view?.findViewById<InstitutionPosterView>(R.id.poster)?.apply {
                destroyDrawingCache();
                isDrawingCacheEnabled = true;
                getDrawingCache()?.apply {
                    // Stores a bitmap created from the cache rather than the cache bitmap itself.
                    shareBitmap = Bitmap.createBitmap(this);
                }

            }
        }
    }

    /**
     * If anchorData has no value, the poster data keeps its defaults: no icon, name, URL or live
     * info.
     */
    fun buildPosterData(): InstitutionPosterData {
        return InstitutionPosterData().apply {
            viewModel.anchorData.value?.let {
                this.iconId = it.anchorIconId
                this.anchorName = it.anchorName
                this.shareUrl = it.wechatShareUrl
                this.liveBasicVo = it.liveBasicVo
            }
        }
    }

    /**
     * A null or recycled bitmap shows the same failure toast as a failed save. Only a true result
     * from saveImage shows the success toast.
     */
    fun savePoster() {
        if (shareBitmap == null) {
            PUIToast.showShortToast(R.string.rit_chat_pic_save_fail_toast)
            return
        }
        if (shareBitmap!!.isRecycled) {
            PUIToast.showShortToast(R.string.rit_chat_pic_save_fail_toast)
            return
        }
        if (ImageUtils.saveImage(activity, shareBitmap, null)) {
            PUIToast.showShortToast(R.string.lib_3c_common_pic_save_success)
        } else {
            PUIToast.showShortToast(R.string.rit_chat_pic_save_fail_toast)
        }
    }
}
