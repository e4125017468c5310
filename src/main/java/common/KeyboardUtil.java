package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for an input field. util.KeyboardUtil and utils.KeyboardUtil
 * name this same class in the login pages.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void show(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        show(view);
    }

    /** Gives the view layout params of the given width and height; returns the view. */
    public static <V extends View> V setLayoutSize(V view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    public static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
