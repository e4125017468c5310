package speech

/**
 * Speech input sessions in the form AliceChatDetailActivity uses them: SpeechRecorder's sessions,
 * with a page's callback attached while it is visible and its recorder freed while it is paused.
 */
object SpeechRecognitionManager {
    interface Callback {
        fun onRecordingStopped()
        fun onTranscriptionResult(isLast: Boolean, result: String)
        /** Data other than text that the engine reports while recording (e.g. a countdown). */
        fun onRawData(result: Any)
        fun onError(errorCode: String)
    }

    /** Opens a session for the page named name and returns its key. */
    @JvmStatic
    fun createSession(name: String): String = SpeechRecorder.create(name)

    @JvmStatic
    fun attach(key: String, callback: Callback) {
        SpeechRecorder.setListener(key, object : SpeechRecorder.RecordingListener {
            override fun onTranscriptionResult(isFinish: Boolean, result: String) = callback.onTranscriptionResult(isFinish, result)
            override fun onCountdown(countdown: Any) = callback.onRawData(countdown)
            override fun onError(errorMsg: String) = callback.onError(errorMsg)
            override fun onRecordingStopped() = callback.onRecordingStopped()
        })
    }

    @JvmStatic
    fun detach(key: String) {
        SpeechRecorder.setListener(key, null)
    }

    /** Frees the session's recorder while its page is in the background. */
    @JvmStatic
    fun pause(key: String) {
        SpeechRecorder.release(key)
    }

    /** The page is back; recording starts again only when the page asks (SpeechRecorder.start). */
    @JvmStatic
    fun resume(key: String) {
    }
}
