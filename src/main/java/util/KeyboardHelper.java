package util;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * The soft keyboard of a screen: whether it shows, and hiding it (utilcodex's KeyboardUtils).
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static boolean isKeyboardShowing(Activity activity) {
        return KeyboardUtils.isSoftInputVisible(activity);
    }

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /** Hides the keyboard that view (an input field) brought up. */
    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
