package com.selmetix.base;

import android.view.MotionEvent;

import gesture.ThreeFingerDetector;

/**
 * The touch gestures of a screen (BaseActivity.mEventHelper): a three-finger slide
 * (ThreeFingerDetector) is reported to the listener. The screen may hand it the height to measure
 * against (setHeightProvider), e.g. the window's height while a keyboard is up.
 */
public class TouchEventHelper {

    /** Gives the height of the screen's area in pixels; null when unknown. */
    public interface HeightProvider {
        Integer getHeight();
    }

    private final ThreeFingerDetector detector;
    private HeightProvider heightProvider;
    private boolean slid;

    public TouchEventHelper(final ThreeFingerDetector.Listener listener) {
        detector = new ThreeFingerDetector(() -> {
            slid = true;
            if (listener != null) {
                listener.onThreeFingerSliding();
            }
        });
    }

    public void setHeightProvider(HeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    /** The height that the provider gives; null without a provider. */
    public Integer getHeight() {
        return heightProvider != null ? heightProvider.getHeight() : null;
    }

    /** Follows the event; true when it completed a three-finger slide (the event is then used). */
    public boolean onTouchEvent(MotionEvent event) {
        slid = false;
        detector.onTouchEvent(event);
        return slid;
    }
}
