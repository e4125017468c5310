package audiohelper

import com.selmetix.lib.player.audio.AudioDevice

/** Hears where the live room's sound goes: the device now in use, and the devices there are. */
interface AudioHelperListener {
    /** mode: the audio mode (AudioManager's) the room plays in. */
    fun onAudioDeviceChanged(device: AudioDevice, mode: Int)

    fun onAudioDevicesChanged(devices: List<AudioDevice>?)
}
