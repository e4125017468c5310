package com.selmetix.log.crash;

import android.util.Log;

/**
 * Ignores the exceptions thrown from a message that a Handler runs (Handler.dispatchMessage in the
 * stack), as the crash test's handler buttons throw them.
 */
public class IgnoreHandlerFilter implements CrashHandler.IgnoredFilter {
    @Override
    public boolean isIgnored(Throwable throwable) {
        return Log.getStackTraceString(throwable).contains("android.os.Handler.dispatchMessage");
    }
}
