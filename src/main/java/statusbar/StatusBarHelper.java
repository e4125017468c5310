package statusbar;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/** Colours a screen's status bar. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        BarUtils.setStatusBarColor(activity, color);
    }

    /** Dark status bar icons (for a light bar) when light is true. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }
}
