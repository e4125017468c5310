package windinfo.android.utils;

import com.selmetix.speech.SpeechEngine;
import com.selmetix.speech.wind.WindSpeechEngine;

import speech.SpeechRecorder;

/**
 * The voice-input session of the app's speech to text: the pages' start and stop (their scripts'
 * startSpeechRecognition, stopSpeechRecognition and cancelSpeechRecognition) record with the
 * speech engine (WindSpeechEngine), whose transcription reaches the pages that listen on their
 * SpeechRecorder sessions.
 */
public class SpeechSessionManager {
    private static final SpeechSessionManager INSTANCE = new SpeechSessionManager();

    private SpeechEngine engine;

    public static SpeechSessionManager getInstance() {
        return INSTANCE;
    }

    /** Sets the engine up, once until release. */
    public synchronized void init() {
        if (engine == null) {
            engine = new WindSpeechEngine();
            engine.init("speech_session");
            engine.setCallback(SpeechRecorder.engineCallback());
        }
    }

    /** Starts a recording, setting the engine up first if needed. */
    public synchronized void start() {
        init();
        engine.startRecording();
    }

    /** Ends the recording; its audio is then transcribed. */
    public synchronized void stop() {
        stop(false);
    }

    /** Ends the recording; cancel marks a forced end, which drops what was not yet recognized. */
    public synchronized void stop(boolean cancel) {
        if (engine == null) {
            return;
        }
        if (cancel) {
            engine.cancel();
        } else {
            engine.stopRecording();
        }
    }

    /** Ends the session and frees the engine; the next start sets it up again. */
    public synchronized void release() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }
}
