/*
 * Hosts the media player view for one box media item and wires it to the shared view model, the
 * media handle and the player settings. When the view is created, the fragment registers itself
 * for play-status, top-speed and handle callbacks, gives the player to the handle, and starts
 * playback if a play URI is already known. onDestroyView removes these registrations and releases
 * the player. Play-status changes switch the loading spinner, the more icon and the sound-wave
 * animation. onHide and onShow combine the background-play setting with two flags to either keep
 * playing through MediaPlayerService or pause now and resume later.
 */
package com.selmetix.peacall.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import com.blankj.util.FileUtils
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.player.OnTopSpeedStatusCallback
import com.selmetix.lib.player.PlayStatusCallback
import com.selmetix.lib.player.SoundWaveView
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import logging.Logger2
import speed.SpeedInfo
import state.callback.StateCallback

class W3CBoxMediaTopPlayerFragment : W3CBoxMediaBaseFragment(), PlayStatusCallback, StateCallback, OnTopSpeedStatusCallback {

    companion object {
        private const val TAG = "ALPT/W3CBoxMediaTopFragment"
    }

    /**
     * Scoped to the activity, so this is the same instance on which W3CBoxMoreSheet changes speed
     * and background play.
     */
    private val settingsViewModel by activityViewModels<PlayerSettingsViewModel>()
    
    // 后台播放激活状态标志
    private var backgroundPlayActive: Boolean = false
    
    // 退后台时是否正在播放的标志位
    private var wasPlayingInBackground: Boolean = false

    /**
     * Null speed emissions are ignored; otherwise only the speed value goes to the player view,
     * which is looked up again on each call and skipped when no view exists.
     */
    private fun updateSpeed(speedInfo: SpeedInfo?) {
        speedInfo ?: return
        val playView = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        playView?.setSpeed(speedInfo.speed)
    }

    /**
     * The view argument is unused; the sheet is shown on the activity's fragment manager, so it
     * shares the activity-scoped settings model with this fragment.
     */
    private fun showMoreSheet(view: View) {
        activity?.let { activity ->
            val sheet = W3CBoxMoreSheet()
            sheet.show(activity.supportFragmentManager)
        }
    }
    
    // 处理后台播放开启逻辑
    private fun startBackgroundPlayback() {
        // Returns before anything starts when no media info has loaded yet, so
        // backgroundPlayActive stays false and a later stopBackgroundPlayback does nothing.
        val mediaInfo = viewModel.amtgInfoData().value ?: return
        activity?.let { activity ->
            // 设置播放器实例到服务并启动后台播放服务
            val playView = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
            // The static setters run before MediaPlayerService.start below; if the player view is
            // missing they are skipped, but the service is still started.
            playView?.let { playerView ->
                // 使用静态方法设置播放器实例到服务
                MediaPlayerService.setPlayer(playerView.getSuperPlayer())
                // 使用静态方法设置标题和信息到服务
                MediaPlayerService.setMediaInfo("Alice Meeting", mediaInfo.title)
            }
            
            // 构建通用的bundle对象，包含所有相关信息
            val bundle = Bundle()
            // 添加outsideFileId到bundle中
            bundle.putString("fileId", mediaInfo.extras.getString("outsideFileId", ""))
            // 添加其他可能需要的信息到bundle中
            bundle.putInt("relationId", mediaInfo.relationId)
            bundle.putInt("relationType", mediaInfo.relationType)
            // 启动后台播放服务，传递bundle对象
            activity.let { MediaPlayerService.start(it, mediaInfo.mediaId, 3, bundle) }
            
            // Set whenever an activity exists, even without a player view; stopBackgroundPlayback
            // relies on it to send stop only after a start.
            backgroundPlayActive = true
        }
    }
    
    // 处理后台播放关闭逻辑
    private fun stopBackgroundPlayback() {
        // Both onShow and onDestroyView call this, and the guard means stop is sent only while the
        // flag is set, which makes a second call a no-op.
        if (!backgroundPlayActive) return
        
        // 停止后台播放服务
        activity?.let { context ->
            MediaPlayerService.stop(context)
        }
        
        backgroundPlayActive = false
    }

    /**
     * The floating top-speed indicator is visible only while the player reports top-speed mode;
     * GONE also takes it out of the layout.
     */
    override fun onTopSpeedChanged(isTopSpeed: Boolean) {
        val topSpeed = view?.findViewById<TopSpeedFloatView>(R.id.amtg_top_speed_play_indicator)
        topSpeed?.visibility = if (isTopSpeed) View.VISIBLE else View.GONE
    }

    /**
     * Matches the substring mp4 in the extension of the path held in filePathData, so an extension
     * of "mp4" gives true and "mp3" gives false; a null path, a null extension or a thrown
     * exception all give false.
     */
    fun isMp4File(): Boolean {
        return viewModel.filePathData().value?.let { data ->
            try {
                val extension = FileUtils.getFileExtension(data) ?: return false
                return extension.contains("mp4")
            } catch (e: Exception) {
                Logger2.error(TAG, "get extension exception: " + e.message)
            }
            return false
        } ?: false
    }

    /**
     * With background play on, returning to the foreground only stops the service, because onHide
     * does not pause in that case. Otherwise playback resumes only if it was playing at the last
     * onHide; the flag is not cleared here.
     */
    override fun onShow() {
        Logger2.info(TAG, "Lifecycle/onAppForeground")
        // 当应用回到前台时，检查是否需要恢复播放或停止后台播放
        if (settingsViewModel.backgroundPlay().value == true) {
            // 如果之前开启了后台播放，现在应用回到前台，停止后台播放
            stopBackgroundPlayback()
        } else if (wasPlayingInBackground) {
            // 如果之前在播放，恢复播放
            val playView = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
            playView?.resume()
        }
    }

    /**
     * Records whether the player was playing before anything else; if it was not, neither the
     * service nor pause is used, and the flag turns false so onShow will not resume.
     */
    override fun onHide() {
        Logger2.info(TAG, "Lifecycle/onAppBackground")
        // 当应用退到后台时，检查是否正在播放，如果是则暂停播放
        val playView = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        if (playView != null) {
            // 记录退后台时是否正在播放
            wasPlayingInBackground = playView.isPlaying()
            if (wasPlayingInBackground) {
                // 检查是否开启了后台播放
                if (settingsViewModel.backgroundPlay().value == true) {
                    // 开启后台播放时启动前台服务，不暂停视频
                    startBackgroundPlayback()
                } else {
                    // 关闭后台播放时停止播放视频
                    playView.pause()
                }
            }
        }
    }

    /**
     * Each code only adjusts the spinner, the more icon and the sound wave; codes other than these
     * five are ignored. 333 and 334 hide the spinner and show the more icon, and 334 also may
     * start the wave; 332 shows the spinner and stops the wave; 335 and 336 hide the spinner and
     * stop the wave.
     */
    override fun onPlayStatusChanged(status: Int) {
        when (status) {
            332 -> {
                val loading = view?.findViewById<ProgressBar>(R.id.box_media_player_loading)
                loading?.visibility = View.VISIBLE
                val soundWaveView = view?.findViewById<SoundWaveView>(R.id.box_sound_wave)
                soundWaveView?.stopAnimation()
            }
            333 -> {
                val loading = view?.findViewById<ProgressBar>(R.id.box_media_player_loading)
                loading?.visibility = View.GONE
                val moreIcon = view?.findViewById<ImageView>(R.id.title_more)
                moreIcon?.visibility = View.VISIBLE
            }
            334 -> {
                val loading = view?.findViewById<ProgressBar>(R.id.box_media_player_loading)
                loading?.visibility = View.GONE
                val moreIcon = view?.findViewById<ImageView>(R.id.title_more)
                moreIcon?.visibility = View.VISIBLE
                val soundWaveView = view?.findViewById<SoundWaveView>(R.id.box_sound_wave)
                soundWaveView?.let { sound ->
                    // 非视频文件时显示声音波纹
                    if (!isMp4File()) {
                        sound.visibility = View.VISIBLE
                    }
                    // For mp4 files the wave's visibility is left untouched, so it animates only
                    // if it is already visible.
                    if (sound.visibility == View.VISIBLE) {
                        sound.startAnimation()
                    }
                }
            }
            335 -> {
                val loading = view?.findViewById<ProgressBar>(R.id.box_media_player_loading)
                loading?.visibility = View.GONE
                val soundWaveView = view?.findViewById<SoundWaveView>(R.id.box_sound_wave)
                soundWaveView?.stopAnimation()
            }
            336 -> {
                val loading = view?.findViewById<ProgressBar>(R.id.box_media_player_loading)
                loading?.visibility = View.GONE
                val soundWaveView = view?.findViewById<SoundWaveView>(R.id.box_sound_wave)
                soundWaveView?.stopAnimation()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_box_media_play, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe cast makes this a no-op for handles of any other type; it clears the handle's
        // reference to the player view.
        var impl: W3CBoxMediaHandleImpl? = mediaHandle as? W3CBoxMediaHandleImpl
        impl?.setPlayerView(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes each registration made in onViewCreated and stops any background service, and
        // only then releases the player, so the progress callback is detached before release.
        mediaHandle?.removeCallback(this)
        val playView = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        playView?.removeOnPlayStatusCallback(this)
        val topSpeed = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        topSpeed?.removeOnTopSpeedStatusCallback(this)
        val player = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        // 移除进度回调
        player?.getSuperPlayer()?.removePlayProgressCallback(mediaHandle)
        stopBackgroundPlayback()
        // 释放播放器
        val releaseView = view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        releaseView?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order is: status and top-speed callbacks, then the handle gets the player view and
        // becomes its progress listener, and only then does a known URI start playback, so early
        // status changes reach this fragment. Later URI changes are handled by the wrap fragment,
        // which creates a new player fragment.
        val playView = this.view?.findViewById<W3CPlayerView>(R.id.box_media_play)
        playView?.let { player ->
            player.addOnPlayStatusCallback(this)
            player.addOnTopSpeedStatusCallback(this)
            // 将player设置到mediaHandle中
            mediaHandle?.let {
                (it as? W3CBoxMediaHandleImpl)?.setPlayerView(player)
            }
            // 设置进度回调
            player.getSuperPlayer().addPlayProgressCallback(mediaHandle)
            // 若当前已有播放地址，立即播放
            viewModel.mediaPlayUriData().value?.let {
                Logger2.info(TAG, "start play: $it")
                player.play(it)
            }
        }
        // LiveData delivers the current speed right after observe, so a newly created player picks
        // up the chosen speed; the observer ends with the view.
        settingsViewModel.getCurrentSpeed().observe(viewLifecycleOwner) { updateSpeed(it) }
        val more = this.view?.findViewById<ImageView>(R.id.title_more)
        more?.setOnClickListener { v -> showMoreSheet(v) }
        // Added after the player is fully wired and removed first in onDestroyView.
        mediaHandle?.addCallback(this)
    }
}
