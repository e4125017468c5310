/*
 * Plays a live or recorded session in a picture-in-picture window. start() packs the session id,
 * title, poster and live flag into the intent. onCreate looks up a player view for that id, places
 * it in the layout, listens to its progress, and asks to enter PiP on a later main-thread turn.
 * Taps on the PiP buttons arrive as broadcasts whose actions are prefixed with the package name;
 * the receiver toggles or seeks the player and then rebuilds the buttons. Leaving PiP ends the
 * activity, either closing playback or reopening the live room, and three MessageChannel events
 * also pause and finish it.
 */
package com.selmetix.peacall.live.pip

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import bm.Logger2
import com.selmetix.lib.common.base.ActivityConfigurator
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.common.db.ProgressStore
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.cache.pip.CachePlayEvent
import res.DrawableRes2
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import l00.PrivateMeetingEvent
import value.Index
import imageloader.ImageLoader
import router.LiveRouter
import tracking.EventTracker
import app.receiver.ReceiverCompat
import kotlin.collections.LinkedHashMap
import kotlin.math.abs

/**
 * PictureInPictureParams and RemoteAction, which are used throughout, exist only from API 26 (O),
 * so the whole activity is limited to that level.
 */
@RequiresApi(Build.VERSION_CODES.O)
/**
 * 讲座小窗播放
 *
 */
class LiveRoomPipActivity : PeacallSimpleActivity(), SuperPlayer.PlayProgressCallback {

    companion object {

        /**
         * A caller that is not an Activity, such as an application context, has no task to join,
         * so NEW_TASK is added for it; the extra keys set here must match the ones read by the
         * lazy fields below.
         */
        fun start(ctx: Context, liveId: Int, liveTitle: String, livePoster: String, isLive: Boolean) {
            val intent = Intent(ctx, LiveRoomPipActivity::class.java)
            intent.putExtra("liveId", liveId)
            intent.putExtra("live_title", liveTitle)
            intent.putExtra("is_live", isLive)
            intent.putExtra("live_poster", livePoster)

            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            ctx.startActivity(intent)
        }
    }

    private var playerView: W3CPlayerView? = null

    private var mainContainer: View? = null
    private var posterView: ImageView? = null
    private var playerContainer: ViewGroup? = null

    /**
     * Read lazily from the launching intent: a missing liveId becomes 0 and a missing title
     * becomes an empty string, and both values then feed the player lookup, saved progress and
     * tracking.
     */
    private val liveId by lazy { intent?.getIntExtra("liveId", 0)?:0 }
    private val liveTitle by lazy { intent?.getStringExtra("live_title") ?: "" }
    val isLive by lazy { intent?.getBooleanExtra("is_live", false) ?: false }

    /**
     * One builder is kept for the activity's whole life, so enterPip and updatePipActions both
     * edit the same aspect ratio and actions before building params.
     */
    private val mPictureInPictureParamsBuilder by lazy { PictureInPictureParams.Builder() }
    /**
     * Holds the last progress value written to ProgressStore; reportProgress compares against it
     * to throttle saves.
     */
    private var lastProgress = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(LayoutRes2.lib_live_activity_pip_player)
        ActivityConfigurator.configure(this)

        mainContainer = findViewById(IdRes2.main_container)
        posterView = findViewById(IdRes2.live_poster)
        playerContainer = findViewById(IdRes2.player_container)

        // Forward and backward actions are listened for only on recordings, which matches
        // buildActions adding those buttons only when isLive is false.
        val filter = IntentFilter().apply {
            addAction("${packageName}_ACTION_REMOTE_PAUSE")

            if (!isLive) {
                addAction("${packageName}_ACTION_REMOTE_FORWARD")
                addAction("${packageName}_ACTION_REMOTE_BACKWARD")
            }
        }
        // 注册接收事件的broadcast
        ReceiverCompat.registerWithExport(receiver, filter, this, true)

        // Without a player for this liveId there is nothing to show in the window, so the activity
        // shows a toast and finishes early, skipping the progress callback, the PiP request and
        // the channel registration.
        val player = PipHelper.PipPlayerFactory.getPlayer(liveId)
        if (player == null) {
            PUIToast.showShortToast(StringRes2.lib_live_open_pip_fail)
            finish()
            return
        }

        playerView = player
        // The player fills the container; the poster ImageView stays visible until the first
        // progress callback hides it.
        player.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        playerContainer?.addView(player)

        // 监听播放进度
        player.superPlayer.addPlayProgressCallback(this)

        // Posting defers the PiP request until onCreate has returned and the content view is in
        // place.
        postToMainThread {
            enterPip()
        }

        intent?.getStringExtra("live_poster")?.let {
            ImageLoader.load(posterView, it)
        }

        MessageChannel.getDefault().register(this)
    }

    /**
     * Like the other two channel receivers, this runs on the main thread and pauses this window's
     * player before finishing the activity, here when cached playback is opened.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onCacheLiveOpenEvent(eventCachePlay: CachePlayEvent) {
        Logger2.debug("LiveRoomPipActivity", "onCacheLiveOpenEvent")
        playerView?.pause()
        finish()
    }

    private fun enterPip() {
        // A 16:9 ratio fixes the window shape, and the action list follows whether the player is
        // playing right now, so the centre button shows either pause or play.
        val ratio = Rational(16, 9)
        mPictureInPictureParamsBuilder.setAspectRatio(ratio)

        val isPlaying = playerView?.isPlaying == true
        val actions = buildActions(isLive, isPlaying)
        if (actions.isNotEmpty()) {
            mPictureInPictureParamsBuilder.setActions(actions)
        }

        this.enterPictureInPictureMode(mPictureInPictureParamsBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除播放进度监听
        playerView?.superPlayer?.removePlayProgressCallback(this)

        // Unregistering the receiver and the channel stops broadcasts and events from reaching an
        // activity that has already finished.
        ReceiverCompat.unregister(receiver, this)
        MessageChannel.getDefault().unregister(this)
        Logger2.debug("LiveRoomPipActivity", "onDestroy")
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(msg: Index) {
        Logger2.debug("LiveRoomPipActivity", "onNewLiveDetailWillOpenMsg: ${msg.index}")
        playerView?.pause()
        finish()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Logger2.debug(
            "LiveRoomPipActivity",
            "onPictureInPictureModeChanged: $isInPictureInPictureMode config: $newConfig"
        )
        // Leaving PiP happens both when the user closes the window and when they expand it; the
        // container is made invisible first, so the full-screen layout stays hidden in either
        // case.
        if (!isInPictureInPictureMode) {
            Logger2.debug("LiveRoomPipActivity", "change pip state, hide view")
            mainContainer?.alpha = 0F
            // A state below STARTED at this moment means the window was dismissed, so the player
            // is paused, reset and released and the activity finishes at once.
            val isAtLeastStart = this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

            if (!isAtLeastStart) {
                Logger2.warn("LiveRoomPipActivity", "Finish activity after user click 'close' at PIP window immediately")
                playerView?.pause()
                playerView?.resetPlayer()
                playerView?.release()
                finish()
            } else {
                // 延迟后再根据生命周期状态决定关闭小窗或返回直播间
                postDelayed({
                    // If the activity stopped during the 1000 ms wait, the close path runs; if it
                    // is still started, the window was expanded, so this screen finishes and the
                    // live room for liveId opens from the application context, which stays valid
                    // after finish.
                    if (!this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        Logger2.warn("LiveRoomPipActivity", "Finish activity after user click 'close' at PIP window delayed")
                        playerView?.pause()
                        playerView?.resetPlayer()
                        playerView?.release()
                        finish()
                    } else {
                        finish()
                        LiveRouter.getInstance().getLiveService().goLiveRoom(this.applicationContext, liveId, "Other")
                    }
                }, 1000)
            }
        } else {
            Logger2.debug("LiveRoomPipActivity", "change pip state, show view")
            // Entering PiP makes the container visible again.
            mainContainer?.alpha = 1F
        }
    }

    /**
     * Each progress tick saves progress, throttled by reportProgress, and hides the poster because
     * playback is now reporting.
     */
    override fun onPlayProgress(progress: Long, duration: Long) {
        reportProgress(progress)
        posterView?.visibility = View.GONE
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onPrivateMeetingWillOpen(event: PrivateMeetingEvent) {
        Logger2.debug("LiveRoomPipActivity", "on private meeting will open")
        playerView?.pause()
        finish()
    }

    /**
     * 快进
     */
    private fun seekForward() {
        val player = playerView ?: return
        val duration = player.duration
        // Moves 15000 ahead but stops 1000 short of the end: with duration 60000 and position
        // 50000, the target 65000 is capped to 59000. A duration of 1000 or less can make the
        // target 0 or negative, and then no seek happens.
        val expectedPosition =
            (player.currentPosition + 15000).coerceAtMost(duration - 1000)
        if (expectedPosition > 0) {
            player.seekTo(expectedPosition)
        }
    }

    /**
     * 快退
     */
    private fun seekBackward() {
        val player = playerView ?: return
        // Moves 15000 back with a floor of 0, so from position 8000 the target becomes 0.
        val expectedPosition = (player.currentPosition - 15000).coerceAtLeast(0)

        player.seekTo(expectedPosition)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives an empty action, which matches no branch below.
            val action = intent?.action ?: ""
            Logger2.info("LiveRoomPipActivity", "receiver onReceive: $action")
            if (context == null) {
                return
            }
            // Action names are built from the receiving context's package name, which must equal
            // the one used at registration and when each PendingIntent was built.
            val packageName = context.packageName

            when (action) {
                "${packageName}_ACTION_REMOTE_PAUSE" -> {
                    togglePlayPause()

                    // 等待操作完成, 更新按钮
                    postToMainThread {
                        updatePipActions()
                    }

                    // Each branch reports a tracking event with a fixed id and page label, and
                    // reportEvent adds the liveId to it.
                    reportEvent(
                        "922603190243",
                        mutableMapOf("Page" to "路演-播放-小窗播放-暂停")
                    )
                }
                "${packageName}_ACTION_REMOTE_BACKWARD" -> {
                    seekBackward()

                    // 加入事件追踪
                    reportEvent(
                        "922603190245",
                        mutableMapOf("Page" to "路演-播放-小窗播放-倒退")
                    )
                }
                "${packageName}_ACTION_REMOTE_FORWARD" -> {
                    seekForward()

                    // 加入事件追踪
                    reportEvent(
                        "922603190244",
                        mutableMapOf("Page" to "路演-播放-小窗播放-快进")
                    )
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildActions(isLive: Boolean, isPlaying: Boolean): List<RemoteAction> {
        val actions = ArrayList<RemoteAction>()
        actions.add(createPlayPauseAction(isPlaying))
        if (!isLive) {
            actions.add(0, createBackwardAction())
            actions.add(createForwardAction())
        }

        return actions
    }

    /**
     * 暂停/播放按钮
     */
    private fun createPlayPauseAction(isPlaying: Boolean): RemoteAction {
        val intent = Intent("${packageName}_ACTION_REMOTE_PAUSE")
        // Android 12 (S) and later require a mutability flag on PendingIntents, and
        // FLAG_UPDATE_CURRENT keeps one entry per request code while refreshing its intent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent =
            PendingIntent.getBroadcast(this, if (isPlaying) 3 else 4, intent, flag)

        // The title and content description are empty strings, so the icon is the only visible
        // cue.
        return RemoteAction(
            Icon.createWithResource(
                this,
                if (isPlaying) DrawableRes2.ic_lib_remote_pause else DrawableRes2.ic_lib_remote_play
            ),
            "",
            "",
            pendingIntent
        )
    }

    /**
     * 快进
     */
    private fun createForwardAction(): RemoteAction {
        val intent = Intent("${packageName}_ACTION_REMOTE_FORWARD")
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getBroadcast(this, 2, intent, flag)

        return RemoteAction(
            Icon.createWithResource(
                this,
                DrawableRes2.lib_live_ic_forward
            ),
            "",
            "",
            pendingIntent
        )
    }

    /**
     * 后退
     */
    private fun createBackwardAction(): RemoteAction {
        val intent = Intent("${packageName}_ACTION_REMOTE_BACKWARD")
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else PendingIntent.FLAG_UPDATE_CURRENT

        val pendingIntent = PendingIntent.getBroadcast(this, 1, intent, flag)

        return RemoteAction(
            Icon.createWithResource(
                this,
                DrawableRes2.lib_live_ic_backward
            ),
            "",
            "",
            pendingIntent
        )
    }

    private fun reportProgress(progress: Long) {
        // Saves only when progress has moved at least 5 from the last saved value, or is 0: with
        // lastProgress 100, a value of 103 is skipped, while 105 or 90 is saved, and progress 0 is
        // always saved.
        if (abs(progress - lastProgress) < 5 && progress != 0L) {
            return
        }

        ProgressStore.save(this, progress, liveId, liveTitle)
        lastProgress = progress
    }

    private fun togglePlayPause() {
        // The toggle follows the player's own isPlaying, so repeated taps alternate whichever icon
        // was showing.
        val player = playerView ?: return
        if (player.isPlaying) {
            player.pause()
        } else {
            player.resume()
        }
    }

    private fun updatePipActions() {
        // This reads isPlaying again after the posted wait, so the centre icon matches the new
        // state; setPictureInPictureParams updates the open window without entering PiP again.
        val isPlaying = playerView?.isPlaying == true

        val actions = buildActions(isLive, isPlaying)
        if (actions.isNotEmpty()) {
            mPictureInPictureParamsBuilder.setActions(actions)
        }

        setPictureInPictureParams(mPictureInPictureParamsBuilder.build())
    }

    /**
     * 事件追踪上报
     */
    private fun reportEvent(functionId: String, params: MutableMap<String, String>?) {
        (params?:LinkedHashMap()).apply {
            // Adds liveId under the LiveID key to the caller's map before it is tracked.
            put("LiveID", liveId.toString())
            EventTracker.track(functionId, params)
        }
    }
}
