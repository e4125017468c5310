package player

import com.selmetix.voice.playback.VoiceModel
import speech.PlaybackListener
import java.lang.ref.WeakReference

/**
 * A speech player: speaks voice models through its engine (a PlaybackEngine for texts, a
 * PlaybackController for audio addresses) and passes the engine's callbacks, which it hears as a
 * PlaybackListener, on to its own listener. The listener is held weakly and dropped on release.
 *
 * A player speaks one model (speakModelFrom) or a list of them (speakModels); each form falls back
 * on the other, so a player writes at least one of them.
 */
abstract class SpeechPlayer(engine: Any, val playerParams: PlayerParams) : PlaybackListener {

    var mProgressListener: WeakReference<PlaybackListener>? = null
        protected set

    private val ownState = PlaybackState()

    fun setProgressListener(listener: PlaybackListener?) {
        mProgressListener = listener?.let { WeakReference(it) }
    }

    /** Drops the listener: callbacks that still come are heard by no one. */
    open fun release() {
        mProgressListener = null
    }

    /** Whether the player has something to speak and someone to tell. */
    open fun canSpeak(): Boolean = mProgressListener?.get() != null

    open fun getState(): PlaybackState = ownState

    open fun speakMessage(message: Pair<String, String>, listener: PlaybackListener?) {
        speakModel(VoiceModel(message.first, message.second), listener)
    }

    open fun speakModel(voiceModel: VoiceModel?, listener: PlaybackListener?) {
        speakModelFrom(voiceModel, listener, 0)
    }

    /** Speaks the model from a progress in percent. */
    open fun speakModelFrom(voiceModel: VoiceModel?, listener: PlaybackListener?, progress: Int) {
        speakModels(listOfNotNull(voiceModel), listener, 0)
    }

    /** Speaks the models from the one at index. */
    open fun speakModels(voiceModels: List<VoiceModel>, listener: PlaybackListener?, index: Int) {
        speakModelFrom(voiceModels.getOrNull(index), listener, 0)
    }

    open fun speakMessages(messageList: List<Pair<String, String>>, listener: PlaybackListener?) {
        speakModels(messageList.map { VoiceModel(it.first, it.second) }, listener, 0)
    }

    /** Adds models after the ones being spoken; a player of one model has no list to add to. */
    open fun appendModels(voiceModels: List<VoiceModel>?) {
    }

    /** Goes on to the next piece; a player of one model has none. */
    open fun stepForward() {
    }

    /** Goes back to the previous piece; a player of one model has none. */
    open fun stepBack() {
    }

    abstract fun setProgress(progress: Int)

    abstract fun setPlayRate(playRate: Float)

    abstract fun pause()

    abstract fun resume()

    abstract fun stop()

    abstract fun isSpeaking(): Boolean

    /** Lets the engine go and drops the listener. */
    abstract fun destroy()

    protected fun normalizeProgress(progress: Int): Int = progress.coerceIn(0, 100)

    protected fun onPlayStarted() {
        getState().setStatus(PlaybackState.STATUS_PLAYING)
    }

    protected fun onPlayEnded() {
        getState().setStatus(PlaybackState.STATUS_ENDED)
    }
}
