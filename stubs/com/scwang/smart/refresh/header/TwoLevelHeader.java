/*
 * Stand-in for SmartRefreshLayout's TwoLevelHeader (pull-to-refresh library, in the shrunk form
 * this app uses, which no registry serves): the header of a SmartRefreshLayout that holds a
 * "second floor" (its own children), opened by pulling the page far down. It keeps the settings
 * that its callers make; the layout does the pulling.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TwoLevelHeader extends FrameLayout {
    private View refreshHeader;
    private boolean pullToClose = true;
    private boolean refreshEnabled = true;
    private int floorDuration = 1000;
    private OnTwoLevelListener twoLevelListener;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view shown at the header's bottom edge while the page is pulled. */
    public TwoLevelHeader setRefreshHeader(View header) {
        if (refreshHeader != null) {
            removeView(refreshHeader);
        }
        refreshHeader = header;
        if (header != null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.BOTTOM;
            addView(header, params);
        }
        return this;
    }

    /** Whether pulling the page up closes the open second floor. */
    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enable) {
        pullToClose = enable;
        return this;
    }

    /**
     * Whether a shorter pull refreshes. The stand-in has no refresh of its own: a pull that does not
     * reach the second floor springs back either way.
     */
    public TwoLevelHeader setEnableRefresh(boolean enable) {
        refreshEnabled = enable;
        return this;
    }

    /** How long the second floor takes to open or close, in ms. */
    public TwoLevelHeader setFloorDuration(int duration) {
        floorDuration = duration;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
        return this;
    }

    /** Closes the second floor. */
    public TwoLevelHeader finishTwoLevel() {
        if (getParent() instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) getParent()).closeTwoLevel(this);
        }
        return this;
    }

    public boolean pullToCloseEnabled() {
        return pullToClose;
    }

    public int floorDurationMs() {
        return floorDuration;
    }

    public OnTwoLevelListener twoLevelListenerOrNull() {
        return twoLevelListener;
    }
}
