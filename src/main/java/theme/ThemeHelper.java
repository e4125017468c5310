package theme;

import android.app.Activity;

import com.selmetix.init.config.CommonValue;

/**
 * Applies the skin the user picked (CommonValue.styleType) to a screen.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * Sets the white or the black theme on the activity, matching the skin in use. Call before
     * the activity's views are made.
     */
    public static void applyTheme(Activity activity, int blackThemeResId, int whiteThemeResId) {
        activity.setTheme(CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? whiteThemeResId : blackThemeResId);
    }

    /**
     * The app theme of the skin in use (AppTheme_white or AppTheme_black).
     */
    public static int getThemeResId() {
        return ThemeUtils.pickRes(windinfo.android.brimelin.R.style.AppTheme_black,
                windinfo.android.brimelin.R.style.AppTheme_white);
    }
}
