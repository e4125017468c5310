/*
 * Plays a cached player view full-screen in landscape. onCreate takes the view out of
 * LivePlayerCache by liveId, adds it to the content container and registers this activity for
 * seek, status, progress and top-speed callbacks, which onDestroy removes again. Progress events
 * flow through updateProgress, which maps positions onto a 0–2000 seek bar, refreshes the time
 * labels and hands each position to PlayProgressStore, feeding its return back in as
 * historyPosition. A single tap toggles the overlay controls, a delayed task hides them while
 * playing, and the lock button keeps the bars hidden. The flags isSeeking, isLocked and
 * controlsVisible coordinate these paths, and isLeaving moves ViewModel lookups back to this
 * activity's own store.
 */
package com.selmetix.peacall.live.cache.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import speed.SpeedInfo

import com.blankj.util.SizeUtils
import com.selmetix.lib.common.base.ActivityConfigurator
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.player.PlayStatusCallback
import com.selmetix.lib.player.OnPlayerPreSeekCallback
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.OnTopSpeedStatusCallback
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.detail.ui.LiveSpeedDrawer
import com.selmetix.peacall.live.room.PlayerSettingsViewModel

import resources.R

import logging.Logger2

import playprogress.PlayProgressStore
import timeutil.TimeFormat

import kotlin.math.abs

/**
 * 横屏全屏缓存播放 Activity。
 *
 * 播放器视图按 liveId 从 [LivePlayerCache] 取得后挂到本页面全屏播放；
 * 页面未结束时，getDefaultViewModelProviderFactory()/getViewModelStore() 优先使用
 * [LivePlayerCache] 提供的持有者，使 ViewModel 与其共享。
 */
class LiveCachePlayFullscreenActivity : PeacallSimpleActivity(), OnPlayerPreSeekCallback, PlayStatusCallback, SuperPlayer.PlayProgressCallback, OnTopSpeedStatusCallback {

    /**
     * start opens this screen for a result under REQUEST_FULLSCREEN with no transition animation;
     * the extra keys "liveId" and "live_title" must match the lazy readers below.
     */
    companion object Launcher {
        private const val tag = "Live/CachePlayFullscreen"
        private const val REQUEST_FULLSCREEN = 0x2100

        fun start(acty: Activity, id: Int, liveTitle: String) {
            val intent = Intent(acty, LiveCachePlayFullscreenActivity::class.java).apply {
                putExtra("liveId", id)
                putExtra("live_title", liveTitle)
            }
            // The caller receives RESULT_OK when shouldInterceptBack runs, because that method
            // sets the result before leaving.
            acty.startActivityForResult(intent, REQUEST_FULLSCREEN)
            acty.overridePendingTransition(0, 0)
        }
    }

    /**
     * Read once on first access; a missing intent or extra yields 0, which is then passed
     * unchanged to LivePlayerCache and PlayProgressStore.
     */
    private val liveId: Int by lazy { intent?.getIntExtra("liveId", 0) ?: 0 }
    private val liveTitle: String by lazy { intent?.getStringExtra("live_title") ?: "" }

    private var playerView: W3CPlayerView? = null
    /**
     * Holds the value returned by the last PlayProgressStore.saveProgress call and is passed back
     * into the next call.
     */
    private var historyPosition: Long = 0
    /**
     * Set when playback becomes ready and the duration is at least 3600000 ms; it selects the
     * format used by every time label.
     */
    private var isHourFormat: Boolean = false
    /**
     * True while the user drags the seek bar or a pre-seek is in progress; updateProgress returns
     * early while it is set, so player ticks don't move the thumb.
     */
    private var isSeeking: Boolean = false
    private var userPaused = false
    /**
     * Read by the tap handler to decide between hiding and showing the overlay.
     */
    private var controlsVisible = true
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending auto-hide posted
     * earlier.
     */
    private val hideControlsTask = Runnable { hideControls() }
    private var isLocked = false

    /**
     * Every touch reaches this detector through dispatchTouchEvent. A confirmed single tap hides
     * visible controls after cancelling any pending auto-hide; otherwise it shows them and
     * schedules hiding after 3000 ms, but only while playing.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (controlsVisible) {
                    mainHandler.removeCallbacks(hideControlsTask)
                    hideControls()
                } else {
                    showControls()
                    if (playerView?.isPlaying() == true) {
                        mainHandler.postDelayed(hideControlsTask, 3000)
                    }
                }
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    /**
     * Resolved through the overridden getViewModelStore and getDefaultViewModelProviderFactory, so
     * while LivePlayerCache has an active owner this instance comes from that owner's store.
     */
    private val playerViewModel: PlayerSettingsViewModel by viewModels()

    /**
     * Set by shouldInterceptBack and finish; once true, both ViewModel lookups ignore
     * LivePlayerCache and use this activity's own store.
     */
    private var isLeaving = false
    private var resultSet = false

    /**
     * Queried on each call: if not leaving and the cache's active context provides a default
     * factory, that factory is returned; otherwise the activity's own.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val activeContext = if (isLeaving) null
        else LivePlayerCache.getActiveContext() as? HasDefaultViewModelProviderFactory
        return activeContext?.getDefaultViewModelProviderFactory()
            ?: super.getDefaultViewModelProviderFactory()
    }

    /**
     * Same selection as the factory above, so store and factory come from the same owner.
     */
    override fun getViewModelStore(): ViewModelStore {
        val activeContext = if (isLeaving) null
        else LivePlayerCache.getActiveContext() as? ViewModelStoreOwner
        return activeContext?.viewModelStore ?: super.getViewModelStore()
    }

    /**
     * The detector sees each event before normal dispatch, and super still receives it, so a tap
     * on a button is also seen by the detector.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { gestureDetector.onTouchEvent(it) }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Order matters: window flags and layout come first, then the player is taken from the cache;
     * when none is found the screen finishes before initViews, so nothing is wired. initViews runs
     * before bindPlayer, so the view is in place before callbacks arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityConfigurator.configure(this)
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            navigationBarColor = Color.BLACK
        }
        setContentView(R.layout.lib_live_activity_cache_play_fullscreen)

        val cached = LivePlayerCache.detachPlayer(liveId)
        if (cached == null) {
            Logger2.d(tag, "can not fetch player view")
            finish()
            return
        }
        playerView = cached
        initViews()
        playerView?.let { bindPlayer(it) }
    }

    /**
     * Registers this activity for the four player callbacks; unbindPlayer removes the same four
     * and must stay in step with this list.
     */
    fun bindPlayer(view: W3CPlayerView) {
        view.addOnPlayerPreSeekCallback(this)
        view.addOnPlayStatusCallback(this)
        view.superPlayer.addPlayProgressCallback(this)
        view.addOnTopSpeedStatusCallback(this)
    }

    /**
     * Clears the player lock set by the lock button before removing the callbacks.
     */
    fun unbindPlayer(view: W3CPlayerView) {
        view.lock(false)
        view.removeOnPlayerPreSeekCallback(this)
        view.removeOnPlayStatusCallback(this)
        view.superPlayer.removePlayProgressCallback(this)
        view.removeOnTopSpeedStatusCallback(this)
    }

    /**
     * Marks leaving and sets RESULT_OK before delegating, so the launcher gets OK for
     * REQUEST_FULLSCREEN and ViewModel lookups switch to this activity's store.
     */
    override fun shouldInterceptBack(): Boolean {
        isLeaving = true
        resultSet = true
        setResult(Activity.RESULT_OK)
        return super.shouldInterceptBack()
    }

    /**
     * isLeaving is set before super.finish; the zero transition matches the animation-free launch
     * in start.
     */
    override fun finish() {
        isLeaving = true
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Sizes the container by aspect ratio, moves the player view into it, wires every control,
     * syncs speed and progress, and schedules a first auto-hide after 5000 ms when already
     * playing.
     */
    private fun initViews() {
        findViewById<View>(R.id.full_screen_container)?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                val screenSize = UITools.getScreenSize(context)
                // Edges are taken regardless of orientation: 2400×1080 gives 21600 vs 17280 in the
                // check below, so the second branch runs, while 2048×1536 gives 18432 < 24576 and
                // takes the first.
                val longEdge = screenSize.width.coerceAtLeast(screenSize.height)
                val shortEdge = screenSize.height.coerceAtMost(screenSize.width)
                // 屏幕宽高比小于 16:9 时按宽度铺满，否则按高度铺满
                if (longEdge * 9 < shortEdge * 16) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    leftToLeft = ConstraintSet.PARENT_ID
                    rightToRight = ConstraintSet.UNSET
                } else {
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.UNSET
                    leftToLeft = ConstraintSet.PARENT_ID
                    rightToRight = ConstraintSet.PARENT_ID
                }
            }
        }
        playerView?.apply {
            // Existing layout params of the detached view are reused and stretched; new
            // FrameLayout params are created only when it has none.
            layoutParams = layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this@LiveCachePlayFullscreenActivity.findViewById<FrameLayout?>(R.id.content_container)?.addView(this)

            // The play button starts with the icon that matches the current playing state.
            this@LiveCachePlayFullscreenActivity.findViewById<ImageView?>(R.id.iv_play_land)?.apply {
                setImageResource(
                    if (isPlaying) R.drawable.lib_live_ic_player_pause
                    else R.drawable.lib_live_ic_player_play
                )
            }
        }
        // The back arrow takes the same onBackPressed path as the system back key.
        findViewById<ImageView?>(R.id.room_back)?.setOnClickListener { onBackPressed() }
        findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.apply {
            // 2000 is the scale shared with updateProgress and onPreSeek: progress = position *
            // 2000 / duration.
            max = 2000
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Kept between callbacks and applied only when the drag ends.
                private var seekTarget = 0L

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Progress set from code is ignored here, so updates from updateProgress or
                    // onPreSeek never trigger a seek.
                    if (!fromUser) return
                    val d = playerView?.duration ?: 0L
                    // Computed in Long because d is Long; e.g. progress 500 with duration 600000
                    // ms gives 150000 ms.
                    seekTarget = (progress * d / 2000)
                    // While a drag is in progress the target is forwarded to the player as a
                    // preview position.
                    if (isSeeking) playerView?.onStartOutsideTouchTracking(seekTarget)
                    this@LiveCachePlayFullscreenActivity.findViewById<TextView?>(R.id.tv_cur_time)?.text =
                        TimeFormat.formatDuration(seekTarget, isHourFormat)
                    this@LiveCachePlayFullscreenActivity.findViewById<TextView?>(R.id.tv_end_time)?.text =
                        TimeFormat.formatDuration(d, isHourFormat)
                    fitTimeViews(
                        this@LiveCachePlayFullscreenActivity.findViewById<TextView?>(R.id.tv_end_time)?.text ?: ""
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = true
                }

                // isSeeking is cleared before updateProgress, which would otherwise return early
                // without refreshing the bar.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = false
                    playerView?.seekTo(seekTarget)
                    playerView?.apply {
                        updateProgress(currentPosition, duration)
                    }
                    playerView?.onStopOutsideTouchTracking()
                }
            })
        }
        findViewById<ImageView?>(R.id.iv_play_land)?.setOnClickListener {
            togglePlayback()
        }

        // Flips the lock, swaps its icon and locks the player. controlsVisible is set false and
        // the pending hide is cancelled without hiding any view, so the next tap goes through
        // showControls, which honours isLocked.
        findViewById<ImageView?>(R.id.landscape_lock)?.setOnClickListener {
            isLocked = !isLocked
            findViewById<ImageView?>(R.id.landscape_lock)?.setImageResource(
                if (isLocked) R.drawable.lib_live_layerlist_lock
                else R.drawable.lib_live_layerlist_unlock
            )
            playerView?.lock(isLocked)
            controlsVisible = false

            mainHandler.removeCallbacks(hideControlsTask)
        }

        findViewById<TextView?>(R.id.bottom_landscape_multiple)?.setOnClickListener {
            LiveSpeedDrawer().show(supportFragmentManager)
        }
        // The label is set at once from the current value; each later change also applies the
        // speed to the player.
        playerViewModel.currentSpeed.value?.let { applySpeedLabel(it) }
        playerViewModel.currentSpeed.observe(this) { speed ->
            speed?.let {
                playerView?.setSpeed(it.speed)
                applySpeedLabel(it)
            }
        }

        // Initial sync so the bar and labels show the cached player's position before the first
        // progress callback.
        playerView?.apply {
            updateProgress(currentPosition, duration)
        }
        findViewById<ImageView?>(R.id.landscape_lock)?.visibility = View.VISIBLE
        if (playerView?.isPlaying == true) {
            mainHandler.postDelayed(hideControlsTask, 5000)
        }
    }

    private fun applySpeedLabel(speed: SpeedInfo) {
        // A speed of exactly 1f shows the default label string; any other speed shows
        // SpeedInfo.name.
        if (speed.speed == 1f) {
            findViewById<TextView?>(R.id.bottom_landscape_multiple)?.setText(R.string.rtc_live_replay_multiple)
        } else {
            findViewById<TextView?>(R.id.bottom_landscape_multiple)?.run { text = speed.name }
        }
    }

    /**
     * Pausing sets the play icon; resuming sets the pause icon and restarts from the beginning
     * when less than 1000 ms remain, e.g. duration 60000 and position 59500 leave 500, so replay
     * is called.
     */
    private fun togglePlayback() {
        playerView?.apply {
            if (isPlaying) {
                userPaused = true
                pause()
                this@LiveCachePlayFullscreenActivity.findViewById<ImageView?>(R.id.iv_play_land)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
            } else {
                userPaused = false
                this@LiveCachePlayFullscreenActivity.findViewById<ImageView?>(R.id.iv_play_land)
                    ?.setImageResource(R.drawable.lib_live_ic_player_pause)
                if (duration - currentPosition < 1000) {
                    replay()
                } else {
                    resume()
                }
            }
        }
    }

    /**
     * Also hides the lock button; callers cancel any pending auto-hide themselves.
     */
    fun hideControls() {
        controlsVisible = false
        findViewById<ConstraintLayout?>(R.id.room_title_root)?.visibility = View.GONE
        findViewById<LinearLayout?>(R.id.bottom_bar_root)?.visibility = View.GONE
        findViewById<ImageView?>(R.id.landscape_lock)?.visibility = View.GONE
    }

    /**
     * The lock button is always shown so the user can unlock; the title and bottom bars appear
     * only when unlocked.
     */
    fun showControls() {
        controlsVisible = true
        findViewById<ImageView?>(R.id.landscape_lock)?.visibility = View.VISIBLE
        if (!isLocked) {
            findViewById<ConstraintLayout?>(R.id.room_title_root)?.visibility = View.VISIBLE
            findViewById<LinearLayout?>(R.id.bottom_bar_root)?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout?>(R.id.room_title_root)?.visibility = View.GONE
            findViewById<LinearLayout?>(R.id.bottom_bar_root)?.visibility = View.GONE
        }
    }

    /**
     * Keep-screen-on is added again on every resume, in addition to onCreate.
     */
    override fun onResume() {
        super.onResume()
        window?.run {
            addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Leaving the foreground runs the back path, so this screen ends instead of staying in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        onBackPressed()
    }

    /**
     * When onCreate finished early playerView is null and nothing is unbound.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerView?.let { unbindPlayer(it) }
    }

    override fun onPlayProgress(position: Long, duration: Long) {
        updateProgress(position, duration)
    }

    /**
     * Sets isSeeking until onSeekComplete and forces the bottom bar visible. Within the last 1000
     * ms the bar snaps to the end; e.g. position 60000 of 120000 gives 1000, while 119500 gives
     * 2000. The current-time label still shows the raw position.
     */
    override fun onPreSeek(position: Long, duration: Long) {
        isSeeking = true
        findViewById<LinearLayout?>(R.id.bottom_bar_root)?.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
        val now = if (duration - position < 1000) duration else position
        val progress = if (duration > 0) (now * 2000 / duration).toInt() else 0
        findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.progress = progress
        findViewById<TextView?>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(position, isHourFormat)
        findViewById<TextView?>(R.id.tv_end_time)?.text = TimeFormat.formatDuration(duration, isHourFormat)
        fitTimeViews(findViewById<TextView?>(R.id.tv_end_time)?.text ?: "")
    }

    override fun onSeekComplete() {
        isSeeking = false
    }

    /**
     * Each listed status code maps to a fixed UI reaction; codes not listed are ignored.
     */
    override fun onPlayStatusChanged(status: Int) {
        when (status) {
            331 -> showPlayError()

            332 -> {
                findViewById<ProgressBar?>(R.id.player_loading)?.visibility = View.VISIBLE
            }

            // Hides loading, picks the hour format from the duration, then seeks to saved progress
            // only when the player is more than 1000 ms away from it; with no saved progress the
            // bar and current label are reset to zero.
            333 -> {
                findViewById<ProgressBar?>(R.id.player_loading)?.visibility = View.GONE
                isHourFormat = (playerView?.duration ?: 0L) >= 3600000L
                val saved = PlayProgressStore.getProgress(this, liveId)
                if (saved > 0) {
                    findViewById<TextView?>(R.id.tv_cur_time)?.text =
                        TimeFormat.formatDuration(saved, isHourFormat)
                    if (abs((playerView?.currentPosition ?: 0L) - saved) > 1000) {
                        playerView?.seekTo(saved)
                    }
                } else {
                    findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.progress = 0
                    findViewById<TextView?>(R.id.tv_cur_time)?.text =
                        TimeFormat.formatDuration(0L, isHourFormat)
                }
            }

            334 -> {
                findViewById<ProgressBar?>(R.id.player_loading)?.visibility = View.GONE
                findViewById<ImageView?>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_pause)
            }

            335 -> {
                findViewById<ImageView?>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
            }

            // Pauses if still playing, resets both bars and the current label to zero, shows the
            // total, and saves position 0 with the current historyPosition.
            336 -> {
                playerView?.run {
                    if (isPlaying) pause()
                }
                findViewById<ImageView?>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
                findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.progress = 0
                findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.secondaryProgress = 0
                val d = playerView?.duration ?: 0L
                findViewById<TextView?>(R.id.tv_end_time)?.text =
                    TimeFormat.formatDuration(d, isHourFormat)
                fitTimeViews(findViewById<TextView?>(R.id.tv_end_time)?.text ?: "")
                findViewById<TextView?>(R.id.tv_cur_time)?.text =
                    TimeFormat.formatDuration(0L, isHourFormat)
                PlayProgressStore.saveProgress(this@LiveCachePlayFullscreenActivity, liveId, liveTitle, historyPosition, 0L)
            }

            337 -> {
                findViewById<ProgressBar?>(R.id.player_loading)?.visibility = View.GONE
            }
        }
    }

    override fun onTopSpeedChanged(isTopSpeed: Boolean) {
        findViewById<TopSpeedFloatView?>(R.id.cache_top_speed_play_indicator)?.visibility =
            if (isTopSpeed) View.VISIBLE else View.GONE
    }

    /**
     * Returns the shown position, or 0 while seeking, without a player, or once finished. Within
     * the last second the position snaps to the end: duration 90000 and position 89400 leave 600,
     * so 90000 is used and progress is 2000. Buffered length is scaled the same way. With duration
     * 0 the bars are untouched but labels still update.
     */
    private fun updateProgress(position: Long, duration: Long): Long {
        if (isSeeking) return 0
        val p = playerView ?: return 0L
        var adjustedPosition = position
        if (duration > 0) {
            if (duration - adjustedPosition < 1000) {
                adjustedPosition = duration
            }
            val progress = (2000 * adjustedPosition / duration).toInt()
            findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.progress = progress
            findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.secondaryProgress =
                (p.bufferDuration * 2000 / duration).toInt()
        }
        // After finish both bars and the current label reset to zero, and 0 is saved as the
        // position.
        if (p.isPlayFinish) {
            findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.progress = 0
            findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.secondaryProgress = 0
            findViewById<TextView?>(R.id.tv_end_time)?.text =
                TimeFormat.formatDuration(duration, isHourFormat)
            fitTimeViews(findViewById<TextView?>(R.id.tv_end_time)?.text ?: "")
            findViewById<TextView?>(R.id.tv_cur_time)?.text =
                TimeFormat.formatDuration(0L, isHourFormat)
            historyPosition = PlayProgressStore.saveProgress(
                this@LiveCachePlayFullscreenActivity, liveId, liveTitle, historyPosition, 0L
            )
            return 0L
        } else {
            findViewById<TextView?>(R.id.tv_end_time)?.text =
                TimeFormat.formatDuration(duration, isHourFormat)
            fitTimeViews(findViewById<TextView?>(R.id.tv_end_time)?.text ?: "")
            // Capped at duration so the current label never shows more than the total.
            findViewById<TextView?>(R.id.tv_cur_time)?.text = TimeFormat.formatDuration(
                adjustedPosition.coerceAtMost(duration), isHourFormat
            )
        }
        // Saved on every tick; the store's return replaces historyPosition for the next save.
        historyPosition = PlayProgressStore.saveProgress(
            this@LiveCachePlayFullscreenActivity, liveId, liveTitle, historyPosition, adjustedPosition
        )
        return adjustedPosition
    }

    private fun showPlayError() {
        findViewById<ProgressBar?>(R.id.player_loading)?.visibility = View.GONE
        findViewById<RelativeLayout?>(R.id.play_error_layout)?.visibility = View.VISIBLE
    }

    /**
     * 根据总时长文字宽度统一当前时间/总时长 TextView 宽度，
     * 同时确保 SeekBar 处于可见状态。
     */
    private fun fitTimeViews(time: CharSequence) {
        // Builds a pattern of zeros as long as the total text minus ":00", then ":00"; e.g.
        // "1:02:03" (7 chars) gives "0000:00". The width is the larger of pattern and actual text,
        // rounded up, plus 14 dp.
        val char = "0"
        val suffix = ":00"
        val paddingDp = 14
        val desired = time.length - suffix.length
        val pattern = buildString {
            if (desired > 0) {
                repeat(desired) { append(char) }
            }
            append(suffix)
        }
        val paint = findViewById<TextView?>(R.id.tv_end_time)?.paint
        val rightWidthPx = paint?.let {
            it.measureText(pattern).let { p -> Math.ceil(p.toDouble()).toInt() }
                .coerceAtLeast(it.measureText(time.toString()).let { c -> Math.ceil(c.toDouble()).toInt() })
        } ?: 0
        val totalWidthPx = rightWidthPx + SizeUtils.dp2px(paddingDp.toFloat())
        findViewById<TextView?>(R.id.tv_end_time)?.also {
            it.layoutParams?.also { params ->
                if (params.width < totalWidthPx) {
                    params.width = totalWidthPx
                    it.layoutParams = params
                }
            }
        }
        findViewById<TextView?>(R.id.tv_cur_time)?.also {
            it.layoutParams?.also { params ->
                if (params.width < totalWidthPx) {
                    params.width = totalWidthPx
                    it.layoutParams = params
                }
            }
        }
        findViewById<AppCompatSeekBar?>(R.id.live_player_seek)?.also {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
    }
}
