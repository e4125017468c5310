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

    /** Flashes the background in a light tint of the given colour for a moment, then clears it. */
    public void flash(int color) {
        setBackgroundColor((color & 0x00FFFFFF) | 0x33000000);
        removeCallbacks(clearFlash);
        postDelayed(clearFlash, 400);
    }

    /** Flashes the background once in the highlight tint, as a changed quote time does. */
    public void flash() {
        startFlash();
    }

    /** Flashes the background once in the colour given (e.g. the colour of the quote's change). */
    public void startFlash(int color) {
        flash(color);
    }

    /** Flashes the background once in the highlight (yellow) tint, as a new quote does. */
    public void startFlash() {
        flash(0xFFF5A623);
    }

    private final Runnable clearFlash = new Runnable() {
        @Override
        public void run() {
            setBackgroundColor(0);
        }
    };
}
