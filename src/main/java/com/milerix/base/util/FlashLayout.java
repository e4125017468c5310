package com.milerix.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a quote cell whose values flash when they change.
 */
public class FlashLayout extends FrameLayout {
    public FlashLayout(Context context) {
        super(context);
    }

    public FlashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
