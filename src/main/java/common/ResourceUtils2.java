package common;

import android.graphics.drawable.Drawable;

/**
 * app.config.ResourceUtils2 under the package the chat's notice list imports it from; a selector
 * drawable is picked by the app's style like a colour: darkRes in the black style, lightRes in
 * the white one.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    public static int getColor(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }

    public static Drawable getSelectorDrawable(int darkRes, int lightRes) {
        return app.config.ResourceUtils2.getSelector(darkRes, lightRes);
    }
}
