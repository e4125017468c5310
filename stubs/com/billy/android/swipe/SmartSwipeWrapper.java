package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SmartSwipe library's wrapper: a layout around the content that gives its touches to
 * its consumers; a consumer that starts a swipe takes the touches until it ends.
 */
public class SmartSwipeWrapper extends FrameLayout {
    private final SwipeHelper mHelper = new SwipeHelper();
    private final List<SwipeConsumer> consumers = new ArrayList<>();

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public SwipeHelper getmHelper() {
        return mHelper;
    }

    public SmartSwipeWrapper addConsumer(SwipeConsumer consumer) {
        if (!consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.attach(this);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mHelper.track(ev);
        for (SwipeConsumer consumer : consumers) {
            if (consumer.onTouch(ev)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mHelper.track(ev);
        for (SwipeConsumer consumer : consumers) {
            if (consumer.onTouch(ev)) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
