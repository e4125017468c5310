package common;

import app.config.ToastUtils2;

/**
 * app.config.ToastUtils2 under the name that the login widgets and pages import.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(CharSequence text) {
        ToastUtils2.showToast(text);
    }

    public static void showToast(int resId) {
        ToastUtils2.show(resId);
    }

    public static void showToastRes(int resId) {
        ToastUtils2.show(resId);
    }

    public static void show(CharSequence text) {
        ToastUtils2.show(text);
    }

    public static void show(int resId) {
        ToastUtils2.show(resId);
    }

    public static void showRes(int resId) {
        ToastUtils2.show(resId);
    }

    public static void showWarning(CharSequence text) {
        ToastUtils2.show(text);
    }
}
