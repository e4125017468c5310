/*
 * Runs a landscape full-screen player screen. It takes over the W3CPlayerView that
 * LiveFullScreenViewHolder hands out under the key argument, places it in content_container and
 * lays over it playback controls, a chapter seek bar, subtitles, danmu chat and an optional
 * document pane. onViewCreated must run setupPlayer before bindListeners, because the player
 * callbacks registered there attach only to an already assigned player; initPlayerUi then observes
 * activity-scoped view models for speed, bitrate, subtitle, chapter, chat and doc-style state.
 * Player status, progress and pre-seek callbacks all funnel into updateProgress and the time
 * labels, which share tracking, longDuration and savedPosition and persist progress through
 * PlayProgressStore. Screen taps, bar visibility and document events arrive through
 * MessageChannel, and chat or recording commands arrive through the session's MeetingControlView
 * presenter; both registrations are undone in onDestroyView.
 */
package com.selmetix.peacall.live.detail.fullscreen

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.util.SizeUtils
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.Bitrate
import com.selmetix.lib.player.PlayStatusCallback
import com.selmetix.lib.player.OnPlayerPreSeekCallback
import com.selmetix.lib.player.OnTopSpeedStatusCallback
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.detail.ScreenTapEvent
import com.selmetix.peacall.live.detail.ui.DetailUiController
import com.selmetix.peacall.live.detail.ui.DetailUiListener
import com.selmetix.peacall.live.detail.ui.LiveChatDanmuFragment
import com.selmetix.peacall.live.detail.ui.LiveMoreDrawer
import com.selmetix.peacall.live.detail.ui.LiveQualityDrawer
import com.selmetix.peacall.live.detail.ui.LiveSpeedDrawer
import com.selmetix.peacall.live.detail.ui.LiveSubtitleDrawer
import com.selmetix.peacall.live.document.widget.DocumentFullScreenLayout
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.ui.LiveChapterSeekBar
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import com.selmetix.peacall.live.room.ui.bottom.document.DocumentEventMessage
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import com.selmetix.peacall.live.twoelements.TwoElementsVerifier
import contract.ChatContract
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import res.StyleRes2
import logging.Logger2
import speed.SpeedInfo
import playback.VisibilityChangeEvent
import com.selmetix.peacall.live.detail.LiveSessionViewModelHolder.Type as LiveSessionViewModel
import app.live.media.MeetingControlView
import app.live.media.MeetingRoomView
import playprogress.PlayProgressStore
import timeutil.TimeFormat
import subtitle.SubtitleController
import ui.highlight.TagGroup
import imageloader.ImageLoader
import kotlin.math.abs
import kotlin.math.ceil
import rtc.api.command.ICommandMessage
import rtc.api.command.IShowMessage

/**
 * Implements the player status, progress, pre-seek and top-speed callbacks as well as the chat and
 * meeting-room listeners, so one instance receives events both from the player view and from the
 * session's chat case.
 */
class LivePlayerFullScreenFragment : PeacallBaseFragment(), PlayStatusCallback,
    SuperPlayer.PlayProgressCallback, OnPlayerPreSeekCallback, OnTopSpeedStatusCallback,
    ChatContract.Listener,
    MeetingRoomView.MeetingRoomListener {

    companion object

    /**
     * Obtained through activityViewModels, so these instances are shared with other fragments of
     * the same activity; this fragment mostly observes them and only pushes the bitrate list and
     * doc style.
     */
    private val playerViewModel: PlayerSettingsViewModel by activityViewModels()
    private val subtitleViewModel: SubtitleSearchViewModel by activityViewModels()
    /**
     * Created on the first subtitle group in applySubtitle and reused afterwards; attached or
     * released whenever menuVisible changes.
     */
    private var subtitleController: SubtitleController? = null

    private val roomViewModel: LiveRoomViewModel by activityViewModels()
    private val aiViewModel: LiveDigestViewModel by activityViewModels()
    private val docViewModel: LiveSessionViewModel by activityViewModels()

    /**
     * Defaults to -1 when the argument is missing; used as the key under which PlayProgressStore
     * saves and restores playback position.
     */
    private val liveId: Int by lazy { arguments?.getInt("liveId", -1) ?: -1 }
    /**
     * Chooses the control set: "VOD" shows seek bar, times and speed, "LIVE" hides progress, and
     * "NONE" hides the whole bottom bar and skips player takeover in setupPlayer; a missing
     * argument means "VOD".
     */
    val playerSourceType: String by lazy {
        arguments?.getString("player_type", "VOD") ?: "VOD"
    }

    val livePoster: String by lazy {
        arguments?.getString("live_poster", "") ?: ""
    }

    val liveTitle: String by lazy {
        arguments?.getString("live_title", "") ?: ""
    }

    /**
     * Handle passed to LiveFullScreenViewHolder.detachPlayer; an empty key makes setupPlayer
     * finish the activity at once, and the key is echoed back by finishWithResult.
     */
    private val key: String by lazy {
        arguments?.getString("liveVideoViewKey", "") ?: ""
    }

    private var player: W3CPlayerView? = null
    /**
     * Set only when the host context is a DetailUiListener; while null, event tracking, VOD replay
     * and message sending through it are skipped.
     */
    private var statsReporter: DetailUiController? = null
    /**
     * True while a LiveChatDanmuFragment sits in layout_live_player_chat_root; changed only by
     * showDanmu and hideDanmu.
     */
    private var danmuShown = false

    /**
     * While true the player is locked and toggleControls keeps the title and bottom bars hidden,
     * leaving only the lock icon.
     */
    private var locked = false

    /**
     * True while the user drags the seek bar or a pre-seek is pending; updateProgress then returns
     * early so player ticks don't move the thumb under the finger.
     */
    private var tracking = false
    /**
     * Set at status 333 to duration >= 3600000 ms, that is one hour or more, and passed to every
     * TimeFormat.formatDuration call so all labels share one pattern.
     */
    private var longDuration = false

    /**
     * Holds the value returned by the last PlayProgressStore.saveProgress call, which is fed back
     * into the next call.
     */
    private var savedPosition = 0L
    /**
     * Kept so onVisibilityChanged and onSendMessage can dismiss the chat input dialog and read its
     * EditText.
     */
    private var inputDialog: Dialog? = null

    /**
     * Set on user pause and recording stop, cleared on resume, live replay and share start.
     */
    private var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved here, before onViewCreated runs, so bindListeners can register the controller
        // as a progress callback; cleared again in onDestroy.
        statsReporter = (LiveFullScreenViewHolder.context as? DetailUiListener)?.getDetailController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sizes full_screen_container from the screen's longer and shorter sides, so the result is
        // the same in either orientation.
        val root = inflater.inflate(LayoutRes2.lib_live_fragment_live_full_screen, container, false)
        root.findViewById<View>(IdRes2.full_screen_container)?.let { view ->
            val holder = view.layoutParams as? ConstraintLayout.LayoutParams
            if (holder != null) {
                val screenSize = UITools.getScreenSize(view.context)
                // deltaScreen is the longer screen side and deltaVideo the shorter one, whatever
                // the current orientation.
                val deltaScreen = screenSize.width.coerceAtLeast(screenSize.height)
                val deltaVideo = screenSize.height.coerceAtMost(screenSize.width)
                // 屏幕宽高比小于 16:9 时横向铺满
                if (deltaScreen * 9 < deltaVideo * 16) {
                    // Narrower than 16:9, for example 2000x1600: 2000*9 = 18000 < 1600*16 = 25600,
                    // so width matches parent (-1), height is match-constraint (0) pinned to
                    // parent top and bottom (0), and the right constraint is unset (-1).
                    holder.width = -1
                    holder.height = 0
                    holder.topToTop = 0
                    holder.bottomToBottom = 0
                    holder.leftToLeft = 0
                    holder.rightToRight = -1
                } else {
                    // At 16:9 or wider, for example 2400x1080: 21600 >= 17280, so width becomes
                    // match-constraint between the parent's left and right edges, height matches
                    // parent, and the bottom constraint is unset.
                    holder.width = 0
                    holder.height = -1
                    holder.topToTop = 0
                    holder.bottomToBottom = -1
                    holder.leftToLeft = 0
                    holder.rightToRight = 0
                }
            }
        }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the fragment no longer references the controller once destroyed.
        statsReporter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes each player registration made in bindListeners and unlocks the player, so a lock
        // set with the lock button is not left on it.
        val pv = player
        if (pv != null) {
            pv.lock(false)
            pv.removeOnPlayStatusCallback(this)
            pv.removeOnPlayerPreSeekCallback(this)
            pv.removeOnPlayerPreSeekCallback(view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek))
            pv.superPlayer.removePlayProgressCallback(this)
            pv.removeOnTopSpeedStatusCallback(this)
        }
        ((LiveFullScreenViewHolder.context as? SessionProvider)?.getSession()
            ?.getCase("IChatCase") as? MeetingControlView)?.removePresenter(this)
        // Pairs with register in onViewCreated, so the @Receiver methods, which all touch view,
        // stop receiving events once the view is gone.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupPlayer assigns player, bindListeners registers callbacks only
        // through player?.let, and initPlayerUi reads player.isPlaying and view-model state.
        setupPlayer()
        bindListeners(view)
        initPlayerUi()
        ((LiveFullScreenViewHolder.context as? SessionProvider)?.getSession()
            ?.getCase("IChatCase") as? MeetingControlView)?.addPresenter(this)
        // Registers the @Receiver methods below for screen-tap, bar-visibility and document
        // events, which are delivered on the main thread.
        MessageChannel.getDefault().register(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // On becoming invisible, an open chat input dialog is dismissed so it is not left showing
        // over the hidden screen.
        if (!visible) {
            inputDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    private fun initPlayerUi() {
        // The poster stays up until playback starts; it is hidden here if the player is already
        // playing, and later by onPlayProgress or status 334.
        ImageLoader.load(
            view?.findViewById<ImageView>(IdRes2.iv_player_wall),
            livePoster,
            DrawableRes2.live_bg_default_h,
            DrawableRes2.live_bg_default_h
        )
        if (player?.isPlaying == true) {
            view?.findViewById<ImageView>(IdRes2.iv_player_wall)?.visibility = View.GONE
        }

        // Any type other than "VOD" or "LIVE" leaves the seek bar and time views as the layout
        // defines them.
        if (playerSourceType == "VOD") {
            showVodControls()
        } else if (playerSourceType == "LIVE") {
            showLiveControls()
        }

        subtitleViewModel.getSttSubtitle().observe(viewLifecycleOwner) { subtitle ->
            onSubtitleChanged(subtitle)
        }
        // Sets the icon at once from the current value; a null group or one without items hides
        // the switch.
        updateSubtitleIcon(subtitleViewModel.getSttSubtitle().value)

        // Menu visibility works as the subtitle on/off switch: visible attaches the controller and
        // shows the language icon, anything else releases it and shows the off icon.
        playerViewModel.menuVisible.observe(viewLifecycleOwner) { visible ->
            subtitleController?.let {
                if (visible == true) {
                    it.attach()
                } else {
                    it.release()
                }
            }
            if (visible == true) {
                // "ENG" and "CHN" each get their own icon and every other title the generic one,
                // the same mapping updateSubtitleIcon uses.
                subtitleViewModel.getSttSubtitle().value?.title?.let { title ->
                    val iconRes = when (title) {
                        "ENG" -> DrawableRes2.lib_live_bottom_bar_subtitle_eng
                        "CHN" -> DrawableRes2.lib_live_bottom_bar_subtitle_chn
                        else -> DrawableRes2.lib_live_bottom_bar_subtitle_other
                    }
                    view?.findViewById<ImageView>(IdRes2.live_subtitle_switch)?.setImageResource(iconRes)
                }
            } else {
                view?.findViewById<ImageView>(IdRes2.live_subtitle_switch)
                    ?.setImageResource(DrawableRes2.lib_live_bottom_bar_subtitle_off)
            }
        }

        // Null emissions are ignored for speed and bitrate; each non-null value is applied to the
        // player and shown on its button.
        playerViewModel.currentSpeed.observe(viewLifecycleOwner) { speed ->
            speed?.let { applySpeed(it) }
        }

        playerViewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            item?.let { applyBitrate(it) }
        }

        roomViewModel.roomInfo.observe(viewLifecycleOwner) { info ->
            onRoomInfoChanged(info)
        }

        // Chapters are set only for a non-empty list, so a null or empty emission leaves the
        // earlier chapters in place.
        aiViewModel.digestItems.observe(viewLifecycleOwner) { items ->
            if (!items.isNullOrEmpty()) {
                view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setChapters(items)
            }
        }

        // Style 2 shows the long-page icon with the list-style text; any other value, null
        // included, shows the single-page icon with the page-style text.
        docViewModel.docStyle.observe(viewLifecycleOwner) { style ->
            if (style == 2) {
                view?.findViewById<TextView>(IdRes2.doc_style_setting)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        DrawableRes2.lib_live_ic_detail_doc_long_page,
                        0,
                    )
                view?.findViewById<TextView>(IdRes2.doc_style_setting)
                    ?.setText(StringRes2.lib_live_doc_list_style)
            } else {
                view?.findViewById<TextView>(IdRes2.doc_style_setting)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        DrawableRes2.lib_live_ic_detail_doc_single_page,
                        0,
                    )
                view?.findViewById<TextView>(IdRes2.doc_style_setting)
                    ?.setText(StringRes2.lib_live_doc_page_style)
            }
        }
    }

    /**
     * Posted with a 3000 ms delay after controls are shown; every post is preceded by
     * removeCallbacks, so at most one hide is pending.
     */
    private val hideBarTask = Runnable { hideControls() }

    private fun bindListeners(view: View) {
        // Registers this fragment and the chapter seek bar for pre-seek events, and statsReporter
        // alongside this fragment for progress; nothing is registered when setupPlayer attached no
        // player.
        player?.let { pv ->
            pv.addOnPlayStatusCallback(this)
            pv.addOnPlayerPreSeekCallback(this)
            pv.addOnPlayerPreSeekCallback(view.findViewById<LiveChapterSeekBar>(IdRes2.player_seek))
            pv.addOnTopSpeedStatusCallback(this)
            pv.superPlayer.addPlayProgressCallback(statsReporter)
            pv.superPlayer.addPlayProgressCallback(this)
        }
        // Back and more both act through the activity; more also reports its tracking event before
        // opening the drawer.
        view.findViewById<ImageView>(IdRes2.room_back)?.setOnClickListener {
            activity?.onBackPressed()
        }

        view.findViewById<ImageView>(IdRes2.room_more)?.setOnClickListener {
            statsReporter?.trackEvent("922603190387", null)
            activity?.let { LiveMoreDrawer().show(it.supportFragmentManager) }
        }

        // The bar runs on the fixed 0..2000 scale set in showVodControls, not on milliseconds.
        view.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.also { seek ->
            seek.setOnLiveChapterSeekCallback(object : LiveChapterSeekBar.ChapterSeekCallback {
                // Shows the selected chapter's subtitle in the player's indicator; a null chapter
                // clears it with an empty string.
                override fun onChapterSelected(chapter: LiveDigestItem?) {
                    player?.setCurrentIndicatorContent(chapter?.subTitle ?: "")
                }
            })
            seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Last target in ms computed during the drag, kept in the listener object across
                // callbacks so onStopTrackingTouch can seek to it.
                var seekPos = 0L

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Skips programmatic setProgress calls made by updateProgress and onPreSeek,
                    // so only finger moves change seekPos.
                    if (!fromUser) return
                    val duration = player?.duration ?: 0L
                    // Scales progress back to ms, for example progress 500 with duration 120000
                    // gives 500*120000/2000 = 30000.
                    seekPos = progress * duration / 2000
                    // Only while the finger is down does the player get a live preview of the
                    // target position.
                    if (tracking) {
                        player?.onStartOutsideTouchTracking(seekPos)
                    }
                    view.findViewById<TextView>(IdRes2.tv_cur_time)?.text =
                        TimeFormat.formatDuration(seekPos, longDuration)
                    view.findViewById<TextView>(IdRes2.tv_end_time)?.text =
                        TimeFormat.formatDuration(duration, longDuration)
                    // Widens both time labels if the end-time text now needs more room.
                    fitTimeViews(view.findViewById<TextView>(IdRes2.tv_end_time)?.text ?: "")
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    tracking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // tracking is cleared first, otherwise updateProgress would return early and
                    // leave the thumb and labels stale after the seek.
                    tracking = false
                    player?.seekTo(seekPos)
                    player?.let { pv -> updateProgress(pv.currentPosition, pv.duration) }
                    player?.onStopOutsideTouchTracking()
                }
            })
        }

        // The initial play/pause icon follows the player's state at bind time; later changes come
        // from status callbacks and togglePlay.
        view.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(
            if (player?.isPlaying == true) DrawableRes2.lib_live_ic_player_pause
            else DrawableRes2.lib_live_ic_player_play
        )
        view.findViewById<ImageView>(IdRes2.iv_play_land)?.setOnClickListener { togglePlay() }
        view.findViewById<ImageView>(IdRes2.landscape_lock)
            ?.setOnClickListener {
                // Every step, the lock flip included, sits inside statsReporter?.let, so it runs
                // only when onCreate obtained a controller; afterwards controls follow the lock
                // state and auto-hide is scheduled only while playing.
                statsReporter?.let { st ->
                    st.trackEvent(
                        "922603190165",
                        mutableMapOf(
                            "Page" to "路演-播放-横屏-锁屏",
                        ),
                    )
                    locked = !locked
                    player?.lock(locked)
                    view.removeCallbacks(hideBarTask)
                    toggleControls()
                    if (player?.isPlaying == true) {
                        view.postDelayed(hideBarTask, 3000L)
                    }
                    view.findViewById<ImageView>(IdRes2.landscape_lock)
                        ?.setImageResource(if (locked) DrawableRes2.lib_live_layerlist_lock else DrawableRes2.lib_live_layerlist_unlock)
                }
            }

        // Whether this button is shown at all is decided by refreshBitrates from the supported
        // bitrate list.
        view.findViewById<TextView>(IdRes2.bottom_landscape_resolution)?.setOnClickListener {
            activity?.let { LiveQualityDrawer().show(it.supportFragmentManager) }
        }
        view.findViewById<TextView>(IdRes2.bottom_landscape_multiple)?.apply {
            visibility = if (playerSourceType == "VOD") View.VISIBLE else View.GONE
            setOnClickListener {
                activity?.let {
                    LiveSpeedDrawer().show(it.supportFragmentManager)
                }
                statsReporter?.trackEvent(
                    "922603190240",
                    mutableMapOf(
                        "Page" to "路演-播放-横屏-倍速",
                    ),
                )
                statsReporter?.trackEvent(
                    "922603190162",
                    mutableMapOf("Position" to "横屏"),
                )
            }
        }

        view.findViewById<ImageView>(IdRes2.live_subtitle_switch)?.setOnClickListener {
            activity?.let { LiveSubtitleDrawer().show(it.supportFragmentManager) }
        }

        // Hiding is always allowed; showing needs the room to permit comments, and missing room
        // info counts as not permitted.
        view.findViewById<ImageView>(IdRes2.live_player_danmaku_switch)?.setOnClickListener {
            if (danmuShown) {
                hideDanmu()
            } else {
                val canTalk =
                    roomViewModel.roomInfo?.value?.liveMeta?.liveFunction?.isPermitComment ?: false
                if (canTalk) {
                    showDanmu()
                }
            }
        }

        view.findViewById<TextView>(IdRes2.live_player_landscape_talk_edit)
            ?.setOnClickListener {
                // Same permission check as the danmu switch; when comments are not permitted the
                // tap does nothing.
                val canTalk =
                    roomViewModel.roomInfo?.value?.liveMeta?.liveFunction?.isPermitComment ?: false
                if (canTalk) {
                    showChatInput()
                }
            }

        view.findViewById<LinearLayout>(IdRes2.ll_reload)?.setOnClickListener {
            // Retry hides the error, shows loading and replays: VOD through the controller, every
            // other type directly on the player.
            view.findViewById<RelativeLayout>(IdRes2.play_error_layout)?.visibility = View.GONE
            view.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.VISIBLE
            if (playerSourceType == "VOD") {
                statsReporter?.replayVod()
            } else {
                player?.replay()
            }
        }

        view.findViewById<LinearLayout>(IdRes2.ll_reload)?.let { UITools.bindBlueGradientBg(it) }

        view.findViewById<TextView>(IdRes2.doc_style_setting)?.setOnClickListener {
            // Toggles between style 1 and 2; any value other than 1, including null, switches to
            // 1.
            val current = docViewModel.docStyle.value
            if (current == 1) {
                docViewModel.setDocStyle(2) // 长页
            } else {
                docViewModel.setDocStyle(1) // 单页
            }
        }

        // With no player source the whole bottom bar stays hidden.
        if (playerSourceType == "NONE") {
            view.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility = View.GONE
        }
    }

    /**
     * The icon is switched before resuming, so it shows the requested state even while the player
     * is still loading.
     */
    fun togglePlay() {
        player?.let { pv ->
            if (pv.isPlaying) {
                paused = true
                pv.pause()
                view?.findViewById<ImageView>(IdRes2.iv_play_land)
                    ?.setImageResource(DrawableRes2.lib_live_ic_player_play)
            } else {
                paused = false
                view?.findViewById<ImageView>(IdRes2.iv_play_land)
                    ?.setImageResource(DrawableRes2.lib_live_ic_player_pause)
                if (playerSourceType == "VOD") {
                    // Within 1000 ms of the end a VOD restarts instead of resuming; for example
                    // duration 60000 at position 59500 leaves 500 ms, so replayVod is called.
                    if (pv.duration - pv.currentPosition < 1000L) {
                        statsReporter?.replayVod()
                    } else {
                        pv.resume()
                    }
                } else {
                    pv.resume()
                }
            }
        }
    }

    /**
     * Muted disables the talk field and shows the muted text; unmuted enables it with the tap
     * hint. Also reached from onRoomInfoChanged and setChatEnabled.
     */
    override fun setMuted(mute: Boolean) {
        if (mute) {
            view?.findViewById<TextView>(IdRes2.live_player_landscape_talk_edit)?.let { tv ->
                tv.isEnabled = false
                tv.setText(StringRes2.rtc_live_muted)
            }
        } else {
            view?.findViewById<TextView>(IdRes2.live_player_landscape_talk_edit)?.let { tv ->
                tv.isEnabled = true
                tv.setText(StringRes2.live_danmu_click_tips)
            }
        }
    }

    private fun showDanmuTips() {
        view?.findViewById<TextView>(IdRes2.live_player_landscape_talk_edit)?.let { tv ->
            tv.isEnabled = true
            tv.setText(StringRes2.live_danmu_click_tips)
        }
    }

    private fun showChatClosed() {
        // The field stays enabled while it shows the closed-chat text.
        view?.findViewById<TextView>(IdRes2.live_player_landscape_talk_edit)?.let { tv ->
            tv.isEnabled = true
            tv.setText(StringRes2.rtc_live_close_chat)
        }
    }

    /**
     * True when more than 5000 ms remain; status 336 uses it to show the error layout instead of
     * the end-of-play reset. Without a player it reports false.
     */
    private fun hasRemainingTime(): Boolean {
        val pv = player ?: return false
        val dur = pv.duration
        val pos = pv.currentPosition
        return dur - pos > 5000L
    }

    fun showLiveControls() {
        // 直播：隐藏进度条和时间
        view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(IdRes2.tv_cur_time)?.visibility = View.GONE
        view?.findViewById<TextView>(IdRes2.tv_end_time)?.visibility = View.GONE
    }

    fun showVodControls() {
        // 点播
        view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.max = 2000
        view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(IdRes2.tv_cur_time)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(IdRes2.tv_end_time)?.visibility = View.VISIBLE
    }

    fun setupPlayer() {
        // Without a key there is no player to take over, so the activity finishes with the key as
        // result.
        if (key.isEmpty()) {
            Logger2.debug("W3C/Live/LivePlayerFullScreenFragment", "KEY EMPTY")
            finishWithResult()
            return
        }
        // Only VOD and LIVE take over a player; for other types player stays null and
        // bindListeners registers no player callbacks.
        if (playerSourceType == "VOD" || playerSourceType == "LIVE") {
            // 播放器和进度条都就绪时才算挂载成功
            val attached = LiveFullScreenViewHolder.detachPlayer(key)?.let { mv ->
                player = mv
                // Forces match-parent size, reusing existing params when present so their type is
                // kept.
                val lp = mv.layoutParams
                if (lp != null) {
                    lp.width = -1
                    lp.height = -1
                    mv.layoutParams = lp
                } else {
                    mv.layoutParams = FrameLayout.LayoutParams(-1, -1)
                }
                view?.findViewById<FrameLayout>(IdRes2.content_container)?.addView(mv)
                // The seek bar's duration is in whole seconds plus one, for example 90500 ms gives
                // 90 + 1 = 91.
                view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)
                    ?.setDuration((mv.duration / 1000 + 1L).toInt())
            }
            // A null result means no player view came back for key, and the activity finishes.
            if (attached == null) {
                Logger2.debug("W3C/Live/LivePlayerFullScreenFragment", "View null")
                finishWithResult()
            }
        }

        val args = arguments
        if (args != null) {
            // A positive fileId opens the document pane at page (default 0) and shows the doc
            // style toggle; 0 or a missing fileId leaves both hidden.
            val fi = args.getInt("fileId")
            if (fi > 0) {
                val page = arguments?.getInt("page", 0) ?: 0
                view?.findViewById<DocumentFullScreenLayout>(IdRes2.document_full_screen)
                    ?.showDocument(fi, page, childFragmentManager)
                view?.findViewById<TextView>(IdRes2.doc_style_setting)?.visibility = View.VISIBLE
            }
        }
    }

    fun hideDocument() {
        val args = arguments
        // Uses the same fileId check as setupPlayer, so it only hides a document that setupPlayer
        // opened.
        if (args != null && args.getInt("fileId") > 0) {
            view?.findViewById<DocumentFullScreenLayout>(IdRes2.document_full_screen)
                ?.hideDocument(childFragmentManager)
        }
    }

    override fun onPlayProgress(progress: Long, duration: Long) {
        // Any tick while playing hides the poster before the bar and labels are refreshed.
        if (player?.isPlaying == true) {
            view?.findViewById<ImageView>(IdRes2.iv_player_wall)?.visibility = View.GONE
        }
        updateProgress(progress, duration)
    }

    override fun onPlayStatusChanged(status: Int) {
        Logger2.debug("W3C/Live/LivePlayerFullScreenFragment", "onPlayStatus: $status")
        // Each status is compared as a plain number, and each branch only adjusts this screen's
        // views, loading indicator and saved progress; unlisted values are ignored.
        when (status) {
            331 -> {
                // 331 shows the error layout for VOD only.
                if (playerSourceType == "VOD") {
                    showPlayError()
                }
            }
            332 -> {
                view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.VISIBLE
            }
            333 -> {
                // 333 ends loading, applies the duration to the seek bar and longDuration,
                // restores saved progress and refreshes the bitrate menu.
                view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.GONE
                val duration = player?.duration ?: 0L
                view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setDuration(((duration / 1000) + 1L).toInt())
                longDuration = duration >= 3600000L
                val saved = PlayProgressStore.getProgress(context, liveId)
                if (saved > 0L) {
                    view?.findViewById<TextView>(IdRes2.tv_cur_time)?.text = TimeFormat.formatDuration(saved, longDuration)
                    val current = player?.currentPosition ?: 0L
                    // Seeks only when the saved position differs by more than 1000 ms, for example
                    // saved 30000 with current 29500 skips the seek.
                    if (abs(current - saved) > 1000L) {
                        player?.seekTo(saved)
                    }
                } else {
                    view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setProgress(0)
                    view?.findViewById<TextView>(IdRes2.tv_cur_time)?.text = TimeFormat.formatDuration(0L, longDuration)
                }
                refreshBitrates()
            }
            334 -> {
                view?.findViewById<ImageView>(IdRes2.iv_player_wall)?.visibility = View.GONE
                view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_pause)
            }
            335 -> {
                view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_play)
            }
            336 -> {
                // 336 pauses and shows the play icon; with more than 5000 ms still left it shows
                // the error layout and stops there.
                player?.let { pv ->
                    if (pv.isPlaying) {
                        pv.pause()
                    }
                }
                view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_play)
                if (hasRemainingTime()) {
                    showPlayError()
                    return
                }
                if (playerSourceType == "VOD") {
                    // A VOD that reached its end resets bar and labels to zero and saves position
                    // 0 for liveId.
                    view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setProgress(0)
                    view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.secondaryProgress = 0
                    val d = player?.duration ?: 0L
                    view?.findViewById<TextView>(IdRes2.tv_end_time)?.text = TimeFormat.formatDuration(d, longDuration)
                    fitTimeViews(view?.findViewById<TextView>(IdRes2.tv_end_time)?.text ?: "")
                    view?.findViewById<TextView>(IdRes2.tv_cur_time)?.text = TimeFormat.formatDuration(0L, longDuration)
                    PlayProgressStore.saveProgress(context, liveId, liveTitle, savedPosition, 0L)
                }
                // Reached for every source type once the end-of-play path is taken.
                statsReporter?.onPlayFinished()
            }
            337 -> {
                view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.GONE
            }
        }
    }

    override fun onPreSeek(position: Long, duration: Long) {
        // Called before the player seeks: tracking pauses updateProgress, the bottom bar is forced
        // visible and the target is mirrored on bar and labels until onSeekComplete.
        tracking = true
        if (view?.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility != View.VISIBLE) {
            view?.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility = View.VISIBLE
        }
        // Within 1000 ms of the end the bar is pinned full, for example duration 100000 with
        // position 99500 gives 2000; a zero duration gives 0.
        val progress = if (duration > 0) (2000 * (if (duration - position < 1000L) duration else position) / duration).toInt() else 0
        view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setProgress(progress)
        view?.findViewById<TextView>(IdRes2.tv_cur_time)?.text = TimeFormat.formatDuration(position, longDuration)
        view?.findViewById<TextView>(IdRes2.tv_end_time)?.text = TimeFormat.formatDuration(duration, longDuration)
        fitTimeViews(view?.findViewById<TextView>(IdRes2.tv_end_time)?.text ?: "")
    }

    override fun onSeekComplete() {
        tracking = false
    }

    fun updateProgress(position: Long, duration: Long): Long {
        // Returns the position shown and saved, or 0 while tracking, without a player, or after
        // playback finished.
        if (tracking) return 0L
        val pv = player ?: return 0L
        var pos = position
        if (duration > 0L) {
            // Snaps to the end within the last second, so 59200 of 60000 shows as 60000 and bar
            // value 2000.
            if (duration - pos < 1000L) {
                pos = duration
            }
            var p = 2000 * pos / duration
            view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setProgress(p.toInt())
            // Buffered amount on the same scale, for example 30000 buffered of 120000 gives
            // secondary progress 500.
            p = pv.bufferDuration * 2000 / duration
            view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.secondaryProgress = p.toInt()
        }
        // After finishing, the bar and current time reset to zero and position 0 is saved for
        // liveId.
        if (pv.isPlayFinish) {
            view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.setProgress(0)
            view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.secondaryProgress = 0
            view?.findViewById<TextView>(IdRes2.tv_end_time)?.text = TimeFormat.formatDuration(duration, longDuration)
            fitTimeViews(view?.findViewById<TextView>(IdRes2.tv_end_time)?.text ?: "")
            view?.findViewById<TextView>(IdRes2.tv_cur_time)?.text = TimeFormat.formatDuration(0L, longDuration)
            savedPosition = PlayProgressStore.saveProgress(context, liveId, liveTitle, savedPosition, 0L)
            return 0L
        }
        view?.findViewById<TextView>(IdRes2.tv_end_time)?.text = TimeFormat.formatDuration(duration, longDuration)
        fitTimeViews(view?.findViewById<TextView>(IdRes2.tv_end_time)?.text ?: "")
        // The displayed position is capped at duration.
        view?.findViewById<TextView>(IdRes2.tv_cur_time)?.text =
            TimeFormat.formatDuration(pos.coerceAtMost(duration), longDuration)
        savedPosition = PlayProgressStore.saveProgress(context, liveId, liveTitle, savedPosition, pos)
        return pos
    }

    private fun fitTimeViews(time: CharSequence) {
        // The pattern is length minus 3 zeros followed by ":00", for example "1:02:03" (7 chars)
        // gives "0000:00" and "12:34" gives "00:00".
        val add = time.length - 3
        val sb = StringBuilder()
        for (i in 0 until add) {
            sb.append("0")
        }
        sb.append(":00")
        // 自动修复 end time 宽度
        val endTimeTv = view?.findViewById<TextView>(IdRes2.tv_end_time)
        var minEnd = 0
        var timeLen = 0
        val paint = endTimeTv?.paint
        if (endTimeTv != null && paint != null) {
            minEnd = ceil(paint.measureText(sb.toString())).toInt()
            timeLen = ceil(paint.measureText(time.toString())).toInt()
        }
        // The wider of pattern and actual text plus 14 dp; without a paint both measures stay 0,
        // so the width falls back to 14 dp.
        minEnd = minEnd.coerceAtLeast(timeLen) + SizeUtils.dp2px(14f)

        val endLp = view?.findViewById<TextView>(IdRes2.tv_end_time)?.layoutParams
        // Labels are only ever widened, never shrunk, so widths stay stable while the time ticks.
        if (endLp != null && endLp.width < minEnd) {
            endLp.width = minEnd
            view?.findViewById<TextView>(IdRes2.tv_end_time)?.layoutParams = endLp
        }
        val curLp = view?.findViewById<TextView>(IdRes2.tv_cur_time)?.layoutParams
        if (curLp != null && curLp.width < minEnd) {
            curLp.width = minEnd
            view?.findViewById<TextView>(IdRes2.tv_cur_time)?.layoutParams = curLp
        }
        // A VOD seek bar that is still hidden when times are fitted becomes visible here.
        if (view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.visibility != View.VISIBLE) {
            if (playerSourceType == "VOD") {
                view?.findViewById<LiveChapterSeekBar>(IdRes2.player_seek)?.visibility = View.VISIBLE
            }
        }
    }

    fun refreshBitrates() {
        // Pushes the player's supported bitrates to the shared menu, shows the resolution button
        // only for a non-empty list and reports the duration to the controller.
        val pv = player ?: return
        val list = pv.supportBitrate
        playerViewModel.setMenuItems(list)
        view?.findViewById<TextView>(IdRes2.bottom_landscape_resolution)?.visibility =
            if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE
        statsReporter?.setVodDuration(pv.duration)
    }

    private fun applySpeed(speed: SpeedInfo) {
        // Without a player neither the speed nor the label changes.
        player?.let { pv ->
            pv.setSpeed(speed.speed)
            // Speed 1 shows the default label instead of speed.name.
            if (speed.speed == 1f) {
                view?.findViewById<TextView>(IdRes2.bottom_landscape_multiple)
                    ?.setText(StringRes2.rtc_live_replay_multiple)
            } else {
                view?.findViewById<TextView>(IdRes2.bottom_landscape_multiple)?.text = speed.name
            }
        }
    }

    fun applyBitrate(bitrate: Bitrate) {
        // Id -1 shows the AI quality label instead of the bitrate's own label; the id is passed to
        // setBitrate in both cases.
        player?.let { pv ->
            if (bitrate.id != -1) {
                view?.findViewById<TextView>(IdRes2.bottom_landscape_resolution)?.text = bitrate.label
            } else {
                view?.findViewById<TextView>(IdRes2.bottom_landscape_resolution)?.setText(StringRes2.live_player_quality_ai)
            }
            pv.setBitrate(bitrate.id)
        }
    }

    fun applySubtitle(ss: TagGroup) {
        // Text direction comes from the caption source whose captionType equals the group title;
        // without a match the direction stays as it was.
        val srcList = subtitleViewModel.getCaptionSources().value
        val target = srcList?.find { it.captionType == ss.title }
        target?.let { api ->
            view?.findViewById<TextView>(IdRes2.subtitle)?.layoutDirection =
                if (api.isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }
        // The first call builds the controller bound to player and subtitle view; later calls only
        // swap its track.
        if (subtitleController == null) {
            subtitleController = SubtitleController(ss).apply {
                setPlayerView(player)
                setSubtitleView(view?.findViewById<TextView>(IdRes2.subtitle))
            }
        } else {
            subtitleController?.setSubtitleTrack(ss)
        }
        // Attachment follows menuVisible, the same rule the menuVisible observer applies.
        if (playerViewModel.menuVisible?.value == true) {
            subtitleController?.attach()
        } else {
            subtitleController?.release()
        }
    }

    private fun onSubtitleChanged(ss: TagGroup) {
        applySubtitle(ss)
        updateSubtitleIcon(ss)
    }

    fun updateSubtitleIcon(ss: TagGroup?) {
        // A null group or one without items hides the switch; otherwise the title picks the icon
        // and the switch is shown.
        if (ss?.items.isNullOrEmpty()) {
            view?.findViewById<ImageView>(IdRes2.live_subtitle_switch)?.visibility =
                View.GONE
            return
        }
        ss?.title?.let { title ->
            val iconRes = when (title) {
                "ENG" -> DrawableRes2.lib_live_bottom_bar_subtitle_eng
                "CHN" -> DrawableRes2.lib_live_bottom_bar_subtitle_chn
                else -> DrawableRes2.lib_live_bottom_bar_subtitle_other
            }
            view?.findViewById<ImageView>(IdRes2.live_subtitle_switch)
                ?.setImageResource(iconRes)
        }
        view?.findViewById<ImageView>(IdRes2.live_subtitle_switch)?.visibility = View.VISIBLE
    }

    fun showDanmu() {
        // Adds a new LiveChatDanmuFragment on each call; hideDanmu removes whichever fragment
        // holds the container.
        danmuShown = true
        view?.findViewById<ImageView>(IdRes2.live_player_danmaku_switch)
            ?.setImageResource(DrawableRes2.lib_live_bottom_bar_danmu_on)
        view?.findViewById<FrameLayout>(IdRes2.layout_live_player_chat_root)?.visibility =
            View.VISIBLE
        childFragmentManager.beginTransaction().add(
            IdRes2.layout_live_player_chat_root,
            LiveChatDanmuFragment()
        ).commit()
    }

    fun hideDanmu() {
        danmuShown = false
        view?.findViewById<ImageView>(IdRes2.live_player_danmaku_switch)
            ?.setImageResource(DrawableRes2.lib_live_bottom_bar_danmu_off)
        childFragmentManager.findFragmentById(IdRes2.layout_live_player_chat_root)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        view?.findViewById<FrameLayout>(IdRes2.layout_live_player_chat_root)?.visibility =
            View.GONE
    }

    fun showChatInput() {
        // Builds a new full-width, bottom-aligned dialog on each call and keeps it in inputDialog;
        // returns without one when no activity is attached.
        val dialog =
            activity?.let { Dialog(it, StyleRes2.ChatInputDialog) } ?: return
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(LayoutRes2.live_input_dialog)
        dialog.findViewById<EditText>(IdRes2.live_landscape_input)?.requestFocus()
        dialog.findViewById<View>(IdRes2.message_send)?.setOnClickListener {
            onSendMessage()
        }
        // Hides the keyboard on every dismissal path, including outside taps and back.
        dialog.setOnDismissListener {
            hideSoftInput()
        }
        dialog.window?.let {
            val lp = it.attributes ?: return@let
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
        }
        inputDialog = dialog
        dialog.show()
    }

    private fun onSendMessage() {
        // Unverified users leave full screen and are asked to verify when the host activity next
        // resumes; verified users send non-empty text through statsReporter.
        if (!TwoElementsVerifier.isVerified()) {
            inputDialog?.dismiss()
            activity?.onBackPressed()
            try {
                val ctx = LiveFullScreenViewHolder.context as? AppCompatActivity
                if (ctx != null) {
                    // The observer removes itself on the first ON_RESUME, so verify runs once.
                    ctx.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(
                            source: LifecycleOwner,
                            event: Lifecycle.Event,
                        ) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                ctx.lifecycle.removeObserver(this)
                                TwoElementsVerifier.verify(ctx)
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val et = inputDialog?.findViewById<EditText>(IdRes2.live_landscape_input)
        val text = et?.text?.toString() ?: ""
        // Empty text shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(text)) {
            PUIToast.showShortToast(StringRes2.content_can_not_null)
            return
        }
        statsReporter?.sendMessage(text, "MSG")
        statsReporter?.trackEvent(
            "922603190164",
            mutableMapOf(
                "Page" to "路演-播放-横屏-发评论",
            ),
        )
        // After sending, the keyboard and dialog close; the dismiss listener hides the keyboard
        // again.
        hideSoftInput()
        inputDialog?.dismiss()
    }

    fun toggleControls() {
        // Shows both bars unless locked; the lock icon is shown in either case so it stays
        // reachable while locked.
        if (locked) {
            view?.findViewById<ConstraintLayout>(IdRes2.room_title_root)?.visibility =
                View.GONE
            view?.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(IdRes2.room_title_root)?.visibility =
                View.VISIBLE
            view?.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility =
                View.VISIBLE
        }
        view?.findViewById<ImageView>(IdRes2.landscape_lock)?.visibility = View.VISIBLE
    }

    fun hideControls() {
        // Hides everything including the lock icon; this is what hideBarTask runs.
        view?.findViewById<ConstraintLayout>(IdRes2.room_title_root)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility = View.GONE
        view?.findViewById<ImageView>(IdRes2.landscape_lock)?.visibility = View.GONE
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onScreenTapEvent(event: ScreenTapEvent) {
        // With the bar hidden a tap shows controls and schedules auto-hide after 3000 ms; with it
        // visible the tap hides at once and cancels the pending hide.
        val barVisible = view?.findViewById<LinearLayout>(IdRes2.bottom_bar_root)?.visibility == View.VISIBLE
        if (!barVisible) {
            view?.removeCallbacks(hideBarTask)
            toggleControls()
            view?.postDelayed(hideBarTask, 3000L)
        } else {
            hideControls()
            view?.removeCallbacks(hideBarTask)
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onHideBarEvent(event: VisibilityChangeEvent) {
        // Visible events go through toggleControls, so a locked screen keeps its bars hidden.
        if (event.visible) {
            toggleControls()
        } else {
            hideControls()
        }
    }

    // Receive document event to close full screen
    @Receiver(threadType = ThreadType.MAIN)
    fun onDocumentEvent(event: DocumentEventMessage) {
        // Only the "STOP" event closes the screen; other events are ignored.
        if (event.event == "STOP") {
            activity?.onBackPressed()
        }
    }

    override fun onTopSpeedChanged(isTopSpeed: Boolean) {
        // The speed indicator is shown only while the player reports top speed.
        view?.findViewById<TopSpeedFloatView>(IdRes2.live_top_speed_play_indicator)?.visibility = if (isTopSpeed) View.VISIBLE else View.GONE
    }

    /**
     * Chat list callbacks have empty bodies; this presenter only reacts to commands, recording,
     * sharing and chat permission.
     */
    override fun onChatCleared() {
    }

    override fun onMessageReceived(showMessage: IShowMessage?) {
    }

    override fun onMessageUpdated(message: IShowMessage?, forceRefresh: Boolean) {
    }

    override fun onMessagesReplaced(messages: List<IShowMessage?>?) {
    }

    override fun onMessagesAppended(messages: List<IShowMessage?>?, isMore: Boolean) {
    }

    override fun isActive(): Boolean {
        // Reports active for as long as it stays registered with the presenter.
        return true
    }

    override fun onCommandReceived(msg: ICommandMessage?, streamType: Int) {
        // StreamType -1 leads to the guest step-out state; any other value leads to the reload
        // error.
        if (streamType == -1) {
            showGuestStepOut()
        } else {
            showReloadError()
        }
    }

    fun showGuestStepOut() {
        // Pauses, shows poster and error layout with the step-out text, and hides the retry row.
        player?.pause()
        view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.GONE
        view?.findViewById<ImageView>(IdRes2.iv_player_wall)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(IdRes2.play_error_layout)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(IdRes2.ll_reload)?.visibility = View.GONE
        view?.findViewById<TextView>(IdRes2.live_error_tips)?.setText(StringRes2.live_guest_step_out)
    }

    private fun showPlayError() {
        view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(IdRes2.play_error_layout)?.visibility = View.VISIBLE
    }

    fun showReloadError() {
        // Resumes the player, hides poster and error layout, and shows the retry row with the
        // player error text.
        player?.resume()
        view?.findViewById<ImageView>(IdRes2.iv_player_wall)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(IdRes2.play_error_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(IdRes2.ll_reload)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(IdRes2.live_error_tips)?.setText(StringRes2.live_player_error)
    }

    fun finishWithResult() {
        activity?.let {
            val intent = Intent()
            intent.putExtra("liveVideoViewKey", key)
            // Result code 0 is Activity.RESULT_CANCELED; the key goes back under
            // "liveVideoViewKey".
            it.setResult(0, intent)
            it.finish()
        }
    }

    fun getPlayerView(): W3CPlayerView? = player

    private fun onRoomInfoChanged(info: LiveRoomInfo?) {
        // Null info or meta changes nothing. Permitted and explicitly unmuted shows the tip;
        // comments off shows closed; muted shows the muted state; anything else, such as an
        // unknown mute flag, shows closed.
        info?.liveMeta?.let { meta ->
            if (meta.liveMember?.isChatMute() == false && meta.liveFunction?.isPermitComment == true) {
                showDanmuTips()
                return
            }
            if (meta.liveFunction?.isPermitComment == false) {
                showChatClosed()
            } else if (meta.liveMember?.isChatMute() == true) {
                setMuted(true)
            } else {
                showChatClosed()
            }
        }
    }

    override fun onRecordStart() {
        // Only LIVE replays on record start, hiding the error layout and showing loading first.
        if (playerSourceType == "LIVE") {
            view?.findViewById<RelativeLayout>(IdRes2.play_error_layout)?.visibility = View.GONE
            view?.findViewById<ProgressBar>(IdRes2.player_loading)?.visibility = View.VISIBLE
            player?.replay()
            paused = false
            view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_pause)
        }
    }

    override fun onRecordStop() {
        // Pauses for every source type and marks the pause.
        player?.pause()
        paused = true
        view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_play)
    }

    override fun onShareStart() {
        player?.resume()
        paused = false
        view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_pause)
    }

    override fun onShareStop() {
        // Resets the player rather than pausing it, then shows the play icon.
        player?.resetPlayer()
        view?.findViewById<ImageView>(IdRes2.iv_play_land)?.setImageResource(DrawableRes2.lib_live_ic_player_play)
    }

    override fun setChatEnabled(enable: Boolean) {
        // Enabling still honours the member's mute flag from room info; disabling shows the
        // closed-chat text.
        if (enable) {
            val chatMute = roomViewModel.roomInfo?.value?.liveMeta?.liveMember?.isChatMute()
            if (chatMute == true) {
                setMuted(true)
            } else {
                showDanmuTips()
            }
        } else {
            showChatClosed()
        }
    }
}
