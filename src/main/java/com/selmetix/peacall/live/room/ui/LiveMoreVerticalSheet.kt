/*
 * Builds a live-room bottom sheet that shows a share row, an action row, or both. Which rows
 * appear is chosen by bit flags read from the fragment arguments. onViewCreated wires each row
 * once. Click handlers call the session taken from the host activity, open other sheets or toggle
 * player state. LiveData observers on the activity-scoped room, player and subtitle view models
 * keep icons, labels and visibility current while the view lives. Each update helper looks up its
 * views by id on the current fragment view and does nothing when a view is missing, and bottom
 * padding follows the navigation bar inset.
 */
package com.selmetix.peacall.live.room.ui

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.blankj.util.ClipboardUtils
import com.blankj.util.SizeUtils
import com.selmetix.lib.active.report.ReportFragment
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.cache.LiveMedia
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.RecordInfo
import com.selmetix.peacall.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import liveres.AnimRes
import liveres.ColorRes
import liveres.DrawableRes
import liveres.IdRes
import liveres.LayoutRes
import liveres.StringRes
import logging.Logger2
import app.live.media.LiveRoomHost
import share.LiveShareLauncher

/**
 * 模式1 分享面板
 * 模式2 功能操作面板
 *
 */
internal class LiveMoreVerticalSheet : ActionSheet() {

    /**
     * Bit mask of rows to show; falls back to TYPE_ALL (both bits) when arguments are absent or
     * lack the key.
     */
    private val flagType: Int by lazy { arguments?.getInt(ARG_TYPE, TYPE_ALL) ?: TYPE_ALL }

    private val roomViewModel by activityViewModels<LiveRoomViewModel>()

    private val playerViewModel by activityViewModels<PlayerSettingsViewModel>()

    private val subtitleViewModel by activityViewModels<SubtitleSearchViewModel>()

    /**
     * Lazily resolved on first use, which is onCreate; the host activity must implement
     * SessionProvider or the cast throws. The session itself may be null, so most callers use safe
     * calls.
     */
    private val handleProvider: LiveRoomHost? by lazy {
        // 从 Activity 获取
        (activity as SessionProvider).getSession()
    }

    /**
     * Upper bound for one action cell: system screen width minus 24dp, split five ways. Example:
     * 1080px wide at density 3 gives (1080 - 72) / 5 = 201px.
     */
    private val maxActionSizeWidth by lazy {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        (screenWidth - SizeUtils.dp2px(24f)) / 5
    }

    override fun buildContent(
        container: RelativeLayout,
        inflater: LayoutInflater
    ): View {
        val view = inflater.inflate(LayoutRes.lib_live_sheet_live_more_vertical, container, false)
        // Only an exact TYPE_SHARE value gets the white background; TYPE_ALL (3) and TYPE_ACTION
        // (2) get color_f2.
        if (flagType == TYPE_SHARE) {
            view.setBackgroundColor(Color.WHITE)
        } else {
            view.setBackgroundResource(ColorRes.color_f2)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.d(TAG, "LiveRoomViewModel: $roomViewModel")
        Logger2.d(TAG, "LivePlayerViewModel: $playerViewModel")
        Logger2.d(TAG, "AiSubtitleViewModel: $subtitleViewModel")

        // The two rows are set up before the divider, and the divider depends on both flag bits
        // being set.
        setupShareArea()
        setupActionArea()
        updateFirstDividerVisibility()

        // Root window insets are only available once attached, so the inset is applied now if
        // possible, otherwise on the first attach.
        if (view.isAttachedToWindow) {
            applyBottomInset(view)
        } else {
            // Fragment 初始化时，View 可能还没 attached 到 Window
            // 需要监听 View 的 attach 状态变化
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so this path applies the inset only once; later
                    // changes arrive through the insets listener below.
                    view.removeOnAttachStateChangeListener(this)
                    applyBottomInset(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        // Reapplies padding on every inset dispatch and returns the insets unchanged so child
        // views still receive them.
        view.setOnApplyWindowInsetsListener { v, insets ->
            applyBottomInset(v)
            insets
        }
    }

    /**
     * 应用底部 Insets
     */
    private fun applyBottomInset(view: View) {
        // Returns early when the view has no root insets yet, such as before attach.
        val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars()) ?: return
        // For navigation bar insets this is normally the bar height, e.g. bottom 48 and top 0 give
        // 48px of padding; a zero or negative result leaves the existing padding untouched.
        val bottomDiff = insets.bottom - insets.top
        if (bottomDiff > 0) {
            this.view?.findViewById<LinearLayout?>(IdRes.bottom_area)?.setPadding(0, 0, 0, bottomDiff)
        }
    }

    /**
     * Writes the width back through setLayoutParams so the view requests a new layout; a null view
     * or params is ignored.
     */
    private fun applyWidth(opv: View?, width: Int) {
        opv?.layoutParams?.let {
            it.width = width
            opv.layoutParams = it
        }
    }

    private fun setupShareArea() {
        // Tests the share bit alone. Example: flag 3 gives 3 and 1 = 1, so the row shows; flag 2
        // gives 0, so the row is hidden.
        when (flagType and TYPE_SHARE) {
            TYPE_SHARE -> {
                view?.findViewById<LinearLayout?>(IdRes.share_area)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout?>(IdRes.share_save)?.setOnClickListener {
                    // Closes at once before opening the image share sheet, so the two sheets don't
                    // overlap.
                    dismissImmediately()
                    activity?.supportFragmentManager?.let { LiveShareImageSheet().show(it) }
                    handleProvider?.trackClick("922603190605")
                }
                view?.findViewById<LinearLayout?>(IdRes.share_copy)?.setOnClickListener {
                    // Copies only when room info and its share URL are present, yet the success
                    // toast is shown either way.
                    roomViewModel.roomInfo.value?.shareUrl?.let { shareUrl -> ClipboardUtils.copyText(shareUrl) }
                    handleProvider?.trackClick("922603190606")
                    PUIToast.showShortToast(StringRes.lib_common_copy_success)
                    dismiss()
                }
                view?.findViewById<LinearLayout?>(IdRes.share_friends)?.setOnClickListener {
                    dismiss()
                    // Both share buttons pass the current room info to LiveShareLauncher and
                    // differ only in the last argument (1 here, 2 below); nothing happens while
                    // room info is null.
                    roomViewModel.roomInfo.value?.let { roomInfo -> LiveShareLauncher.share(it.context, roomInfo, 1) }
                    handleProvider?.trackClick("922603190603")
                }
                view?.findViewById<LinearLayout?>(IdRes.share_sns)?.setOnClickListener {
                    dismiss()
                    roomViewModel.roomInfo.value?.let { roomInfo -> LiveShareLauncher.share(it.context, roomInfo, 2) }
                    handleProvider?.trackClick("922603190604")
                }
            }
            else -> {
                view?.findViewById<LinearLayout?>(IdRes.share_area)?.visibility = View.GONE
            }
        }
    }

    private fun setupActionArea() {
        // Tests the action bit; flags 2 and 3 enable this row.
        when (flagType and TYPE_ACTION) {
            TYPE_ACTION -> {
                view?.findViewById<LinearLayout?>(IdRes.action_area)?.visibility = View.VISIBLE
                val screenSize = UITools.getScreenSize(activity)
                // Six cells across the shorter screen side minus 24dp, capped by
                // maxActionSizeWidth. Example: 1080px short side at density 3 gives (1080 - 72) /
                // 6 = 168, below the cap of 201, so 168px is used.
                val newWidth = (screenSize.width.coerceAtMost(screenSize.height) - SizeUtils.dp2px(24f)) / 6
                val viewWidth = newWidth.coerceAtMost(maxActionSizeWidth)
                applyWidth(view?.findViewById<View>(IdRes.sheet_subtitle), viewWidth)
                applyWidth(view?.findViewById<View>(IdRes.sheet_speed), viewWidth)
                applyWidth(view?.findViewById<View>(IdRes.sheet_background_play), viewWidth)
                applyWidth(view?.findViewById<View>(IdRes.sheet_favorite), viewWidth)
                applyWidth(view?.findViewById<View>(IdRes.sheet_report), viewWidth)
                applyWidth(view?.findViewById<View>(IdRes.sheet_download), viewWidth)

                // AI 字幕
                view?.findViewById<LinearLayout?>(IdRes.sheet_subtitle)?.setOnClickListener {
                    dismissImmediately()
                    activity?.let { AiSubtitleLanguageSelectSheet().show(it.supportFragmentManager) }
                }
                // Each state is applied once from the current value, then kept up to date by an
                // observer bound to viewLifecycleOwner, so updates stop when the view is
                // destroyed.
                updateSubtitleVisibility(roomViewModel.recordInfo.value)
                roomViewModel.recordInfo.observe(viewLifecycleOwner) { recordInfo ->
                    updateSubtitleVisibility(recordInfo)
                }
                // The subtitle icon is refreshed only when menuVisible changes; a change in the
                // selected subtitle alone does not trigger it.
                updateSubtitleIcon(playerViewModel.menuVisible.value)
                playerViewModel.menuVisible.observe(viewLifecycleOwner) { isShow ->
                    updateSubtitleIcon(isShow)
                }

                // 倍速
                view?.findViewById<LinearLayout?>(IdRes.sheet_speed)?.setOnClickListener {
                    dismissImmediately()
                    activity?.let { SpeedSheet.open(it.supportFragmentManager) }
                    // Event parameters carry the position label "竖屏-更多" with the speed event.
                    val params = mutableMapOf(
                        "Position" to "竖屏-更多",
                    )
                    handleProvider?.trackEvent(
                        "922603190162",
                        params
                    )
                }
                // Speed entry is shown only while the player reports landscape as true.
                updateSpeedVisibility(playerViewModel.landscape.value)
                playerViewModel.currentSpeed.observe(viewLifecycleOwner) { speedInfo ->
                    speedInfo?.let {
                        view?.findViewById<ImageView?>(IdRes.speed_icon)?.setImageResource(it.iconRes)
                    }
                }
                playerViewModel.landscape.observe(viewLifecycleOwner) { isShow ->
                    updateSpeedVisibility(isShow)
                }

                // 后台播放
                view?.findViewById<LinearLayout?>(IdRes.sheet_background_play)?.setOnClickListener {
                    // State is read before toggling, so the tracked Type describes the new state:
                    // currently on sends "Off".
                    val isRun = playerViewModel.backgroundPlay.value == true
                    val params = mutableMapOf(
                        "Type" to if (isRun) "Off" else "On"
                    )
                    handleProvider?.trackEvent(
                        "922603190608",
                        params
                    )
                    playerViewModel.toggleBackgroundPlay()
                    dismiss()
                }
                updateBackgroundPlayVisibility(playerViewModel.moreMenuVisible.value)
                playerViewModel.moreMenuVisible.observe(viewLifecycleOwner) { isShow ->
                    updateBackgroundPlayVisibility(isShow)
                }
                updateBackgroundPlayIcon(playerViewModel.backgroundPlay.value)
                playerViewModel.backgroundPlay.observe(viewLifecycleOwner) { isRun ->
                    updateBackgroundPlayIcon(isRun)
                }

                // 喜欢收藏
                view?.findViewById<LinearLayout?>(IdRes.sheet_favorite)?.setOnClickListener {
                    // Uses a non-null assertion here, unlike the other handlers, so this click
                    // needs a session.
                    handleProvider!!.trackClick("922603190398")
                    handleProvider?.toggleFavorite()
                    dismiss()
                }
                updateFavoriteState(roomViewModel.roomInfo.value)
                roomViewModel.roomInfo.observe(viewLifecycleOwner) { info ->
                    updateFavoriteState(info)
                }

                // 举报
                view?.findViewById<LinearLayout?>(IdRes.sheet_report)?.setOnClickListener {
                    // Tracked before dismissing; the report fragment opens only while both the
                    // activity and room info are present, keyed by the room's rtcRoomId.
                    handleProvider?.trackEvent("922603190189", mutableMapOf("Page" to "路演-更多-举报"))
                    dismissImmediately()
                    activity?.let { activity ->
                        roomViewModel.roomInfo.value?.let { roomInfo ->
                            ReportFragment
                                .newInstance(roomInfo.rtcRoomId)
                                .show(activity.supportFragmentManager, ReportFragment::class.toString())
                        }
                    }
                }

                // 下载
                updateDownloadVisibility(roomViewModel.recordInfo.value)
                // recordInfo gets a second observer here, next to the subtitle one, so each record
                // update refreshes both subtitle and download visibility.
                roomViewModel.recordInfo.observe(viewLifecycleOwner) { record ->
                    updateDownloadVisibility(record)
                }
                updateDownloadState(roomViewModel.liveMedia.value)
                roomViewModel.liveMedia.observe(viewLifecycleOwner) { media ->
                    updateDownloadState(media)
                }
                // The sheet stays open on download, so the liveMedia observer can show progress
                // and result labels.
                view?.findViewById<LinearLayout?>(IdRes.sheet_download)?.setOnClickListener {
                    handleProvider?.downloadMedia()
                    handleProvider?.trackClick("922603190561")
                }
            }
            else -> {
                view?.findViewById<LinearLayout?>(IdRes.action_area)?.visibility = View.GONE
            }
        }
    }

    private fun updateFirstDividerVisibility() {
        // Divider shows only when both bits are set, i.e. flag 3 and 3 = 3; a single row hides it.
        when (flagType and TYPE_ALL) {
            TYPE_ALL -> {
                view?.findViewById<View?>(IdRes.first_divider)?.visibility = View.VISIBLE
            }
            else -> {
                view?.findViewById<View?>(IdRes.first_divider)?.visibility = View.GONE
            }
        }
    }

    private fun updateDownloadVisibility(record: RecordInfo?) {
        view?.findViewById<LinearLayout?>(IdRes.sheet_download)?.let { download ->
            val showDownload = !record?.downloadUrlV2.isNullOrEmpty()
            download.visibility = if (showDownload) View.VISIBLE else View.GONE
        }
    }

    private fun updateDownloadState(liveMedia: LiveMedia?) {
        // finished is true when the branch set its icon. In branches ending with "!= null" this
        // holds only if the icon view was found, because a safe-call on a Unit-returning method
        // yields null when the receiver is missing.
        val finished = when (liveMedia?.downloadStatus) {
            -1 -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_downloading)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download) != null
            }
            0 -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_downloading)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download) != null
            }
            1 -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_downloading)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download)
                // The progress bar is shown and updated only for values 1 to 99; at 0 or 100 its
                // visibility is left as it was.
                if (liveMedia!!.progress in 1..99) {
                    view?.findViewById<ProgressBar?>(IdRes.sheet_download_progress)?.visibility = View.VISIBLE
                    view?.findViewById<ProgressBar?>(IdRes.sheet_download_progress)?.progress = liveMedia.progress
                }
                true
            }
            2 -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_download_stop)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download) != null
            }
            3 -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_downloaded)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_downloaded)
                view?.findViewById<ProgressBar?>(IdRes.sheet_download_progress)?.visibility = View.GONE
                true
            }
            4 -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_download_error)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download_error)
                view?.findViewById<ProgressBar?>(IdRes.sheet_download_progress)?.visibility = View.GONE
                true
            }
            else -> {
                view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_download)
                view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download) != null
            }
        }
        // When no icon was set, the label and icon fall back to the plain download state.
        if (!finished) {
            view?.findViewById<TextView?>(IdRes.sheet_download_label)?.setText(StringRes.lib_live_media_download)
            view?.findViewById<ImageView?>(IdRes.sheet_download_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_download)
        }
    }

    private fun updateSubtitleVisibility(record: RecordInfo?) {
        // Subtitle entry is visible when the record has at least one caption entry; a null record
        // or empty list hides it.
        val caption = record?.liveCaptionDTOS?.firstOrNull()
        view?.findViewById<LinearLayout?>(IdRes.sheet_subtitle)?.visibility = if (caption == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun updateSubtitleIcon(visible: Boolean?) {
        if (visible == true) {
            // Maps the current subtitle title to an icon: "CHN" and "ENG" have their own
            // drawables, and any other value, including null, uses the generic one.
            when (subtitleViewModel.getSttSubtitle().value?.title) {
                "CHN" ->
                    view?.findViewById<ImageView?>(IdRes.sheet_subtitle_icon)
                        ?.setImageResource(DrawableRes.lib_live_more_sheet_subtitle_chn)
                "ENG" ->
                    view?.findViewById<ImageView?>(IdRes.sheet_subtitle_icon)
                        ?.setImageResource(DrawableRes.lib_live_more_sheet_subtitle_eng)
                else ->
                    view?.findViewById<ImageView?>(IdRes.sheet_subtitle_icon)
                        ?.setImageResource(DrawableRes.lib_live_more_sheet_subtitle_other)
            }
        } else {
            // A menuVisible that is false or null shows the subtitle-off icon.
            view?.findViewById<ImageView?>(IdRes.sheet_subtitle_icon)
                ?.setImageResource(DrawableRes.lib_live_more_drawer_subtitle_off_black)
        }
    }

    private fun updateSpeedVisibility(landscape: Boolean?) {
        view?.findViewById<LinearLayout?>(IdRes.sheet_speed)?.visibility = if (landscape == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateBackgroundPlayVisibility(visible: Boolean?) {
        // The non-null assertion requires the fragment view and this entry to exist whenever the
        // observer fires.
        view?.findViewById<LinearLayout>(IdRes.sheet_background_play)!!.visibility = if (visible == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateBackgroundPlayIcon(visible: Boolean?) {
        view?.findViewById<ImageView?>(IdRes.sheet_background_play_icon)?.setImageResource(
            if (visible == true) {
                DrawableRes.lib_live_more_sheet_bg_play_on
            } else {
                DrawableRes.lib_live_more_sheet_bg_play_off
            }
        )
    }

    private fun updateFavoriteState(roomInfo: LiveRoomInfo?) {
        val liveMember = roomInfo?.liveMeta?.liveMember
        // updated gets the inner if's value when a member exists, so it is null only when
        // roomInfo, liveMeta or liveMember is null.
        val updated = if (liveMember != null) {
            view?.findViewById<LinearLayout?>(IdRes.sheet_favorite)?.visibility = View.VISIBLE
            if (liveMember.isFavorite) {
                view?.findViewById<ImageView?>(IdRes.sheet_favorite_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_favorited)
                view?.findViewById<TextView?>(IdRes.sheet_favorite_label)?.setText(StringRes.lib_live_live_already_favorite)
            } else {
                view?.findViewById<ImageView?>(IdRes.sheet_favorite_icon)?.setImageResource(DrawableRes.lib_live_more_sheet_favorite)
                view?.findViewById<TextView?>(IdRes.sheet_favorite_label)?.setText(StringRes.lib_live_more_drawer_favorite)
            }
        } else {
            null
        }
        // No member info hides the favorite entry completely.
        if (updated == null) {
            view?.findViewById<LinearLayout?>(IdRes.sheet_favorite)?.visibility = View.GONE
        }
    }

    override fun setCustomAnimations(ft: FragmentTransaction): FragmentTransaction {
        // Fades in on enter and fades out on pop; exit and popEnter use 0, meaning no animation.
        ft.setCustomAnimations(
            AnimRes.lib_pui_fast_fade_in, // enter
            0, // exit
            0, // popEnter
            AnimRes.lib_pui_fast_fade_out // popExit
        )
        return ft
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the lazy handleProvider to resolve here, so a host activity that lacks
        // SessionProvider fails at creation.
        handleProvider?.onMoreSheetCreated()
    }

    companion object {

        private const val TAG = "LiveMoreVerticalSheet"

        private const val ARG_TYPE = "flag_type"
        /**
         * TYPE_ALL is TYPE_ACTION or TYPE_SHARE (0x2 | 0x1), so flags are tested by bitwise and.
         */
        private const val TYPE_ALL = 0x3
        private const val TYPE_ACTION = 0x2
        private const val TYPE_SHARE = 0x1

        /**
         * Stores the flags in the arguments, which are read lazily by flagType; defaults to both
         * rows.
         */
        fun newInstance(type: Int = TYPE_ALL): LiveMoreVerticalSheet {
            return LiveMoreVerticalSheet().also {
                it.arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            }
        }

        fun newActionSheet(): LiveMoreVerticalSheet {
            return newInstance(TYPE_ACTION)
        }

        fun newShareSheet(): LiveMoreVerticalSheet {
            return newInstance(TYPE_SHARE)
        }
    }
}
