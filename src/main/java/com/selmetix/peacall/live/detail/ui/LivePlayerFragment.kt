/*
 * Hosts a player view for either a live stream or an on-demand video, chosen by the "player_type"
 * argument that the factory methods set. onCreate takes a DetailUiController from the activity,
 * and onViewCreated then wires the player callbacks, seek bar and buttons before setupObservers
 * starts playback, so playerView and presenter exist before anything uses them. After that, player
 * status codes, progress ticks and seeks drive the seek bar, the time labels, the error overlays
 * and a bottom bar that hides itself. The playback position is saved per liveId through
 * PlayProgressStore during progress updates and restored on status 333. MessageChannel
 * registration made in onViewCreated is removed in onDestroyView.
 */
package com.selmetix.peacall.live.detail.ui

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import base.config.RtcConfig
import permission.PermissionUtils2
import com.blankj.util.SizeUtils
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.Bitrate
import com.selmetix.lib.player.PlayStatusCallback
import com.selmetix.lib.player.OnPlayerPreSeekCallback
import com.selmetix.lib.player.SoundWaveView
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.OnTopSpeedStatusCallback
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.detail.fullscreen.FullScreenBackEvent
import com.selmetix.peacall.live.detail.fullscreen.FullscreenParams
import com.selmetix.peacall.live.detail.fullscreen.LiveFullScreenViewHolder
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.ui.LiveChapterSeekBar
import com.selmetix.peacall.live.room.ui.PipEvent
import com.selmetix.peacall.live.room.ui.SpeedSheet
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import com.selmetix.peacall.live.room.ui.bottom.document.DocumentEventMessage
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import cp.R
import speed.SpeedInfo
import playback.VisibilityChangeEvent
import playprogress.PlayProgressStore
import timeutil.TimeFormat
import bm.Logger2
import app.http2.HttpClient
import imageloader.ImageLoader
import subtitle.SubtitleController
import ui.highlight.TagGroup
import app.live.media.MeetingRoomView
import java.io.IOException
import kotlin.math.ceil
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import rtc.api.command.ICommandMessage
import rtc.api.data.RoomInfo

class LivePlayerFragment : PeacallBaseFragment(), PlayStatusCallback,
    SuperPlayer.PlayProgressCallback, OnPlayerPreSeekCallback, OnTopSpeedStatusCallback,
    MeetingRoomView.MeetingRoomListener {
    /**
     * Random per instance; passed with the player to LiveFullScreenViewHolder.openFullScreen from
     * both the fullscreen button and document events.
     */
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Set on status 333 when the duration is at least 3,600,000 ms, and passed to every
     * TimeFormat.formatDuration call; it stays false until then.
     */
    private var isLongVideo = false
    companion object {
        /**
         * The bundle keys must match the lazy readers below. The type string is compared literally
         * with "VOD" and "LIVE" throughout, so any other value gets neither control layout in
         * setupObservers and takes the non-VOD branches elsewhere.
         */
        fun createWithType(
            liveId: Int,
            source: String,
            poster: String,
            liveTitle: String,
            isAudio: Boolean,
            type: String
        ): LivePlayerFragment {
            return LivePlayerFragment().apply {
                arguments = Bundle().apply {
                    putInt("liveId", liveId)
                    putString("media_source", source)
                    putString("live_poster", poster)
                    putString("player_type", type)
                    putBoolean("is_audio", isAudio)
                    putString("live_title", liveTitle)
                }
            }
        }
        fun createLive(
            liveId: Int,
            source: String,
            poster: String,
            liveTitle: String,
            isAudio: Boolean,
        ): LivePlayerFragment {
            return createWithType(liveId, source, poster, liveTitle, isAudio, "LIVE")
        }

        fun createVod(
            liveId: Int,
            source: String,
            poster: String,
            liveTitle: String,
            isAudio: Boolean,
        ): LivePlayerFragment {
            return createWithType(liveId, source, poster, liveTitle, isAudio, "VOD")
        }
    }

    /**
     * True from onStartTrackingTouch or onPreSeek until onStopTrackingTouch or onSeekComplete.
     * While it is set, updateProgress leaves the UI alone, so player ticks do not move the thumb
     * under the user's finger.
     */
    private var isDragging = false
    /**
     * Holds the last value returned by PlayProgressStore.saveProgress and is fed back into the
     * next save call.
     */
    private var savedPosition: Long = 0L

    private var playerView: W3CPlayerView? = null
    private var gestureDetector: GestureDetector? = null

    private val playerViewModel: PlayerSettingsViewModel by activityViewModels()
    private val subtitleViewModel: SubtitleSearchViewModel by activityViewModels()
    private val roomViewModel: LiveRoomViewModel by activityViewModels()
    private val aiViewModel: LiveDigestViewModel by activityViewModels()

    private val liveId by lazy {
        // Falls back to -1 when arguments are missing, and that value is then used as the key for
        // saved progress.
        arguments?.getInt("liveId", -1) ?: -1
    }
    private val playerType by lazy {
        arguments?.getString("player_type", "VOD") ?: "VOD"
    }
    private val livePoster by lazy {
        arguments?.getString("live_poster", "") ?: ""
    }
    private val isAudio by lazy {
        arguments?.getBoolean("is_audio", false) ?: false
    }
    private val liveTitle by lazy {
        arguments?.getString("live_title", "") ?: ""
    }

    /**
     * Auto-hide action. Callers remove any pending copy before posting it again 3000 ms later, so
     * normally only one is queued.
     */
    private val hideControlsTask = Runnable {
        hideBottomBar()
    }

    /**
     * The seek bar is made INVISIBLE rather than GONE, so it keeps its layout space while the time
     * labels and speed icon are removed.
     */
    private fun applyLiveControls() {
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.tv_cur_time)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_end_time)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_multiple)?.visibility = View.GONE
    }

    /**
     * Called from status 333, once the player knows its bitrates and duration. It hands the
     * bitrates to the menu view model and the duration to the presenter.
     */
    private fun refreshPlayerInfo() {
        playerView?.let {
            val ss = it.supportBitrate
            playerViewModel.setMenuItems(ss)
            presenter?.setVodDuration(it.duration)
        }
    }


    private fun showPlayError() {
        view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.VISIBLE
    }

    /**
     * Updates isPaused and the play/pause icon together. For VOD, resuming when less than 1000 ms
     * remain replays through the presenter instead: with a duration of 600000 and a position of
     * 599200, 800 < 1000, so it replays.
     */
    private fun togglePlayPause() {
        playerView?.let {
            if (it.isPlaying) {
                isPaused = true
                it.pause()
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
            } else {
                isPaused = false
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_pause)
                if (playerType == "VOD") {
                    val isEnd = it.duration - it.currentPosition < 1000L
                    if (isEnd) {
                        presenter?.replay()
                    } else {
                        it.resume()
                    }
                } else {
                    it.resume()
                }
            }
        }
    }

    private fun applyVodControls() {
        // The 2000 scale is shared by updateProgress, onPreSeek and the seek listener; changing it
        // here means changing all three.
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.max = 2000
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cur_time)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_end_time)?.visibility = View.VISIBLE
    }

    private fun applyBitrate(item: Bitrate) {
        playerView?.setBitrate(item.value)
    }

    /**
     * Returns the position shown: the input, or the duration when within 1000 ms of the end, or 0
     * when dragging, when there is no player, or when playback finished. Example: duration 600000
     * and position 150000 give progress 500; position 599500 is snapped to 600000, which gives
     * 2000.
     */
    private fun updateProgress(position: Long, duration: Long): Long {
        if (isDragging) return 0
        val player = playerView ?: return 0

        var current = position
        if (duration > 0) {
            // 接近结尾时按已播完处理
            if (duration - current < 1000L) {
                current = duration
            }
            val progress = 2000L * current / duration
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.progress = progress.toInt()
            // Buffered length is scaled the same way: a bufferDuration of 300000 out of 600000
            // gives a secondary progress of 1000.
            val secProgress = player.bufferDuration * 2000L / duration
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
                ?.secondaryProgress = secProgress.toInt()
        }
        // When playback has finished, the bar and current time reset to zero and 0 is stored, so
        // the next open starts from the beginning.
        if (player.isPlayFinish) {
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.progress = 0
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.secondaryProgress = 0
            view?.findViewById<TextView>(R.id.tv_end_time)?.text =
                TimeFormat.formatDuration(duration, isLongVideo)
            updateEndTimeWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                TimeFormat.formatDuration(0, isLongVideo)

            savedPosition = PlayProgressStore.saveProgress(context, liveId, liveTitle, savedPosition, 0)
            return 0
        } else {
            view?.findViewById<TextView>(R.id.tv_end_time)?.text =
                TimeFormat.formatDuration(duration, isLongVideo)
            updateEndTimeWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                TimeFormat.formatDuration(current.coerceAtMost(duration), isLongVideo)

            savedPosition = PlayProgressStore.saveProgress(context, liveId, liveTitle, savedPosition, current)
        }
        return current
    }

    private fun applySpeed(speedInfo: SpeedInfo) {
        playerView?.let {
            it.setSpeed(speedInfo.speed)
            view?.findViewById<ImageView>(R.id.iv_multiple)?.setImageResource(speedInfo.iconRes)
        }
    }

    private fun showBottomBar() {
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.VISIBLE
        MessageChannel.getDefault().post(VisibilityChangeEvent(true))
    }

    private fun showPlayerError() {
        playerView?.pause()
        view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.ll_reload)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.live_error_tips)
            ?.setText(R.string.live_guest_step_out)
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.GONE
    }

    /**
     * Sizes both time labels to fit a zeroed template as long as the text. "12:34" has length 5,
     * giving 2 leading digits and the template "00:00"; "1:02:03" gives "0000:00". The width is
     * the larger measured width plus 14dp.
     */
    private fun updateEndTimeWidth(text: CharSequence) {
        val maxHourDigits = text.length - 3
        val maxTimeStr = buildString {
            for (i in 0 until maxHourDigits) append('0')
            append(":00")
        }

        val paint = view?.findViewById<TextView>(R.id.tv_end_time)?.paint
        val maxWidth = paint?.let { ceil(it.measureText(maxTimeStr)).toInt() } ?: 0
        val curWidth = paint?.let { ceil(it.measureText(text.toString())).toInt() } ?: 0
        val desiredTextWidth = maxOf(maxWidth, curWidth)

        val paddingPx = SizeUtils.dp2px(14f)
        val targetWidthPx = desiredTextWidth + paddingPx

        val endTimeLp = view?.findViewById<TextView>(R.id.tv_end_time)?.layoutParams
        // Widths only grow, so the labels do not jitter as digits change, and both labels share
        // the same target width.
        if (endTimeLp != null && endTimeLp.width < targetWidthPx) {
            endTimeLp.width = targetWidthPx
            view?.findViewById<TextView>(R.id.tv_end_time)?.layoutParams = endTimeLp
        }

        val curTimeLp = view?.findViewById<TextView>(R.id.tv_cur_time)?.layoutParams
        if (curTimeLp != null && curTimeLp.width < targetWidthPx) {
            curTimeLp.width = targetWidthPx
            view?.findViewById<TextView>(R.id.tv_cur_time)?.layoutParams = curTimeLp
        }
        // For VOD, updating the time labels also makes the seek bar visible again if it was
        // hidden.
        if (view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility != View.VISIBLE) {
            if (playerType == "VOD") {
                view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs after initPlayer. It loads the poster, picks the controls for the player type and binds
     * observers to viewLifecycleOwner, so they stop with the view. It ends with playMedia, which
     * starts playback after every observer is in place.
     */
    private fun setupObservers() {
        ImageLoader.load(
            view?.findViewById<ImageView>(R.id.iv_player_wall),
            livePoster, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h
        )

        if (playerType == "VOD") {
            applyVodControls()
        } else if (playerType == "LIVE") {
            applyLiveControls()
        }

        subtitleViewModel.getSttSubtitle().observe(viewLifecycleOwner) {
            applySubtitle(it)
        }

        // This only affects an existing controller; applySubtitle applies the same attach/release
        // rule when it creates one.
        playerViewModel.menuVisible.observe(viewLifecycleOwner) { visible ->
            subtitleController?.let {
                if (visible == true) {
                    it.attach()
                } else {
                    it.release()
                }
            }
        }
        playerViewModel.currentSpeed.observe(viewLifecycleOwner) {
            it?.let {
                applySpeed(it)
            }
        }
        playerViewModel.selectedItem.observe(viewLifecycleOwner) {
            it?.let {
                applyBitrate(it)
            }
        }
        // Null or empty digest lists are ignored, which leaves the chapters already on the bar
        // unchanged.
        aiViewModel.digestItems.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setChapters(it)
        }
        // The PiP button shows only when the more menu is visible, PiP is supported and the
        // presenter reports a non-audio room. A null presenter makes the comparison false, so the
        // button stays hidden.
        playerViewModel.moreMenuVisible.observe(viewLifecycleOwner) { visible ->
            activity?.let { activity ->
                if (visible == true && PermissionUtils2.isPipSupported(activity)) {
                    if (presenter?.isAudioRoom() == false) {
                        view?.findViewById<ImageView>(R.id.player_pip)
                            ?.setVisibility(View.VISIBLE)
                        return@observe
                    }
                }
                view?.findViewById<ImageView>(R.id.player_pip)?.setVisibility(View.GONE)
            }
        }
        playMedia()
    }

    /**
     * True only when more than 5000 ms remain, and false without a player. Status 336 uses it to
     * tell an error stop from a finished playback.
     */
    private val canPlay: Boolean
        get() {
            return (playerView?.let {
                it.duration - it.currentPosition > 5 * 1000
            }) ?: false
        }

    private fun hideBottomBar() {
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.GONE
        MessageChannel.getDefault().post(VisibilityChangeEvent(false))
    }

    private var presenter: DetailUiController? = null

    private var subtitleController: SubtitleController? = null
    private var isPaused = false

    /**
     * Reverses showPlayerError: resumes the player, hides the poster and error overlay, and
     * restores the reload button, the default error text and the bottom bar.
     */
    private fun restorePlayerUi() {
        playerView?.resume()

        view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.ll_reload)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.live_error_tips)
            ?.setText(R.string.live_player_error)
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.VISIBLE
    }

    /**
     * The layout direction comes from the caption source whose captionType equals the track title;
     * with no match the direction is left unchanged. The controller is created on the first track,
     * bound to playerView and the subtitle view, and later tracks only replace its track.
     */
    private fun applySubtitle(ss: TagGroup) {
        val caption =
            subtitleViewModel.getCaptionSources().value?.firstOrNull { it.captionType == ss.title }
        if (caption != null) {
            view?.findViewById<TextView>(R.id.subtitle)
                ?.setLayoutDirection(if (caption.isRTL) (View.LAYOUT_DIRECTION_RTL) else (View.LAYOUT_DIRECTION_LTR))
        }
        if (subtitleController == null) {
            subtitleController = SubtitleController(ss).apply {
                setPlayerView(playerView)
                setSubtitleView(view?.findViewById<TextView>(R.id.subtitle))
            }
        } else {
            subtitleController!!.setSubtitleTrack(ss)
        }
        if (playerViewModel.menuVisible.value == true) {
            subtitleController?.attach()
        } else {
            subtitleController?.release()
        }

    }

    /**
     * Only confirmed single taps toggle the controls, and the touch listener returns whatever the
     * detector returns.
     */
    private fun initPlayer(view: View) {
        gestureDetector =
            GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    toggleControls()
                    return super.onSingleTapConfirmed(e)
                }
            })
        playerView = view.findViewById<W3CPlayerView>(R.id.live_player_view)?.apply {
            addOnPlayStatusCallback(this@LivePlayerFragment)
            addOnPlayerPreSeekCallback(this@LivePlayerFragment)
            addOnPlayerPreSeekCallback(view?.findViewById<LiveChapterSeekBar>(R.id.player_seek))
            addOnTopSpeedStatusCallback(this@LivePlayerFragment)
            // presenter was set in onCreate, before this view exists; both the presenter and this
            // fragment receive progress ticks.
            superPlayer.addPlayProgressCallback(presenter)
            superPlayer.addPlayProgressCallback(this@LivePlayerFragment)
            setOnTouchListener { v, event ->
                if (gestureDetector?.onTouchEvent(event) == true)
                    true
                else
                    false
            }
        }
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
            ?.setOnLiveChapterSeekCallback(object : LiveChapterSeekBar.ChapterSeekCallback {
                override fun onChapterSelected(chapter: LiveDigestItem?) {
                    playerView?.setCurrentIndicatorContent(chapter?.subTitle.orEmpty())
                }
            })
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
            ?.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
                // Keeps the last user-chosen position so onStopTrackingTouch can seek to it.
                var seekPosition = 0L

                override fun onProgressChanged(
                    seekBar: android.widget.SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (!fromUser) return
                    val duration = playerView?.duration ?: 0L
                    // Maps bar units back to milliseconds: progress 1000 with a duration of 600000
                    // gives 300000.
                    seekPosition = (progress * duration) / 2000L
                    if (isDragging) {
                        playerView?.onStartOutsideTouchTracking(seekPosition)
                    }
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        TimeFormat.formatDuration(seekPosition, isLongVideo)
                    view?.findViewById<TextView>(R.id.tv_end_time)
                        ?.text = TimeFormat.formatDuration(duration, isLongVideo)
                    updateEndTimeWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {
                    isDragging = true
                }

                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
                    // isDragging is cleared first so that the updateProgress call below is not
                    // skipped.
                    isDragging = false
                    seekTo(seekPosition)
                    playerView?.let {
                        updateProgress(it.currentPosition, it.duration)
                    }
                    playerView?.onStopOutsideTouchTracking()
                }
            })

        view.findViewById<ImageView>(R.id.iv_play_port)?.setOnClickListener {
            togglePlayPause()
        }
        view.findViewById<ImageView>(R.id.iv_fullscreen)?.setOnClickListener {
            // Runs only when both the presenter and the player exist. Room fields are copied into
            // the params only when the room info is loaded; otherwise default FullscreenParams are
            // sent.
            presenter?.let { controller ->
                playerView?.let { player ->
                    val param = FullscreenParams()
                    roomViewModel.roomInfo.value?.liveMeta?.liveInfo?.apply {
                        param.liveId = this.liveId
                        param.iconId = this.iconId
                        param.title = this.title
                        param.playerType = playerType
                    }
                    activity?.let { activity ->
                        LiveFullScreenViewHolder.openFullScreen(activity, sessionId, player, param)

                        controller.trackEvent("922603190161", mutableMapOf("Page" to "路演-播放-横屏"))
                    }
                }
            }
        }
        // In audio mode the speed button and sound wave are shown, the poster is dimmed to 30%
        // opacity, and fullscreen is removed.
        if (isAudio) {
            view.findViewById<ImageView>(R.id.iv_multiple)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    activity?.let {
                        SpeedSheet.show(it.supportFragmentManager)
                    }
                }
            }
            view.findViewById<SoundWaveView>(R.id.iv_player_playing)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_player_wall)?.apply {
                visibility = View.VISIBLE
                alpha = 0.3f
            }
            view.findViewById<ImageView>(R.id.iv_fullscreen)?.visibility = View.GONE
        } else {
            view.findViewById<ImageView>(R.id.iv_multiple)?.visibility = View.GONE
            view.findViewById<SoundWaveView>(R.id.iv_player_playing)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_fullscreen)?.visibility = View.VISIBLE
        }
        // Swaps the error overlay for the spinner, then VOD replays through the presenter while
        // live restarts from the media_source argument.
        view.findViewById<LinearLayout>(R.id.ll_reload)?.setOnClickListener {
            view.findViewById<RelativeLayout>(R.id.play_error_layout)?.setVisibility(View.GONE)
            view.findViewById<ProgressBar>(R.id.player_loading)?.setVisibility(View.VISIBLE)
            if (playerType == "VOD") {
                presenter?.replay()
            } else {
                playMedia()
            }
        }
        view.findViewById<LinearLayout>(R.id.ll_reload)?.let { UITools.bindBlueGradientBg(it) }
        view.findViewById<ImageView>(R.id.player_pip)?.setOnClickListener {
            // Posts a PipEvent carrying rtcRoomId only when the more menu is visible and the room
            // info is a RoomInfo.
            if (playerViewModel.moreMenuVisible.value == true) {
                (roomViewModel.roomInfo.value as? RoomInfo)?.let {
                    MessageChannel.getDefault().post(PipEvent().also { event ->
                        event.roomId = it.rtcRoomId
                    })
                }
            }
        }
    }

    fun isLiveAudio() = isAudio

    fun onFullScreenChanged(fullscreen: Boolean) {
    }

    override fun onRecordStart() {
        // Live only: clears the error overlay, restarts the stream and marks it as playing.
        if (playerType == "LIVE") {
            view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.setVisibility(View.GONE)
            view?.findViewById<ProgressBar>(R.id.player_loading)?.setVisibility(View.VISIBLE)
            playMedia()
            playerView?.resume()
            isPaused = false

            view?.findViewById<ImageView>(R.id.iv_play_port)
                ?.setImageResource(R.drawable.lib_live_ic_player_pause)
        }
    }

    /**
     * When showing the bar, the auto-hide is scheduled only while playing, so a paused player
     * keeps its controls visible.
     */
    fun toggleControls() {
        if (view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility == View.VISIBLE) {
            hideBottomBar()
            view?.removeCallbacks(hideControlsTask)
        } else {
            view?.removeCallbacks(hideControlsTask)
            showBottomBar()
            if (playerView?.isPlaying == true) {
                view?.postDelayed(hideControlsTask, 3000)
            }
        }
    }

    override fun onTopSpeedChanged(isTopSpeed: Boolean) {
        view?.findViewById<TopSpeedFloatView>(R.id.live_top_speed_play_indicator)
            ?.setVisibility(if (isTopSpeed) View.VISIBLE else View.GONE)
    }

    /**
     * Plays the media_source argument, with an empty string when it is missing, and schedules
     * auto-hide 3000 ms later.
     */
    fun playMedia() {
        val key = arguments?.getString("media_source", "") ?: ""
        playerView?.play(key)
        view?.postDelayed(hideControlsTask, 3000)
    }

    fun attachFullscreenPlayer(key: String) {
        // 从全屏页面取回播放器，当前容器为空时附加到当前容器
        activity?.let { activity ->
            val fullscreenPlayer = LiveFullScreenViewHolder.takePlayer(activity, key)

            // 直接附加到容器
            fullscreenPlayer?.let { player ->
                val container = view?.findViewById<FrameLayout>(R.id.player_view_container)
                // Adds the returned player only into an empty container, so a container that
                // already holds a view is left as it is.
                if (container != null && container.childCount == 0) {
                    container.addView(player)
                }
            }
        }
    }

    fun seekTo(position: Long) {
        playerView?.seekTo(position)
    }

    /**
     * Reacts to numeric player status codes; codes not listed here are only logged.
     */
    override fun onPlayStatusChanged(status: Int) {
        Logger2.d("W3C/Live/LivePlayerFragment", "onPlayStatus: $status")
        when (status) {
            // VOD shows the error layout. Live with an available stream probes the URL, and any
            // other case shows the step-out message.
            331 -> {
                if (playerType == "VOD") {
                    showPlayError()
                } else if (roomViewModel.roomInfo.value?.isLiveStreamAvailable == true) {
                    checkStreamAndPlay()
                } else {
                    showPlayerError()
                }
            }

            332 -> {
                // The loading spinner is shown only when RtcConfig.isMainSite() is true.
                if (RtcConfig.isMainSite()) {
                    view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.VISIBLE
                }
            }

            333 -> {
                view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                playerView?.let {
                    val duration = it.duration
                    view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
                        ?.setDuration((duration / 1000L + 1).toInt())

                    isLongVideo = duration >= 1 * 3600 * 1000
                }
                // A saved time above zero is shown at once, and the player seeks only when it is
                // more than 1000 ms away, which avoids a redundant seek.
                val savedTime = PlayProgressStore.getProgress(context, liveId)
                if (savedTime > 0) {
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        TimeFormat.formatDuration(savedTime, isLongVideo)
                    if (kotlin.math.abs((playerView?.currentPosition ?: 0L) - savedTime) > 1000L) {
                        seekTo(savedTime)
                    }
                } else {
                    view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.progress = 0
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        TimeFormat.formatDuration(0, isLongVideo)
                }
                refreshPlayerInfo()
            }

            // Hides the poster for video, starts the sound wave for audio, shows the bar and
            // restarts the 3000 ms auto-hide.
            334 -> {
                if (!isAudio)
                    view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
                view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_pause)
                if (isAudio)
                    view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.startAnimation()
                view?.let {
                    showBottomBar()
                    it.removeCallbacks(hideControlsTask)
                    it.postDelayed(hideControlsTask, 3000)
                }
            }

            // Shows the play icon and stops the wave for audio; live video shows the poster again.
            // The pending hide is removed, so the bar stays visible.
            335 -> {
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
                if (isAudio)
                    view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.stopAnimation()
                else if (playerType == "LIVE") {
                    view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.VISIBLE
                }
                view?.removeCallbacks(hideControlsTask)
                showBottomBar()
            }

            336 -> {
                playerView?.let {
                    if (it.isPlaying) {
                        it.pause()
                    }
                }
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
                if (isAudio)
                    view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.stopAnimation()
                // With more than 5 seconds left this is handled as an error. Otherwise it counts
                // as finished: VOD resets the bar and labels and stores 0, then the presenter is
                // told.
                if (this.canPlay) {
                    showPlayError()
                } else {
                    if (playerType == "VOD") {
                        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.progress = 0
                        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.secondaryProgress =
                            0
                        val duration = playerView?.duration ?: 0
                        view?.findViewById<TextView>(R.id.tv_end_time)?.text =
                            TimeFormat.formatDuration(duration, isLongVideo)
                        updateEndTimeWidth(
                            view?.findViewById<TextView?>(R.id.tv_end_time)?.text ?: ""
                        )
                        view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                            TimeFormat.formatDuration(0, isLongVideo)

                        savedPosition =
                            PlayProgressStore.saveProgress(context, liveId, liveTitle, savedPosition, 0)
                    }
                    val needReload = presenter?.needReload() ?: false
                    if (!needReload) {
                        // Unless the presenter needs a reload, the bar stays visible when
                        // liveDataList is empty and is hidden otherwise.
                        if (roomViewModel.liveDataList.value.isNullOrEmpty()) {
                            showBottomBar()
                        } else {
                            hideBottomBar()
                        }
                    }
                    presenter?.onPlayFinished()
                }
            }

            337 -> {
                view?.findViewById<ProgressBar>(R.id.player_loading)?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Marks a drag so ticks are ignored and forces the bar visible. It uses the same 2000 scale
     * and near-end snap as updateProgress, but the time label shows the raw position; a zero
     * duration gives progress 0.
     */
    override fun onPreSeek(position: Long, duration: Long) {
        isDragging = true
        if (view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility != View.VISIBLE) {
            view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.VISIBLE
        }
        val finalProgress = if (duration - position < 1000L) duration else position
        val progress = if (duration > 0) (2000L * finalProgress / duration).toInt() else 0
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.progress = progress
        view?.findViewById<TextView>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(position, isLongVideo)
        view?.findViewById<TextView>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(duration, isLongVideo)
        updateEndTimeWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
    }

    /**
     * An empty source shows the step-out message. Otherwise the URL is probed with a GET, with
     * every ".flv" in it replaced by ".m3u8".
     */
    fun checkStreamAndPlay() {
        val key = arguments?.getString("media_source", "") ?: ""
        if (key.isEmpty()) {
            showPlayerError()
        } else {
            val url = if (key.endsWith(".flv")) {
                key.replace(".flv", ".m3u8")
            } else key
            HttpClient.okHttpClient().newCall(
                Request.Builder().url(url).get().build()
            ).enqueue(object : Callback {
                // OkHttp calls back off the main thread, so UI work goes through runOnUiThread; if
                // the activity is gone, nothing happens.
                override fun onFailure(call: Call, e: IOException) {
                    activity?.runOnUiThread {
                        showPlayError()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    // Only the status code is needed, so the response is closed before switching
                    // threads.
                    response.close()
                    activity?.runOnUiThread {
                        if (code != 200) {
                            showPlayerError()
                        } else {
                            showPlayError()
                        }
                    }
                }
            })
        }
    }

    override fun onPausePlay() {
        playerView?.pause()
        isPaused = true
        view?.findViewById<ImageView>(R.id.iv_play_port)
            ?.setImageResource(R.drawable.lib_live_ic_player_play)
    }

    override fun onResumePlay() {
        playerView?.resume()
        isPaused = false
        view?.findViewById<ImageView>(R.id.iv_play_port)
            ?.setImageResource(R.drawable.lib_live_ic_player_pause)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter stays null unless the activity implements DetailUiListener, and every
        // presenter call is null-safe. Landscape is set for VOD only.
        presenter = (activity as? DetailUiListener)?.getDetailController()
        playerViewModel.setLandscape(playerType == "VOD")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_player, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }

    /**
     * Removes the callbacks added in initPlayer. It pauses and releases the player only when the
     * presenter reports canPlayInBackground, then detaches the player from the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerView?.let {
            it.removeOnPlayStatusCallback(this)
            it.removeOnPlayerPreSeekCallback(this)
            it.removeOnPlayerPreSeekCallback(view?.findViewById<LiveChapterSeekBar>(R.id.player_seek))
            it.removeOnTopSpeedStatusCallback(this)
            it.superPlayer.removePlayProgressCallback(presenter)
            it.superPlayer.removePlayProgressCallback(this)
            if (presenter?.canPlayInBackground() == true) {
                it.pause()
                it.release()
            }
            presenter?.detachPlayerView(it)
        }
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Handles only "START" events. It opens fullscreen with the document's fileId and page added
     * to the params; type 1 and type 2 send different tracking events, and other types send none.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onDocumentEvent(msg: DocumentEventMessage) {
        if (msg.event == "START") {
            playerView?.let { player ->
                val param = FullscreenParams()
                roomViewModel.roomInfo.value?.liveMeta?.liveInfo?.apply {
                    param.liveId = this.liveId
                    param.iconId = this.iconId
                    param.title = this.title
                    param.playerType = playerType
                    param.fileId = msg.fileId
                    param.page = msg.page
                }

                activity?.let { activity ->
                    LiveFullScreenViewHolder.openFullScreen(
                        activity,
                        sessionId,
                        player,
                        param
                    )
                }
            }
            when (msg.type) {
                1 -> {
                    presenter?.trackEvent("922603190251", mutableMapOf("Page" to "路演详情页"))
                }

                2 -> {
                    presenter?.trackEvent("922603190249", mutableMapOf("Page" to "路演详情页"))
                }
            }
        }
    }

    /**
     * 处理全屏页面返回事件，当前容器为空时将播放器移回
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onFullScreenBackEvent(event: FullScreenBackEvent) {
        attachFullscreenPlayer(event.key)
    }

    /**
     * Entering PiP releases subtitles and hides the bar. Leaving PiP reattaches subtitles only
     * when the menu is visible and does not show the bar again.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            subtitleController?.release()
            hideBottomBar()
        } else {
            if (playerViewModel.menuVisible.value == true) {
                subtitleController?.attach()
            }
        }
    }

    /**
     * The value updateProgress returns is not used here.
     */
    override fun onPlayProgress(progress: Long, duration: Long) {
        updateProgress(progress, duration)
    }

    /**
     * initPlayer must run before setupObservers, because setupObservers starts playback on
     * playerView. The registration here is undone in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer(view)
        setupObservers()
        playerView?.let { presenter?.attachPlayerView(it) }
        MessageChannel.getDefault().register(this)
    }

    /**
     * A streamType of -1 shows the step-out overlay; any other value restores the normal player UI
     * and resumes playback.
     */
    override fun onCommandReceived(msg: ICommandMessage, streamType: Int) {
        if (streamType == -1) {
            showPlayerError()
        } else {
            restorePlayerUi()

        }
    }

    /**
     * Resets the player and shows the play icon.
     */
    override fun onShareStop() {
        playerView?.resetPlayer()
        view?.findViewById<ImageView>(R.id.iv_play_port)
            ?.setImageResource(R.drawable.lib_live_ic_player_play)
    }

    /**
     * Clears the drag flag set in onPreSeek, then refreshes the bar from the player's actual
     * position.
     */
    override fun onSeekComplete() {
        isDragging = false
        playerView?.let {
            updateProgress(it.currentPosition, it.duration)
        }
    }
}
