package wind.wm.widget.voicebar

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.selmetix.log.log1.Logger
import wind.wm.manager.WMDataCenter
import java.io.File

/**
 * Plays the voice clips of chat messages, one at a time, on the output that
 * WMDataCenter.audioOutputType names (loudspeaker or earpiece). Playing the clip that is playing
 * again stops it; another clip replaces it.
 */
object WMAudioPlayer {

    private var player: MediaPlayer? = null

    /** The message tag of the clip that is playing; null when none plays. */
    var playingTag: String? = null
        private set

    /** Plays [file] for the message [msgTag]; [onComplete] runs when the clip ends or fails. */
    @JvmStatic
    fun play(context: Context, file: File, msgTag: String?, onComplete: (() -> Unit)?) {
        val wasPlaying = playingTag
        stop()
        if (wasPlaying != null && wasPlaying == msgTag) return
        if (!file.isFile) {
            onComplete?.invoke()
            return
        }
        try {
            val usage = if (WMDataCenter.audioOutputType == AudioOutputType.SPEAKER) {
                AudioAttributes.USAGE_MEDIA
            } else {
                AudioAttributes.USAGE_VOICE_COMMUNICATION
            }
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(usage)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            mediaPlayer.setDataSource(file.path)
            mediaPlayer.setOnCompletionListener {
                stop()
                onComplete?.invoke()
            }
            mediaPlayer.setOnErrorListener { _, _, _ ->
                stop()
                onComplete?.invoke()
                true
            }
            player = mediaPlayer
            playingTag = msgTag
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMAudioPlayer::class.java.name, e)
            stop()
            onComplete?.invoke()
        }
    }

    /** Stops the clip that is playing, if any. */
    @JvmStatic
    fun stop() {
        val mediaPlayer = player ?: return
        player = null
        playingTag = null
        try {
            mediaPlayer.release()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMAudioPlayer::class.java.name, e)
        }
    }
}
