package logging;

import android.util.Log;

import com.selmetix.log.log1.Logger;

/**
 * The log of the live and player screens: each line goes to logcat at its level and into the app's
 * log under its tag ("Loong" when none is given).
 */
public final class Logger2 {
    private static final String DEFAULT_TAG = "Loong";

    private Logger2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        write(tag, message);
    }

    public static void info(String message) {
        info(DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        write(tag, message);
    }

    /** Same as info(tag, message), for the callers that use the short name. */
    public static void i(String tag, String message) {
        info(tag, message);
    }

    /** Same as info(message), for the callers that use this name. */
    public static void log(String message) {
        info(message);
    }

    /** Same as info(tag, message), for the callers that use this name. */
    public static void log(String tag, String message) {
        info(tag, message);
    }

    /** Same as debug(tag, message), for the callers that use the short name. */
    public static void d(String tag, String message) {
        debug(tag, message);
    }

    /** Same as info(tag, message), for the callers that name the tag in the call. */
    public static void logTagged(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
        write(tag, message);
    }

    /** An error under the default tag. */
    public static void error(String message) {
        error(DEFAULT_TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        write(tag, message);
    }

    private static void write(String tag, String message) {
        Logger.getInstance().writeLog(tag, message == null ? "null" : message);
    }
}
