/*
 * Shows a paged list of news items for the name passed in the "edb_name" argument. Pages of 20 are
 * requested from EDBNewsPresenter and shown through an EDBNewsRecyclerAdapter. Visibility changes
 * and pull-to-refresh go through loadNews, which asks for page 1, while load-more asks for page +
 * 1. Results come back in onNewsLoaded, which posts showNewsPage to replace or append data, drop
 * repeated ids, set the no-more-data state and switch between the list and the empty view. The
 * shared loading flag keeps a second request from starting while one is pending, and a row click
 * opens a detail screen through a cached jump model.
 */
package windinfo.android.bussiness.edb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.info.model.WindInfoDetailJumpModel;
import com.selmetix.info.model.WindNewsModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.utils.Assist;

import modelcache.InfoModelCache;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;
import resutil.ResourceUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.wui.recyclerview.IWindRefreshLoadListener;
import ui.wui.recyclerview.WindRefreshRecyclerView;

public class EDBNewsFragment extends EDBBaseFragment implements EDBNewsPresenter.NewsCallback,
        IWindRefreshLoadListener, EDBNewsRecyclerAdapter.ItemClickListener2 {

    /**
     * Set from the "edb_name" argument and replaced by loadNews; while it is null, visibility
     * changes load nothing.
     */
    public String edbName;
    public WindRefreshRecyclerView refreshRecyclerView;
    public NestedScrollView progressEmptyScroll;
    public ProgressBar progressBar;
    public FrameLayout emptyViewParent;
    public TextView emptyView;
    public EDBNewsPresenter newsPresenter;
    public EDBNewsRecyclerAdapter adapter;
    /**
     * Starts as the list given to the adapter and is reassigned to adapter.getDataList() after
     * each page, so onItemClick positions index the same items the adapter shows.
     */
    public List<EDBNewsModel> newsList = new ArrayList<>();
    /**
     * First ids of items already shown, used to drop repeats across pages; it is cleared whenever
     * page 1 arrives.
     */
    public List<String> newsIds = new ArrayList<>();
    /**
     * Last page that loaded successfully; onLoadMore requests page + 1, so after page 2 succeeds
     * the next request is page 3, and a failed load leaves it unchanged.
     */
    public int page = 1;
    /**
     * Set when loadNews or onLoadMore sends a request, and cleared at the end of showNewsPage.
     */
    public boolean loading;

    @Override
    public void onPreCreate() {
        try {
            super.onPreCreate();
            newsPresenter = new EDBNewsPresenter();
            // Results come back through onNewsLoaded on this fragment.
            newsPresenter.setListener(this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void onPreDestroy() {
        try {
            if (newsPresenter != null) {
                // Once nulled, loadNews and onLoadMore skip sending requests because both check
                // newsPresenter for null.
                newsPresenter.detach();
                newsPresenter = null;
            }
            super.onPreDestroy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void initListener() {
        try {
            // Needs refreshRecyclerView to have been found in initView; if it is still null the
            // exception is caught and logged.
            refreshRecyclerView.setWindRefreshListener(this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public int getLayoutId() {
        try {
            return LayoutRes2.fragment_edb_news;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
            // Reached only if the resource lookup throws.
            return 0;
        }
    }

    @Override
    public void onArgumentsReceived(Bundle arguments) {
        try {
            super.onArgumentsReceived(arguments);
            // A missing key keeps whatever edbName already held.
            if (arguments != null && arguments.containsKey("edb_name")) {
                edbName = arguments.getString("edb_name");
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void initView() {
        try {
            if (rootView != null) {
                refreshRecyclerView = (WindRefreshRecyclerView) rootView.findViewById(ViewIds.news_list_view);
                progressEmptyScroll = rootView.findViewById(ViewIds.progress_empty_scroll);
                progressBar = rootView.findViewById(ViewIds.progress);
                emptyViewParent = rootView.findViewById(ViewIds.empty_view_parent);
                emptyView = rootView.findViewById(ViewIds.empty_view);
                // Progress and empty views all start hidden; loadNews shows the progress on forced
                // reloads and updateEmptyState shows the empty view.
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                emptyViewParent.setVisibility(View.GONE);
                progressEmptyScroll.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        try {
            super.onVisibilityChanged(visibility);
            if (edbName != null) {
                // Passed as a forced reload, so the request condition in loadNews depends on the
                // name changing or the fragment being visible.
                loadNews(edbName, true, visibility);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    /**
     * Attaches the adapter and, when allowed, requests page 1. A request is sent only if none is
     * pending and the name changed or visibilityParam is true. Otherwise only the empty state is
     * synced. Example: an invisible call with the same name passes shouldReload via forceReload
     * but sends nothing. onRefresh passes (edbName, false, true), which sends a request without
     * showing the progress bar.
     */
    public final void loadNews(String edbNameParam, boolean forceReload, boolean visibilityParam) {
        try {
            boolean sameEdbName = edbNameParam != null && edbNameParam.equals(edbName);
            boolean shouldReload = edbNameParam != null && (forceReload || visibilityParam
                    || !edbNameParam.equals(edbName));

            if (shouldReload && refreshRecyclerView != null) {
                // Read before loading is set below, so it reflects a request already in flight.
                boolean oldLoading = loading;
                this.edbName = edbNameParam;
                // The adapter is created once, lazily, over newsList.
                if (adapter == null) {
                    adapter = new EDBNewsRecyclerAdapter(context, newsList);
                    adapter.setItemClickListener(this);
                }
                // Reattached only if the recycler currently holds a different adapter.
                if (refreshRecyclerView.getRecyclerView().getAdapter() != adapter) {
                    refreshRecyclerView.getRecyclerView().setAdapter(adapter);
                }
                if (!oldLoading && (!sameEdbName || visibilityParam) && newsPresenter != null) {
                    this.loading = true;
                    if (forceReload) {
                        progressEmptyScroll.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // Always asks for page 1 with size 20; the page field changes only when the
                    // result arrives in showNewsPage.
                    newsPresenter.requestNewsList(edbName, 20, 1);
                } else {
                    updateEmptyState();
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    /**
     * A null or empty list hides the recycler and shows the scroll container with the empty view;
     * otherwise the reverse. It does nothing until the empty views are found.
     */
    public final void updateEmptyState() {
        try {
            if (emptyViewParent == null || emptyView == null) {
                return;
            }
            if (newsList == null || newsList.isEmpty()) {
                refreshRecyclerView.getRecyclerView().setVisibility(View.GONE);
                progressEmptyScroll.setVisibility(View.VISIBLE);
                emptyViewParent.setVisibility(View.VISIBLE);
                adjustEmptyViewHeight(emptyViewParent);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                emptyViewParent.setVisibility(View.GONE);
                progressEmptyScroll.setVisibility(View.GONE);
                refreshRecyclerView.getRecyclerView().setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    private void adjustEmptyViewHeight(final View emptyViewParent) {
        try {
            if (emptyViewParent == null || progressEmptyScroll == null) {
                return;
            }
            // Before layout the measured height is 0, and the existing layout params are then
            // kept.
            int height = progressEmptyScroll.getMeasuredHeight();
            if (height <= 0) {
                return;
            }
            // Width fills the parent and height copies the container, so a 600 px container gives
            // a 600 px empty area.
            emptyViewParent.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void onNewsLoaded(int page, boolean success, List<EDBNewsModel> newList, boolean hasNextPage, int totalCount) {
        try {
            // Defers the update through post; totalCount is not passed on.
            post(() -> showNewsPage(page, success, newList, hasNextPage));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    public final void showNewsPage(int page, boolean success, List<EDBNewsModel> newList, boolean hasNextPage) {
        try {
            // Progress hides and the refresh indicator finishes whether or not the load succeeded.
            progressBar.setVisibility(View.GONE);
            progressEmptyScroll.setVisibility(View.GONE);
            if (success) {
                // Stored only on success, so a failed load-more retries the same next page.
                this.page = page;
            }
            refreshRecyclerView.finishRefresh_2();
            if (success) {
                if (adapter != null) {
                    if (page == 1) {
                        // A fresh first page may show items again, so the seen ids reset.
                        newsIds.clear();
                    }
                    if (newList != null) {
                        // Drop items whose id has already been shown
                        Iterator<EDBNewsModel> iterator = newList.iterator();
                        while (iterator.hasNext()) {
                            EDBNewsModel newsModel = iterator.next();
                            if (newsModel == null) {
                                continue;
                            }
                            // Only the first id identifies an item; items with no id are kept and
                            // not tracked, and null items stay in the list.
                            String ids = EDBUtil.firstOf(newsModel.getIds());
                            // Example: page 1 brought ids A and B; page 2 brings B and C, so B is
                            // removed and only C is appended.
                            if (ids != null && newsIds.contains(ids)) {
                                iterator.remove();
                            } else if (ids != null) {
                                newsIds.add(ids);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(newList);
                        } else {
                            adapter.addDataAll(newList);
                        }
                        // Keeps newsList pointing at the adapter's current data for click lookups.
                        newsList = adapter.getDataList();
                    } else if (page == 1) {
                        // An empty first page clears both the adapter and the list.
                        adapter.clear();
                        newsList.clear();
                    }
                }
                // resetNoMoreData lets load-more work again after an earlier last page.
                if (hasNextPage) {
                    refreshRecyclerView.resetNoMoreData();
                    refreshRecyclerView.finishLoadmore();
                } else {
                    refreshRecyclerView.finishLoadmoreWithNoMoreData();
                }
            } else {
                // A failed request ends load-more with false and leaves the data as it was.
                refreshRecyclerView.finishLoadmore(false);
            }
            updateEmptyState();
            // Cleared last, which lets the next loadNews or onLoadMore send a request.
            loading = false;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void onItemClick(int position) {
        try {
            // Out-of-range positions are ignored.
            if (position < 0 || newsList == null || newsList.size() <= position) {
                return;
            }
            EDBNewsModel dataModel = newsList.get(position);
            if (dataModel == null) {
                return;
            }
            WindInfoDetailJumpModel jumpModel = new WindInfoDetailJumpModel();
            WindNewsModel windNewsModel = new WindNewsModel();
            windNewsModel.setInfoType("01");
            windNewsModel.setNewsId(EDBUtil.firstOf(dataModel.getIds()));
            windNewsModel.setNewsTitle(EDBUtil.firstOf(dataModel.getTitles()));
            windNewsModel.setNewsUrl(EDBUtil.firstOf(dataModel.getUrls()));
            String dateStr = EDBUtil.firstOf(dataModel.getDates());
            // An item without a date leaves the news time unset.
            if (dateStr != null) {
                // Converts from a pattern with literal T and Z into a space-separated one before
                // EDBUtil.formatDate.
                dateStr = Assist.getDateByFormat2(dateStr, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss");
                windNewsModel.setNewsTime(EDBUtil.formatDate(dateStr));
            }
            // The detail screen is given a one-item list.
            jumpModel.getInfoModels().add(windNewsModel);
            jumpModel.setColumnName(ResourceUtils2.getString(StringRes2.news_info));
            openDetail(jumpModel);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    /**
     * Falls back to the top activity when the fragment has none. The model is stored in
     * InfoModelCache under its hashCode string, and only that key travels in the intent under
     * "info_model". The intent is an action limited to this app's package.
     */
    public final void openDetail(@NonNull WindInfoDetailJumpModel detailJumpModel) {
        try {
            Activity activity = getActivity();
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            if (activity != null) {
                Intent intent = new Intent();
                intent.setPackage(activity.getPackageName());
                intent.setAction("com.selmetix.infoimpl.activity.WindInfoActivity");

                String key = detailJumpModel.hashCode() + "";
                InfoModelCache.instance.getCache().put(key, detailJumpModel);
                Bundle bundle = new Bundle();
                bundle.putString("info_model", key);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void onLoadMore(int offset, int pageCount) {
        try {
            IWindRefreshLoadListener.super.onLoadMore(offset, pageCount);
            // With a request already pending, load-more just ends its indicator and sends nothing.
            if (loading) {
                refreshRecyclerView.finishLoadmore();
            } else if (adapter != null) {
                if (newsPresenter != null) {
                    loading = true;
                    // Asks for the page after the last successful one.
                    newsPresenter.requestNewsList(edbName, 20, page + 1);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

    @Override
    public void onRefresh(int offset, int pageCount) {
        try {
            IWindRefreshLoadListener.super.onRefresh(offset, pageCount);
            if (loading) {
                // A refresh during a pending load just ends the indicator.
                refreshRecyclerView.finishRefresh_2();
            } else {
                // Requests page 1 without showing the progress bar, since forceReload is false.
                loadNews(edbName, false, true);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsFragment", t);
        }
    }

}
