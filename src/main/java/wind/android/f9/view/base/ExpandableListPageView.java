package wind.android.f9.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that loads page by page: scrolled to its last row (once it holds rows beside its headers), it asks its listener for the next page
 * (PAGE_SIZE rows) while the listener says there are more. The rows of a page that is asked for
 * are added to the list (addPage); the first page replaces it.
 */
public class ExpandableListPageView extends ListView {
    /** The rows of one page, as the fund company page asks for them. */
    public static final int PAGE_SIZE = 30;

    public interface OnPageLoadListener {
        /** Asks for page pageNo (from 1) of pageSize rows. */
        void onLoadPage(int pageSize, int pageNo);

        /** Whether a page after the last one loaded may hold rows. */
        boolean hasMore();
    }

    private OnPageLoadListener pageLoadListener;
    /** The last page loaded (1 after the first); loading while a page asked for has not come. */
    protected int pageNo = 1;
    protected boolean loading;

    public ExpandableListPageView(Context context) {
        this(context, null);
    }

    public ExpandableListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                if (totalCount > getHeaderViewsCount() + getFooterViewsCount() && firstVisible + visibleCount >= totalCount) {
                    loadNextPage();
                }
            }
        });
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    /** Asks for the page after the last one, unless one is on its way or there are no more. */
    public void loadNextPage() {
        if (pageLoadListener == null || loading || !pageLoadListener.hasMore()) {
            return;
        }
        loading = true;
        pageLoadListener.onLoadPage(PAGE_SIZE, ++pageNo);
    }

    /** Whether rows that come now are a next page (added) rather than the first (replacing). */
    protected boolean addPage() {
        boolean add = loading;
        loading = false;
        if (!add) {
            pageNo = 1;
        }
        return add;
    }
}
