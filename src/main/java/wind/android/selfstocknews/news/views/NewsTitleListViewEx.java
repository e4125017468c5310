package wind.android.selfstocknews.news.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.milerix.android.adapter.NewsTitleListAdapter;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;
import ui.bell.listview.DragRefreshListView;
import wind.android.selfstocknews.news.network.BaseNewsRequester;

/**
 * A list of news titles (NewsTitleModel rows) that asks for more rows when scrolled to its end.
 * While a refresh callback is set, a refresh or the end of the list asks it, and the caller hands
 * the rows in (setNewsList, appendNewsList). Without one, a requester that is set is asked for its
 * pages: the first when it is set or the list is refreshed, the next one at the end of the list
 * while the last page was whole.
 */
public class NewsTitleListViewEx extends FrameLayout {

    /** Asked for fresh rows and for the next rows. */
    public interface RefreshStateCallBack {
        void onRefresh();

        void onLoadMore();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DragRefreshListView refreshListView;
    private NewsTitleListAdapter adapter;
    private RefreshStateCallBack refreshStateCallBack;
    private BaseNewsRequester requester;

    public NewsTitleListViewEx(Context context) {
        super(context);
    }

    public NewsTitleListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the list and its adapter; once. */
    public void init() {
        if (refreshListView != null) {
            return;
        }
        refreshListView = new DragRefreshListView(getContext());
        adapter = new NewsTitleListAdapter(getContext());
        refreshListView.setAdapter(adapter);
        refreshListView.setDragRefreshListViewListener(new DragRefreshListView.DragRefreshListViewListener() {
            @Override
            public void onRefresh() {
                if (refreshStateCallBack != null) {
                    refreshStateCallBack.onRefresh();
                } else if (requester != null) {
                    requestPage(1);
                }
            }

            @Override
            public void onLoadMore() {
                if (refreshStateCallBack != null) {
                    refreshStateCallBack.onLoadMore();
                } else if (requester != null) {
                    requestPage(requester.getCurrPageIndex() + 1);
                }
            }
        });
        addView(refreshListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPull2RefreshEnable(boolean enable) {
        refreshListView.setHeaderViewEnable(enable);
    }

    public void setRefreshStateCallBack(RefreshStateCallBack callBack) {
        refreshStateCallBack = callBack;
    }

    public DragRefreshListView getRefreshListView() {
        return refreshListView;
    }

    /**
     * Shows the requester's pages, from its first. fromHistory asks for the rows kept from an
     * earlier run first; this build keeps none, so the first page always comes from the server.
     */
    public void setRequester(BaseNewsRequester requester, boolean fromHistory) {
        this.requester = requester;
        requestPage(1);
    }

    /** Replaces the rows; hasMore lets the end of the list ask for the next ones. */
    public void setNewsList(List<NewsTitleModel> list, boolean hasMore) {
        adapter.setDataList(list);
        showFooter(hasMore);
    }

    /** Adds rows after the ones shown. */
    public void appendNewsList(List<NewsTitleModel> list, boolean hasMore) {
        adapter.addData(list);
        showFooter(hasMore);
    }

    public void clearData() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }

    private void showFooter(boolean hasMore) {
        refreshListView.setFooterViewState(hasMore ? DragRefreshListView.FOOTER_MORE
                : adapter.getCount() == 0 ? DragRefreshListView.FOOTER_NO_DATA : DragRefreshListView.FOOTER_END);
    }

    /** Asks the requester for a page; its answer is shown unless another requester or a callback took over. */
    private void requestPage(final int page) {
        final BaseNewsRequester asked = requester;
        asked.setCurrPageIndex(page);
        int sent = asked.startRequest(new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(final SkyResult result) {
                mainHandler.post(() -> showPage(asked, page, result));
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                mainHandler.post(() -> showPage(asked, page, null));
            }
        });
        if (sent <= 0) {
            showPage(asked, page, null);
        }
    }

    private void showPage(BaseNewsRequester asked, int page, SkyResult result) {
        if (asked != requester || refreshStateCallBack != null) {
            return;
        }
        refreshListView.onRefreshComplete();
        if (result == null && page > 1) {
            if (asked.getCurrPageIndex() == page) {
                asked.setCurrPageIndex(page - 1);
            }
            refreshListView.loadTimeout(true);
            return;
        }
        List<NewsTitleModel> rows = new ArrayList<>();
        if (result != null && result.dataList != null) {
            for (Object item : result.dataList) {
                if (item instanceof NewsTitleModel) {
                    rows.add((NewsTitleModel) item);
                }
            }
        }
        boolean hasMore = result != null && result.hasMore;
        if (page == 1) {
            setNewsList(rows, hasMore);
        } else {
            appendNewsList(rows, hasMore);
        }
    }
}
