package com.selmetix.base.config.appelt;

import android.app.Activity;

import com.selmetix.log.log1.LogHelper;

/** Closes an applet screen, by its function id. */
public final class AppeltUtils {
    private AppeltUtils() {
    }

    public static void close(Activity activity, String functionId) {
        LogHelper.d("AppeltUtils", "close applet " + functionId);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
