/*
 * Coordinates the bottom content sheets of a live room screen, choosing whether a request opens,
 * switches or closes a sheet. Open requests enter through handleOpenRequest, which may show a
 * snack tip instead, based on feature flags, view model state and the live session. Otherwise they
 * pass to routeContent, which splits them between sheets managed by LiveContentHost and
 * LiveBottomContentSheetWithoutNavi sheets found on the activity back stack. Sheet heights come
 * from the summary slot and the footer view, and setupSheets must run first so the host is
 * attached and heights follow later layout changes.
 */
package com.selmetix.peacall.live.room

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import channel.ChannelInfo
import com.selmetix.peacall.live.chartform.ChartFormViewModel
import com.selmetix.peacall.live.detail.hybrid.LiveContentHost
import com.selmetix.peacall.live.detail.hybrid.LiveContentSheetFragment
import com.selmetix.peacall.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.peacall.live.detail.ui.LiveSnackBar
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import featureflags.FeatureFlags
import app.live.media.LiveRoomHost
import logging.Logger2
import res.R
import java.util.Locale

/**
 * Holds no state of its own beyond lazily read views, activity-scoped view models and the per-type
 * open configurations built in init.
 */
class BottomSheetController(val host: AppCompatActivity) {
    val mainViewModel: LiveRoomViewModel
            by host.viewModels<LiveRoomViewModel>()
    val subtitleViewModel: SubtitleSearchViewModel
            by host.viewModels<SubtitleSearchViewModel>()
    val aiViewModel: LiveDigestViewModel
            by host.viewModels<LiveDigestViewModel>()
    val chartViewModel: ChartFormViewModel
            by host.viewModels<ChartFormViewModel>()
    /**
     * Lazy, so the session is read once; if the host is not a SessionProvider, null is cached and
     * every session-dependent check later sees null.
     */
    val handle: LiveRoomHost? by lazy {
        (host as? SessionProvider)?.session
    }
    val bottomSlotView: View? by lazy {
        host.findViewById<View>(R.id.live_summary)
    }
    /**
     * Computed once on first access, so a read before the footer is laid out caches 0 for the life
     * of the controller.
     */
    val footContentHeight: Int by lazy {
        host.findViewById<View>(R.id.footer_navigation)?.height ?: 0
    }
    val sheetManager = LiveContentHost(host)
    /**
     * Keyed by the same type strings that routeContent and openContent receive; a type missing
     * here opens nothing in openContent.
     */
    private val contentOpenInfos: MutableMap<String, LiveContentOpenInfo> = mutableMapOf()

    /**
     * Entries are built once and the same objects are changed again on every openContent call for
     * that type.
     */
    init {
        // AI Reader.
        contentOpenInfos["aireader"] = LiveContentOpenInfo().apply {
            // Source 1 is used for the three AI entries and 0 for comment and control; the meaning
            // of the value is decided by LiveContentOpenInfo's consumer.
            source = 1
            path = "aireader"
            title = host.getString(R.string.lib_live_detail_label_ai_reader)
        }
        // AI subtitles.
        contentOpenInfos["AISubTitles"] = LiveContentOpenInfo().apply {
            source = 1
            path = "AISubTitles"
            title = host.getString(R.string.lib_live_content_title_subtitle)
        }
        // AI data.
        contentOpenInfos["AIData"] = LiveContentOpenInfo().apply {
            source = 1
            path = "AIData"
            title = host.getString(R.string.rtc_live_bottom_swift_data)
        }
        contentOpenInfos["comment"] = LiveContentOpenInfo().apply {
            source = 0
            path = "comment"
            title = host.getString(R.string.rtc_live_bottom_chat)
        }
        contentOpenInfos["control"] = LiveContentOpenInfo().apply {
            source = 0
            path = "control"
            title = host.getString(R.string.rtc_live_bottom_control)
        }
    }

    /**
     * Dismiss next showing sheet.
     */
    fun dismissCurrentSheet(): Boolean {
        // The sheet without navigation is checked first, so when both kinds exist only that one is
        // closed; false is returned only when neither is found.
        val wn = findSheetWithoutNavi()
        if (wn == null) {
            val n = findContentSheet() ?: return false
            n.animateQuit()
            Logger2.log(TAG, "dismiss with navi: ${n}")
            return true
        }
        wn.dismiss()
        Logger2.log(TAG, "dismiss with out navi: ${wn}")
        return true
    }

    /**
     * Pop existing sheet stacks.
     */
    fun popSheetStacks(sheet: Fragment) {
        // Pops every activity back stack entry whose name has the sheet stack prefix, then does
        // the same on the sheet's child manager from the top entry down.
        var count = host.supportFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            val e = host.supportFragmentManager.getBackStackEntryAt(i)
            if (e.name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                // popBackStack is queued, not run at once, so the entry indices read in this loop
                // stay valid while popping.
                host.supportFragmentManager.popBackStack(e.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        count = sheet.childFragmentManager.backStackEntryCount
        for (i in count - 1 downTo 0) {
            val e = sheet.childFragmentManager.getBackStackEntryAt(i)
            if (e.name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                sheet.childFragmentManager.popBackStack(e.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /**
     * Open the content bottom sheet with navigation footer.
     */
    fun openContent(type: String, extras: Bundle?) {
        LiveSnackBar.dismiss(host.supportFragmentManager)
        // Types with no entry in contentOpenInfos, such as "open", "swift_data" or "ai_summary",
        // fall through silently, though the snack bar above has already been dismissed.
        val info = contentOpenInfos[type]
        if (info != null) {
            info.path?.let {
                when (it) {
                    "aireader" -> {
                        handle?.trackEvent("922603190581")
                    }

                    "AISubTitles" -> {
                        handle?.trackEvent("922603190556")
                    }

                    "comment" -> {
                        handle?.trackEvent("922603190609")
                    }

                    "AIData" -> {
                        handle?.trackEvent("922603190597")
                    }
                }
            }
            // When switchState has no value the query carries "0", e.g. null gives liveId "0" and
            // 42 gives "42".
            info.query["liveId"] =
                (mainViewModel.switchState.value ?: 0).toString()
            if (extras != null) {
                // Extras are merged into the stored info, so keys from an earlier open of the same
                // type stay unless overwritten.
                info.extras.putAll(extras)
            }
            sheetManager.open(info)
        }
    }

    /**
     * Open the content bottom sheet without navigation footer.
     */
    fun openContentWithoutNavi(type: String, extras: Bundle?) {
        LiveSnackBar.dismiss(host.supportFragmentManager)
        // Passes the summary slot height plus the footer height, e.g. 600 + 120 = 720, the same
        // sum the layout listener later applies to these sheets.
        var sheetHeight = getSheetHeight(withNavi = true)
        LiveBottomContentSheetWithoutNavi.newInstance(
            sheetHeight, type, extras, host.supportFragmentManager
        )
    }

    /**
     * Get the next bottom sheet existed and showing.
     */
    fun findContentSheet(): LiveContentSheetFragment? {
        return sheetManager.getSheetFragment()
    }

    /**
     * Get the next bottom sheet existed and showing.
     */
    fun findSheetWithoutNavi(): LiveBottomContentSheetWithoutNavi? {
        // Scans from the bottom of the back stack and uses each matching entry name as a fragment
        // tag, returning the first tagged fragment of the right class.
        val count = host.supportFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            val e = host.supportFragmentManager.getBackStackEntryAt(i)

            if (e.name?.startsWith("ActionSheetStack") == true) {
                val sheet = host.supportFragmentManager.findFragmentByTag(e.name)
                Logger2.log(TAG, "findCurrentSheetWithoutNavi: ${sheet}")
                if (sheet is LiveBottomContentSheetWithoutNavi) {
                    return sheet
                }
            }
        }
        return null
    }

    /**
     * Get the sheet show height.
     *
     * @param withNavi Sheet with bottom navigation.
     */
    fun getSheetHeight(withNavi: Boolean): Int {
        // A missing summary view counts as 0, so the result is then just the footer height or 0.
        val baseHeight = bottomSlotView?.height ?: 0
        return if (withNavi) {
            baseHeight + footContentHeight
        } else {
            baseHeight
        }
    }

    fun setupSheets() {
        // Attaches the content host to the bottom_content container and live_summary slot; each
        // call also adds another layout listener to the slot.
        sheetManager.attach(host.supportFragmentManager, R.id.bottom_content, R.id.live_summary)
        bottomSlotView?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            // Keep the open sheets in step with the summary slot height.
            val baseHeight = v.height
            // Only fragments directly in the activity manager are visited, so sheets nested in
            // child managers are not resized here.
            val fragment = host.supportFragmentManager.fragments
            for (f in fragment) {
                if (f is LiveBottomContentSheetWithoutNavi) {
                    // Sheets without navigation get slot plus footer height, e.g. 600 + 120 = 720,
                    // while LiveBottomContentSheet gets only the slot height, 600.
                    f.updateContentHeight(footContentHeight + baseHeight)
                } else if (f is LiveBottomContentSheet) {
                    f.updateContentHeight(baseHeight)
                }
            }
        }
    }

    /**
     * Route the sheet to [LiveContentHost] based on it's configuration.
     */
    fun routeContent(type: String, extras: Bundle?) {
        // Document-style types go to the sheet without navigation; AI, chat and control types go
        // to the LiveContentHost sheet; any other type is ignored.
        when (type) {
            "column",
            "single_document",
            "document",
            "chapters" -> {
                showNavigatedSheet(type, extras)
            }

            "aireader",
            "AISubTitles",
            "open",
            "swift_data",
            "comment",
            "control",
            "AIData" -> {
                showContentSheet(type, extras)
            }

            "ai_summary" -> {
                showContentSheet(type, extras)
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Acts as a toggle: no sheet opens the type, a sheet with another path is cleared of stacked
     * pages and replaced, and a sheet with the same path is closed.
     */
    fun showContentSheet(type: String, extras: Bundle?) {
        val wn = findSheetWithoutNavi()
        // Any sheet without navigation is removed first so the two kinds are not shown together.
        wn?.dismissImmediately()

        val sheet = findContentSheet()
        if (sheet == null) {
            openContent(type, extras)
        } else if (sheet.getContentPath() != type) {
            // Pops nested stacked pages before the new content opens so the replaced sheet does
            // not keep pages from the old type.
            popSheetStacks(sheet)
            openContent(type, extras)
        } else {
            // By now the sheet without navigation has been dismissed, so this call is expected to
            // close the content sheet found above.
            dismissCurrentSheet()
        }
    }

    /**
     * Same toggle as showContentSheet, but an existing sheet without navigation swaps its content
     * in place instead of being reopened.
     */
    fun showNavigatedSheet(type: String, extras: Bundle?) {
        val sheet = findSheetWithoutNavi()
        if (sheet == null) {
            openContentWithoutNavi(type, extras)
        } else if (sheet.getContentType() != type) {
            sheet.showContent(type, extras)
        } else {
            dismissCurrentSheet()
        }
    }

    /**
     * Handle open request.
     */
    fun handleOpenRequest(type: String, extras: Bundle?) {
        // "aireader" and "AIData" share one gate chain: feature flag, then fused state, then
        // digest flags, then session phase; "AISubTitles" only checks for a current subtitle;
        // every other type routes directly.
        if (type == "aireader") {
            if (FeatureFlags.isEnabled("ai")) {
                val fuse = aiViewModel.fuseData.value
                if (fuse?.isFused == true) {
                    // A fused state blocks opening and shows the server message, falling back to a
                    // local string when the message is null.
                    showSnackTip(
                        aiViewModel.fuseData.value?.message
                            ?: host.getString(R.string.lib_live_fuse_enter_meeting)
                    )
                    return
                }
                val flags = aiViewModel.digestFlags.value ?: 0
                // Only values above 128 open directly, e.g. 129 routes while 128 or a null value
                // (read as 0) goes through the session checks.
                if (flags > 128) {
                    // 直接进入.
                    routeContent(type, extras)
                } else {
                    // The session checks run in order before live, live not ended, no record info,
                    // no video playback, so only a finished live with a recording and video
                    // playback reaches the loading branch.
                    val rmHost = handle
                    var handled = false
                    if (rmHost != null) {
                        if (rmHost.isBeforeLive()) {
                            // 直播前
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_reader_live_before))
                            handled = true
                        } else if (!rmHost.isLiveEnded()) {
                            // 直播中
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_reader_live_broadcasting))
                            handled = true
                        } else if (!rmHost.hasRecordInfo()) {
                            // 直播结束
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_reader_end_not_support))
                            handled = true
                        } else {
                            if (!rmHost.isVideoPlayBack()) {
                                // 直播结束, 没有视频.
                                showSnackTip(host.getString(R.string.lib_live_ai_tip_reader_end_not_support))
                                handled = true
                            } else {
                                // 直播结束, 有视频.
                                showSnackTip(host.getString(R.string.lib_live_ai_tip_reader_end_with_video))
                                // handled stays false if switchState has no value, so the final
                                // not-supported tip is then shown right after the with-video tip.
                                mainViewModel.switchState.value?.let {
                                    aiViewModel.loadAll(it)
                                    handled = true
                                }
                            }
                        }
                    }

                    // Reached unhandled when handle is null or the loading branch above found no
                    // live id.
                    if (!handled) {
                        showSnackTip(host.getString(R.string.lib_live_ai_tip_reader_end_not_support))
                    }
                }
            } else {
                val provider =
                    ChannelInfo.getChannel().uppercase(Locale.getDefault())
                if ("WFT" == provider) {
                    // withBtn true with button type 2 for that channel and type 1 otherwise; what
                    // each button does is decided by LiveSnackBar.
                    showSnackTip(host.getString(R.string.lib_live_ai_tip_no_permission_apply), true, 2)
                } else {
                    showSnackTip(host.getString(R.string.lib_live_ai_tip_no_permission_open), true, 1)
                }
            }
        } else if (type == "AIData") {
            if (FeatureFlags.isEnabled("ai")) {
                val fuse = chartViewModel.fuseData.value
                if (fuse?.isFused == true) {
                    showSnackTip(
                        chartViewModel.fuseData.value?.message
                            ?: host.getString(R.string.lib_live_fuse_enter_meeting)
                    )
                    return
                }
                // Mirrors the aireader branch, but reads its fused state and flags from
                // chartViewModel and loads mentioned data instead of the digest.
                val flags = chartViewModel.featureFlags().value ?: 0
                if (flags > 128) {
                    // 直接进入.
                    routeContent(type, extras)
                } else {
                    val rmHost = handle
                    var handled = false
                    if (rmHost != null) {
                        val no = rmHost.isBeforeLive()
                        if (no) {
                            // 直播前
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_data_live_before))
                            handled = true
                        } else if (!rmHost.isLiveEnded()) {
                            // 直播中
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_data_live_broadcasting))
                            handled = true
                        } else if (!rmHost.hasRecordInfo()) {
                            // 直播结束
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_data_end_not_support))
                            handled = true
                        } else {
                            if (!rmHost.isVideoPlayBack()) {
                                // 直播结束, 没有视频.
                                showSnackTip(host.getString(R.string.lib_live_ai_tip_data_end_not_support))
                                handled = true
                            } else {
                                // 直播结束, 有视频.
                                showSnackTip(host.getString(R.string.lib_live_ai_tip_data_end_with_video))
                                mainViewModel.switchState.value?.let {
                                    chartViewModel.loadMentionedData(it)
                                    handled = true
                                }
                            }
                        }
                    }

                    if (!handled) {
                        showSnackTip(host.getString(R.string.lib_live_ai_tip_data_end_not_support))
                    }
                }
            } else {
                val provider =
                    ChannelInfo.getChannel().uppercase(Locale.getDefault())
                if ("WFT" == provider) {
                    showSnackTip(host.getString(R.string.lib_live_ai_tip_no_permission_apply), true, 2)
                } else {
                    showSnackTip(host.getString(R.string.lib_live_ai_tip_no_permission_open), true, 1)
                }
            }
        } else if (type == "AISubTitles") {
            // A non-null current subtitle means subtitles are already available, so no session
            // checks or tips are needed.
            if (subtitleViewModel.getCurrentSubtitle().value != null) {
                // 可以直接打开.
                routeContent(type, extras)
            } else {
                val rmHost = handle
                // Tracks the same event id here that openContent sends for this path, but only on
                // the blocked route.
                handle?.trackEvent("922603190556")
                var handled = false
                if (rmHost != null) {
                    val no = rmHost.isBeforeLive()
                    if (no) {
                        // 直播前
                        showSnackTip(host.getString(R.string.lib_live_ai_tip_subtitle_live_before))
                    } else if (!rmHost.isLiveEnded()) {
                        // 直播中
                        showSnackTip(host.getString(R.string.lib_live_ai_tip_subtitle_live_broadcasting))
                    } else if (!rmHost.hasRecordInfo()) {
                        // 直播结束
                        showSnackTip(host.getString(R.string.lib_live_ai_tip_subtitle_end_not_support))
                    } else {
                        if (!rmHost.isVideoPlayBack()) {
                            // 直播结束, 没有视频
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_subtitle_end_not_support))
                        } else {
                            // 直播结束, 有视频
                            showSnackTip(host.getString(R.string.lib_live_ai_tip_subtitle_end_with_video))
                        }
                    }
                    // Set for every non-null session, whichever tip was shown, so the fallback
                    // below only runs when handle is null.
                    handled = true
                }
                if (!handled) {
                    showSnackTip(host.getString(R.string.lib_live_ai_tip_subtitle_end_not_support))
                }
            }
        } else {
            routeContent(type, extras)
        }
    }

    fun showSnackTip(
        tip: String, withBtn: Boolean = false, btnType: Int = 0
    ) {
        // The snack bar is shown in the bottom_content container, the same one the content host is
        // attached to in setupSheets.
        val sb = LiveSnackBar.make(tip, withBtn, btnType)
        sb.show(host.supportFragmentManager, R.id.bottom_content)
    }

    companion object {
        private const val TAG = "Live/BottomSheetController"
    }
}
