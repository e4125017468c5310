package com.selmetix.log.log2;

import android.content.Context;
import android.util.Log;

/**
 * The app's second log: lines with a level and a tag. While ENABLE_OPTIMIZE_LOG is on, info lines
 * are left out and only errors are written.
 */
public class WLog2 {
    public static boolean ENABLE_OPTIMIZE_LOG = true;

    public enum LogLevel {
        M_INFO,
        ERROR
    }

    public static void log(Context context, LogLevel level, String tag, String message) {
        if (level == LogLevel.ERROR) {
            Log.e(tag, String.valueOf(message));
        } else if (!ENABLE_OPTIMIZE_LOG) {
            Log.i(tag, String.valueOf(message));
        }
    }
}
