package windinfo.android.utils;

/**
 * Stand-in for the voice-input session of the speech service, which this build has no SDK for:
 * it keeps only whether the session was set up.
 */
public class SpeechSessionManager {
    private static final SpeechSessionManager INSTANCE = new SpeechSessionManager();

    private boolean initialized;
    private boolean started;

    public static SpeechSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    /** Opens the voice-input session, setting it up first if needed. */
    public synchronized void start() {
        initialized = true;
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    /** Ends the session; cancel marks a forced end, which drops what was not yet recognized. */
    public synchronized void stop(boolean cancel) {
        started = false;
    }

    /** Ends the session and drops its set-up; the next start sets it up again. */
    public synchronized void release() {
        started = false;
        initialized = false;
    }
}
