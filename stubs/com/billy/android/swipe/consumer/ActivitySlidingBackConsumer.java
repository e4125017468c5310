package com.billy.android.swipe.consumer;

import android.app.Activity;

import com.billy.android.swipe.SwipeConsumer;

/**
 * Stand-in for the SmartSwipe library's swipe-back of an activity: the content follows the finger;
 * the screen below is not drawn, so the relative move factor of that screen is only kept.
 */
public class ActivitySlidingBackConsumer extends SwipeConsumer {
    private final Activity activity;
    private float relativeMoveFactor = 0.5f;

    public ActivitySlidingBackConsumer(Activity activity) {
        this.activity = activity;
    }

    public ActivitySlidingBackConsumer setRelativeMoveFactor(float factor) {
        relativeMoveFactor = factor;
        return this;
    }
}
