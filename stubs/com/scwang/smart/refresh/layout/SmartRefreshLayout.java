/*
 * Stand-in for SmartRefreshLayout (pull-to-refresh library, in the shrunk form this app uses, which
 * no registry serves). Its content (the first child that is not a TwoLevelHeader) can be pulled
 * down when it is scrolled to its top; the header (a TwoLevelHeader child) follows above it.
 * Released past the second floor's threshold, the header's OnTwoLevelListener is asked and the
 * second floor opens over the whole layout; any shorter pull springs back. Each state change is
 * told to the OnMultiListener. Without a second floor, a page that listens for refreshes
 * is refreshed when the content is released pulled past the trigger height, and held there until
 * finishRefresh; one that listens for more is asked for more when the content, scrolled to its
 * end, is pushed further up, once until the load is finished (finishLoadMore) and not after it said
 * there is no more (setNoMoreData).
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** A pull this far (in dp, before the drag rate) reaches the header's trigger height. */
    private static final int TRIGGER_DP = 60;
    /** The second floor opens when released past this many trigger heights. */
    private static final float FLOOR_RATE = 1.9f;

    private final int touchSlop;
    private float dragRate = 0.5f;
    private boolean enableRefresh = true;
    private OnMultiListener stateListener;
    private RefreshState state = RefreshState.None;
    private float offset;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private ValueAnimator animator;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean noMoreData;

    /** Hears a refresh asked by pulling the content down. */
    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    /** Hears more asked for by pushing the content up past its end. */
    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout layout);
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** How far the content moves per pixel of finger movement. */
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setOnMultiListener(OnMultiListener listener) {
        stateListener = listener;
        return this;
    }

    /** Listens for refreshes. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Listens for loads of more. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends a refresh after delayMillis: the content springs back. */
    public SmartRefreshLayout finishRefresh(int delayMillis) {
        postDelayed(() -> {
            if (state == RefreshState.ReleaseToRefresh) {
                animateTo(0, 200, RefreshState.None);
            }
        }, Math.max(0, delayMillis));
        return this;
    }

    /** Ends a load of more now. */
    public SmartRefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    /** Ends a load of more after delayMillis. */
    public SmartRefreshLayout finishLoadMore(int delayMillis) {
        postDelayed(() -> loadingMore = false, Math.max(0, delayMillis));
        return this;
    }

    /** Tells whether there is no more to load: then more is not asked for. */
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    /** Forgets that there was no more to load. */
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    private TwoLevelHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TwoLevelHeader) {
                return (TwoLevelHeader) getChildAt(i);
            }
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof TwoLevelHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private float triggerHeight() {
        return TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        TwoLevelHeader header = header();
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
    }

    private void setOffset(float value) {
        offset = Math.max(0, Math.min(value, getHeight()));
        applyOffset();
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(this, oldState, newState);
        }
    }

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && (header() != null || refreshListener != null) && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy < -touchSlop && loadMoreListener != null && !loadingMore && !noMoreData
                        && content() != null && !content().canScrollVertically(1)) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore(this);
                }
                if (state == RefreshState.None && dy > touchSlop && canPullDown()) {
                    dragging = true;
                } else if (state == RefreshState.TwoLevel && dy < -touchSlop && header() != null && header().pullToCloseEnabled()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(downOffset + (ev.getY() - downY) * dragRate);
                if (state == RefreshState.None || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToTwoLevel) {
                    setState(offset >= triggerHeight() * FLOOR_RATE ? RefreshState.ReleaseToTwoLevel : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        TwoLevelHeader header = header();
        if (state == RefreshState.ReleaseToTwoLevel && header != null
                && (header.twoLevelListenerOrNull() == null || header.twoLevelListenerOrNull().onTwoLevel(this))) {
            setState(RefreshState.TwoLevelReleased);
            animateTo(getHeight(), header.floorDurationMs(), RefreshState.TwoLevel);
        } else if (state == RefreshState.TwoLevel) {
            if (offset < getHeight() * 0.8f && header != null) {
                closeTwoLevel(header);
            } else {
                animateTo(getHeight(), 100, RefreshState.TwoLevel);
            }
        } else if (header == null && refreshListener != null && offset >= triggerHeight()) {
            setState(RefreshState.ReleaseToRefresh);
            animateTo(triggerHeight(), 100, RefreshState.ReleaseToRefresh);
            refreshListener.onRefresh(this);
        } else {
            animateTo(0, 200, RefreshState.None);
        }
    }

    /** Closes the second floor of header, if it is open or opening. */
    public void closeTwoLevel(TwoLevelHeader header) {
        if (state != RefreshState.TwoLevel && state != RefreshState.TwoLevelReleased) {
            return;
        }
        setState(RefreshState.TwoLevelFinish);
        animateTo(0, header.floorDurationMs(), RefreshState.None);
    }

    private void animateTo(float target, int duration, RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }
}
