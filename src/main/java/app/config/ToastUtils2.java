package app.config;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Shows a toast on the main thread, whatever thread the caller is on. Empty text shows nothing.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** The same as showRes, under the name some cards use. */
    public static void show(int resId) {
        showRes(resId);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            lastToast = Toast.makeText(Utils.getApp(), text, duration);
            lastToast.show();
        });
    }

    /** The toast that show put up last; cancel takes it down. */
    private static Toast lastToast;

    /** Takes down the toast that show put up last, if it is still there. */
    public static void cancel() {
        ThreadUtils.runOnUiThread(() -> {
            if (lastToast != null) {
                lastToast.cancel();
                lastToast = null;
            }
        });
    }

    public static void showWithDuration(CharSequence text, int duration) {
        show(text, duration);
    }

    /** The same as showWithDuration. */
    public static void showToastWithDuration(CharSequence text, int duration) {
        showWithDuration(text, duration);
    }

    /** Same as show(resId), under the name some callers use. */
    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text, int duration) {
        show(text, duration);
    }

    /**
     * Same as showShort; for the callers that use this name.
     */
    public static void showShortToast(CharSequence text) {
        showShort(text);
    }

    /** Same as show; for the callers that use this name. */
    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource resId briefly. */
    public static void showRes(int resId) {
        show(Utils.getApp().getString(resId));
    }

    /** Shows the string resource resId for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showResToast(int resId, int duration) {
        show(Utils.getApp().getString(resId), duration);
    }
}
