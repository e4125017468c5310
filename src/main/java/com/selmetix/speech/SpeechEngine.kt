package com.selmetix.speech

/**
 * A speech-to-text engine: it records from the microphone, streams the audio to its recognition
 * server and reports what was recognised to its callback (WindSpeechEngine, and the iFlyTek
 * engine's web socket client).
 */
interface SpeechEngine {

    /** Hears an engine: partial and final text, the end of a recording, the socket's close, errors. */
    interface RecognitionCallback {
        /** A finished sentence while recognition goes on. */
        fun onPartialResult(result: RecognitionResult) {}

        /** The whole text so far; isLast once the server has recognised everything. */
        fun onResult(isLast: Boolean, text: String) {}

        /** The recording's text once it is transcribed (isLast for the final one). */
        fun onTranscriptionResult(isLast: Boolean, text: String) {}

        fun onRecordingStopped() {}

        fun onClosed() {}

        fun onError(code: Int, message: String) {}
    }

    /** Sets the engine up for the recording session named key. */
    fun init(key: String)

    fun startRecording()

    fun stopRecording()

    fun cancel()

    /** Transcribes the last recording's file again, when the stream's transcription failed. */
    fun retryOfflineTranscription()

    fun setCallback(callback: RecognitionCallback)

    fun setCorrectionEnabled(enabled: Boolean)

    fun setMaxRetries(retries: Int)

    fun release()
}
