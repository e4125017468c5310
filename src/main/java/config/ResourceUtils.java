package config;

import android.graphics.drawable.Drawable;

/**
 * app.config.ResourceUtils2 under the name that some callers import.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    /** The drawable for the style in use: whiteRes in the white style, blackRes in the black one. */
    public static Drawable getThemeRes(int whiteRes, int blackRes) {
        return app.config.ResourceUtils2.getThemeDrawable(blackRes, whiteRes);
    }
}
