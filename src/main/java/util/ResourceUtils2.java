package util;

/**
 * app.config.ResourceUtils2 under the name that some callers import.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    public static android.graphics.drawable.Drawable getDrawable(int resId) {
        return app.config.ResourceUtils2.getDrawable(resId);
    }

    public static int getColor(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }
}
