/*
 * Shows portfolio groups as tabs, with each tab's child items in either a RecyclerView grid or a
 * fixed-header linear list. The screen also offers pull-to-refresh, column sorting, and links to
 * detail, edit, search and trade web pages. PMSDataLoader delivers groups through
 * DataLoadCallback, which fills sourceList and then has copyGroups rebuild groupList as a working
 * copy; handler messages then redraw tabs and the selected group. Sorting reorders only the copied
 * child lists, so sourceList keeps the loader's order and reloadFromSource can restore it. A
 * self-re-arming one-minute timer, scroll-idle and tab changes ask the loader only for the items
 * currently visible. onCreate must find views and build adapters before initListener and
 * updateDisplayMode use them.
 */
package windinfo.android.bussiness.setting.pms.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.ServerConfig;

import pmsgrid.PMSGridAdapter;

import pms.request.PMSRequest;

import eventbus.EventBus;

import pmsloader.PMSDataLoader;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;
import app.config.JsonUtils2;

import app.event.EventNames;

import handlers.AsyncRunner;

import command.CommandRouter;

import ui.UIFixedScrollListView;
import ui.wui.weight.ScrollStockTabView;

import theme.ThemeUtils;
import theme.ThemeHelper;

import windinfo.android.bussiness.setting.pms.adapter.PMSListLinearAdapterEx;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.setting.pms.model.PMSListDataModel;
import windinfo.android.bussiness.setting.pms.model.PMSTradingDataModel;
import windinfo.android.bussiness.setting.pms.ui.PMSRefreshFooter;
import windinfo.android.bussiness.setting.pms.ui.PMSSortHeaderView;
import windinfo.android.common.view.WindSmartRefreshLayout;

import columnsort.SortEntry;
import columnsort.SortItem;
import columnsort.SortManager;
import columnsort.SortResultListener;

public class PMSListActivity extends AppeltActivity implements PMSSortHeaderView.SortListener {
    // 常量
    private static final int MSG_REFRESH = 0;
    /**
     * Message 2 makes handleMessage re-read the chat flag from tradingData. The other codes are 0
     * (MSG_REFRESH and refreshMessage), which redraws the list, and loadedMessage (1), which
     * rebuilds the tabs after a load.
     */
    private static final int MSG_CHAT_CHECKED = 2;
    /**
     * Period of the recurring refresh: timerTask calls scheduleRefresh, which posts timerTask
     * again after this delay, so visible items are re-requested about once a minute while the
     * timer is armed.
     */
    private static final long REFRESH_INTERVAL = 60_000L;
    /**
     * Debounce delay: each scheduleQuickRefresh call cancels the pending refreshTask before
     * posting a new one, so a burst of calls ends in a single loadVisibleItems 200 ms after the
     * last.
     */
    private static final long QUICK_REFRESH_DELAY = 200L;
    /**
     * Request code for the search page. onActivityResult restarts the full load for this code,
     * while any other code (the edit page uses 1) only rebuilds groupList from sourceList.
     */
    private static final int REQUEST_CODE_SEARCH = 1001;

    // UI组件
    private UIFixedScrollListView listView;
    private WindSmartRefreshLayout gridRefreshLayout;
    private WindSmartRefreshLayout listRefreshLayout;
    private PMSRefreshFooter refreshFooter;
    private ScrollStockTabView tabView;
    private PMSSortHeaderView sortHeaderView;
    private FrameLayout contentLayout;
    private LinearLayout modeLayout;
    private TextView emptyView;
    private ShellWebView webView;

    // RecyclerView相关
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PMSGridAdapter gridAdapter;
    /**
     * Both adapters receive the same child list from updateListView, so switching display mode
     * needs no reload.
     */
    private PMSListLinearAdapterEx linearAdapter;

    // 数据相关
    private ArrayList<PMSListDataModel> groupList;
    /**
     * Groups exactly as last delivered by the loader, and the list handed to the edit page.
     * groupList is rebuilt from it by copyGroups, and groupList's child lists are the ones that
     * get sorted and displayed.
     */
    private ArrayList<PMSListDataModel> sourceList;

    // 状态控制
    private final int defaultSpanCount = 2;
    private final int loadedMessage = 1;
    /**
     * Current display mode, read from and written to the DISPLAY_MODE setting; true means the grid
     * and false the linear list with its sort header.
     */
    private boolean gridMode = true;
    /**
     * Starts true so that tab changes trigger no refresh until a non-expand group delivery clears
     * it in onGroupsLoaded.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(true);

    // 数据加载
    private final PMSDataLoader.LoadCallback loadCallback;
    /**
     * A new loader is created by each startLoading call, that is, on create and on return from
     * search; onStop and onDestroy stop whichever one is current.
     */
    private PMSDataLoader dataLoader;

    // 交易数据
    private PMSTradingDataModel tradingData;
    private boolean chatEnabled = false;

    private final Runnable refreshTask;

    private final int refreshMessage;

    private final Runnable timerTask;
    /**
     * The lambdas are created once here so the same Runnable instances can be posted and later
     * cancelled. refreshMessage is 0, so the loader's onRefresh is handled exactly like
     * MSG_REFRESH.
     */
    public PMSListActivity() {
        refreshMessage = 0;
        refreshTask = () -> this.loadVisibleItems();
        timerTask = () -> this.scheduleRefresh();
        tradingData = new PMSTradingDataModel();
        this.loadCallback = new DataLoadCallback();
    }

    /**
     * Looks up the selected tab's group in groupList and shows either the empty view or the view
     * of the current mode. When ListUtils.get yields no group, for example before any tabs exist,
     * nothing is changed.
     */
    private void updateListView() {
        // 按当前分组是否有数据切换空视图与列表显示
        int tabIndex = tabView.getSelectedIndex();
        PMSListDataModel groupModel = ListUtils.get(groupList, tabIndex);
        if (groupModel != null) {
            if (ListUtils.isEmpty(groupModel.childs)) {
                emptyView.setVisibility(View.VISIBLE);
                if (gridMode) {
                    recyclerView.setVisibility(View.GONE);
                    gridRefreshLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    modeLayout.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                if (gridMode) {
                    recyclerView.setVisibility(View.VISIBLE);
                    gridRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    modeLayout.setVisibility(View.VISIBLE);
                }
                // Sort handlers reorder groupModel.childs in place and then call this method,
                // which pushes the new order to both adapters.
                gridAdapter.setDataList(groupModel.childs);
                linearAdapter.setData(groupModel.childs);
            }
        }
    }

    /**
     * Both pull-to-refresh layouts route here. The spinner closes after a fixed one second, not on
     * load completion, and the loader refreshes the whole selected group rather than just the
     * visible rows.
     */
    private void onPullRefresh() {
        postDelayed(() -> finishRefreshing(), 1000L);
        int tabIndex = tabView.getSelectedIndex();
        PMSListDataModel groupModel = ListUtils.get(groupList, tabIndex);
        if (groupModel != null && groupModel.childs != null) {
            dataLoader.refresh(groupModel.childs);
        }
    }

    /**
     * Strips thousands separators and the CNY unit so NumberUtils2 can parse the value; for
     * example, "1,234.50 CNY" becomes "1234.50". Null or empty input is returned unchanged.
     */
    private String normalizeNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            // 去掉千分符和货币单位
            number = number.replaceAll(",", "").replaceAll("CNY", "").trim();
        }
        return number;
    }

    /**
     * Reports either the PMS or the AMS list-open event, chosen by PMSRequest.appType. onBack uses
     * the same split when asking EventBus to consume the back press.
     */
    private void initEventTracking() {
        if (PMSRequest.appType == 1611) {
            UserActionTracker.track(EventNames.pmsList);
            EventBus.getInstance().post(EventNames.pmsList);
        } else {
            UserActionTracker.track(EventNames.amsList);
            EventBus.getInstance().post(EventNames.amsList);
        }
    }

    /**
     * Called only when initRecycler creates the grid layout manager, so the column count (4 on
     * wide screens, otherwise 2) is fixed from then on.
     */
    private int getSpanCount() {
        // 宽屏4列，否则2列
        return UIScreen.isWideScreen() ? 4 : defaultSpanCount;
    }

    /**
     * Builds both display views: a grid RecyclerView whose scroll listener loads visible items
     * once scrolling stops, and the fixed-header list whose title view is the header's
     * asset_layout, also given to the linear adapter. It must run before initListener and
     * updateDisplayMode, which use these fields.
     */
    private void initRecycler() {
        // 初始化RecyclerView
        emptyView = findViewById(ViewIds.empty_view);
        recyclerView = findViewById(ViewIds.pms_list_view1);
        recyclerView.addOnScrollListener(createScrollListener());
        layoutManager = new GridLayoutManager(this, getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new PMSGridAdapter();
        recyclerView.setAdapter(gridAdapter);

        // 初始化ListView
        listView = findViewById(ViewIds.pms_list_view2);
        sortHeaderView = findViewById(ViewIds.linear_header_view);
        View clickView = sortHeaderView.findViewById(ViewIds.asset_layout);
        listView.setTitleView(clickView);
        linearAdapter = new PMSListLinearAdapterEx(this);
        listView.setAdapter(linearAdapter);
        linearAdapter.setHeaderView(clickView);

        // ThemeUtils.pick chooses between a dark (#222222) and a light (#efefef) background for
        // the list.
        listView.setBgColor(
                ThemeUtils.pick(Color.parseColor("#222222"), Color.parseColor("#efefef")));

        // 初始化表头配置
        initHeaderConfiguration();
    }

    /**
     * Wires tab, sort, item click, pull-to-refresh and footer actions to private handlers. It
     * needs tabView, refreshFooter and both refresh layouts, so onCreate calls it only after those
     * are found.
     */
    private void initListener() {
        //tab change 设置监听
        PMSListActivity activity = this;
        tabView.setItemSelectListener((tabName, index) -> activity.onTabSelected(tabName, index));
        sortHeaderView.setSortListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> activity.onListItemClick(parent, view, position, id));
        listView.setOnItemClickListener((parent, view, position, id) -> activity.onLinearItemClick(parent, view, position, id));
        gridAdapter.setOnItemClickListener((view, position) -> activity.onGridItemClick(view, position));
        gridRefreshLayout.setOnRefreshListener(layout -> activity.onGridRefresh(layout));
        listRefreshLayout.setOnRefreshListener(layout -> activity.onListRefresh(layout));
        refreshFooter.setOnTradeClickListener(l -> activity.openTradeWeb());
        refreshFooter.setOnEditClickListener(v -> activity.openEditPage());
        refreshFooter.setOnDisplayModeClickListener(v -> activity.onDisplayModeClick(v));
        refreshFooter.setOnSearchClickListener(v -> activity.onSearchClick(v));

    }

    /**
     * Scrolls both views to the top and redraws, except in list mode with an active column sort,
     * where the redraw is skipped. The visible-item refresh is skipped while the first load is
     * still pending, that is, while refreshing is true.
     */
    private void onTabSelected(String tabName, int index) {
        recyclerView.scrollToPosition(0);
        listView.scrollToFirst();
        if (gridMode || !sortHeaderView.hasActiveSort()) {
            updateListView();
        }
        if (!refreshing.get()) {
            scheduleRefresh();
        }
    }

    @Override
    public boolean isSupportThreeFingerSliding() {
        return true;
    }

    /**
     * Three-finger swipe is enabled for this screen; after the base handling, it dispatches a
     * fixed router command.
     */
    @Override
    public void onThreeFingerSliding() {
        super.onThreeFingerSliding();
        CommandRouter.dispatch("cmdid=8001");
    }
    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ThemeHelper.applyTheme(this, StyleIds.AppTheme_black,
                StyleIds.AppTheme_white);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.pms_list);
        // These are static fields of ClassicsHeader, so the texts apply to every such header
        // created afterwards, not only to this screen's headers.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = ResourceUtils2.getString(StringRes2.drop_down_to_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = ResourceUtils2.getString(StringRes2.refresh_header_loading);
        ClassicsHeader.REFRESH_HEADER_LOADING = ResourceUtils2.getString(StringRes2.refresh_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = ResourceUtils2.getString(StringRes2.refresh_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = ResourceUtils2.getString(StringRes2.refresh_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = ResourceUtils2.getString(StringRes2.refresh_header_failed);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = ResourceUtils2.getString(StringRes2.refresh_header_lasttime);
        setFunctionId("802300050001");
        setNavigationTitle(PMSRequest.blankText);
        // Both lists start empty, so updateGroupTabs adds no tabs and updateListView changes
        // nothing until the loader delivers data.
        groupList = new ArrayList<>();
        sourceList = new ArrayList<>();
        initRecycler();
        modeLayout = findViewById(ViewIds.linear_mode_layout);
        contentLayout = findViewById(ViewIds.pms_content_fl);
        webView = findViewById(ViewIds.tradeWebView);
        refreshFooter = findViewById(ViewIds.pms_refresh_footer);
        tabView = findViewById(ViewIds.tab_view);
        tabView.setWrapContent(true);
        tabView.setBottomDivider(true);   //增加底部下划线
        initRefreshLayouts();
        // The mode is read before updateDisplayMode applies it; grid is the default when nothing
        // is stored.
        gridMode = ConfigStore.getInstance().getBoolean("DISPLAY_MODE", true);
        if (refreshFooter != null) {
            refreshFooter.setFooterEnabled(true);
        }
        updateGroupTabs();
        initListener();
        // Applies the restored mode, writes it back to settings and logs the matching display
        // event.
        updateDisplayMode();

        // 异步加载
        startLoading();
        initEventTracking();
        if (webView != null) {
            // Caching is turned off so the trade page is loaded from the network each time it is
            // opened.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

    }

    /**
     * Shows the progress indicator, which handleMessage clears on loadedMessage, then starts a new
     * loader wired to loadCallback and arms the one-minute timer.
     */
    private void startLoading() {
        showProgressMum();
        dataLoader = new PMSDataLoader(loadCallback);
        dataLoader.load();
        postDelayed(timerTask, REFRESH_INTERVAL);
    }

    private void initRefreshLayouts() {
        //各自设置
        gridRefreshLayout = findViewById(ViewIds.swipe_refresh_layout1);
        listRefreshLayout = findViewById(ViewIds.swipe_refresh_layout2);
        gridRefreshLayout.setEnableRefresh(true);
        listRefreshLayout.setEnableRefresh(true);
    }

    /**
     * Builds tab names from groupList in order, so tab index i matches groupList index i. Every
     * lookup by getSelectedIndex depends on that match.
     */
    private void updateGroupTabs() {
        int groupCount = ListUtils.size(groupList);
        ArrayList<String> tabNames = new ArrayList<>();

        for (int i = 0; i < groupCount; i++) {
            ListUtils.add(tabNames, ListUtils.get(groupList, i).groupName);
        }
        tabView.addItem(tabNames);
        if (!tabView.isScrollMode()) {
            tabView.hideFloatMoreBtn();
        }
    }

    /**
     * Replaces groupList with copies of each non-null group: each copy gets a new child list
     * holding the same item objects. Sorting a copy's children therefore never changes
     * sourceList's order, while updates made to the shared item objects appear in both.
     */
    private void copyGroups(@NonNull List<PMSListDataModel> sourceGroups) {
        groupList = new ArrayList<>();
        for (PMSListDataModel group : sourceGroups) {
            if (group == null) {
                continue;
            }
            PMSListDataModel copy = new PMSListDataModel();
            copy.groupID = group.groupID;
            copy.groupName = group.groupName;
            copy.childs = new ArrayList<>();
            ListUtils.addAll(copy.childs, group.childs);
            ListUtils.add(groupList, copy);
        }
    }

    /**
     * Requests only the visible range. A -1 position (the layout manager's result when nothing is
     * laid out) becomes 0. In list mode the range is the whole adapter; with 10 rows it is 0..9.
     */
    private void loadVisibleItems() {
        final int firstVisible = getFirstVisiblePosition();
        final int lastVisible = getLastVisiblePosition();
        int startIndex = firstVisible == -1 ? 0 : firstVisible;
        int endIndex = lastVisible == -1 ? 0 : lastVisible;
        ArrayList<PMSBaseModel> visibleItems = new ArrayList<>();
        collectVisibleItems(visibleItems, startIndex, endIndex);
        dataLoader.requestItems(0, visibleItems);
    }

    /**
     * Adds children start..end, inclusive, of the selected group to target. If either bound is at
     * or past the group size, nothing is added: with 5 children, 0..4 collects five items but 0..5
     * collects none. A missing group counts as size 0, so the first check returns.
     */
    private void collectVisibleItems(ArrayList<PMSBaseModel> target, int start, int end) {
        int tabIndex = tabView.getSelectedIndex();
        PMSListDataModel groupModel = ListUtils.get(groupList, tabIndex);
        final int childCount = groupModel != null ? ListUtils.size(groupModel.childs) : 0;
        if (start >= childCount || end >= childCount) {
            return;
        }
        tabIndex = tabView.getSelectedIndex();
        groupModel = ListUtils.get(groupList, tabIndex);
        if (groupModel == null) {
            return;
        }

        ArrayList<PMSBaseModel> childs = groupModel.childs;
        for (int idx = start; idx <= end; idx++) {
            PMSBaseModel child = ListUtils.get(childs, idx);
            if (child != null) {
                ListUtils.add(target, child);
            }
        }
    }

    /**
     * Restores the list screen from the trade-web state, then hands sourceList and the selected
     * tab's group to PMSEditActivity through its static setter and starts it with request code 1.
     * The group is taken from sourceList, so the edit page sees the loader's order, not a sorted
     * copy.
     */
    private void openEditPage() {
        contentLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        tabView.setVisibility(View.VISIBLE);
        setNavigationTitle(PMSRequest.blankText);
        int tabIndex = tabView.getSelectedIndex();
        PMSListDataModel groupModel = ListUtils.get(sourceList, tabIndex);
        if (groupModel != null) {
            PMSEditActivity.setEditData(sourceList, groupModel);
            startActivityForResult(new Intent(this, PMSEditActivity.class), 1);
        }
    }

    private void onDisplayModeClick(View v) {
        toggleDisplayMode();
    }

    /**
     * Leaves the trade web view and flips gridMode, then applies and saves the new mode. It
     * redraws the current group in the other view and restarts both refreshes, because the visible
     * range differs between modes.
     */
    private void toggleDisplayMode() {
        contentLayout.setVisibility(View.VISIBLE);
        tabView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        setNavigationTitle(PMSRequest.blankText);
        gridMode = !gridMode;
        updateDisplayMode();
        updateListView();
        scheduleRefresh();
    }

    /**
     * Shows the grid with its refresh layout, or the list with its mode layout. It then logs which
     * one is shown, tells the footer the mode and saves the mode to settings.
     */
    private void updateDisplayMode() {
        if (gridMode) {
            recyclerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gridRefreshLayout.setVisibility(View.VISIBLE);
            modeLayout.setVisibility(View.GONE);
            UserActionTracker.track(EventNames.pmsGridDisplay);
        } else {
            recyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            gridRefreshLayout.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            UserActionTracker.track(EventNames.pmsListDisplay);
        }
        refreshFooter.setGridMode(gridMode);
        saveDisplayMode();
    }

    private void saveDisplayMode() {
        ConfigStore.getInstance().putBoolean("DISPLAY_MODE", gridMode);
    }

    /**
     * Called on its own where the one-minute timer should keep its current schedule, as after
     * returning from the edit page.
     */
    private void scheduleQuickRefresh() {
        AsyncRunner.with(this).cancel(refreshTask);
        postDelayed(refreshTask, QUICK_REFRESH_DELAY);
    }

    /**
     * Requests visible items after 200 ms and restarts the one-minute cycle. Because timerTask
     * calls this method, each timer run re-posts the timer for 60 s later.
     */
    private void scheduleRefresh() {
        scheduleQuickRefresh();
        AsyncRunner.with(this).cancel(timerTask);
        postDelayed(timerTask, REFRESH_INTERVAL);
    }

    /**
     * In list mode the whole list counts as visible, from 0 to the adapter's last row. In grid
     * mode the layout manager's positions are used, and they may be -1.
     */
    private int getFirstVisiblePosition() {
        return gridMode ? layoutManager.findFirstVisibleItemPosition() : 0;
    }

    private int getLastVisiblePosition() {
        return gridMode ? layoutManager.findLastVisibleItemPosition() : linearAdapter.getCount() - 1;
    }

    /**
     * Closes the spinner on both layouts because either one may have been pulled.
     */
    private void finishRefreshing() {
        gridRefreshLayout.finishRefresh();
        listRefreshLayout.finishRefresh();
    }

    private void onGridRefresh(RefreshLayout refreshLayout) {
        onPullRefresh();
    }

    private void onListRefresh(@NonNull RefreshLayout refreshLayout) {
        onPullRefresh();
    }

    /**
     * Drops any sort by copying sourceList again, so the selected group returns to the loader's
     * order, then redraws and refreshes. The sort handlers call it for sort type 0 or when no
     * group matches the selected tab.
     */
    private void reloadFromSource() {
        copyGroups(sourceList);
        updateListView();
        scheduleRefresh();
    }

    /**
     * Applies a column code order, such as ["1","3","2","4","5"], to both the header and the
     * linear adapter so header labels and row cells stay aligned. When either part is null, that
     * is logged and the part is skipped.
     */
    private void updateHeaderOrder(ArrayList<String> sortedCodes) {
        // 确保发送到列表视图的数据与表头显示顺序一致
        LogHelper.d("PMSListActivity", "🔄 [HEADER ORDER] updateHeaderOrder called with: " + JsonUtils2.toJson(sortedCodes));
        if (sortHeaderView != null) {
            sortHeaderView.updateColumnOrder(sortedCodes);
            LogHelper.d("PMSListActivity", "✅ [HEADER ORDER] Header view updated successfully");
        } else {
            LogHelper.d("PMSListActivity", "❌ [HEADER ORDER] Header view is null");
        }
        if (linearAdapter != null) {
            linearAdapter.updateColumnOrder(sortedCodes);
            LogHelper.d("PMSListActivity", "✅ [HEADER ORDER] Adapter data order updated successfully");
        } else {
            LogHelper.d("PMSListActivity", "❌ [HEADER ORDER] Adapter is null");
        }
    }

    // 处理表头排序点击事件
    @Override
    public void sortByTotalAsset(int sortType) {
        // Sort type 0 restores the loader's order; 2 sorts ascending and any other non-zero value
        // descending. The sort runs in place on the selected group's copied child list, and the
        // result is then shown and its visible items refreshed.
        List<PMSBaseModel> items = getSelectedChilds();
        if (items == null || sortType == 0) {
            reloadFromSource();
            return;
        }
        Collections.sort(items, (o1, o2) -> compareTotalAsset(sortType, o1, o2));
        updateListView();
        scheduleRefresh();
    }

    @Override
    public void sortByDailyProfit(int sortType) {
        // Same flow as sortByTotalAsset, keyed on dailyProfitAmount.
        List<PMSBaseModel> items = getSelectedChilds();
        if (items == null || sortType == 0) {
            reloadFromSource();
            return;
        }
        Collections.sort(items, (o1, o2) -> compareDailyProfit(sortType, o1, o2));
        updateListView();
        scheduleRefresh();
    }

    @Override
    public void sortByAbsoluteReturn(int sortType) {
        // Same flow as sortByTotalAsset, keyed on absoluteReturn.
        List<PMSBaseModel> items = getSelectedChilds();
        if (items == null || sortType == 0) {
            reloadFromSource();
            return;
        }
        Collections.sort(items, (o1, o2) -> compareAbsoluteReturn(sortType, o1, o2));
        updateListView();
        scheduleRefresh();
    }

    @Override
    public void sortByRelReturn(int sortType) {
        // Same flow as sortByTotalAsset, keyed on relReturn.
        List<PMSBaseModel> items = getSelectedChilds();
        if (items == null || sortType == 0) {
            reloadFromSource();
            return;
        }
        Collections.sort(items, (o1, o2) -> compareRelReturn(sortType, o1, o2));
        updateListView();
        scheduleRefresh();
    }

    @Override
    public void openColumnSorter() {
        // Registers the same five default columns under the same key as initHeaderConfiguration,
        // so the two lists must be kept identical. It then opens the drag-sort page and applies
        // its result through updateHeaderOrder.
        ArrayList<SortItem> indicators = new ArrayList<>();
        indicators.add(new SortItem("1", ResourceUtils2.getString(StringRes2.name), false));
        indicators.add(new SortItem("2", ResourceUtils2.getString(StringRes2.nw_net_assets), true));
        indicators.add(new SortItem("3", ResourceUtils2.getString(StringRes2.daily_return), true));
        indicators.add(new SortItem("4", ResourceUtils2.getString(StringRes2.gain), true));
        indicators.add(new SortItem("5", ResourceUtils2.getString(StringRes2.nw_daily_excess), true));
        SortManager sortManager = SortManager.INSTANCE;
        sortManager.setDefaultColumns("pmsIndicatorKey", indicators);
        LogHelper.d("dragSort", "getTab" + JsonUtils2.toJson(sortManager.getColumns("pmsIndicatorKey")));
        sortManager.openSortPage(this, "pmsIndicatorKey", new SortResultListener() {
            @Override
            public void onSortResult(ArrayList<String> sortedCodes) {
                LogHelper.d("dragSort", "onResult:" + JsonUtils2.toJson(sortedCodes));
                updateHeaderOrder(sortedCodes);
            }
        });
    }

    /**
     * Swaps the tab bar for the trade web view and loads the agent page from the server address
     * configured under aimwebserver; contentLayout stays visible. The edit, search and mode-switch
     * actions hide the web view again.
     */
    private void openTradeWeb() {
        if (webView != null) {
            tabView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            setNavigationTitle(PMSRequest.bottomTradeLabel);
            webView.loadUrl(ServerConfig.getInstance().getServerAddress("aimwebserver") + "/aims.agent/index_mobile.html");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Handles the codes sent by DataLoadCallback. Code 0 redraws the selected group,
        // loadedMessage hides the progress indicator and then adds tabs and draws, and code 2
        // recomputes the chat flag for the footer.
        switch (msg.what) {
            case MSG_REFRESH:
                updateListView();
                break;
            // loadedMessage is a final field with a constant initializer, so Java accepts it as a
            // case label.
            case loadedMessage:
                hideProgressMum();
                updateGroupTabs();
                updateListView();
                break;
            case MSG_CHAT_CHECKED:
                chatEnabled = isChatEnabled();
                if (refreshFooter != null) {
                    refreshFooter.setChatEnabled(chatEnabled);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chat is on only when the trading record is the chat parameter for product "-1" with value
     * "1". TextUtils.equals treats one null as unequal, so a model with empty fields yields false.
     */
    private boolean isChatEnabled() {
        return TextUtils.equals(tradingData.paramCode,
                "PMS_MOBILE_CAN_USE_CHAT") && TextUtils.equals(tradingData.productId, "-1") && TextUtils.equals(tradingData.paramValue, "1");
    }

    /**
     * Registers the default columns, then reads the stored columns for the same key. When that
     * list is non-empty, its codes, in stored order, are pushed to the header and the adapter.
     */
    private void initHeaderConfiguration() {
        ArrayList<SortItem> indicators = new ArrayList<>();
        indicators.add(new SortItem("1", ResourceUtils2.getString(StringRes2.name), false));
        indicators.add(new SortItem("2", ResourceUtils2.getString(StringRes2.nw_net_assets), true));
        indicators.add(new SortItem("3", ResourceUtils2.getString(StringRes2.daily_return), true));
        indicators.add(new SortItem("4", ResourceUtils2.getString(StringRes2.gain), true));
        indicators.add(new SortItem("5", ResourceUtils2.getString(StringRes2.nw_daily_excess), true));
        SortManager sortManager = SortManager.INSTANCE;
        sortManager.setDefaultColumns("pmsIndicatorKey", indicators);
        List<SortEntry> sortEntries = sortManager.getColumns("pmsIndicatorKey");
        LogHelper.d("PMSListActivity", "initHeaderConfiguration - User columns: " + JsonUtils2.toJson(sortEntries));
        // 仅在已存在用户配置时，主动应用一次
        if (sortEntries != null && !sortEntries.isEmpty()) {
            // 转换为code顺序
            ArrayList<String> codes = new ArrayList<>();
            for (SortEntry e : sortEntries) {
                codes.add(e.getCode());
            }
            LogHelper.d("PMSListActivity", "initHeaderConfiguration - Applying sort codes: " + JsonUtils2.toJson(codes));
            updateHeaderOrder(codes);
        }
    }

    /**
     * Group and trading results are moved onto the UI thread with runOnUiThread before they touch
     * sourceList, groupList or tradingData. onRefresh only sends message 0.
     */
    private class DataLoadCallback implements PMSDataLoader.LoadCallback {
        @Override
        public void onGroupsLoaded(@NonNull List<PMSListDataModel> sourceGroups, boolean isExpand) {
            runOnUiThread(() -> {
                // Clearing first keeps groups from being duplicated when the loader delivers more
                // than once; groupList is then rebuilt from the refilled list.
                sourceList.clear();
                ListUtils.addAll(sourceList, sourceGroups);
                copyGroups(sourceList);
                // Only a non-expand delivery ends the initial refreshing state that suppresses
                // tab-change refreshes.
                if (!isExpand) {
                    refreshing.set(false);
                }
                sendEmptyMessage(loadedMessage);
            });
        }

        @Override
        public void onTradingDataLoaded(PMSTradingDataModel model) {
            runOnUiThread(() -> {
                tradingData = model;
                sendEmptyMessage(MSG_CHAT_CHECKED);
            });
        }

        @Override
        public void onRefresh() {
            sendEmptyMessage(refreshMessage);
        }
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    private void openSearch() {
        contentLayout.setVisibility(View.VISIBLE);
        tabView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        setNavigationTitle(PMSRequest.blankText);

        Intent intent = new Intent();
        intent.setClass(this, PMSSearchActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    /**
     * Subtracts 1 for a leading header row, so position 0 becomes -1, which openDetail ignores.
     */
    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDetail(position - 1);
    }

    /**
     * Passes the row position unchanged and posts a tracking event.
     */
    private void onLinearItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDetail(position);
        EventBus.getInstance().post(EventNames.pmsEditChangeAlt);
    }

    private void onGridItemClick(View view, int position) {
        openDetail(position);
        EventBus.getInstance().post(EventNames.pmsGridClick);
    }

    /**
     * Hands the selected tab's item at this position to PMSDetailActivity, both through its static
     * setter and as the serializable model_data extra. Negative positions and missing items do
     * nothing, and any exception is logged rather than thrown.
     */
    private void openDetail(int position) {
        if (position >= 0) {
            try {
                int tabIndex = tabView.getSelectedIndex();
                Bundle bundle = new Bundle();
                PMSListDataModel groupModel = ListUtils.get(groupList, tabIndex);
                PMSBaseModel pmsModel = groupModel != null ? ListUtils.get(groupModel.childs, position) : null;
                if (pmsModel != null) {
                    PMSDetailActivity.setDetailModel(pmsModel);
                    bundle.putSerializable("model_data", pmsModel);
                    Intent intent = new Intent();
                    intent.setClass(PMSListActivity.this, PMSDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.activity.PMSListActivity", e);
            }
        }

    }

    /**
     * Returning from search restarts the full load with a new loader. Any other result rebuilds
     * groupList from sourceList, which drops the current sort order. It then redraws unless the
     * sort header reports an active sort, and requests visible items without resetting the timer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH) {
            // 重新加载数据
            startLoading();
        } else {
            copyGroups(sourceList);
            if (!sortHeaderView.hasActiveSort()) {
                updateListView();
            }
            scheduleQuickRefresh();
        }
    }

    /**
     * Sort type 2 compares ascending and any other value descending, after normalizing the
     * strings. For example, "1,200" and "980" become 1200 and 980, so ascending order puts 980
     * first.
     */
    private int compareTotalAsset(int sortType, PMSBaseModel item1, PMSBaseModel item2) {
        double total1 = NumberUtils2.parseDouble(normalizeNumber(item1.totalAsset));
        double total2 = NumberUtils2.parseDouble(normalizeNumber(item2.totalAsset));
        return sortType == 2 ? Double.compare(total1, total2) : Double.compare(total2, total1);
    }

    /**
     * The same comparison rule as compareTotalAsset, applied to dailyProfitAmount;
     * compareAbsoluteReturn and compareRelReturn below follow it as well.
     */
    private int compareDailyProfit(int sortType, PMSBaseModel item1, PMSBaseModel item2) {
        double profit1 = NumberUtils2.parseDouble(normalizeNumber(item1.dailyProfitAmount));
        double profit2 = NumberUtils2.parseDouble(normalizeNumber(item2.dailyProfitAmount));
        return sortType == 2 ? Double.compare(profit1, profit2) : Double.compare(profit2, profit1);
    }

    private int compareAbsoluteReturn(int sortType, PMSBaseModel item1, PMSBaseModel item2) {
        double ret1 = NumberUtils2.parseDouble(normalizeNumber(item1.absoluteReturn));
        double ret2 = NumberUtils2.parseDouble(normalizeNumber(item2.absoluteReturn));
        return sortType == 2 ? Double.compare(ret1, ret2) : Double.compare(ret2, ret1);
    }

    private int compareRelReturn(int sortType, PMSBaseModel item1, PMSBaseModel item2) {
        double ret1 = NumberUtils2.parseDouble(normalizeNumber(item1.relReturn));
        double ret2 = NumberUtils2.parseDouble(normalizeNumber(item2.relReturn));
        return sortType == 2 ? Double.compare(ret1, ret2) : Double.compare(ret2, ret1);
    }

    /**
     * Returns the selected group's child list itself, not a copy, so sorting it changes what
     * updateListView shows. Returns null when no group matches the tab.
     */
    private List<PMSBaseModel> getSelectedChilds() {
        // 获取当前选定组
        int tabIndex = tabView.getSelectedIndex();
        PMSListDataModel groupModel = ListUtils.get(groupList, tabIndex);
        if (groupModel == null) {
            return null;
        }
        return groupModel.childs;
    }

    /**
     * Only the state change matters: when the grid's scrolling settles, the newly visible items
     * are requested.
     */
    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                onScrollIdle(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView listView, int dx, int dy) {
                super.onScrolled(listView, dx, dy);
            }
        };
    }

    private void onScrollIdle(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
            loadVisibleItems();
        }
    }

    /**
     * Stops the periodic timer and the current loader. onStop does the same, so a stopped screen
     * makes no timed requests until onResume re-arms the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AsyncRunner.with(this).cancel(timerTask);
        if (dataLoader != null) {
            dataLoader.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AsyncRunner.with(this).cancel(timerTask);
        if (dataLoader != null) {
            dataLoader.stop();
        }
    }

    /**
     * Re-arms the one-minute timer from now, cancelling any pending one first. It also has both
     * adapters redraw so changes made while another page was in front are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        AsyncRunner.with(this).cancel(timerTask);
        postDelayed(timerTask, REFRESH_INTERVAL);
        gridAdapter.notifyDataSetChanged();
        linearAdapter.notifyDataSetChanged();
    }

    /**
     * Each menu override from here through onDeleteFromMyUseApp keeps the base behavior and adds
     * one tracking event.
     */
    @Override
    public void onShare() {
        super.onShare();
        UserActionTracker.track(EventNames.pmsListRightFloatAlt);
    }

    @Override
    public void onAdd2MyUseApp() {
        super.onAdd2MyUseApp();
        UserActionTracker.track(EventNames.pmsListRightAdd);
    }

    @Override
    public void onDesktopShortcut() {
        super.onDesktopShortcut();
        UserActionTracker.track(EventNames.pmsListRightDesktop);
    }

    @Override
    public void onFloating() {
        super.onFloating();
        UserActionTracker.track(EventNames.pmsListRightFloat);
    }

    @Override
    public void onDeleteFromMyUseApp() {
        super.onDeleteFromMyUseApp();
        UserActionTracker.track(EventNames.pmsListRightRemove);
    }

    /**
     * EventBus first gets the chance to consume the back press under the same PMS or AMS event
     * chosen in initEventTracking. The base back handling runs only when EventBus does not consume
     * it.
     */
    @Override
    public void onBack() {
        if (PMSRequest.appType == 1611) {
            if (!EventBus.getInstance().consumeBack(EventNames.pmsList, this)) {
                super.onBack();
            }
        } else {
            if (!EventBus.getInstance().consumeBack(EventNames.amsList, this)) {
                super.onBack();
            }
        }
    }

    /**
     * Same pattern as the menu overrides: base handling, then a tracking event.
     */
    @Override
    public void onClickMoreBtn(View v) {
        super.onClickMoreBtn(v);
        UserActionTracker.track(EventNames.pmsListRightBtn);
    }
}
