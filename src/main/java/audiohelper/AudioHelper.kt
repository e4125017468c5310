package audiohelper

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.selmetix.lib.player.audio.AudioDevice
import com.selmetix.lib.player.audio.RtcAudioManager

/**
 * Follows the device the live room's sound goes to (speaker, earpiece, wired or Bluetooth headset)
 * through the player's RtcAudioManager and its headset broadcasts, and tells the listener of each
 * change. Started for a speaker in the room; stopped and released when the room closes.
 */
class AudioHelper(context: Context, private val listener: AudioHelperListener?) {

    private val appContext = context.applicationContext
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val rtcAudioManager = RtcAudioManager()
    private val headsetReceiver = rtcAudioManager.HeadsetReceiver().also { it.audioManager = rtcAudioManager }
    private var started = false
    private var mode = AudioManager.MODE_NORMAL

    init {
        rtcAudioManager.callback = RtcAudioManager.AudioDeviceCallback { notifyDevice() }
    }

    /** Picks the starting device: the speaker (speakerOn) or the earpiece, unless a headset is in. */
    fun init(speakerOn: Boolean) {
        @Suppress("DEPRECATION")
        rtcAudioManager.selectedDevice = when {
            audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn -> AudioDevice.BLUETOOTH
            audioManager.isWiredHeadsetOn -> AudioDevice.HEADPHONES
            speakerOn -> AudioDevice.SPEAKER
            else -> AudioDevice.EARPIECE
        }
    }

    fun getCurrentDevice(): AudioDevice? = rtcAudioManager.selectedDevice

    /** Starts following headset plugs. */
    fun start() {
        if (started) return
        started = true
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        appContext.registerReceiver(headsetReceiver, filter)
    }

    /** Sets the audio mode (AudioManager.MODE_*) the room plays in. */
    fun setMode(mode: Int) {
        this.mode = mode
        audioManager.mode = mode
        notifyDevice()
    }

    fun stop() {
        if (!started) return
        started = false
        appContext.unregisterReceiver(headsetReceiver)
    }

    /** Gives the audio mode back to normal. */
    fun release() {
        stop()
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    private fun notifyDevice() {
        val device = rtcAudioManager.selectedDevice ?: return
        listener?.onAudioDeviceChanged(device, mode)
    }
}
