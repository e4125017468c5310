package stats;

/**
 * Stand-in for the reporter that sends the clipboard-recognition event statistics to the app's
 * statistics server. This build has neither that server nor any statistics gathered for it, so
 * report has nothing to send.
 */
public final class ClipboardEventReporter {
    private static final ClipboardEventReporter INSTANCE = new ClipboardEventReporter();

    private ClipboardEventReporter() {
    }

    public static ClipboardEventReporter getInstance() {
        return INSTANCE;
    }

    /** Sends the statistics gathered since the last report; there are none in this build. */
    public void report() {
    }
}
