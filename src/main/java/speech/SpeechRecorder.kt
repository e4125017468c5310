package speech

import com.selmetix.speech.SpeechEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Voice recording sessions for speech input, one per page, named by the key that create returns.
 * A page sets a listener on its session, starts and stops it, and releases its recorder while
 * paused; the listener hears the transcription, errors and the end of a recording. The recording
 * itself is the speech engine's (SpeechSessionManager's), whose results engineCallback hands to the
 * listeners.
 */
object SpeechRecorder {
    interface RecordingListener {
        fun onTranscriptionResult(isFinish: Boolean, result: String)
        fun onCountdown(countdown: Any)
        fun onError(errorMsg: String)
        fun onRecordingStopped()
    }

    private class Session {
        @Volatile
        var listener: RecordingListener? = null
        @Volatile
        var recording = false
    }

    private val sessions = ConcurrentHashMap<String, Session>()
    private val counter = AtomicInteger()

    /** Opens a session for the page named name and returns its key. */
    @JvmStatic
    fun create(name: String): String {
        val key = name + "_" + counter.incrementAndGet()
        sessions[key] = Session()
        return key
    }

    @JvmStatic
    fun setListener(key: String, listener: RecordingListener?) {
        sessions[key]?.listener = listener
    }

    @JvmStatic
    fun start(key: String) {
        sessions[key]?.recording = true
    }

    /** Ends the recording; the listener hears it when one was going on. */
    @JvmStatic
    fun stop(key: String) {
        val session = sessions[key] ?: return
        if (session.recording) {
            session.recording = false
            session.listener?.onRecordingStopped()
        }
    }

    /** Frees the session's recorder, e.g. while its page is paused; start takes it up again. */
    @JvmStatic
    fun release(key: String) {
        sessions[key]?.recording = false
    }

    /** Hands what the speech engine recognises, its errors and its recordings' ends to the listeners. */
    @JvmStatic
    fun engineCallback(): SpeechEngine.RecognitionCallback = object : SpeechEngine.RecognitionCallback {
        override fun onTranscriptionResult(isLast: Boolean, text: String) = listeners { it.onTranscriptionResult(isLast, text) }

        override fun onRecordingStopped() = listeners { it.onRecordingStopped() }

        override fun onError(code: Int, message: String) = listeners { it.onError(message) }
    }

    private fun listeners(action: (RecordingListener) -> Unit) {
        sessions.values.mapNotNull { it.listener }.forEach(action)
    }
}
