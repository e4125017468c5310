package com.selmetix.log.crash;

import com.selmetix.log.log1.Logger;

import java.io.File;

import callback.BundleCallback;

/**
 * Reports exceptions that the app caught but could not handle.
 */
public class CrashHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void reportException(Throwable throwable) {
        Logger.getInstance().saveThrowableLog(TAG, throwable);
    }

    /**
     * Would upload a zip of logs of the given type to the maker's Eagle log server. That server is
     * not part of this build: nothing is sent, and the callback hears false.
     */
    public static void reportZipToEagle(String type, File zipFile, BundleCallback<Boolean> callback) {
        Logger.getInstance().writeLog(TAG, "eagle upload not available, kept local: " + type + " " + zipFile);
        if (callback != null) {
            callback.fun1(false);
        }
    }
}
