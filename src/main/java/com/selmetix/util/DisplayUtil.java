package com.selmetix.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * What kind of display the app runs on.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** A tablet is a device whose screen layout is large or extra large. */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Same as isTablet: a large or extra large screen. */
    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }
}
