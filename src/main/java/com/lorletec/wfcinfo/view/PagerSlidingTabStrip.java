package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page of its PageAdapter, that scrolls sideways. A tapped tab becomes
 * the current one and the OnTabChangeListener hears its position; taps are ignored while the
 * adapter is loading.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF1A6FD8;
    private static final int NORMAL_COLOR = 0xFF333333;

    public interface PageAdapter {
        String getPageTitle(int position);

        int getCount();

        boolean isLoading();
    }

    public interface OnTabChangeListener {
        void onTabChanged(int position, boolean... flags);
    }

    private final LinearLayout tabsContainer;
    private PageAdapter adapter;
    private OnTabChangeListener tabChangeListener;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPageAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        refreshTabs();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    /** Builds the tabs again from the adapter's titles, keeping the current position. */
    public void refreshTabs() {
        tabsContainer.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> onTabClicked(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setCurrentPosition(currentPosition);
    }

    private void onTabClicked(int position) {
        if (adapter.isLoading() || position == currentPosition) {
            return;
        }
        setCurrentPosition(position);
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(position);
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (position < tabsContainer.getChildCount()) {
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
        }
    }

    public int getCurrentTabIndex() {
        return currentPosition;
    }
}
