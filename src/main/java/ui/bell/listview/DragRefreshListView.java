package ui.bell.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows when it is scrolled to its last row, and for a
 * refresh when refresh() is called (e.g. by a pull on the page).
 */
public class DragRefreshListView extends ListView {

    /** Asked for fresh rows and for the next rows. */
    public interface DragRefreshListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private DragRefreshListViewListener listener;
    private boolean loadMoreEnabled = true;
    private int lastAskedCount = -1;

    public DragRefreshListView(Context context) {
        this(context, null);
    }

    public DragRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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

    public void setDragRefreshListViewListener(DragRefreshListViewListener listener) {
        this.listener = listener;
    }

    /** Whether reaching the last row asks for more. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Asks the listener for fresh rows. */
    public void refresh() {
        lastAskedCount = -1;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
