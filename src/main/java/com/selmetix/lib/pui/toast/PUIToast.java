package com.selmetix.lib.pui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import app.config.ToastUtils2;

/**
 * The PUI toast under the name its callers import: text and string-resource toasts go through
 * app.config.ToastUtils2; the top toast shows a custom view at the top of the screen.
 */
public final class PUIToast {

    private PUIToast() {
    }

    public static void showShortToast(CharSequence text) {
        ToastUtils2.show(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        showShortToast(Utils.getApp().getString(resId));
    }

    public static void showShortToast(Context context, CharSequence text) {
        showShortToast(text);
    }

    public static void showLongToast(CharSequence text) {
        ToastUtils2.show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        showLongToast(Utils.getApp().getString(resId));
    }

    public static void showTopShortToast(int resId) {
        showTopShortToast(Utils.getApp().getString(resId));
    }

    public static void showTopShortToast(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        });
    }

    /** Shows view at the top, offset by xOffset/yOffset pixels; longDuration picks Toast.LENGTH_LONG. */
    @SuppressWarnings("deprecation")
    public static void showTopToast(View view, boolean longDuration, int xOffset, int yOffset) {
        ThreadUtils.runOnUiThread(() -> {
            Toast toast = new Toast(Utils.getApp());
            toast.setView(view);
            toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
            toast.show();
        });
    }
}
