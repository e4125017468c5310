package com.selmetix.lib.pui.utils;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * View helpers of the live screens.
 */
public final class UITools {

    private UITools() {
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
}
