package livecases

import android.os.Bundle
import app.live.media.LiveRoomHost
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import com.tencent.trtc.TRTCCloudDef
import logging.Logger2
import modules.ChatModule
import rtc.api.command.ICommandMessage
import rtc.api.data.MeetingMember

/**
 * The video part of a live page ("Loong/ILiveVideoCase"): which users show video, the local
 * camera and screen share of a speaker, and the speaker or earpiece route of a broadcast.
 */
class VideoCase(private val host: LiveRoomHost) : ChatModule {

    /** Users whose camera video is available in the room. */
    val videoUsers = LinkedHashSet<String>()

    override fun onCreate() {
    }

    fun onEnterRoom() {
        videoUsers.clear()
    }

    fun onUserVideoAvailable(userId: String?, available: Boolean) {
        if (userId == null) return
        if (available) videoUsers.add(userId) else videoUsers.remove(userId)
    }

    fun onMemberVideoChanged(member: MeetingMember?, isScreen: Boolean, available: Boolean) {
        if (isScreen) {
            LiveRoomManager.getInstance().roomState.isDesktopSharing = available
        }
    }

    /** A command opening or closing this user's camera. */
    fun onVideoSwitch(message: ICommandMessage, open: Boolean) {
        val selfId = host.getLiveRoomInfo()?.userId?.toString()
        if (message.toUserId != null && message.toUserId != selfId) return
        val state = LiveRoomManager.getInstance().roomState
        state.isOpenLocalVideo = open
        if (!open) {
            LiveRoomManager.getInstance().trtcCloud?.stopLocalPreview()
        }
    }

    fun onCommand(message: ICommandMessage) {
    }

    fun onScreenCaptureStarted() {
        LiveRoomManager.getInstance().roomState.isDesktopSharing = true
    }

    fun onScreenCaptureStopped(reason: Int) {
        LiveRoomManager.getInstance().roomState.isDesktopSharing = false
    }

    fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
    }

    fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        Logger2.log("VideoCase onError $errCode $errMsg")
    }

    /** Plays the room through the loudspeaker (true) or the earpiece. */
    fun enableSpeaker(enable: Boolean) {
        LiveRoomManager.getInstance().trtcCloud?.setAudioRoute(if (enable) 0 else 1)
    }

    fun onForceQuit() {
        stopLocalVideo()
    }

    fun onLiveEnd() {
        stopLocalVideo()
    }

    private fun stopLocalVideo() {
        val state = LiveRoomManager.getInstance().roomState
        state.isOpenLocalVideo = false
        state.isDesktopSharing = false
        LiveRoomManager.getInstance().trtcCloud?.stopLocalPreview()
        videoUsers.clear()
    }
}
