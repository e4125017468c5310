package ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Colours of the system bars: the status bar on top and the navigation bar below, the light
 * (dark icons) mode of the status bar, and the display cutout.
 */
public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    /**
     * lightMode true gives dark status bar icons, for a light status bar.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightMode);
    }

    /**
     * Lets the window use the area beside a display cutout; the view keeps its content clear of
     * the cutout through its insets.
     */
    public static void setDisplayCutout(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(view.getContext() instanceof Activity)) {
            return;
        }
        Window window = ((Activity) view.getContext()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }
}
