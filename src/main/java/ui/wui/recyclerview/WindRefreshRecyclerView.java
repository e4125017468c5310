package ui.wui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list (getRecyclerView, vertical by default) that asks its listener for data: pulling it down
 * refreshes (page 1), scrolling to its end loads the next page. The owner closes each request with
 * finishRefresh_2 or finishLoadmore; after finishLoadmoreWithNoMoreData no more pages are asked
 * for until resetNoMoreData or a refresh.
 */
public class WindRefreshRecyclerView extends SwipeRefreshLayout {
    public static final int DEFAULT_PAGE_SIZE = 20;

    private final RecyclerView recyclerView;
    private IWindRefreshLoadListener listener;
    private int pageNum = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private boolean loadingMore;
    private boolean noMoreData;
    private boolean loadMoreEnabled = true;

    public WindRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WindRefreshRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            pageNum = 1;
            noMoreData = false;
            if (listener != null) {
                listener.onRefresh(pageNum, pageSize);
            } else {
                setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Whether pulling the list down refreshes it. */
    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setWindRefreshListener(IWindRefreshLoadListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEnableLoadmore(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** Ends a refresh. */
    public void finishRefresh_2() {
        setRefreshing(false);
    }

    /** Ends a page load that succeeded. */
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    /** Ends a page load; a failed one (success false) is asked for again on the next scroll. */
    public void finishLoadmore(boolean success) {
        if (loadingMore && !success) {
            pageNum--;
        }
        loadingMore = false;
    }

    /** Ends a page load that found the list's end: no more pages are asked for. */
    public void finishLoadmoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    private void loadMore() {
        if (listener == null || loadingMore || noMoreData || !loadMoreEnabled || isRefreshing()) {
            return;
        }
        loadingMore = true;
        pageNum++;
        listener.onLoadMore(pageNum, pageSize);
    }
}
