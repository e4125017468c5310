package com.selmetix.log.crash;

import com.selmetix.log.log1.Logger;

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
}
