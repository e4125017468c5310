package statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

/** Colours a screen's status bar. */
public final class StatusBarHelper {

    /** The helper, for the callers that reach it as an object (INSTANCE). */
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        BarUtils.setStatusBarColor(activity, color);
    }

    /** The same as setStatusBarColor, under the name some screens use. */
    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Lets the screen's content draw under a transparent status bar when immersive is true. */
    public static void setImmersive(Activity activity, boolean immersive) {
        if (immersive) {
            BarUtils.transparentStatusBar(activity);
        }
    }

    /** The height of the status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }

    /** Dark status bar icons (for a light bar) when light is true. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    /** The same as setLightStatusBar, under the name some screens use. */
    public static void setLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /**
     * Dark status bar icons on window (light true) or light ones; decor is the window's decor view,
     * or null for the window's own.
     */
    public void applyLightStatusBar(boolean light, Window window, View decor) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View view = decor != null ? decor : window.getDecorView();
        int flags = view.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
    }
}
