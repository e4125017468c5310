package ui.bell.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import windinfo.android.brimelin.R;

/**
 * A ListView that asks its listener for more rows when it is scrolled to its last row, and for a
 * refresh when refresh() is called (e.g. by a pull on the page).
 */
public class DragRefreshListView extends ListView {

    /** Asked for fresh rows and for the next rows. */
    public interface DragRefreshListViewListener {
        void onRefresh();

        void onLoadMore();

        /** Told the page index that a load asks for; this list tells none, so the default does nothing. */
        default void onNextPage(int pageIndex) {
        }
    }

    /** Footer states: more rows can be asked for (also while a page loads); no more rows (no footer); the list has no rows. */
    public static final int FOOTER_MORE = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_END = 2;
    public static final int FOOTER_NO_DATA = 3;

    /** Told of the list's scrolling, as a ListView's OnScrollListener is. */
    public interface DragRefreshScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    private DragRefreshListViewListener listener;
    private DragRefreshScrollListener scrollListener;
    /** The top of the first row shown, as the page last noted it. */
    public int offsetY;
    private boolean loadMoreEnabled = true;
    private int lastAskedCount = -1;
    private TextView footerView;

    public DragRefreshListView(Context context) {
        this(context, null);
    }

    public DragRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Asks once per row count, so a short list does not ask again and again.
                if (loadMoreEnabled && listener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount != lastAskedCount) {
                    lastAskedCount = totalItemCount;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setDragRefreshScrollListener(DragRefreshScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setDragRefreshListViewListener(DragRefreshListViewListener listener) {
        this.listener = listener;
    }

    /** Whether reaching the last row asks for more. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** The same as setLoadMoreEnabled. */
    public void setAutoLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    /** Whether a pull shows a refresh header; this list draws none, so there is nothing to hide. */
    public void setHeaderViewEnable(boolean enabled) {
    }

    /**
     * Shows the footer's state under the rows: FOOTER_MORE ("more", asks for more rows at the end),
     * FOOTER_END (no footer) or FOOTER_NO_DATA ("no data").
     */
    public void setFooterViewState(int state) {
        loadMoreEnabled = state == FOOTER_MORE || state == FOOTER_LOADING;
        if (loadMoreEnabled) {
            showFooter(R.string.xlistview_footer_hint_normal);
        } else if (state == FOOTER_NO_DATA) {
            showFooter(R.string.no_data);
        } else {
            footer().setVisibility(View.GONE);
        }
    }

    /** The footer's state as setFooterViewState gives it, with the footer's own text and colour. */
    public void setFooterViewState(int state, String text, int color) {
        setFooterViewState(state);
        if (state != FOOTER_END) {
            footer().setText(text);
            footer().setTextColor(color);
        }
    }

    /** The footer under the rows (made on first use). */
    public View getFooterView() {
        return footer();
    }

    public void setFooterViewColor(int color) {
        footer().setTextColor(color);
    }

    /** A load that failed (timed out): the footer says so, and a later scroll may ask again. */
    public void loadTimeout(boolean timedOut) {
        if (timedOut) {
            lastAskedCount = -1;
            showFooter(R.string.network_error);
        }
    }

    /** A refresh or load ended (at time, 0 when not known): reaching the end may ask for more again. */
    public void refreshComplete(boolean success, long time) {
        lastAskedCount = -1;
    }

    /** A refresh or load ended, its time not known. */
    public void onRefreshComplete() {
        refreshComplete(true, 0);
    }

    private void showFooter(int text) {
        footer().setText(text);
        footerView.setVisibility(View.VISIBLE);
    }

    private TextView footer() {
        if (footerView == null) {
            footerView = new TextView(getContext());
            footerView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            footerView.setPadding(padding, padding, padding, padding);
            footerView.setVisibility(View.GONE);
            addFooterView(footerView, null, false);
        }
        return footerView;
    }

    /** Asks the listener for fresh rows. */
    public void refresh() {
        lastAskedCount = -1;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
