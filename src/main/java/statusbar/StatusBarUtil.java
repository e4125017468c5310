package statusbar;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar set-up for full-screen pages.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Makes the status bar transparent, so the window background shows under it. */
    public static void init(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
