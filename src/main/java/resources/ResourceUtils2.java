package resources;

import android.graphics.drawable.Drawable;

/**
 * app.config.ResourceUtils2 under the name that some callers import.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return app.config.ResourceUtils2.getDrawable(resId);
    }
}
