package utils;

import android.graphics.drawable.Drawable;

/**
 * The app's resources by id: app.config.ResourceUtils2's, under the package some chat rows and EDB
 * screens import (a class, so Java callers see it too).
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static int dp2px(android.content.Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return app.config.ResourceUtils2.getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int resId) {
        return app.config.ResourceUtils2.getDrawable(resId);
    }

    public static float getDimension(int resId) {
        return app.config.ResourceUtils2.getDimension(resId);
    }

    public static int getColor(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }

    /** The colour for the style in use: blackRes in the black style, whiteRes in the white one. */
    public static int getColor(int blackRes, int whiteRes) {
        return app.config.ResourceUtils2.getColor(blackRes, whiteRes);
    }

    /** The colour for the style in use: blackRes in the black style, whiteRes in the white one. */
    public static int getThemeColor(int blackRes, int whiteRes) {
        return app.config.ResourceUtils2.getThemeColor(blackRes, whiteRes);
    }
}
