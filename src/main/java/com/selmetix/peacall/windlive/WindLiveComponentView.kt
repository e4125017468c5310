/*
 * Shows one live stream in a card. It posts a request to the server and keeps the first returned
 * item. It then builds a player view inside a frame container and plays that item's broadcast URL,
 * with the item's logo shown until playback starts. Player status codes reach switchStatus, and
 * progress ticks reach onPlayProgress; both update the seek bar, the two time labels and the logo.
 * The seek bar uses a fixed scale of 2000 steps, and playUrl, savedProgress and mIsSeeking are
 * state shared by the click, network and player callbacks. doBind starts the request, and doUnBind
 * pauses playback and cancels pending runnables.
 */
package com.selmetix.peacall.windlive

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.blankj.util.SizeUtils
import com.bumptech.glide.Glide
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.jump.JumpRouter
import com.selmetix.peacall.R
import com.selmetix.sky.ServerConfig
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import app.info.AppContextHolder
import app.config.DateFormats
import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.image.BondStockDistributionViewModel
import okhttp3.Call
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

/**
 * Acts as click listener for both play buttons and the reload view, and as the player's progress
 * callback, so ticks land in onPlayProgress.
 */
class WindLiveComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener, SuperPlayer.PlayProgressCallback {

    /**
     * Status codes matched in switchStatus against the values the player passes to its status
     * callback.
     */
    companion object {
        const val REQUEST_LIVE_URL = "/RTCWeb/live/queryWindLive"
        const val ACTION_PLAY_WIND_LIVE = "ACTION_PLAY_WIND_LIVE"
        const val HOME_WIND_LIVE_MORE = "HOME_WIND_LIVE_MORE"
        const val LOADING = 332
        const val PREPARED = 333
        const val PLAYING = 334
        const val PAUSE = 335
        const val END = 336
        const val ERROR = 331
        const val LOADING_END = 337
        /**
         * Truncates milliseconds to whole seconds and prints minutes and seconds with two digits
         * each, e.g. 125500 ms gives 125 s, "02:05"; minutes are not folded into hours, so 3725000
         * ms gives "62:05".
         */
        fun formatTime(time: Long): String {
            val second = (time / 1000L).toInt()
            return String.format(
                Locale.getDefault(),
                "%02d:%02d",
                second / 60,
                second % 60
            )
        }
    }

    /**
     * Receives false on network failure, an unparsable body, an unsuccessful reply or empty data,
     * and true after a first item is handled; it is not called when the reply repeats the current
     * URL or has a blank URL, because those branches return from onResponse early.
     */
    var dataCallback: ((Boolean) -> Void?)? = null

    /**
     * Down-event coordinates kept by dispatchTouchEvent to decide whether the matching up event
     * was a tap.
     */
    private var lastX = 0f

    private var lastY = 0f
    /**
     * Broadcast URL last reported to the tracker, so the play action is logged once per distinct
     * URL rather than once per tap.
     */
    private var lastActionUrl: String = ""

    /**
     * Presses the port play button when the player is idle, then schedules the bar to hide;
     * doUnBind removes it.
     */
    private lateinit var mAutoStartPlayingTask: Runnable

    private lateinit var mHideBarRunnable: Runnable
    private lateinit var mGestureDetector: GestureDetector
    /**
     * URL handed to the player; while empty, playShowVideoView starts a fresh play instead of
     * resuming or replaying.
     */
    private var playUrl: String? = null
    /**
     * Last position written by progress updates; PREPARED shows it so a resumed stream doesn't
     * display 00:00.
     */
    private var savedProgress: Long = 0
    /**
     * Latest parsed reply; its first item supplies the URL, live id, logo path and column id.
     */
    private var windLiveResponse: WindLiveResponse? = null

    // 是否处于拖动进度条的过程中
    private var mIsSeeking = false
    /**
     * Player created by resetVideoView; stays null until a successful reply has been handled.
     */
    private var mVideoView: WindLivePlayerView? = null
    // 底部控制栏
    private lateinit var mLlBottomBar: LinearLayout
    // 视频播放开始、暂停
    private lateinit var mPlayBtnPort: ImageView
    private lateinit var mPlayBtnCenterStart: ImageView
    // 当前播放点
    private lateinit var mTvCurTime: TextView
    // 拖动条
    private lateinit var mPlayerSeek: SeekBar
    // 播放视频的总时长
    private lateinit var mTvEndTime: TextView
    // 加载进度条
    private lateinit var mLoadingBar: ProgressBar
    // 直播 logo 图
    private lateinit var mIvLogo: ImageView

    // 用于显示视频画面
    private lateinit var flVideoViewContainer: FrameLayout

    // 视频加载错误重新加载
    private lateinit var mVReloadPlayer: View

    /**
     * Inflates the layout and binds all views before any other method touches the lateinit fields.
     */
    init {
        initView()
    }

    /**
     * True when more than 5 s remain, e.g. duration 60000 and position 54000 leave 6000 > 5000.
     */
    private fun checkFakeComplete(): Boolean {
        return videoView.duration - videoView.currentPosition > 5000L
    }

    /**
     * Returns mVideoView once resetVideoView has set it; until then each access builds a separate
     * WindLivePlayerView that is not added to the container.
     */
    private val videoView: WindLivePlayerView
        get() = mVideoView ?: WindLivePlayerView(context)

    /**
     * Returns false so the gesture listener falls through to its default handling.
     */
    private fun handleSingleTap(): Boolean {
        hideOrShowAllView();
        return false;
    }

    private fun hideBottomBar() {
        mLlBottomBar.visibility = View.GONE
    }

    /**
     * Only ever reveals the bar, and only when both the bar and the center start button are gone;
     * hiding is left to mHideBarRunnable.
     */
    private fun hideOrShowAllView() {
        if (mLlBottomBar.visibility == View.GONE) {
            if (mPlayBtnCenterStart.visibility == View.GONE) {
                mLlBottomBar.visibility = View.VISIBLE
            }
        }
    }

    private fun initPlayer() {
        initVideoComponent()
    }

    /**
     * Registers callbacks on the current player instance, so it has to run again for every player
     * resetVideoView creates.
     */
    private fun initVideoComponent() {
        videoView.addOnPlayStatusCallback { status: Int ->
            switchStatus(status)
        }
        videoView.superPlayer.addPlayProgressCallback(this)

        mPlayerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Last position in ms picked while dragging, applied on release.
            var seekTarget: Long = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // 在进度条移动过程中，计算目标播放点（单位：毫秒）
                    val duration = videoView.duration
                    // Maps the 0..2000 scale to milliseconds, e.g. progress 500 with duration
                    // 120000 gives 500 * 120000 / 2000 = 30000 ms, "00:30".
                    seekTarget = progress * duration / 2000L
                    mTvCurTime.text = formatTime(seekTarget)
                    mTvEndTime.text = formatTime(duration)
                    updateTimeTv(mTvEndTime.text)
                }
            }

            // While set, both setProgress overloads skip updates so the thumb isn't moved under
            // the finger.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // 进度条开始移动
                mIsSeeking = true //记录状态为seek状态
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 进度条停止移动
                mIsSeeking = false //seek已经结束，正常播放
                // Seeks first, then refreshes the bar now that mIsSeeking is cleared, instead of
                // waiting for the next tick.
                this@WindLiveComponentView.seekTo(seekTarget) //跳转到拖动的位置进行播放
                setProgress() //设置进度条
            }
        })
    }

    private fun initView() {
        orientation = VERTICAL
        inflate(context, R.layout.peacall_windlive_layout, this)
        // Hides the bar only while playing, so a paused video keeps its controls on screen.
        mHideBarRunnable = Runnable {
            if (videoView.isPlaying) hideBottomBar()
        }
        // When the player is idle, clicks the port play button, which routes through onClick to
        // playShowVideoView.
        mAutoStartPlayingTask = Runnable {
            if (!videoView.isPlaying) {
                onClick(mPlayBtnPort)
            }
            mTvCurTime.postDelayed(mHideBarRunnable, 2000)
        }
        initViews()
    }

    private fun initViews() {
        flVideoViewContainer = findViewById(R.id.flVideoViewContainer)
        mLlBottomBar = findViewById(R.id.ll_bottom_bar)
        mPlayBtnPort = findViewById(R.id.iv_play_port)
        mPlayBtnCenterStart = findViewById(R.id.iv_play_center_start)
        mTvCurTime = findViewById(R.id.tv_cur_time)
        mPlayerSeek = findViewById(R.id.player_seek)
        mIvLogo = findViewById(R.id.ivLogo)
        mTvEndTime = findViewById(R.id.tv_end_time)
        mLoadingBar = findViewById(R.id.player_loading)
        mPlayBtnPort.setOnClickListener(this)
        mGestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Passes through handleSingleTap's result when true, otherwise defers to the
                    // default listener.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        val handled = handleSingleTap()
                        return if (handled) {
                            handled
                        } else super.onSingleTapConfirmed(e)
                    }
                })
        mVReloadPlayer = findViewById<View>(R.id.ll_reload)
        mVReloadPlayer.setOnClickListener(this)
        mPlayBtnCenterStart.setOnClickListener(this)

        // Initial state: center start button shown, bar hidden; showBottomBar and
        // hideOrShowAllView won't show the bar while this button is visible.
        mPlayBtnCenterStart.visibility = View.VISIBLE
        hideBottomBar()
    }


    /**
     * Shows the loading spinner and re-requests; the spinner is hidden when the player reports
     * PREPARED, PLAYING or LOADING_END.
     */
    private fun onReloadClick() {
        mLoadingBar.visibility = View.VISIBLE
        requestWindLive()
    }


    private fun onVideoPrepared() {}

    private fun onVodPlayError() {}
    /**
     * Ignores null or blank URLs; sets the seek maximum to 2000, the scale both setProgress
     * overloads and the seek listener compute with.
     */
    private fun play(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        videoView.play(url)
        videoView.visibility = View.VISIBLE
        mPlayerSeek.max = 2000
    }

    /**
     * Acts on the first item only and does nothing when there is no reply or no item.
     */
    private fun playShowVideoView() {
        windLiveResponse?.data?.firstOrNull()?.let {
            if (lastActionUrl != it.broadcastUrl) {
                val broadcastUrl = it.broadcastUrl
                lastActionUrl = broadcastUrl
                UserActionTracker.track(
                    ACTION_PLAY_WIND_LIVE,
                    SkyUserAction.ParamItem("AppCode", "WFT"),
                    SkyUserAction.ParamItem("System", "Android"),
                    SkyUserAction.ParamItem("Version", AppContextHolder.getInstance().version),
                    SkyUserAction.ParamItem("LiveID", it.liveId),
                    SkyUserAction.ParamItem("Time", DateFormats.today("HH"))
                )
            }
            // First tap starts the URL; later taps replay when within 1 s of the end, else resume,
            // e.g. duration 60000 and position 59500 leave 500 < 1000, so replay.
            if (playUrl.isNullOrEmpty()) {
                playUrl = it.broadcastUrl
                play(playUrl)
            } else {
                // 快结束播放时重播
                if (videoView.duration - videoView.currentPosition < 1000) {
                    videoView.replay()
                } else {
                    videoView.resume()
                }
            }
        }
    }

    /**
     * Posts an empty JSON object; every outcome is reported through dataCallback except the two
     * early returns below.
     */
    private fun requestWindLive() {
        HttpClient.post(
            "https://${ServerConfig.host}${REQUEST_LIVE_URL}",
            "{}",
            mapOf("version" to "24.1.0"),
            object : HttpCallbacks.ResponseCallback<String> {
                override fun onFailure(call: Call, ex: Exception) {
                    dataCallback?.invoke(false)
                }

                override fun onResponse(dataValue: String) {
                    // A null parse reports false; the also block below then does nothing because
                    // the reply is null.
                    windLiveResponse = JsonUtils2.fromJson(dataValue, WindLiveResponse::class.java)
                    if (windLiveResponse == null)
                        dataCallback?.invoke(false)
                    windLiveResponse?.also { response ->
                        if (!response.success || response.data.size <= 0 || response.data[0] == null) {
                            dataCallback?.invoke(false)
                        } else {
                            response.data[0]?.also { item ->
                                if (playUrl.isNullOrEmpty()) {
                                    Glide.with(context)
                                        .load(BondStockDistributionViewModel.getInstance().imageBaseUrl() + item.logoUrl)
                                        .centerCrop()
                                        .placeholder(R.drawable.icon_default_importnews)
                                        .error(R.drawable.icon_default_importnews)
                                        .fallback(R.drawable.icon_default_importnews)
                                        .into(mIvLogo)
                                    resetVideoView()
                                } else if (playUrl.equals(item.broadcastUrl, false)) {
                                    return
                                } else if (item.broadcastUrl.isNullOrEmpty()) {
                                    return
                                } else {
                                    // A different URL while one is loaded: switches at once,
                                    // showing the logo until PLAYING hides it.
                                    playUrl = item.broadcastUrl
                                    Glide.with(context)
                                        .load(BondStockDistributionViewModel.getInstance().imageBaseUrl() + item.logoUrl)
                                        .centerCrop()
                                        .placeholder(R.drawable.icon_default_importnews)
                                        .error(R.drawable.icon_default_importnews)
                                        .fallback(R.drawable.icon_default_importnews)
                                        .into(mIvLogo)
                                    mIvLogo.visibility = View.VISIBLE
                                    resetVideoView()
                                    videoView.play(playUrl)
                                }
                            }
                            dataCallback?.invoke(true)
                        }
                    }
                }
            })
    }

    /**
     * Stops and resets the old player, drops player views from the container and installs a new
     * one, so callbacks always point at the visible instance.
     */
    private fun resetVideoView() {
        mVideoView?.also {
            it.stopPlay()
            it.resetPlayer()
        }
        // Only WindLivePlayerView children are removed; other views in the container stay.
        flVideoViewContainer.apply {
            if (childCount > 0) {
                repeat(childCount) {
                    val view = getChildAt(it)
                    if (view is WindLivePlayerView) {
                        flVideoViewContainer.removeView(view)
                    }
                }
            }
        }
        WindLivePlayerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }.also {
            // Assigned before initPlayer so the videoView getter returns this new instance when
            // callbacks are registered.
            mVideoView = it
            flVideoViewContainer.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            )
            it.visibility = View.VISIBLE
            initPlayer()
        }
    }

    private fun savePlayProgress(progress: Long) {
        savedProgress = progress
    }

    /**
     * Reads position and duration from the player and returns the position, or 0 while seeking or
     * after playback has finished. Within 1 s of the end it snaps to the end. E.g. duration 90000
     * and position 45000 give progress 1000; buffer 60000 gives secondary 1333.
     */
    private fun setProgress(): Long {
        var progress: Long = 0
        // 避免在拖动进度条过程中，重新设置进度条位置
        if (videoView != null && !mIsSeeking) {
            var position = videoView.getCurrentPosition()
            val duration: Long = videoView.getDuration()
            if (duration > 0) {
                if (duration - position < 1000) {
                    position = duration
                }
                // 更新进度条位置
                val pos = position * 2000 / duration
                mPlayerSeek.progress = pos.toInt()
                val playableDuration = this.videoView.bufferDuration
                val secondaryProgress = playableDuration * 2000 / duration
                mPlayerSeek.secondaryProgress = secondaryProgress.toInt()
            }
            // When playback has finished, bar, labels and savedProgress all go back to zero.
            if (videoView.isPlayFinish) {
                mPlayerSeek.progress = 0
                mPlayerSeek.secondaryProgress = 0
                mTvEndTime.text = formatTime(duration)
                updateTimeTv(mTvEndTime.text)
                mTvCurTime.text = formatTime(0)
                savePlayProgress(0)
            } else {
                mTvEndTime.text = formatTime(duration)
                updateTimeTv(mTvEndTime.text)
                mTvCurTime.text = formatTime(Math.min(position, duration))
                savePlayProgress(position)
                progress = position
            }
        }
        return progress
    }

    private fun showBottomBar() {
        if (mPlayBtnCenterStart.visibility == View.GONE) mLlBottomBar.visibility = View.VISIBLE
    }

    private fun switchStatus(status: Int) {
        when (status) {
            ERROR -> onVodPlayError()
            LOADING -> mLoadingBar.visibility = View.VISIBLE
            PREPARED -> {
                mLoadingBar.setVisibility(View.GONE)
                // Shows the saved position on prepare so a resumed stream keeps its time label.
                if (savedProgress > 0) {
                    mTvCurTime.text = formatTime(savedProgress)
                } else {
                    mPlayerSeek.progress = 0
                    mTvCurTime.text = formatTime(0)
                }
                onVideoPrepared()
            }

            // First frame: hides spinner and logo and switches the port button to the pause icon.
            PLAYING -> {
                mLoadingBar.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                mIvLogo.visibility = View.GONE
                mPlayBtnPort.setImageResource(R.drawable.rtc_player_pause2)
            }

            PAUSE ->
                mPlayBtnPort.setImageResource(R.drawable.rtc_player_play2)

            // Resets bar and labels, hides the player behind the logo and shows the bar, which
            // still needs the center button gone.
            END -> {
                mPlayBtnPort.setImageResource(R.drawable.rtc_player_play2)
                showBottomBar()
                // Rewinds and pauses a finished stream, so the next play tap resumes from position
                // 0 rather than replaying.
                if (videoView.isPlayFinish) {
                    videoView.seekTo(0)
                    videoView.pause()
                }
                mPlayerSeek.progress = 0
                mPlayerSeek.secondaryProgress = 0
                val duration: Long = videoView.getDuration()
                mTvEndTime.text = formatTime(duration)
                updateTimeTv(mTvEndTime.text)
                savePlayProgress(0)
                mTvCurTime.text = formatTime(0)
                videoView.visibility = View.GONE
                mIvLogo.visibility = View.VISIBLE
            }

            LOADING_END ->
                mLoadingBar.visibility = View.GONE
        }
    }

    /**
     * Widens both time labels to fit a zero placeholder of the same length, e.g. "02:05" gives
     * "00:00" and "123:45" gives "000:00". Widths only grow, so labels don't shrink back as digits
     * change. It also reveals the seek bar.
     */
    private fun updateTimeTv(time: CharSequence) {
        val mTextPain = mTvEndTime.paint
        // 按时间文本长度生成等宽的占位符
        val holderBuilder = StringBuilder()
        for (i in 0 until time.length - 3) {
            holderBuilder.append("0")
        }
        val maxHolder = holderBuilder.append(":00").toString()
        val maxW: Int = ceil(mTextPain.measureText(maxHolder).toDouble()).toInt()
        val curW: Int = ceil(mTextPain.measureText("$time").toDouble()).toInt()
        val w = max(maxW, curW) + SizeUtils.dp2px(2F)
        (mTvEndTime.layoutParams as LinearLayout.LayoutParams).apply {
            if (width < w) {
                width = w
                mTvEndTime.layoutParams = this
            }
        }
        (mTvCurTime.layoutParams as LinearLayout.LayoutParams).apply {
            if (width < w) {
                width = w
                mTvCurTime.layoutParams = this
            }
        }
        if (mPlayerSeek.visibility != View.VISIBLE) {
            mPlayerSeek.visibility = View.VISIBLE
        }
    }

    /**
     * Down cancels a pending hide. Up or cancel within 5 px horizontally and 10 px vertically
     * counts as a tap. Either way the hide is rescheduled after 3 s, and the event always goes on
     * to child views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                removeCallbacks(mHideBarRunnable)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (abs(lastX - ev.x) < 5 &&
                    abs(lastY - ev.y) < 10
                ) {
                    handleSingleTap()
                }
                removeCallbacks(mHideBarRunnable)
                postDelayed(mHideBarRunnable, 3000)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Entry point for showing data; the reply reaches the host through dataCallback.
     */
    fun doBind() {
        requestWindLive()
    }

    /**
     * Acts only when the first item has a non-empty column id; logs the action and then routes
     * with that id.
     */
    fun doMoreClick() {
        val columnId = windLiveResponse?.data?.firstOrNull()?.columnId
        if (!columnId.isNullOrEmpty()) {
            UserActionTracker.track(
                HOME_WIND_LIVE_MORE,
                SkyUserAction.ParamItem("AppCode", "WFT"),
                SkyUserAction.ParamItem("System", "Android"),
                SkyUserAction.ParamItem("Version", AppContextHolder.getInstance().version),
                SkyUserAction.ParamItem("columnId", columnId),
                SkyUserAction.ParamItem("page_source", "WFT-home-WindLive")
            )
            JumpRouter.routeBuilder.route("922601750003") { postcard: Postcard ->
                postcard.withString(
                    "columnId",
                    windLiveResponse?.data?.firstOrNull()?.columnId
                )
            }
                .start(context)
        }
    }


    /**
     * Pauses a playing stream, shows the bar if allowed, and cancels both runnables so nothing
     * fires after unbinding.
     */
    fun doUnBind() {
        if (videoView.isPlaying) {
            videoView.pause()
        }
        showBottomBar()
        removeCallbacks(mAutoStartPlayingTask)
        removeCallbacks(mHideBarRunnable)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_play_port -> {
                if (videoView.isPlaying) {
                    videoView.pause()
                } else {
                    playShowVideoView()
                }
            }

            R.id.ll_reload ->
                onReloadClick()

            // Hiding the center button first lets showBottomBar and hideOrShowAllView show the bar
            // from then on.
            R.id.iv_play_center_start -> {
                mPlayBtnCenterStart.visibility = View.GONE
                playShowVideoView()
            }

            else -> {}
        }
    }

    /**
     * Uses the player's reported values instead of querying the player again.
     */
    override fun onPlayProgress(progress: Long, duration: Long) {
        setProgress(progress, duration)
    }

    fun seekTo(position: Long) {
        videoView.seekTo(position)
    }

    /**
     * Same logic as the parameterless setProgress but with the passed position and duration, and
     * it returns nothing.
     */
    private fun setProgress(position: Long, duration: Long) {
        var position = position
        if (videoView != null && !mIsSeeking) {
            if (duration > 0) {
                if (duration - position < 1000) {
                    position = duration
                }
                // 更新进度条位置
                val pos = position * 2000 / duration
                mPlayerSeek.progress = pos.toInt()
                val playableDuration = this.videoView.bufferDuration
                val secondaryProgress = playableDuration * 2000 / duration

                mPlayerSeek.secondaryProgress = secondaryProgress.toInt()
            }

            if (videoView.isPlayFinish) {
                mPlayerSeek.progress = 0
                mPlayerSeek.secondaryProgress = 0
                mTvEndTime.text = formatTime(duration)
                updateTimeTv(mTvEndTime.text)
                mTvCurTime.text = formatTime(0)
                savePlayProgress(0)
            } else {
                mTvEndTime.text = formatTime(duration)
                updateTimeTv(mTvEndTime.text)
                mTvCurTime.text = formatTime(Math.min(position, duration))
                savePlayProgress(position)
            }
        }
    }
}
