package com.selmetix.log.log1;

import android.util.Log;

/**
 * The app's log: tagged lines and caught exceptions go to the platform log.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    /**
     * Logs an exception that the caller caught and handled; tag names the class it was caught in.
     */
    public void tryCatchLog(String tag, Throwable throwable) {
        Log.w(tag, "caught", throwable);
    }

    /**
     * Logs an exception that broke the caller's work.
     */
    public <T extends Throwable> void saveThrowableLog(String tag, T throwable) {
        Log.e(tag, "error", throwable);
    }

    /**
     * Logs an error that the caller describes in words only.
     */
    public void saveThrowableLog(String message) {
        Log.e("Logger", String.valueOf(message));
    }

    public void saveThrowableLog(Throwable throwable) {
        saveThrowableLog("Logger", throwable);
    }

    /**
     * A line of a module's log (module, e.g. "windpush"), under its tag.
     */
    public void writeLog_new(String module, String tag, String message) {
        writeLog(module + "/" + tag, message);
    }

    public void writeLog(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** A debugging line under its tag. */
    public void writeDebugLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** A line of the general log; for the callers that write without a tag. */
    public void Write(String message) {
        writeLog("Logger", message);
    }

    /** The same as Write: a line of the general log (the app keeps no separate log file). */
    public void writeLog2File(String message) {
        Write(message);
    }

    /**
     * Logs an exception that the caller only reports.
     */
    public void printStackTrace(Throwable throwable) {
        saveThrowableLog("Logger", throwable);
    }
}
