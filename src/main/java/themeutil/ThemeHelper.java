package themeutil;

import android.app.Activity;

/**
 * The theme helper under the name some screens import: see theme.ThemeHelper.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyTheme(Activity activity, int blackThemeResId, int whiteThemeResId) {
        theme.ThemeHelper.applyTheme(activity, blackThemeResId, whiteThemeResId);
    }
}
