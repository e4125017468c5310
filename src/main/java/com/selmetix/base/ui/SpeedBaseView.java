package com.selmetix.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import wind.android.f5.view.element.SpeedTrendView;

/**
 * A speed (quote) chart that its page may let the user touch: a double tap is handed to the
 * page's TouchCallback, and a drag to the left edge of the drawn points asks it for more
 * (request). Without setCanTouch(true, ...) the chart takes no touches.
 */
public class SpeedBaseView extends SpeedTrendView {
    /** What the page does for a touch on the chart. */
    public interface TouchCallback {
        void doubleClick();

        /** Asks for more points; true when a request went out. */
        boolean request();

        void requestByQE(int type);

        void updateSland(int zoomIndex);
    }

    public boolean canTouch;
    public TouchCallback touchCallback;
    private final GestureDetector detector;

    public SpeedBaseView(Context context) {
        this(context, null);
    }

    public SpeedBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchCallback != null) {
                    touchCallback.doubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (touchCallback != null && distanceX < 0 && getScrollX() <= 0) {
                    touchCallback.request();
                }
                return true;
            }
        });
    }

    public void setCanTouch(boolean canTouch, TouchCallback callback) {
        this.canTouch = canTouch;
        this.touchCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canTouch ? detector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
