package com.selmetix.log.crash.uplaod;

import android.util.Log;

import com.selmetix.log.log1.Logger;

/**
 * The log of the crash-log upload: each line names its step's category and class, goes to logcat
 * at its level and into the app's log under the "LogUpload" tag.
 */
public final class UploadLogger {
    private static final String TAG = "LogUpload";

    /** The step of the upload that a line belongs to. */
    public enum LogCategory {
        PACKAGE
    }

    private UploadLogger() {
    }

    public static void d(String cls, String message, LogCategory category) {
        String line = line(cls, message, category);
        Log.d(TAG, line);
        Logger.getInstance().writeLog(TAG, line);
    }

    public static void w(String cls, String message, LogCategory category) {
        String line = line(cls, message, category);
        Log.w(TAG, line);
        Logger.getInstance().writeLog(TAG, line);
    }

    public static void e(String cls, String message, Throwable throwable, LogCategory category) {
        String line = line(cls, message + ": " + Log.getStackTraceString(throwable), category);
        Log.e(TAG, line);
        Logger.getInstance().writeLog(TAG, line);
    }

    public static void methodStart(String cls, String method, LogCategory category) {
        d(cls, method + " start", category);
    }

    public static void methodEnd(String cls, String method, String outcome, LogCategory category) {
        d(cls, method + " end: " + outcome, category);
    }

    public static void params(String cls, String method, String params, LogCategory category) {
        d(cls, method + " params: " + params, category);
    }

    public static void result(String cls, String what, String result, LogCategory category) {
        d(cls, what + " result: " + result, category);
    }

    public static void performance(String cls, String method, long elapsedMillis, LogCategory category) {
        d(cls, method + " took " + elapsedMillis + " ms", category);
    }

    private static String line(String cls, String message, LogCategory category) {
        return "[" + category + "][" + cls + "] " + message;
    }
}
