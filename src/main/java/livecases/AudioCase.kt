package livecases

import app.live.media.LiveRoomHost
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import modules.ChatModule
import rtc.api.command.ICommandMessage

/**
 * The audio part of a live page ("Loong/ILiveAudioCase"): a speaker's microphone in the room and
 * which users are heard.
 */
class AudioCase(private val host: LiveRoomHost) : ChatModule {

    /** Users whose audio is available in the room. */
    val audioUsers = LinkedHashSet<String>()

    override fun onCreate() {
    }

    /** A speaker's microphone starts as the room is entered. */
    fun onEnterRoom() {
        audioUsers.clear()
        if (host.getLiveRoomInfo()?.isSpeakerRole == true) {
            LiveRoomManager.getInstance().trtcCloud?.startLocalAudio(2)
        }
    }

    fun onUserAudioAvailable(userId: String?, available: Boolean) {
        if (userId == null) return
        if (available) audioUsers.add(userId) else audioUsers.remove(userId)
    }

    /** A command opening or closing this user's microphone. */
    fun onAudioSwitch(message: ICommandMessage, open: Boolean) {
        val selfId = host.getLiveRoomInfo()?.userId?.toString()
        if (message.toUserId != null && message.toUserId != selfId) return
        LiveRoomManager.getInstance().trtcCloud?.muteLocalAudio(!open)
    }

    fun onCommand(message: ICommandMessage) {
    }

    fun leaveAudio() {
        LiveRoomManager.getInstance().trtcCloud?.stopLocalAudio()
        audioUsers.clear()
    }
}
