package utils;

import app.config.ToastUtils2;

/**
 * app.config.ToastUtils2 under the name that these callers import.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        ToastUtils2.show(text);
    }

    public static void showToast(CharSequence text) {
        ToastUtils2.showToast(text);
    }
}
