package common;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

/**
 * Colours of an activity's system bars (status bar, navigation bar and its divider).
 */
public final class AMTGLinkViewModel {
    private AMTGLinkViewModel() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /** The divider exists from Android 9 on; before that nothing changes. */
    public static void setNavigationDividerColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            window.setNavigationBarDividerColor(color);
        }
    }
}
