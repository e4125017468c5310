package ui.wui.recyclerview;

/**
 * Hears a WindRefreshRecyclerView ask for data: a pull to refresh (page 1) or a scroll to the end
 * (the next page), with the page number and page size. Both do nothing unless overridden.
 */
public interface IWindRefreshLoadListener {
    default void onRefresh(int pageNum, int pageSize) {
    }

    default void onLoadMore(int pageNum, int pageSize) {
    }
}
