/*
 * Hosts a live or on-demand video player inside a room screen and ties its playback to app
 * visibility, picture-in-picture, fullscreen changes and MessageChannel events. When the view is
 * created, it wires the child views, puts a LivePlayerFragment into player_frame based on the
 * player_type argument, subscribes to MessageChannel and registers as a presenter state callback.
 * onDestroyView removes the subscription and the callback. Going to background records whether the
 * player was playing, then either pauses it or hands it to MediaPlayerService if background play
 * is on; coming back stops that service or resumes the player.
 */
package com.selmetix.peacall.live.detail.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ProcessLifecycleOwner
import logging.Logger2
import floatview.LiveFloatManager
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.active.data.AudioFloatData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.cache.LiveCacheQueries
import com.selmetix.peacall.live.detail.ui.LivePlayerFragment
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.PlayerSettingsViewModel as LiveControlViewModel
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveModelEnum
import com.selmetix.peacall.live.room.ui.LivePlayerRecommendView
import com.selmetix.peacall.live.room.ui.LiveWatermarkView
import com.selmetix.peacall.live.room.ui.PipEvent
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import resource.R
import playback.VisibilityChangeEvent
import value.Counter
import value.Index
import util.flag.FlagHolder
import chat.ChatSendSource
import state.callback.StateCallback
import app.live.media.MeetingRoomView
import tracking.PageSource
import dateutils.DateFormatter

open class LiveVideoFragment: BaseLiveContentFragment(), LivePlayerRecommendView.LivePlayerRecommendHandle, StateCallback,
    PageSource {

    /**
     * All three view models come from activityViewModels, so they are the same instances other
     * fragments of the host activity get.
     */
    private val liveRoomViewModel by activityViewModels<LiveRoomViewModel>()
    private val aiViewModel by activityViewModels<LiveDigestViewModel>()
    private val playerViewModel by activityViewModels<LiveControlViewModel>()

    /**
     * Read once from the arguments on first access; a missing bundle or missing key both give
     * "VOD". Only "VOD" and "LIVE" lead to a player being attached.
     */
    val playerType by lazy {
        arguments?.getString("player_type", "VOD") ?: "VOD"
    }

    /**
     * Set by startBackgroundPlayback and cleared by stopBackgroundPlayback, so stop only calls
     * MediaPlayerService.stop after a start in this fragment.
     */
    private var mediaServiceStarted = false
    /**
     * Written in pausePlaybackOnBackground and read in resumePlaybackOnForeground, so the player
     * resumes only if it was playing when the app was hidden.
     */
    private var wasPlayingBeforeBackground = false

    private fun attachPlayerFragment() {
        // This observer only toggles the watermark, for every roomInfo update during the view's
        // lifetime; the player itself is chosen once below.
        liveRoomViewModel.roomInfo.observe(viewLifecycleOwner){ lv ->
            //水印显示判断
            val watermark = view?.findViewById<LiveWatermarkView>(R.id.watermark)
            if (lv?.liveMeta?.liveFunction?.isAntiTheft == true) {
                watermark?.isVisible = true
            } else {
                watermark?.isVisible = false
            }
        }
        // Uses the room info present at call time; if roomInfo has no value or no liveMeta, no
        // player fragment is added. A missing liveId becomes -1, and a missing icon or title
        // becomes an empty string.
        liveRoomViewModel.roomInfo.value?.liveMeta?.apply {
            val liveId = liveInfo?.liveId ?: -1
            val iconId = liveInfo?.iconId.orEmpty()
            val title = liveInfo?.title.orEmpty()
            // VOD takes its URL from getPlayUrl (stream, cache or record), while LIVE uses the raw
            // liveStreamUrl; isAudio is false unless it is explicitly true.
            val livePlayFragment: Fragment = if(playerType == "VOD"){
                LivePlayerFragment.createVod(liveId, getPlayUrl(), iconId, title, liveInfo?.isAudio == true)
            }else if(playerType == "LIVE"){
                LivePlayerFragment.createLive(liveId, liveRoomViewModel.roomInfo.value?.liveStreamUrl.orEmpty(), iconId, title, liveInfo?.isAudio == true)
            }else{
                // Returns from attachPlayerFragment itself, so player_frame stays untouched for
                // any other player_type.
                return
            }
            // replace swaps out any fragment already in player_frame instead of stacking a second
            // one.
            childFragmentManager.beginTransaction().replace(R.id.player_frame, livePlayFragment).commit()
        }
    }

    private fun setupChildViews() {
        view?.findViewById<LiveWatermarkView>(R.id.watermark)?.refresh()
        view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)?.setLivePlayerRecommendHandle(this)

        //互动功能注册listener
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks(){
            // Registered with recursive set to true, so fragments nested below the child manager
            // are reported as well. The meeting-room case holds a LivePlayerFragment as listener
            // only while that fragment has a view.
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?,
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if(f is LivePlayerFragment){
                    (presenter?.getCase("IRoomCase") as? MeetingRoomView)?.setListener(f)
                }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                if(f is LivePlayerFragment){
                    (presenter?.getCase("IRoomCase") as? MeetingRoomView)?.removeListener(f)
                }
            }
        }, true)
    }

    override fun onRoomStateChanged() {
        super.onRoomStateChanged()
        // Hides the recommend panel that onCallEnded may have shown.
        view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)?.isVisible = false
    }

    override fun onCallEnded() {
        super.onCallEnded()
        // If the room is not ended, the first entry of liveDataList is bound into the recommend
        // panel and shown; an empty or null list shows nothing. Auto play, if on, is turned off at
        // the same time.
        if(presenter?.isLiveEnded() == true) return
        presenter?.liveDataList?.firstOrNull()?.let {
            (view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend))?.bind(it, playerType == "VOD", presenter?.roomInfo?.liveMeta?.liveFunction?.isPermitShare ==true)
            view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)?.isVisible = true
            if(presenter?.isAutoPlay() == true) presenter?.setAutoPlay(false)
        }
    }

    override fun onRecommendLiveSelected(liveId: Int) {
        // Switches the room to the chosen live id through the shared room view model, passing this
        // fragment along.
        liveRoomViewModel.switchLive(liveId, this)
    }

    override fun onShareClick() {
        presenter?.reportAction("share")
    }

    override fun onShow() {
        Logger2.debug("LiveVideoFragment", "player onAppForeground")
        resumePlaybackOnForeground()
    }

    override fun onHide() {
        Logger2.debug("LiveVideoFragment", "player onAppBackground")
        pausePlaybackOnBackground()
    }

    fun resumePlaybackOnForeground() {
        //开启后台播放时忽略回到前台自动继续播放
        if(playerViewModel.getBackgroundPlay().value == true) {
            // With background play on, this stops the service started on hide and does not resume
            // here; stopBackgroundPlayback does nothing if no service was started.
            stopBackgroundPlayback()
            return
        }
        if (wasPlayingBeforeBackground) {
            presenter?.playerView?.resume()
        }
    }

    fun pausePlaybackOnBackground() {
        presenter?.apply {
            val player = playerView
            if (player != null) {
                // The playing state is saved before anything else; a paused player records false,
                // so the later resume is skipped.
                wasPlayingBeforeBackground = player.isPlaying()
                if (wasPlayingBeforeBackground) {
                    // Only a playing player is acted on; with background play on, it keeps running
                    // under MediaPlayerService instead of being paused.
                    if(playerViewModel.getBackgroundPlay().value == true){
                        startBackgroundPlayback()
                    }else{
                        presenter?.playerView?.pause()
                    }
                }
            }
        }
    }

    override fun back() {
        activity?.onBackPressed()
    }

    /**
     * 获取播放地址，优先级本地缓存--》服务器地址
     */
    fun getPlayUrl(): String{
        // Example: a fake-model room that is not ended, with stream a.flv, returns a.m3u8. replace
        // changes every ".flv" in the string, not only the suffix. Ended fake rooms and other
        // models go on to the cache lookup, and missing room info or stream gives "".
        val liveInfo = presenter?.roomInfo?.liveMeta?.liveInfo ?: return ""
        if(liveInfo.liveModel == LiveModelEnum.MODEL_FAKE.type && presenter?.liveStatus?.isEnded != true) {
            // 未结束的伪直播播放直播流，flv 换成 m3u8
            val liveStreamUrl = presenter?.roomInfo?.liveStreamUrl ?: return ""
            return if (liveStreamUrl.endsWith(".flv")) {
                liveStreamUrl.replace(".flv", ".m3u8")
            } else {
                liveStreamUrl
            }
        }
        // The cache is queried by liveId on every call, so the result can change once a download
        // completes.
        val cache = LiveCacheQueries.queryByLiveId(liveInfo.liveId)
        // 下载状态 3 表示已缓存完成
        return if (cache != null && cache.downloadStatus == 3){
            "file://${cache.filePath}"
        }else {
            // Without a finished cache entry, the first record's downloadUrl is used, or "" when
            // that list is empty or null.
            presenter?.roomInfo?.liveRecordInfoList?.firstOrNull()?.downloadUrl
                ?: ""
        }
    }

    /**
     * 启动前台服务
     */
    fun startBackgroundPlayback() {
        presenter?.roomInfo?.liveMeta?.liveInfo?.apply {
            // Start time is formatted to minute precision and passed with the title as media info.
            val startTimeText = DateFormatter.format(startTime, "yyyy-MM-dd HH:mm")
            presenter?.playerView?.let {
                // Player and media info are set on the service before start is called; with no
                // playerView, only start runs.
                MediaPlayerService.setPlayer(it.superPlayer)
                MediaPlayerService.setMediaInfo(title, startTimeText)
            }
            activity?.let {
                MediaPlayerService.start(it, liveId, 0)
            }
            mediaServiceStarted = true
        }
    }

    /**
     * 停止前台服务
     */
    fun stopBackgroundPlayback() {
        if(mediaServiceStarted){
            activity?.let {
                MediaPlayerService.stop(it)
            }
            mediaServiceStarted = false
        }
    }

    override fun getPageName(): String {
        return "3C-RoadshowSummary"
    }

    override fun getSectionName(): String {
        return "Recommend"
    }

    override fun releaseRoom() {
        // Releases the room through the presenter.
        presenter?.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_live_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChildViews()
        attachPlayerFragment()
        // Subscribes the @Receiver methods below; onDestroyView unregisters them, so events arrive
        // only while the view exists.
        MessageChannel.getDefault().register(this)
        Logger2.info("LiveVideoFragment", "onViewCreated processLifecycleOwner state: ${ProcessLifecycleOwner.get().lifecycle.currentState.name}")
        // Registers this fragment as a presenter state callback; it is removed again in
        // onDestroyView.
        presenter?.addStateCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
        Logger2.info("LiveVideoFragment", "onDestroyView processLifecycleOwner state: ${ProcessLifecycleOwner.get().lifecycle.currentState.name}")
        presenter?.removeStateCallback(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onEventControlVisibilityChangeEvent(event: VisibilityChangeEvent){
        if(event.visible){
            val autoPlay = presenter?.isAutoPlay() == true
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(event: Index) {
        //其他直播详情打开时，暂停该直播
        if (event.index != presenter?.roomInfo?.rtcRoomId) {
            // Runs when the event's index differs from this room's rtcRoomId, which includes the
            // case where room info is absent.
            presenter?.playerView?.pause()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onReceiveCachePlayEvent(event: Counter) {
        // Any Counter event pauses playback, whatever its value.
        presenter?.playerView?.pause()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        presenter?.runOnRoomReady {
            // The relayout of video_main_layout waits until the presenter reports the room ready.
            view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.requestLayout()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onReceivePIPMessage(event: PipEvent) {
        // PiP events for other rooms are ignored.
        if(event.roomId != presenter?.roomInfo?.rtcRoomId) return
        presenter?.reportEvent("922603190242", mutableMapOf("Page" to "路演-播放-小窗播放"))
        // Audio rooms leave the screen: a floating audio item with this room as source is shown,
        // playback moves to the service, background play is flagged on the presenter, and the
        // activity finishes. Video rooms only report live-or-not and the current playing state to
        // the presenter.
        if (presenter?.roomInfo?.liveMeta?.liveInfo?.isAudio == true) {
            LiveFloatManager.getInstance().show(AudioFloatData().apply {
                src = ""
                title = presenter?.roomInfo?.title
                // Falls back to 0 when the room id is missing.
                sourceId = presenter?.roomInfo?.rtcRoomId ?: 0
                from = 0
            })
            startBackgroundPlayback()
            presenter?.setBackgroundPlay(true)
            activity?.finish()
        } else {
            presenter?.onPlayStateChanged(playerType == "LIVE", presenter?.playerView?.isPlaying() ==true)
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onReceiveW3CBoxMediaOpenEvent(event: FlagHolder) {
        // Pauses only when the event flag is enabled; disabled events leave playback alone.
        if(event.enabled) presenter?.playerView?.pause()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun receiveStopPlayMessage(event: ChatSendSource){
        // Any ChatSendSource event pauses the player.
        presenter?.playerView?.pause()
    }

    override fun onFullscreenChanged(full: Boolean) {
        super.onFullscreenChanged(full)
        view?.layoutParams?.let{
            // In fullscreen the root view wraps its content width; otherwise it fills the parent
            // width.
            it.width = if(full){
                ViewGroup.LayoutParams.WRAP_CONTENT
            }else{
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            view?.layoutParams = it
        }
        view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.layoutParams?.let{
            if(full){
                val screenSize = UITools.getScreenSize(view?.context)
                // The height becomes the shorter screen side, for example 1080 on a 1080x2400
                // screen, and the width is 0; leaving fullscreen sets full width and height 0.
                val height = screenSize.width.coerceAtMost(screenSize.height)
                it.height = height
                it.width = 0
                
            }else{
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = 0
            }
            view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.layoutParams = it
        }
        // Forwarded only while the fragment is added, because childFragmentManager cannot be used
        // once the fragment is detached.
        if(isAdded){
            (childFragmentManager.findFragmentById(R.id.player_frame) as? LivePlayerFragment)?.onFullScreenChanged(full)
        }

    }

    companion object
}
