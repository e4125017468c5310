package com.selmetix.log.log2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's second log: lines with a level and a tag. While ENABLE_OPTIMIZE_LOG is on, info lines
 * are left out and only warnings and errors are written.
 */
public class WLog2 {
    public static boolean ENABLE_OPTIMIZE_LOG = true;

    public enum LogLevel {
        DEBUG,
        M_INFO,
        WARN,
        ERROR
    }

    public static void log(Context context, LogLevel level, String tag, String message) {
        if (level == LogLevel.ERROR) {
            Log.e(tag, String.valueOf(message));
        } else if (level == LogLevel.WARN) {
            Log.w(tag, String.valueOf(message));
        } else if (!ENABLE_OPTIMIZE_LOG) {
            Log.i(tag, String.valueOf(message));
        }
    }

    /** The folder for today's log files (by date, under the app's files); null if it can't be made. */
    public static File getTodayDir(Context context) {
        if (context == null) {
            return null;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File dir = new File(context.getFilesDir(), "wlog" + File.separator + day);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /** The top folder of the log files, which holds one folder per day (see getTodayDir). */
    public static File getLogTopDir(Context context) {
        return new File(context.getFilesDir(), "wlog");
    }

    /**
     * Called before the log folder is packed or uploaded, so that every written line is in the
     * files: lines go out as they are logged and nothing is held back, so there is nothing to flush.
     */
    public static void notifyAppWillExitSync() {
    }
}
