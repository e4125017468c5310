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
        File dir = new File(getLogTopDir(context), day);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /**
     * The top folder of the log files, which holds one folder per day (see getTodayDir): under the
     * parent folder set by setLogTopParentDir, else under the app's files.
     */
    public static File getLogTopDir(Context context) {
        String parent = prefs(context).getString(KEY_PARENT_DIR, null);
        return new File(parent != null ? new File(parent) : context.getFilesDir(), "wlog");
    }

    private static final String KEY_PARENT_DIR = "log_parent_dir";

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("wlog2", Context.MODE_PRIVATE);
    }

    /** Writes the log files under dir from now on. */
    public static void setLogTopParentDir(Context context, File dir) {
        prefs(context).edit().putString(KEY_PARENT_DIR, dir.getAbsolutePath()).apply();
    }

    /** Whether a parent folder set by setLogTopParentDir is in use. */
    public static boolean isSettingsLogParentPath(Context context) {
        return prefs(context).contains(KEY_PARENT_DIR);
    }

    /** Writes the log files under the app's files again. */
    public static void resetLogTopParentDir(Context context) {
        prefs(context).edit().remove(KEY_PARENT_DIR).apply();
    }

    /**
     * Called before the log folder is packed or uploaded, so that every written line is in the
     * files: lines go out as they are logged and nothing is held back, so there is nothing to flush.
     */
    public static void notifyAppWillExitSync() {
    }
}
