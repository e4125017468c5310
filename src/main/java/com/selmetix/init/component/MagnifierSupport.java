package com.selmetix.init.component;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * A screen whose touches the magnifier follows.
 */
public interface MagnifierSupport {
    void onTouch(@NonNull MotionEvent e);
}
