package windinfo.android.bussiness.shell.model;

/**
 * How the page wants a voice message recorded: the longest recording in seconds (0 for no limit).
 */
public class AliceRecordOptions {
    private int maxDuration;

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
