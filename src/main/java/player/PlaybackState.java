package player;

/**
 * Where a playback is: its status (idle, playing, ended), its progress in percent and its
 * estimated duration in seconds.
 */
public class PlaybackState {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ENDED = 1;
    public static final int STATUS_PLAYING = 2;

    private int status = STATUS_IDLE;
    private int progress;
    private int duration;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
