/*
 * Stand-in for the log set-up of the maker's app update library (EasyUpdate, served by no
 * registry): register keeps the app's listener, and the update stand-in (resource.StyleController)
 * writes its messages there.
 */
package updatelog;

public final class MessageParser {
    private static volatile LogListener listener;

    private MessageParser() {
    }

    public static void register(LogListener logListener) {
        listener = logListener;
    }

    static void info(String tag, String msg) {
        LogListener current = listener;
        if (current != null) {
            current.info(tag, msg);
        }
    }

    /** For the update stand-in in another package. */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
