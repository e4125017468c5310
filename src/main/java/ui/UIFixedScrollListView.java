package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import ui.listener.TouchEventListener;

/**
 * A list whose rows have a fixed first column and a part that scrolls sideways, all rows and the
 * title view together: a sideways drag scrolls the title view's part and the part with the same
 * id in every row. Reaching the right end asks for more columns (OnHorizontalLoadListener),
 * scrolling back to the start tells of it; reaching the last row asks for more rows
 * (OnDragListener.onLoadMore).
 */
public class UIFixedScrollListView extends ListView {

    public interface OnHorizontalLoadListener {
        void onHorizontalLoadMore();

        void onHorizontalBackScroll();
    }

    public interface OnDragListener {
        void onLoadMore();

        void onRefresh();
    }

    /** Told which rows (first and last position) come into view and which leave it. */
    public interface ScrollStateChangeListener {
        void onItemsVisible(int first, int last, boolean up);

        void onItemsDisappear(int first, int last, boolean up);
    }

    /** Told of the row that is tapped: its view and position. */
    public interface FixedRowSelectListener {
        void onRowSelected(View view, int position);
    }

    protected View titleView;
    /** The widest the sideways part may scroll, as a list that measures its columns works it out. */
    public int maxScrollWidth;
    private FixedRowSelectListener rowSelectListener;
    private TouchEventListener touchEventListener;
    private OnHorizontalLoadListener horizontalLoadListener;
    private OnDragListener dragListener;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean draggingSideways;
    /** Set by a row's view that hands its gesture back to the list (a vertical drag); cleared when a gesture starts. */
    private boolean needIntercept;
    /** The row count when onLoadMore was last asked, so one end of the list asks once. */
    private int loadMoreAskedAt = -1;
    /** False after the last page came in empty: the end of the list asks for no more rows. */
    private boolean canLoadMore = true;
    private ScrollStateChangeListener scrollStateListener;
    /** Whether new rows are reported once laid out, though the visible positions stay the same. */
    private boolean initFirst;
    /** The visible positions last reported; -1: none yet, or new rows to report. */
    private int visibleFirst = -1;
    private int visibleLast = -1;

    public UIFixedScrollListView(Context context) {
        this(context, null);
    }

    public UIFixedScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                reportVisibleItems(firstVisibleItem, visibleItemCount);
                if (dragListener != null && canLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && loadMoreAskedAt != totalItemCount && visibleItemCount < totalItemCount) {
                    loadMoreAskedAt = totalItemCount;
                    dragListener.onLoadMore();
                }
            }
        });
    }

    /** Told of each touch of the rows that is not a sideways drag. */
    public interface OnVerticalScrollListener {
        void onVerticalScroll(MotionEvent event);
    }

    private OnVerticalScrollListener verticalScrollListener;
    private boolean scrollable = true;

    public void setOnVerticalScrollListener(OnVerticalScrollListener listener) {
        verticalScrollListener = listener;
    }

    /** Whether the rows take touches (not while their adapter is changed). */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** The view above the rows whose sideways part the rows follow (found in each row by its id). */
    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getTitleView() {
        return titleView;
    }

    /** Hears the rows that are tapped. */
    public void setAddRowSelectListener(FixedRowSelectListener listener) {
        this.rowSelectListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (rowSelectListener != null) {
            rowSelectListener.onRowSelected(view, position);
        }
        return super.performItemClick(view, position, id);
    }

    /** The sideways part of the shown row at index (among the visible rows): its view with the title view's id. */
    public View getScrollView(int index) {
        View row = getChildAt(index);
        return row == null || titleView == null ? null : row.findViewById(titleView.getId());
    }

    /** Takes the pressed look off the row at the point (a touch that a control in the row keeps). */
    public void restoreItemBG(int x, int y) {
        int position = pointToPosition(x, y);
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (row != null) {
            row.setPressed(false);
        }
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public void setOnHorizontalLoadListener(OnHorizontalLoadListener listener) {
        this.horizontalLoadListener = listener;
    }

    /** Whether reaching the last row asks for more rows; a change lets the same end ask again. */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        loadMoreAskedAt = -1;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void setScrollStateChangeListener(ScrollStateChangeListener listener) {
        this.scrollStateListener = listener;
    }

    /** true: the rows of each new adapter are reported once laid out, though at the same positions. */
    public void setInitFirst(boolean initFirst) {
        this.initFirst = initFirst;
    }

    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        if (initFirst) {
            visibleFirst = visibleLast = -1;
        }
        super.setAdapter(adapter);
    }

    /** The list's background colour. */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /** Shows the first row, the columns scrolled back to their start. */
    public void scrollToFirst() {
        setSelection(0);
        if (titleView != null) {
            scrollColumnsBy(-titleView.getScrollX());
        }
    }

    /** Lines the rows shown up with the title view's sideways scroll (after the title's layout). */
    public void refreshList() {
        if (titleView == null) {
            return;
        }
        int x = titleView.getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View part = getScrollView(i);
            if (part != null && part != titleView && part.getScrollX() != x) {
                part.scrollTo(x, 0);
            }
        }
    }

    private void reportVisibleItems(int first, int count) {
        if (scrollStateListener == null || count <= 0) {
            return;
        }
        int last = first + count - 1;
        if (first == visibleFirst && last == visibleLast) {
            return;
        }
        boolean up = visibleFirst >= 0 && first < visibleFirst;
        if (visibleFirst >= 0) {
            scrollStateListener.onItemsDisappear(visibleFirst, visibleLast, up);
        }
        visibleFirst = first;
        visibleLast = last;
        scrollStateListener.onItemsVisible(first, last, up);
    }

    /** true lets the list take the rest of the gesture (a row's view hands it back), as a scroll. */
    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
        if (needIntercept) {
            requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            draggingSideways = false;
            needIntercept = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && needIntercept) {
            return true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && titleView != null
                && Math.abs(ev.getX() - downX) > touchSlop) {
            draggingSideways = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return true;
        }
        if (verticalScrollListener != null && !draggingSideways) {
            verticalScrollListener.onVerticalScroll(ev);
        }
        if (touchEventListener != null) {
            // the listener reads the touched row's cells, so it is told of the row under the touch
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchEventListener.touchEvent(row != null ? row : this, ev);
        }
        if (draggingSideways) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                scrollColumnsBy((int) (lastX - ev.getX()));
                lastX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                draggingSideways = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Scrolls the sideways part of the title view and of every row by dx, within its width. */
    public void scrollColumnsBy(int dx) {
        if (titleView == null) {
            return;
        }
        int max = maxScroll(titleView);
        int old = titleView.getScrollX();
        int x = Math.max(0, Math.min(max, old + dx));
        if (x == old) {
            return;
        }
        titleView.scrollTo(x, 0);
        for (int i = 0; i < getChildCount(); i++) {
            View part = getScrollView(i);
            if (part != null && part != titleView) {
                part.scrollTo(x, 0);
            }
        }
        if (horizontalLoadListener != null) {
            if (x == max && max > 0) {
                horizontalLoadListener.onHorizontalLoadMore();
            } else if (x == 0) {
                horizontalLoadListener.onHorizontalBackScroll();
            }
        }
    }

    private static int maxScroll(View view) {
        if (!(view instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup group = (ViewGroup) view;
        int right = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            right = Math.max(right, group.getChildAt(i).getRight());
        }
        return Math.max(0, right + group.getPaddingRight() - group.getWidth());
    }
}
