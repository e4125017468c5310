package device;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;

/** What kind of device the app runs on. */
public final class AppUtil {
    private AppUtil() {
    }

    /** Whether the device is a tablet: its screen is at least "large". */
    public static boolean isPad() {
        int size = Utils.getApp().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
