package common;

import app.config.ToastUtils2;

/**
 * app.config.ToastUtils2 under the name that the login widgets import.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(CharSequence text) {
        ToastUtils2.showToast(text);
    }
}
