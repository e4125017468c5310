/*
 * Plays one voice segment from a URL through a PlaybackController, passing itself as the first
 * argument to each play, pause, resume, stop, seek and remove call. The callbacks below forward to
 * the listener set in speakModelFrom. onSpeakProgress sends the value stored by setProgress.
 * MultiSpeechPlayer creates one of these for each segment that has a URL.
 */
package speech

import android.os.Bundle
import android.text.TextUtils
import com.iflytek.cloud.SpeechError
import com.selmetix.voice.playback.VoiceModel
import com.selmetix.voice.playback.imp.PlaybackController
import player.PlayerParams
import player.PlaybackState
import player.SpeechPlayer

/**
 *url语音播放器
 */
class UrlSpeechPlayer(
    private val proxy2: PlaybackController,
    params: PlayerParams) : SpeechPlayer(proxy2, params) {

    /**
     * Set only when a URL is started; canSpeak treats a non-empty value as the sign that playback
     * has begun.
     */
    private var voiceUrl = ""
    private var progress = 0

    /**
     * MultiSpeechPlayer uses this to choose between starting a segment from a position and seeking
     * within it.
     */
    override fun canSpeak(): Boolean {
        return !TextUtils.isEmpty(voiceUrl) && mProgressListener?.get() != null
    }

    override fun destroy() {
        // The player is removed from the controller before it is released.
        proxy2.remove(this)
        release()
    }

    override fun pause() {
        proxy2.pause(this)
    }

    override fun resume() {
        proxy2.resume(this)
    }

    override fun stop() {
        proxy2.stop(this)
    }

    override fun isSpeaking(): Boolean {
        return proxy2.isSpeaking
    }

    override fun getState(): PlaybackState {
        return proxy2.state
    }

    override fun speakMessage(
        message: Pair<String, String>,
        listener: PlaybackListener?
    ) {
        return speakModelFrom(VoiceModel(message.first, message.second), listener, 0)
    }

    override fun speakModel(voiceModel: VoiceModel?, listener: PlaybackListener?) {
        // A null model is ignored here, while speakModelFrom would report -101 for it.
        if (voiceModel != null) {
            speakModelFrom(voiceModel, listener, 0)
        }
    }

    override fun speakModelFrom(
        voiceModel: VoiceModel?,
        listener: PlaybackListener?,
        progress: Int
    ) {
        setProgressListener(listener)
        // Without a URL the listener gets SpeechError(-101), which MultiSpeechPlayer.onCompleted
        // treats as a cue to skip to the next segment.
        if (voiceModel == null || TextUtils.isEmpty(voiceModel.voiceUrl)) {
            val lsr = mProgressListener?.get()
            lsr?.onCompleted(SpeechError(-101))
            return
        }

        playerParams.setText("")
        voiceUrl = voiceModel.voiceUrl ?: ""
        startUrl(voiceUrl)

    }

    fun startUrl(voiceUrl: String) {
        proxy2.play(this,voiceUrl)
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onBufferProgress(percent, beginPos, endPos, info)
        }
    }

    override fun onCompleted(error: SpeechError?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onCompleted(error)
        }
    }

    override fun onSpeakBegin() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakBegin()
        }
    }

    override fun onSpeakPaused() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakPaused()
        }
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            // Sends the progress last passed to setProgress, not the percent received, so
            // listeners see the last seek position.
            lsr?.onSpeakProgress(progress, beginPos, endPos)
        }
    }

    override fun onSpeakResumed() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakResumed()
        }
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onEvent(eventType, arg1, arg2, obj)
        }
    }

    override fun onStopped(speechError: SpeechError?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onStopped(speechError)
        }
    }

    override fun setPlayRate(playRate: Float) {
        playerParams.setPlayRate(playRate)
        proxy2.setPlayRate(playRate)
    }

    override fun setProgress(progress: Int) {
        // Stored for onSpeakProgress and passed to the controller as the seek target.
        this.progress = progress
        proxy2.seekTo(progress)
    }

}
