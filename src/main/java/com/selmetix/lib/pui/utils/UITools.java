package com.selmetix.lib.pui.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Size;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * View helpers of the live screens.
 */
public final class UITools {

    private UITools() {
    }

    /** Gives the view the live screens' blue action background: a rounded left-to-right blue gradient. */
    public static void bindBlueGradientBg(android.view.View view) {
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFF3D8BFF, 0xFF1A6FE8});
        bg.setCornerRadius(18 * view.getResources().getDisplayMetrics().density);
        view.setBackground(bg);
    }

    /**
     * The size of the screen in pixels, in its current orientation; without an activity, the size
     * the system's resources report.
     */
    @SuppressWarnings("deprecation")
    public static Size getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /** The same, for a context that may be a screen (an activity) or not. */
    public static Size getScreenSize(android.content.Context context) {
        return getScreenSize(context instanceof Activity ? (Activity) context : null);
    }

    /**
     * Sets the distance between the text's baselines to lineHeightPx pixels.
     */
    public static void setLineHeight(TextView textView, int lineHeightPx) {
        if (textView == null || lineHeightPx <= 0) {
            return;
        }
        TextViewCompat.setLineHeight(textView, lineHeightPx);
    }

    /** Enables or disables the group and every view in it, so that it reads as one control. */
    public static void setViewGroupEnable(android.view.ViewGroup group, boolean enable) {
        group.setEnabled(enable);
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof android.view.ViewGroup) {
                setViewGroupEnable((android.view.ViewGroup) child, enable);
            } else {
                child.setEnabled(enable);
            }
        }
    }
}
