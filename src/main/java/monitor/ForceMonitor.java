package monitor;

/**
 * Watches the quote requests a screen sends right after it shows (or after a re-login) and
 * forces the connection to TCP when they go unanswered.
 */
public interface ForceMonitor {
    /** A request was sent. */
    void recordRequest(int requestId);

    /** The answer to a request arrived. */
    void onRequestDone(int requestId);

    /** The answer to a request arrived: the same as {@link #onRequestDone(int)}. */
    default void onResponse(int requestId) {
        onRequestDone(requestId);
    }

    /** A screen (any is the activity) came to the front: its watch starts. */
    void onForceStart(Object any);

    /** The screen left: its watch stops. */
    void onForceStop(Object any);

    /** The connection logged in again: a new watch starts. */
    void onRelogin();

    /** Stops every watch. */
    void reset();
}
