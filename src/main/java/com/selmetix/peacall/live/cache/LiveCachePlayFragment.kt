/*
 * Plays a locally cached live recording chosen in an activity-scoped list view model, and closes
 * itself when that selection becomes invalid. Each media change starts the file from disk,
 * switches between a video layout and an audio-only layout with poster and sound wave, and hands
 * the player to MediaPlayerService. The player reports status codes, progress, pre-seek and
 * top-speed changes through callbacks registered in onViewCreated and removed in onDestroyView.
 * Progress drives a seek bar scaled to 0..2000 and two time labels, and is saved through
 * ProgressStore; once the player is prepared, the saved position is read back from a content
 * provider and sought to. Leaving for picture-in-picture or an audio float sets leavingForPip so
 * onDestroyView keeps the player alive instead of resetting and releasing it.
 */
package com.selmetix.peacall.live.cache

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels

import floatview.LiveFloatManager

import com.blankj.util.SizeUtils
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.active.data.AudioFloatData
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.lib.common.db.LiveProgressContract
import com.selmetix.lib.common.db.ProgressStore
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.player.OnTopSpeedStatusCallback
import com.selmetix.lib.player.PlayStatusCallback
import com.selmetix.lib.player.OnPlayerPreSeekCallback
import com.selmetix.lib.player.SoundWaveView
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.peacall.live.cache.detail.LivePlayerCache
import com.selmetix.peacall.live.cache.list.LiveCacheListViewModel
import com.selmetix.peacall.live.cache.pip.CachePlayEvent
import com.selmetix.peacall.live.pip.LiveRoomPipActivity
import com.selmetix.peacall.live.pip.PipHelper
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.ui.SpeedSheet

import res.R

import router.LiveRouter
import imageloader.ImageLoader
import timeutil.TimeFormat
import permission.PermissionUtils2
import speed.SpeedInfo
import state.callback.StateCallback
import tracking.PageSource

import kotlin.math.abs
import kotlin.math.ceil

/**
 * The fragment is itself the listener for all four player callback types, so each add in
 * onViewCreated must stay paired with its remove in onDestroyView, because the player can come
 * from PipHelper's factory and be reused.
 */
class LiveCachePlayFragment : PeacallBaseFragment(), SuperPlayer.PlayProgressCallback, PlayStatusCallback,
    OnPlayerPreSeekCallback, OnTopSpeedStatusCallback,
    StateCallback, PageSource {

    /**
     * Shared with the list screen through the activity; back and detail clicks select
     * LiveMedia.EMPTY(), and onMediaChanged then pops this fragment if that entry lacks a positive
     * liveId or a file path.
     */
    private val listViewModel: LiveCacheListViewModel by activityViewModels()
    private var playerView: W3CPlayerView? = null
    /**
     * True while the user drags the seek bar or the player reports a pre-seek; onPlayProgress
     * skips its updates meanwhile so the thumb is not pulled back to the playing position.
     */
    private var seeking = false
    /**
     * Set just before the player is handed to picture-in-picture or the audio float; onDestroyView
     * reads it to skip resetPlayer and release.
     */
    private var leavingForPip = false
    /**
     * Position last written by saveProgress; writes within 5 of it are skipped.
     */
    private var lastSavedProgress = 0L
    /**
     * Set in onPlayPrepared and passed to every TimeFormat call, so all labels use the same format
     * for one media item.
     */
    private var isHourLong = false

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Hides the control group and the speed button; scheduleHideControls posts it after a delay,
     * and the gesture listener runs it directly to hide at once.
     */
    private val hideTask = Runnable {
        view?.findViewById<Group>(R.id.controls)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.speed_vertical)?.visibility = View.GONE
    }
    private val speedViewModel: PlayerSettingsViewModel by activityViewModels()
    /**
     * Built lazily with the activity as context; player touches and root touches both feed this
     * one detector, so a tap anywhere toggles the controls.
     */
    private val gestureDetector by lazy {
        GestureDetector(activity, GestureListener(this))
    }
    /**
     * Looked up again on each access; it is null unless the activity implements
     * LiveCacheHandle.HandleProvider, and then register, unregister and setFullscreen calls are
     * skipped.
     */
    val pipCallback: LiveCacheHandle?
        get() = (activity as? LiveCacheHandle.HandleProvider)?.handle

    /**
     * commitAllowingStateLoss lets this run from the media observer even after the activity has
     * saved its state, where a plain commit would throw.
     */
    private fun popFragment() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * Pauses first, then clears the selection; the media observer reacts to the empty entry rather
     * than this method removing the fragment.
     */
    fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        playerView?.pause()
        listViewModel.select(LiveMedia.EMPTY())
    }

    /**
     * Returns silently unless the player, the activity and a selected media item all exist; the
     * player goes to LivePlayerCache, and reattachPlayerView later takes it back.
     */
    fun onFullscreenClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val player = playerView ?: return
        val act = activity ?: return
        val media = listViewModel.media.value ?: return
        LivePlayerCache.openFullscreen(act, media.liveId, media.liveTitle, player)
        pipCallback?.setFullscreen(true)
    }

    fun onPipClick(@Suppress("UNUSED_PARAMETER") view: View) {
        exitToPipOrAudio()
    }

    fun onMediaChanged(media: LiveMedia?) {
        media?.let { media ->
            val filePath = media.filePath
            // An id of zero or below, or a null or empty path, counts as no playable media, and
            // the fragment is removed.
            if (media.liveId <= 0 || filePath.isNullOrEmpty()) {
                popFragment()
            } else {
                // The local path is turned into a file URI for the player.
                playerView?.play("file://${media.filePath}")
                // Media type 2 is shown as audio: the video is made invisible through alpha while
                // the player stays attached and playing, and the poster, wave and mask are shown
                // while fullscreen is hidden.
                if (media.liveMediaType == 2) {
                    playerView?.alpha = 0f
                    view?.findViewById<ImageView>(R.id.live_poster)?.visibility = View.VISIBLE
                    view?.findViewById<SoundWaveView>(R.id.live_audio_wave)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.iv_fullscreen)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.live_poster_mask)?.visibility = View.VISIBLE
                    ImageLoader.load(
                        view?.findViewById<ImageView>(R.id.live_poster),
                        media.livePoster,
                        R.drawable.live_bg_default_h,
                        R.drawable.live_bg_default_h
                    )
                } else {
                    // Any other type restores the video layout, undoing what the type 2 branch
                    // changed, since the same views are reused across selections.
                    playerView?.alpha = 1f
                    view?.findViewById<ImageView>(R.id.live_poster)?.visibility = View.GONE
                    view?.findViewById<SoundWaveView>(R.id.live_audio_wave)?.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.iv_fullscreen)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.live_poster_mask)?.visibility = View.GONE
                }
                updatePipVisibility(media)
                // The service gets the underlying superPlayer and a title before start is called;
                // the numeric argument is 4 here and 5 when exitToPipOrAudio switches to the audio
                // float.
                playerView?.let { MediaPlayerService.setPlayer(it.superPlayer) }
                MediaPlayerService.setMediaInfo(media.liveTitle, "")
                MediaPlayerService.start(activity, media.liveId, 4)
            }
        } ?: run {
            popFragment()
        }
    }

    fun onSpeedChanged(speed: SpeedInfo) {
        applySpeed(speed)
    }

    fun onGoDetailClick(@Suppress("UNUSED_PARAMETER") view: View) {
        playerView?.pause()
        listViewModel.media.value?.let { m ->
            LiveRouter.get().liveService().goLiveRoom(activity, m.liveId, sourceName())
            listViewModel.select(LiveMedia.EMPTY())
        }
    }

    fun onPlayerTouch(@Suppress("UNUSED_PARAMETER") view: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    fun onRootTouch(@Suppress("UNUSED_PARAMETER") view: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Within the last second the player replays from the start instead of resuming; for example,
     * duration 60000 and position 59500 leave 500 < 1000, so replay is called.
     */
    fun onPlayPauseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        playerView?.let { player ->
            if (player.isPlaying) {
                player.pause()
            } else {
                if (player.duration - player.currentPosition < 1000) {
                    player.replay()
                } else {
                    player.resume()
                }
            }
        }
    }

    fun onSpeedClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.also { act ->
            SpeedSheet.show(act.supportFragmentManager)
        }
    }

    /**
     * Cancels any pending hide first, so controls shown now are not hidden by a timer started
     * earlier.
     */
    fun showControls() {
        handler.removeCallbacks(hideTask)
        view?.findViewById<Group>(R.id.controls)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.speed_vertical)?.visibility = View.VISIBLE
    }

    /**
     * Removing before posting means repeated calls restart the 3000 ms countdown instead of
     * stacking several hides.
     */
    fun scheduleHideControls() {
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, 3000)
    }

    /**
     * Looks up the row for this liveId and seeks to its live_progress value; a null cursor, an
     * empty result or a missing column leaves the position unchanged, and use closes the cursor.
     */
    fun restoreSavedProgress(media: LiveMedia) {
        val ctx = activity ?: return
        val cursor = ctx.contentResolver.query(
            LiveProgressContract.ProgressUriHolder.getUri(ctx),
            null,
            "live_id=?",
            arrayOf(media.liveId.toString()),
            null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                val idx = it.getColumnIndex("live_progress")
                if (idx >= 0) {
                    val progress = it.getLong(idx)
                    seekTo(progress)
                }
            }
        }
    }

    /**
     * Seeks closer than 1000 to the current position are dropped; for example, target 12500 with
     * current 12000 does nothing.
     */
    private fun seekTo(position: Long) {
        val player = playerView ?: return
        if (abs(position - player.currentPosition) > 1000) {
            player.seekTo(position)
        }
    }

    /**
     * Widens both time labels to fit the widest string of this length: "1:02:03" has 7 characters,
     * so the sample is "0000:00", and the width is the larger of the two measurements plus 14dp.
     * Widths only grow, so labels do not shrink as digits change, and both labels share one width.
     */
    private fun adjustTimeLabelWidth(time: CharSequence) {
        val tvEnd = view?.findViewById<TextView>(R.id.tv_end_time) ?: return
        val paint = tvEnd.paint
        val sample = "0".repeat((time.length - 3).coerceAtLeast(0)) + ":00"
        val maxTextWidth = ceil(paint.measureText(sample).toDouble()).toInt()
        val currentTextWidth = ceil(paint.measureText(time.toString()).toDouble()).toInt()
        val targetWidth = (maxTextWidth.coerceAtLeast(currentTextWidth)) + SizeUtils.dp2px(14f)

        val lpEnd = tvEnd.layoutParams
        if (lpEnd.width < targetWidth) {
            lpEnd.width = targetWidth
            tvEnd.layoutParams = lpEnd
        }

        view?.findViewById<TextView>(R.id.tv_cur_time)?.let { tvCur ->
            val lp = tvCur.layoutParams
            if (lp.width < targetWidth) {
                lp.width = targetWidth
                tvCur.layoutParams = lp
            }
        }
    }

    /**
     * Codes not listed here are ignored; 331 calls the empty onPlayPending and 333 runs
     * onPlayPrepared.
     */
    override fun onPlayStatusChanged(status: Int) {
        when (status) {
            331 -> {
                onPlayPending()
            }

            333 -> {
                onPlayPrepared()
            }

            // Shows the pause icon, starts the wave only when it is visible (audio layout), shows
            // the controls and starts the auto-hide timer.
            334 -> {
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_pause)
                view?.findViewById<SoundWaveView>(R.id.live_audio_wave)?.also {
                    if (it.getVisibility() == View.VISIBLE) {
                        it.startAnimation()
                    }
                }
                showControls()
                scheduleHideControls()
            }

            // Shows the play icon and stops the wave; the controls are shown with no hide timer,
            // so they stay up.
            335 -> {
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
                view?.findViewById<SoundWaveView>(R.id.live_audio_wave)?.also {
                    if (it.getVisibility() == View.VISIBLE) {
                        it.stopAnimation()
                    }
                }
                showControls()
            }

            336 -> {
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
                // With more than 5 s left only the pending path runs; for example, duration 60000
                // and position 50000 leave 10000. Otherwise the bar and labels reset to zero and 0
                // is saved, so the next open starts from the beginning.
                if (isMoreThanFiveSecondsLeft()) {
                    onPlayPending()
                } else {
                    view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
                    view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
                    val duration = playerView?.duration ?: 0L
                    view?.findViewById<TextView>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(duration, isHourLong)
                    adjustTimeLabelWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(0L, isHourLong)
                    saveProgress(0L)
                }
                showControls()
            }
        }
    }

    /**
     * Without a player both values default to 0, so the result is false.
     */
    private fun isMoreThanFiveSecondsLeft(): Boolean {
        val duration = playerView?.duration ?: 0L
        val current = playerView?.currentPosition ?: 0L
        return duration - current > 5000L
    }

    /**
     * Audio media (type 2) opens the floating audio widget, switches the service and finishes the
     * activity. Other media binds the player to PipHelper, starts the picture-in-picture activity
     * with the application context and removes this fragment. leavingForPip is set before finish
     * or remove so that onDestroyView sees it.
     */
    private fun exitToPipOrAudio() {
        val player = playerView ?: return
        val media = listViewModel.media.value ?: return
        val act = activity ?: return
        if (media.liveMediaType == 2) {
            val data = AudioFloatData()
            data.src = ""
            data.title = media.liveTitle
            data.sourceId = media.liveId
            data.from = 4
            LiveFloatManager.getInstance().show(data)
            MediaPlayerService.start(act, media.liveId, 5)
            leavingForPip = true
            act.finish()
        } else {
            PipHelper.bindPlayer(media.liveId, player)
            leavingForPip = true

            LiveRoomPipActivity.start(
                act.applicationContext,
                media.liveId,
                media.liveTitle,
                media.livePoster ?: "",
                false
            )

            parentFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }
    }

    /**
     * Positions within 1000 ms of the end snap to the duration so the bar reaches its end; for
     * example, 30000 of 60000 gives progress 2000 * 30000 / 60000 = 1000.
     */
    override fun onPreSeek(currentPosition: Long, duration: Long) {
        seeking = true
        view?.findViewById<Group>(R.id.controls)?.visibility = View.VISIBLE
        scheduleHideControls()

        val actualPosition =
            if (duration - currentPosition < 1000) {
                duration
            } else {
                currentPosition
            }

        // The duration check guards the division; with no duration the bar is left alone while the
        // labels still update.
        if (duration > 0) {
            val p = (2000 * actualPosition) / duration
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = p.toInt()
        }
        view?.findViewById<TextView>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(actualPosition, isHourLong)
        view?.findViewById<TextView>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(duration, isHourLong)

        adjustTimeLabelWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
    }

    /**
     * Clears the flag so onPlayProgress resumes updating the UI.
     */
    override fun onSeekComplete() {
        seeking = false
    }

    /**
     * Uses the same snapping and 0..2000 scaling as onPreSeek, plus the buffered amount as
     * secondary progress. A finished player resets the UI and saves 0; otherwise the snapped
     * position is saved.
     */
    override fun onPlayProgress(cur: Long, duration: Long) {
        if (seeking) return
        val actualCur = if (duration - cur < 1000) {
            duration
        } else {
            cur
        }

        if (duration > 0) {
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress =
                ((2000 * actualCur) / duration).toInt()
            val buffered = playerView?.bufferDuration ?: 0
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress =
                ((2 * 1000 * buffered) / duration).toInt()
        }

        if (playerView?.isPlayFinish == true) {
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
            view?.findViewById<TextView>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(duration, isHourLong)
            adjustTimeLabelWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(0L, isHourLong)
            saveProgress(0L)
        } else {
            view?.findViewById<TextView>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(duration, isHourLong)
            adjustTimeLabelWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(
                actualCur.coerceAtMost(duration),
                isHourLong
            )
            saveProgress(actualCur)
        }
    }

    /**
     * Writes through ProgressStore only when the change is at least 5; for example, with 10000
     * stored, 10003 is skipped and 10005 is written.
     */
    private fun saveProgress(progress: Long) {
        if (abs(progress - lastSavedProgress) < 5) return
        listViewModel.media.value?.let { m ->
            activity?.let { ProgressStore.save(it, progress, m.liveId, m.liveTitle) }
        }
        lastSavedProgress = progress
    }

    /**
     * A nested class holding the fragment explicitly, which lets it reach the fragment's private
     * playerView, handler and hideTask.
     */
    class GestureListener(val fragment: LiveCachePlayFragment) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Hidden controls are shown and, only while playing, scheduled to hide again; visible
            // controls are hidden at once with any pending hide cancelled.
            if (fragment.view?.findViewById<Group>(R.id.controls)
                    ?.getVisibility() != View.VISIBLE
            ) {
                fragment.showControls()
                if (fragment.playerView?.isPlaying == true) {
                    fragment.scheduleHideControls()
                }
            } else {
                fragment.handler.removeCallbacks(fragment.hideTask)
                fragment.hideTask.run()
            }
            return super.onSingleTapUp(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts a CachePlayEvent on the default channel each time this fragment is created.
        MessageChannel.getDefault().post(CachePlayEvent())
    }

    /**
     * The player is created before the view exists and added to the container; the media selected
     * at this moment decides whether a held player is reused.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.lib_live_fragment_cache_play, container, false)
        val container = root.findViewById<ViewGroup>(R.id.player_view_container)
        val media = listViewModel.media.value
        playerView = createPlayerView(media?.liveId, inflater, container)
        container.addView(playerView)
        return root
    }

    /**
     * The four callbacks are removed in all cases, but reset and release are skipped when playback
     * moves to PiP or the audio float. The service is stopped only when no media is selected or
     * its liveId is -1.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerView?.removeOnPlayStatusCallback(this)
        playerView?.superPlayer?.removePlayProgressCallback(this)
        playerView?.removeOnTopSpeedStatusCallback(this)
        playerView?.removeOnPlayerPreSeekCallback(this)
        if (!leavingForPip) {
            playerView?.resetPlayer()
            playerView?.release()
        }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pipCallback?.unregister(this)
        val media = listViewModel.media.value
        if (media == null || media.liveId == -1) {
            activity?.let { MediaPlayerService.stop(it) }
        }
    }

    /**
     * Wires clicks, player callbacks, touch routing and the seek bar, then observes media and
     * speed. The screen stays on until onDestroyView clears the flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.back)?.setOnClickListener { v: View -> onBackClick(v) }
        view.findViewById<TextView>(R.id.go_detail)?.setOnClickListener { v: View -> onGoDetailClick(v) }
        playerView?.also { player ->
            player.addOnPlayStatusCallback(this)
            player.addOnPlayerPreSeekCallback(this)
            player.addOnTopSpeedStatusCallback(this)
            player.setOnTouchListener { v, event -> onPlayerTouch(v, event) }
            player.superPlayer?.addPlayProgressCallback(this)
        }

        view.setOnTouchListener { v, event -> onRootTouch(v, event) }
        view.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Target position in player time units, rebuilt from the bar on each user move.
                var seekTarget: Long = 0
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    val root = this@LiveCachePlayFragment.view
                    val d = playerView?.duration ?: 0L
                    // Maps bar progress back to time; for example, progress 500 with duration
                    // 60000 gives 15000.
                    seekTarget = (progress * d) / 2000
                    root?.findViewById<TextView>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(seekTarget, isHourLong)
                    root?.findViewById<TextView>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(d, isHourLong)

                    adjustTimeLabelWidth(
                        this@LiveCachePlayFragment.view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seeking = true
                    // Starting from the current position means a touch with no drag seeks to where
                    // playback already is, which seekTo then ignores.
                    seekTarget = playerView?.currentPosition ?: seekTarget
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    seeking = false
                    // Clearing seeking before the seek lets progress updates resume; seekTo still
                    // drops targets within 1000 of the current position.
                    seekTo(seekTarget)
                }
            })
        // 2000 matches the scale factor used by every progress calculation in this class.
        view.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.setMax(2000)
        view.findViewById<ImageView>(R.id.iv_play_port)
            ?.setOnClickListener { v: View -> onPlayPauseClick(v) }
        view.findViewById<ImageView>(R.id.speed_vertical)
            ?.setOnClickListener { v: View -> onSpeedClick(v) }
        view.findViewById<ImageView>(R.id.iv_fullscreen)
            ?.setOnClickListener { onFullscreenClick(it) }
        view.findViewById<ImageView>(R.id.player_pip)
            ?.setOnClickListener { v: View -> onPipClick(v) }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and restart with a new view.
        listViewModel.media.observe(viewLifecycleOwner) { media -> onMediaChanged(media) }
        speedViewModel.currentSpeed.observe(viewLifecycleOwner) { s -> onSpeedChanged(s) }
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pipCallback?.register(this)
        listViewModel.media.value?.let { updatePipVisibility(it) }
    }

    private fun onPlayPrepared() {
        // time labels include hours for media of an hour or longer
        playerView?.let {
            this.isHourLong = it.duration >= 3600000L
        }
        // The seek bar is made visible here, so it appears only once the player reports this
        // state.
        view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.visibility = View.VISIBLE
        // Runs after isHourLong is set; the seek it may start goes through seekTo's 1000 ms
        // threshold.
        listViewModel.media.value?.let { restoreSavedProgress(it) }

        showControls()
        // Controls hide automatically only if playback already runs; otherwise they stay up until
        // the playing status schedules the hide.
        if (playerView?.isPlaying == true) {
            scheduleHideControls()
        }
    }

    fun onPlayPending() {
    }

    fun updatePipVisibility(media: LiveMedia) {
        // The PiP button is hidden only when the permission is missing and the media is not audio;
        // audio keeps it because it uses the floating widget. requireActivity throws if the
        // fragment is detached.
        val need = (!PermissionUtils2.isGranted(requireActivity()) && media.liveMediaType != 2)
        view?.findViewById<ImageView>(R.id.player_pip)?.visibility = if (!need) View.VISIBLE else View.GONE
    }

    fun applySpeed(speed: SpeedInfo) {
        playerView?.setSpeed(speed.speed)
    }

    override fun getPageExtra(): String {
        return ""
    }

    override fun getPageName(): String {
        return "3C-My-Download"
    }

    override fun onTopSpeedChanged(isTopSpeed: Boolean) {
        // Shows the top-speed indicator only while top speed is on; a missing view is skipped.
        val playIndicator = view?.findViewById<TopSpeedFloatView>(R.id.cache_top_speed_play_indicator)
        if (playIndicator != null) {
            playIndicator.visibility = if (isTopSpeed) View.VISIBLE else View.GONE
        }
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    /**
     * Reuses a player that PipHelper's factory holds for this liveId, and inflates a new one from
     * the cache player layout only when there is none or the id is null.
     */
    fun createPlayerView(
        liveId: Int?,
        inflater: LayoutInflater,
        root: ViewGroup?
    ): W3CPlayerView? {
        var pv: W3CPlayerView? = liveId?.let { PipHelper.PipPlayerFactory.getPlayer(it) }
        if (pv == null) {
            pv = inflater.inflate(R.layout.lib_live_view_cache_player, root, false).findViewById(R.id.player)
        }
        return pv
    }

    /**
     * Takes the player back from LivePlayerCache and adds it only when the container is empty, so
     * a player already in place is not added twice.
     */
    fun reattachPlayerView() {
        val container = view?.findViewById<FrameLayout>(R.id.player_view_container) ?: return
        val media = listViewModel.media.value ?: return
        val pv = LivePlayerCache.takePlayer(media.liveId)
        if (pv != null && container.childCount == 0) {
            container.addView(pv)
        }
    }

    companion object
}
