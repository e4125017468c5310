package app.config;

/**
 * ResourceUtils2 (the app's strings and colours) under the name some screens import.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ResourceUtils2.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ResourceUtils2.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ResourceUtils2.getColor(resId);
    }

    public static int getThemeColor(int blackRes, int whiteRes) {
        return ResourceUtils2.getThemeColor(blackRes, whiteRes);
    }

    public static String[] getStringArray(int resId) {
        return ResourceUtils2.getStringArray(resId);
    }
}
