package wind.wm.activity.chat

import android.content.Context
import android.media.AudioManager
import appcontext.AppContextHolder
import wind.wm.manager.WMDataCenter
import wind.wm.widget.voicebar.AudioOutputType

/** Where the chat's voice messages play: the loudspeaker or the earpiece (the long-press menu switches it). */
object VoicePlayManager {

    @JvmStatic
    fun setLoudSpeaker(isLoudSpeaker: Boolean) {
        WMDataCenter.audioOutputType = if (isLoudSpeaker) AudioOutputType.SPEAKER else AudioOutputType.EARPIECE
        val audioManager = AppContextHolder.getApplication()
            .getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        audioManager.mode = if (isLoudSpeaker) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = isLoudSpeaker
    }
}
