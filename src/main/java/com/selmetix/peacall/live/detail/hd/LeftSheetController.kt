/*
 * Routes requests to open left-side panels on the live detail screen, and uses the host activity's
 * fragment back stack as the record of what is open. checkAndOpenSheet checks three AI-related
 * types against data in activity-scoped view models, and shows a toast when nothing is available.
 * dispatchSheet then sends each type either to the drawer with navigation or to the one without.
 * The show methods look for an open drawer with the find methods, which scan back stack entries
 * whose names start with "ActionSheetStack" and use that name as the fragment tag. Switching
 * content or toggling a drawer closed therefore reuses the open drawer instead of stacking
 * another.
 */
package com.selmetix.peacall.live.detail.hd

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.Logger2
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.chartform.ChartFormViewModel
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import res.StringRes2

/**
 * 左侧sheet控制
 */
internal class LeftSheetController(val host: AppCompatActivity) {

    /**
     * These are activity-scoped, so each instance is shared with any other component that asks the
     * host's ViewModel store for the same class.
     */
    val subtitleViewModel by host.viewModels<SubtitleSearchViewModel>()

    val aiViewModel by host.viewModels<LiveDigestViewModel>()

    val chartViewModel by host.viewModels<ChartFormViewModel>()

    /**
     * Resolved on first access and then cached, including a null result when the host doesn't
     * implement SessionProvider.
     */
    val liveRoom by lazy {
        (host as? SessionProvider)?.session
    }

    companion object {
        private const val TAG = "Live/LeftSheetController"
    }

    /**
     * @return true表示回退了一个Sheet,false表示没有可关闭的Sheet
     */
    fun dismissTopSheet(): Boolean {
        // 优先关闭不带导航的抽屉, 其次关闭带导航的抽屉
        val sheet1 = findContentDrawerWithoutNavi()
        // When both drawers are on the stack, the one without navigation closes first, and the
        // next call closes the drawer with navigation.
        if (sheet1 != null) {
            sheet1.dismiss()
            Logger2.log(TAG, "dismiss with out navi: $sheet1")
            return true
        }

        val sheet2 = findContentDrawer()
        if (sheet2 != null) {
            sheet2.dismiss()
            Logger2.log(TAG, "dismiss with navi: $sheet2")
            return true
        }

        // False means neither drawer type was found, which leaves back handling to the caller.
        return false
    }

    /**
     * 将BottomSheet的backStack清空
     */
    fun clearBottomSheetStack(sheet: Fragment) {
        // Each matching entry queues a pop of that entry. Pops run later, so the count and
        // indices read here stay valid for the whole loop.
        val count = host.supportFragmentManager.backStackEntryCount
        if (count > 0) {
            for (index in 0 until count) {
                val entry = host.supportFragmentManager.getBackStackEntryAt(index)
                if (entry.name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                    // Popping by name with POP_BACK_STACK_INCLUSIVE removes that entry and every
                    // entry added above it, so one pop may already cover a later match in this
                    // loop.
                    host.supportFragmentManager.popBackStack(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }

        // The drawer's child stack is cleared separately, walking from its top entry down to index
        // 0.
        sheet.apply {
            val count2 = childFragmentManager.backStackEntryCount
            if (count2 > 0) {
                for (index in count2 - 1 downTo 0) {
                    val entry = childFragmentManager.getBackStackEntryAt(index)
                    if (entry.name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                        childFragmentManager.popBackStack(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * Creating and showing the drawer is left to newInstance; nothing here checks for an open
     * drawer, so showDrawerOrSheet is the path that avoids opening a second one.
     */
    fun showContentDrawer(type: String, extra: Bundle?) {
        LiveLeftContentDrawer.newInstance(type, extra, host.supportFragmentManager)
    }

    fun showContentDrawerWithoutNavi(type: String, extra: Bundle?) {
        LiveLeftContentDrawerWithoutNavi.newInstance(type, extra, host.supportFragmentManager)
    }

    /**
     * Scans from index 0, the oldest entry, and returns the first matching entry whose fragment,
     * looked up by the entry name as its tag, is a LiveLeftContentDrawer. Other names or other
     * fragment types are skipped, and an empty stack gives null.
     */
    fun findContentDrawer(): LiveLeftContentDrawer? {
        val count = host.supportFragmentManager.backStackEntryCount
        if (count > 0) {
            for (index in 0 until count) {
                val entry = host.supportFragmentManager.getBackStackEntryAt(index)
                if (entry.name?.startsWith("ActionSheetStack") == true) {
                    val last = host.supportFragmentManager.findFragmentByTag(entry.name)
                    Logger2.log(TAG, "findCurrentDrawerWithNavi: $last")
                    if (last is LiveLeftContentDrawer) {
                        return last
                    }
                }
            }
        }

        return null
    }

    /**
     * Same scan as findContentDrawer except for the accepted type, so a stack holding both drawers
     * yields each one from its own method.
     */
    fun findContentDrawerWithoutNavi(): LiveLeftContentDrawerWithoutNavi? {
        val count = host.supportFragmentManager.backStackEntryCount
        if (count > 0) {
            for (index in 0 until count) {
                val entry = host.supportFragmentManager.getBackStackEntryAt(index)
                if (entry.name?.startsWith("ActionSheetStack") == true) {
                    val last = host.supportFragmentManager.findFragmentByTag(entry.name)
                    Logger2.log(TAG, "findCurrentDrawerWithoutNavi: $last")
                    if (last is LiveLeftContentDrawerWithoutNavi) {
                        return last
                    }
                }
            }
        }

        return null
    }

    /**
     * Types outside both lists are ignored, so a new type opens nothing until it is added to one
     * of them.
     */
    fun dispatchSheet(type: String, extra: Bundle?) {
        when (type) {
            "open",
            "swift_data",
            "comment",
            "control",
            "AISubTitles",
            "ai_summary" -> showDrawerOrSheet(type, extra)

            "column",
            "single_document",
            "document",
            "chapters" -> showDrawerWithoutNavi(type, extra)
            else -> {}
        }
    }

    /**
     * 使用带导航的左侧抽屉显示, 类型不同时切换内容, 类型相同时关闭
     */
    fun showDrawerOrSheet(type: String, extra: Bundle?) {
        var haveShown = false

        // The drawer without navigation is closed first so the two drawer kinds are never shown
        // together from this path.
        findContentDrawerWithoutNavi()?.apply {
            dismissImmediately()
        }
        findContentDrawer()
            ?.apply {
                // For example, an open "comment" drawer that receives "control" clears its bottom
                // sheet stack and swaps content, while receiving "comment" again closes it.
                if (type != getContentType()) {
                    //名称不一致, dismiss BottomSheet
                    clearBottomSheetStack(this)
                    showContent(type, extra)
                } else {
                    //名称一致, dismissDrawer, 作为toggle开关
                    dismissTopSheet()
                }
                // Set in both branches, so finding a drawer never leads to creating a new one
                // below.
                haveShown = true
            }

        //当前没有Sheet层级, 显示当前的Sheet
        if (!haveShown) {
            showContentDrawer(type, extra)
        }
    }

    fun showDrawerWithoutNavi(type: String, extra: Bundle?) {
        var haveShown = false
        // Unlike showDrawerOrSheet, this leaves any drawer with navigation open and clears no
        // bottom sheet stack before switching content.
        findContentDrawerWithoutNavi()
            ?.apply {
                if (type != getContentType()) {
                    //名称不一致, 切换内容
                    showContent(type, extra)
                } else {
                    //名称一致, dismiss左侧的单页面, 作为toggle开关
                    dismissTopSheet()
                }
                haveShown = true
            }

        //当前没有Sheet层级, 显示当前的Sheet
        if (!haveShown) {
            showContentDrawerWithoutNavi(type, extra)
        }
    }

    /**
     * Only "ai_summary", "swift_data" and "AISubTitles" are checked first; any other type goes
     * straight to dispatchSheet.
     */
    fun checkAndOpenSheet(type: String, extra: Bundle?) {
        when {
            type == "ai_summary" -> {
                // A null flag counts as 0, and only values above 128 take this branch. For
                // example, 129 checks the cached digest, while 128 falls through to the room-state
                // toasts.
                val isHistory = (aiViewModel.digestFlags.value ?: 0) > 128
                if (isHistory) {
                    val summary = aiViewModel.digestResult.value
                    // The sheet opens only when a digest is already cached with status 2.
                    // Otherwise a toast shows, and a reload for the room's rtcRoomId is requested
                    // without a loading indicator; this call doesn't open the sheet.
                    if (summary != null && summary.digestStatus == 2) {
                        dispatchSheet(type, extra)
                    } else {
                        PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_summary_ai_summary)
                        // Skipped when there is no session or room id, which leaves only the toast
                        // and the tracking event.
                        liveRoom?.roomInfo?.rtcRoomId?.let {
                            aiViewModel.loadDigest(it, needLoading = false)
                        }

                        liveRoom?.trackEvent("922603190581")
                    }
                } else {
                    liveRoom?.trackEvent("922603190581")

                    val room = liveRoom
                    // The cases are tried in order: no session, before the live, has a record
                    // (split by whether subtitles are empty), then the fallback toast. None of
                    // them opens a sheet.
                    when {
                        room == null -> PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_subtitle_ai_summary)
                        room.isBeforeLive() -> PUIToast.showShortToast(StringRes2.lib_live_tip_pre_meeting_ai_summary)
                        room.hasRecordInfo() -> {
                            if (room.isSubtitleEmpty) {
                                PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_subtitle_ai_summary)
                            } else {
                                PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_video_ai_summary)
                            }
                        }
                        else -> PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_playback_ai_summary)
                    }
                }
            }
            type == "swift_data" -> {
                // Mirrors the ai_summary branch with chart data. A non-empty mentioned-data list
                // opens the sheet, while a null or empty one shows a toast and requests a reload.
                val isHistory = (chartViewModel.featureFlags().value ?: 0) > 128
                if (isHistory) {
                    val list = chartViewModel.mentionedData().value
                    if (!list.isNullOrEmpty()) {
                        dispatchSheet(type, extra)
                    } else {
                        PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_summary_ai_swift)
                        liveRoom?.roomInfo?.rtcRoomId?.let {
                            chartViewModel.loadMentionedData(it)
                        }

                        liveRoom?.trackEvent("922603190597")
                    }
                } else {
                    liveRoom?.trackEvent("922603190597")

                    val room = liveRoom
                    when {
                        room == null -> PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_subtitle_ai_swift)
                        room.isBeforeLive() -> PUIToast.showShortToast(StringRes2.lib_live_tip_pre_meeting_ai_swift)
                        room.hasRecordInfo() -> {
                            if (room.isSubtitleEmpty) {
                                PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_subtitle_ai_swift)
                            } else {
                                PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_video_ai_swift)
                            }
                        }
                        else -> PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_playback_ai_swift)
                    }
                }
            }
            type == "AISubTitles" -> {
                // Any non-null current subtitle opens the sheet at once; unlike the other two
                // branches, there is no flag check and no reload here.
                val sub = subtitleViewModel.getCurrentSubtitle().value
                if (sub != null) {
                    dispatchSheet(type, extra)
                    return
                }

                liveRoom?.trackEvent("922603190556")

                val room = liveRoom
                when {
                    room == null -> PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_subtitle_ai_subtitle)
                    room.isBeforeLive() -> PUIToast.showShortToast(StringRes2.lib_live_tip_pre_meeting_ai_subtitle)
                    room.hasRecordInfo() -> {
                        if (room.isSubtitleEmpty) {
                            PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_subtitle_ai_subtitle)
                        } else {
                            PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_video_ai_subtitle)
                        }
                    }
                    else -> PUIToast.showShortToast(StringRes2.lib_live_tip_after_meeting_no_playback_ai_subtitle)
                }
            }
            else -> {
                dispatchSheet(type, extra)
            }
        }
    }
}
