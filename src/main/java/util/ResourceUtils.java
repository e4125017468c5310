package util;

import app.config.ResourceUtils2;

/**
 * app.config.ResourceUtils2 under the name that the chat settings screens import.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ResourceUtils2.getString(resId);
    }

    public static float getDimension(int resId) {
        return ResourceUtils2.getDimension(resId);
    }
}
