/*
 * Stand-in for SmartRefreshLayout's SimpleComponent (pull-to-refresh library, in the shrunk form
 * this app uses, which no registry serves): the base view of a header that keeps the library's
 * defaults; it moves with the pull (b_2.d), reacts to no pull or state, and shows its finish for
 * no time.
 */
package com.scwang.smart.refresh.layout.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import a5.d_2;
import a5.e_2;
import a5.f_2;
import b5.b_2;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class SimpleComponent extends RelativeLayout implements d_2 {

    protected SimpleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public b_2 getSpinnerStyle() {
        return b_2.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void h(e_2 kernel, int height, int maxDragHeight) {
    }

    @Override
    public void n(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void o(f_2 refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void m(f_2 refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int i(f_2 refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void g(f_2 refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
