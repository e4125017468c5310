package com.selmetix.base.config.systempopserver.helper;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Where a system pop-up's view sits over the screen: its size and gravity (by default its own size,
 * centred).
 */
public class PopLayoutParams extends FrameLayout.LayoutParams {
    public PopLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER);
    }
}
