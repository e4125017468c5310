package com.billy.android.swipe;

import android.view.MotionEvent;

/**
 * Stand-in for the SmartSwipe library's touch tracker: the active pointer and the last position of
 * each pointer (indexed by pointer id).
 */
public class SwipeHelper {
    public static final int INVALID_POINTER = -1;

    private final float[] mLastMotionX = new float[10];
    private final float[] mLastMotionY = new float[10];
    private int activePointerId = INVALID_POINTER;

    public int getActivePointerId() {
        return activePointerId;
    }

    public float[] getmLastMotionX() {
        return mLastMotionX;
    }

    public float[] getmLastMotionY() {
        return mLastMotionY;
    }

    void track(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = event.getPointerId(0);
        }
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            if (id >= 0 && id < mLastMotionX.length) {
                mLastMotionX[id] = event.getX(i);
                mLastMotionY[id] = event.getY(i);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activePointerId = INVALID_POINTER;
        }
    }
}
