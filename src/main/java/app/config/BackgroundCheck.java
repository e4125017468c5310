package app.config;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.sky.SkyProcessor;

/**
 * Whether the app runs in the background: none of its activities is in front.
 */
public final class BackgroundCheck {
    private BackgroundCheck() {
    }

    public static boolean isInBackground(Context context) {
        return !AppUtils.isAppForeground();
    }

    /** The same as isInBackground, under the name some callers use. */
    public static boolean isBackground(Context context) {
        return isInBackground(context);
    }

    /**
     * Whether the app may stay as active in the background as in front: when useKeepAlive is set,
     * that is so while the main connection is kept alive in the background.
     */
    public static boolean isAllowed(boolean useKeepAlive) {
        return useKeepAlive && SkyProcessor.getInstance().isKeepAlive();
    }

    /**
     * Whether the app counts as in the background: none of its activities is in front and (with
     * useKeepAlive) the main connection is not kept alive there.
     */
    public static boolean isBackground(boolean useKeepAlive) {
        return isInBackground(null) && !isAllowed(useKeepAlive);
    }
}
