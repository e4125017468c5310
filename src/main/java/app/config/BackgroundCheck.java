package app.config;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * Whether the app runs in the background: none of its activities is in front.
 */
public final class BackgroundCheck {
    private BackgroundCheck() {
    }

    public static boolean isInBackground(Context context) {
        return !AppUtils.isAppForeground();
    }
}
