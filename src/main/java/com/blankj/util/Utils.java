package com.blankj.util;

import android.app.Application;

/**
 * The application that utilcodex's Utils holds, under the name some files import.
 */
public final class Utils {
    private Utils() {
    }

    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /** The application, which carries the app's theme, for work that needs a context but no page. */
    public static android.content.Context getAppThemeContext() {
        return getApp();
    }
}
