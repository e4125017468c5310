package util;

import app.config.ToastUtils2;

/**
 * app.config.ToastUtils2 under the name that the product manager imports.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        ToastUtils2.show(text);
    }

    public static void show(CharSequence text, int duration) {
        ToastUtils2.show(text, duration);
    }
}
