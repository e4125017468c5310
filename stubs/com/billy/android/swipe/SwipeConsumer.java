package com.billy.android.swipe;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.billy.android.swipe.listener.SwipeListener;

/**
 * Stand-in for the SmartSwipe library's consumer: a drag that starts within the edge size of an enabled
 * edge (only the left one here) moves the content and reports its progress (the distance over the
 * width) to the listeners; released past half the width (or flung) it opens, else it closes again.
 * States: 0 idle, 1 dragging, 2 settling.
 */
public class SwipeConsumer {
    public static final int DIRECTION_LEFT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    protected SmartSwipeWrapper mWrapper;
    protected final List<SwipeListener> listeners = new ArrayList<>();
    protected int edgeSize = 30;
    protected boolean leftEnabled;
    protected int mCurDisplayDistanceX;
    private int state = STATE_IDLE;
    private float downX;
    private float downY;
    private float lastX;
    private long lastTime;
    private float velocityX;

    public SwipeConsumer setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    public SwipeConsumer enableLeft() {
        leftEnabled = true;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public int getmCurDisplayDistanceX() {
        return mCurDisplayDistanceX;
    }

    void attach(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
    }

    /** True while this consumer takes the touches. */
    boolean onTouch(MotionEvent ev) {
        if (!leftEnabled || mWrapper == null) {
            return false;
        }
        int width = Math.max(1, mWrapper.getWidth());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                lastTime = ev.getEventTime();
                velocityX = 0;
                if (downX <= edgeSize) {
                    setState(STATE_DRAGGING, 0);
                    for (SwipeListener l : new ArrayList<>(listeners)) {
                        l.onSwipeStart(mWrapper, this, DIRECTION_LEFT);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_DRAGGING) {
                    return false;
                }
                long dt = Math.max(1, ev.getEventTime() - lastTime);
                velocityX = (ev.getX() - lastX) * 1000f / dt;
                lastX = ev.getX();
                lastTime = ev.getEventTime();
                moveTo(Math.max(0, (int) (ev.getX() - downX)), width, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != STATE_DRAGGING) {
                    return false;
                }
                float progress = mCurDisplayDistanceX / (float) width;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onSwipeRelease(mWrapper, this, DIRECTION_LEFT, progress, velocityX, 0);
                }
                boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP && (progress > 0.5f || velocityX > 1000f);
                setState(STATE_SETTLING, progress);
                moveTo(open ? width : 0, width, true);
                setState(STATE_IDLE, open ? 1f : 0f);
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    if (open) {
                        l.onSwipeOpened(mWrapper, this, DIRECTION_LEFT);
                    } else {
                        l.onSwipeClosed(mWrapper, this, DIRECTION_LEFT);
                    }
                }
                return true;
            default:
                return state == STATE_DRAGGING;
        }
    }

    private void moveTo(int distance, int width, boolean settling) {
        mCurDisplayDistanceX = distance;
        View content = mWrapper.getChildCount() > 0 ? mWrapper.getChildAt(0) : null;
        if (content != null) {
            content.setTranslationX(distance);
        }
        float progress = distance / (float) width;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onSwipeProcess(mWrapper, this, DIRECTION_LEFT, settling, progress);
        }
    }

    private void setState(int newState, float progress) {
        int old = state;
        state = newState;
        if (old != newState) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onSwipeStateChanged(mWrapper, this, newState, old, progress);
            }
        }
    }
}
