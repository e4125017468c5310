package observer;

/**
 * Hears a SuperPlayer's events (SuperPlayer.setObserver). Each method does nothing unless it is
 * overridden.
 */
public abstract class SuperPlayerObserver {

    /** The stream is loading (or buffering again). */
    public void onPlayLoading() {
    }

    /** The stream is ready; playback starts. */
    public void onPlayPrepared() {
    }

    public void onPlayBegin() {
    }

    public void onPlayPause() {
    }

    /** Playback stopped, at the stream's end or by stop(). */
    public void onPlayStop() {
    }

    /** Position and length, in milliseconds. */
    public void onPlayProgress(long current, long duration) {
    }

    /** The stream could not be played. */
    public void onError(int code, String message) {
    }
}
