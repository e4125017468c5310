package stats;

/**
 * Stand-in for the reporter that sends the clipboard-recognition count statistics to the app's
 * statistics server. This build has neither that server nor any statistics gathered for it, so
 * report has nothing to send.
 */
public final class ClipboardCountReporter {
    private static final ClipboardCountReporter INSTANCE = new ClipboardCountReporter();

    private ClipboardCountReporter() {
    }

    public static ClipboardCountReporter getInstance() {
        return INSTANCE;
    }

    /** Sends the statistics gathered since the last report; there are none in this build. */
    public void report() {
    }
}
