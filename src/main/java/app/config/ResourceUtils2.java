package app.config;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Reads the app's resources through the application context.
 */
public final class ResourceUtils2 {

    private ResourceUtils2() {
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    /** Same as getString; for the callers that use this name. */
    public static String getResString(int resId) {
        return getString(resId);
    }

    /** The string-array resource's items. */
    public static String[] getStringArray(int resId) {
        return Utils.getApp().getResources().getStringArray(resId);
    }

    /** The string resource's text (styling dropped) as a String. */
    public static String getText(int resId) {
        return Utils.getApp().getText(resId).toString();
    }

    /** The string with the arguments put into its format. */
    public static String getString(int resId, Object... formatArgs) {
        return Utils.getApp().getString(resId, formatArgs);
    }

    /** Same as getString with format arguments; for the callers that use this name. */
    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }

    /** The id of the app's resource of the given type ("drawable", "string", ...) and name; 0 if none. */
    public static int getIdentifier(String name, String defType) {
        return Utils.getApp().getResources().getIdentifier(name, defType, Utils.getApp().getPackageName());
    }

    /** A dimension in pixels. */
    public static float getDimension(int resId) {
        return Utils.getApp().getResources().getDimension(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    /**
     * The colour for the style in use: blackRes in the black style, whiteRes in the white one.
     */
    public static int getStyleColor(int blackRes, int whiteRes) {
        return getColor(com.selmetix.init.config.CommonValue.styleType == com.selmetix.init.config.CommonValue.StyleType.STYLE_WHITE ? whiteRes : blackRes);
    }

    /** The colour list (a selector resource keeps its states) for the style in use: blackRes in the black style, whiteRes in the white one. */
    public static android.content.res.ColorStateList getColorStateList(int blackRes, int whiteRes) {
        return ContextCompat.getColorStateList(Utils.getApp(), com.selmetix.init.config.CommonValue.styleType == com.selmetix.init.config.CommonValue.StyleType.STYLE_WHITE ? whiteRes : blackRes);
    }

    /** The drawable for the style in use: blackRes in the black style, whiteRes in the white one. */
    public static Drawable getThemeDrawable(int blackRes, int whiteRes) {
        return getDrawable(com.selmetix.init.config.CommonValue.styleType == com.selmetix.init.config.CommonValue.StyleType.STYLE_WHITE ? whiteRes : blackRes);
    }

    /** The same as getStyleColor: blackRes in the black style, whiteRes in the white one. */
    public static int themeColor(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable. */
    public static Drawable themeDrawable(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable. */
    public static Drawable getThemedDrawable(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable. */
    public static Drawable getStyledDrawable(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable, under the name some callers use. */
    public static Drawable getSelector(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable: blackRes in the black style, whiteRes in the white one. */
    public static Drawable getDrawable(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getStyleColor: blackRes in the black style, whiteRes in the white one. */
    public static int resolveThemeColor(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getStyleColor: blackRes in the black style, whiteRes in the white one. */
    public static int getColor(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getStyleColor: blackRes in the black (night) style, whiteRes in the white (day) one. */
    public static int getDayNightColor(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getStyleColor: nightRes in the black (night) style, dayRes in the white one. */
    public static int getNightModeColor(int nightRes, int dayRes) {
        return getStyleColor(nightRes, dayRes);
    }

    /** The same as getStyleColor: blackRes in the black style, whiteRes in the white one. */
    public static int getThemeColor(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getStyleColor: blackRes in the black style, whiteRes in the white one. */
    public static int getColorByTheme(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable: blackRes in the black style, whiteRes in the white one. */
    public static Drawable getDrawableByMode(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getStyleColor: blackRes in the black style, whiteRes in the white one. */
    public static int getColorByMode(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }

    /** The same as getThemeDrawable, under the name the landscape map uses. */
    public static Drawable getDynamicDrawable(int blackRes, int whiteRes) {
        return getThemeDrawable(blackRes, whiteRes);
    }

    /** The same as getStyleColor, under the name the landscape map uses. */
    public static int getDynamicColor(int blackRes, int whiteRes) {
        return getStyleColor(blackRes, whiteRes);
    }
}
