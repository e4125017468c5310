/*
 * Provides a SmartRefreshLayout header: a vertical LinearLayout holding one 40 dp NewsAnimView,
 * centred horizontally with 10 dp margins above and below. The layout drives it through
 * onStateChanged. Entering PullDownToRefresh starts and shows the animation, and returning to None
 * stops and hides it. onFinish also stops and hides the view before handing a delay back to the
 * layout. The drag, release and colour callbacks do nothing, so the animation does not follow how
 * far the user pulls.
 */
package com.selmetix.wgm.news.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * wind refresh header with w animation view
 */
public class NewsWindRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Built by initViews, which every constructor calls, so it is non-null once construction ends.
     */
    public NewsAnimView animView;

    public NewsWindRefreshHeader(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NewsWindRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewsWindRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        animView = new NewsAnimView(context);
        // A square size, because NewsAnimView scales both axes by its width. The header therefore
        // measures 40 + 10 + 10 dp tall.
        int size = SizeUtils.dp2px(40);
        int margin = SizeUtils.dp2px(10);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = margin;
        params.bottomMargin = margin;
        animView.setLayoutParams(params);
        addView(animView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only two states are handled. Every other state leaves the animation as it is, so it
        // keeps running from the pull through the refresh until None or onFinish.
        switch (newState) {
            case None:
                animView.stop();
                animView.setVisibility(INVISIBLE);
                break;
            case PullDownToRefresh:
                // start resets progress, so re-entering this state restarts the animation from
                // zero.
                animView.start();
                animView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // stop lets the timer wind down, but the view is hidden at once. The returned 200 is the
        // delay the layout waits, in milliseconds, before closing the header.
        animView.stop();
        animView.setVisibility(INVISIBLE);
        return 200;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int ... colors) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

}
