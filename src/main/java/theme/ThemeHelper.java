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
     * Sets the theme of the given skin on the activity: whiteThemeResId for the white skin,
     * blackThemeResId otherwise; a screen that keeps one skin passes its own styleType. A null
     * styleType means the skin in use.
     */
    public static void applyTheme(Activity activity, CommonValue.StyleType styleType, int blackThemeResId,
                                  int whiteThemeResId) {
        CommonValue.StyleType type = styleType != null ? styleType : CommonValue.styleType;
        activity.setTheme(type == CommonValue.StyleType.STYLE_WHITE ? whiteThemeResId : blackThemeResId);
    }

    /** The same as applyTheme: sets the theme of the skin in use on the activity. */
    public static void setThemeStyle(Activity activity, int blackThemeResId, int whiteThemeResId) {
        applyTheme(activity, blackThemeResId, whiteThemeResId);
    }

    /**
     * Puts the skin in use: black or white, or, to follow the system, the black skin while the
     * system is in dark mode and the white one otherwise.
     */
    public static void setStyleType(CommonValue.StyleType styleType) {
        if (styleType == CommonValue.StyleType.STYLE_FOLLOW) {
            int night = com.blankj.utilcode.util.Utils.getApp().getResources().getConfiguration().uiMode
                    & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            CommonValue.styleType = night == android.content.res.Configuration.UI_MODE_NIGHT_YES
                    ? CommonValue.StyleType.STYLE_BLACK : CommonValue.StyleType.STYLE_WHITE;
        } else if (styleType == CommonValue.StyleType.STYLE_BLACK || styleType == CommonValue.StyleType.STYLE_WHITE) {
            CommonValue.styleType = styleType;
        }
    }

    /** Puts how the quotes colour a rise and a fall. */
    public static void setColorType(CommonValue.ColorType colorType) {
        CommonValue.colorType = colorType;
    }

    /** The skin in use. */
    public static CommonValue.StyleType getStyleType() {
        return CommonValue.styleType;
    }

    /**
     * Sets the skin a start shows: the default skin (CommonValue.defaultStyle).
     */
    public static void initTheme() {
        CommonValue.styleType = CommonValue.defaultStyle;
    }

    /**
     * The app theme of the skin in use (AppTheme_white or AppTheme_black).
     */
    public static int getThemeResId() {
        return ThemeUtils.pickRes(windinfo.android.brimelin.R.style.AppTheme_black,
                windinfo.android.brimelin.R.style.AppTheme_white);
    }
}
