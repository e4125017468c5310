package logging;

/**
 * The live screens' one-argument log (the anchor page's script bridge): each call goes to
 * {@link Logger2} under the tag "Live".
 */
public final class Logger {
    private static final String TAG = "Live";

    private Logger() {
    }

    public static void debug(String message) {
        Logger2.d(TAG, message);
    }

    /** A message under the caller's own tag (the room's AI subtitle page). */
    public static void log(String tag, String message) {
        Logger2.d(tag, message);
    }

    /** The same as log, under the name the box media page's footer uses. */
    public static void info(String tag, String message) {
        Logger2.i(tag, message);
    }
}
