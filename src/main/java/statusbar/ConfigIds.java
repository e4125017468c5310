package statusbar;

import android.app.Activity;

import ui.StatusBarCompat;

/**
 * The status bar helpers of {@link ui.StatusBarCompat} under the names some screens call.
 */
public final class ConfigIds {

    private ConfigIds() {
    }

    public static void setColors(Activity activity, int statusBarColor, int navigationBarColor) {
        StatusBarCompat.setStatusBarColor(activity, statusBarColor, navigationBarColor);
    }

    public static void setLightStatusBar(Activity activity, boolean lightMode) {
        StatusBarCompat.setStatusBarLightMode(activity, lightMode);
    }
}
