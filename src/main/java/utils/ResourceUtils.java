package utils;

import android.graphics.drawable.Drawable;

import app.config.ResourceUtils2;

/**
 * app.config.ResourceUtils2 under the name that these callers import.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return ResourceUtils2.getDrawable(resId);
    }

    public static String getString(int resId) {
        return ResourceUtils2.getString(resId);
    }

    public static int getColor(int resId) {
        return ResourceUtils2.getColor(resId);
    }

    public static String[] getStringArray(int resId) {
        return ResourceUtils2.getStringArray(resId);
    }

    public static float getDimension(int resId) {
        return ResourceUtils2.getDimension(resId);
    }
}
