package resource;

import app.config.ResourceUtils2;

/**
 * The name some screens import for app.config.ResourceUtils2, which reads the resources.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static float getDimension(int resId) {
        return ResourceUtils2.getDimension(resId);
    }

    public static String getString(int resId) {
        return ResourceUtils2.getString(resId);
    }
}
