package logging;

/**
 * The debug log under the name the F5 chart code uses; the lines go to {@link Logger2}.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }
}
