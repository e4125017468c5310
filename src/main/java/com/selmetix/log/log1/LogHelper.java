package com.selmetix.log.log1;

import android.util.Log;

/**
 * Static shortcuts to the platform log by level.
 */
public class LogHelper {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** A debug line with the throwable's stack trace. */
    public static void d(String tag, Throwable throwable) {
        Log.d(tag, String.valueOf(throwable), throwable);
    }

    /** An info line under the class's own tag. */
    public static void i(String message) {
        i("LogHelper", message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** An error line under the class's own tag. */
    public static void e(String message) {
        e("LogHelper", message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, Throwable throwable, String message) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    /** A debug line (print at level 1). */
    public static void print(String tag, String message) {
        print(tag, message, 1);
    }

    /**
     * A line at the given level: 1 debug, 2 info, 3 warning, 4 (or more) error.
     */
    public static void print(String tag, String message, int level) {
        if (level >= 4) {
            e(tag, message);
        } else if (level == 3) {
            w(tag, message);
        } else if (level == 2) {
            i(tag, message);
        } else {
            d(tag, message);
        }
    }
}
