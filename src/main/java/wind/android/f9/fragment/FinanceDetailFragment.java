/*
 * Shows one financial statement of a security, chosen by bookType, as a table whose columns are
 * report periods. A bottom tab bar filters the columns (all, annual, half-year, first quarter,
 * third quarter), and horizontal paging loads five more years at a time. Rows are kept in static
 * StockFinanceData lists tagged with the security code, so a later visit can redraw from that
 * cache. updateDisplayData is the hub: it either requests a page or sorts cached rows into per-tab
 * lists, builds titles, adds change-rate cells and hands one list to the scroll view.
 * OnSkyCallback stores replies and posts a message code, and handleMessage reacts by calling it
 * again.
 */
package wind.android.f9.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import finance.FinanceItem;
import model.SelectionIndex;

import com.selmetix.base.F9BaseFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import app.config.DateUtils3;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.StringUtils2;

import res.R;

import async.AsyncRunner;

import market.FundCodeUtil;
import market.NumberFormatter;
import market.SecTypeChecks;

import theme.ThemeColors;

import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;
import ui.wui.weight.ScrollStockTabView;

import wind.android.f9.activity.ForecastDetailsActivity;
import wind.android.f9.adapter.FixedGroupScrollAdapter;
import wind.android.f9.presenters.StockFinanceDataService;
import wind.android.f9.presenters.TabDataPresenter;
import wind.android.f9.util.FinanceItemLoader;
import wind.android.f9.util.ReportParser;
import wind.android.f9.util.ShareHelper;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.CustomRadioButtonView;
import wind.android.f9.view.base.FixedGroupScrollView;
import wind.android.f9.view.base.StockDatePopView;

public class FinanceDetailFragment extends F9BaseFragment implements ISkyDataListenerEx, TouchEventListener, AdapterView.OnItemClickListener, UIFixedScrollListView.OnHorizontalLoadListener, AsyncRunner.MessageCallback {
    /**
     * The ACTION_DOWN event of the current touch. It is kept so that a later ACTION_MOVE can be
     * compared against it by ShareHelper.alwaysConsume when deciding whether to cancel the pending
     * long-press task.
     */
    public MotionEvent lastMotionEvent;
    /**
     * One-based page of history being shown. Each page spans five years counted back from
     * currentDate, so page 2 covers the five years before page 1. initView restores it from a
     * static per-book slot and onStop saves it there. It steps back by one whenever a requested
     * page turns out empty.
     */
    public int pageIndex;
    public ImageView arrowImage;
    // 数据类型
    public TextView dataTypeView;
    /**
     * Popup that lists statementTitles for book 4 or ratioStatementTitles for book 5. A pick sets
     * selectedDate and restarts the book from page 1 with a fresh request.
     */
    public StockDatePopView datePopView;
    public TextView checkerView;
    /**
     * When checked, sets isMotherCompany so that titles come from motherDisplayData and columns
     * from the mother lists. It is visible only for markets 1, 2 and 39 on books 1 to 3.
     */
    public CheckBox companyCheckBox;
    /**
     * Market code from FundCodeUtil for windCode, forced to 1 when
     * SecTypeChecks.shouldTreatAsAShare holds. The literal codes 1, 2, 39 and 75 select the market
     * branches tested throughout. getCurrentItems re-reads it for book 0 without that mapping.
     */
    public int marketType;
    /**
     * Company-type code for the current book. It comes from OnSkyCallback and
     * parseSingleSeasonRows as 1 to 4, or from a reportTypeSlots entry in handleMessage.
     * getCurrentItems uses it minus one to pick a row-name table and raises values below 1 to 1.
     * For books 4, 5 and 7 it also decides how many trailing cells stay without rate slots.
     */
    public int reportType;
    /**
     * Which statement is shown, as the request cases label them: 0 key indicators, 1 income
     * statement, 2 balance sheet, 3 cash flow, 4 single-quarter income, 5 single-quarter cash
     * flow, 6 financial summary, 7 quarterly summary. It indexes most StockFinanceData tables.
     * initView reads it, so setBookType must run before onActivityCreated.
     */
    public int bookType;
    /**
     * Book that last filled the shared per-tab lists, copied from StockFinanceData.lastBookType or
     * lastAltBookType. When it differs from bookType, the lists are rebuilt from the stored index
     * tables instead of being reused as they are.
     */
    public int columnWidthIndex;
    /**
     * Guards handleMessage codes 9 to 13 so that they call updateDisplayData only once. initData
     * resets it to false for the books whose row names are set later.
     */
    public boolean refreshed;
    /**
     * Column titles laid out as [book][tab][column], where tab is 0 all, 1 annual, 2 half-year, 3
     * first quarter and 4 third quarter. It points at StockFinanceData.stockDataA or stockDataC,
     * so the titles outlive this fragment.
     */
    public String[][][] displayData;
    /**
     * Same layout as displayData but for the company-row lists, used while isMotherCompany is set.
     * It points at stockDataB.
     */
    public String[][][] motherDisplayData;
    public int requestType;
    public int requestId;
    /**
     * Per-tab row lists. Each inner list is one report period's cells, which later get interleaved
     * with change-rate cells. updateDisplayData or tryLoadCache rebinds them to shared static
     * lists, so clearing one clears the cache that other fragments see.
     */
    public List<List<String>> rowsAll;
    public List<List<String>> rowsAnnual;
    public List<List<String>> rowsThreeQuarter;
    public List<List<String>> rowsHalfYear;
    public List<List<String>> rowsQuarterly;
    /**
     * The mother-side lists are also rebound to shared StockFinanceData lists. motherMainRows,
     * motherQuarterRows, motherHalfYearRows, motherThreeQuarterRows and motherAllRowsOrdered
     * collect parent rows through storeMotherRows. The motherRows* lists below hold company rows
     * rebuilt by fillMotherTabRows, and those are the ones shown on screen.
     */
    public List<List<String>> motherMainRows;
    public List<List<String>> motherQuarterRows;
    public List<List<String>> motherThreeQuarterRows;
    public List<List<String>> motherHalfYearRows;
    public List<List<String>> motherAllRowsOrdered;
    public List<List<String>> motherRowsAll;
    /**
     * Holds the company rows indexed under kind 4 (annual) in intCubeC.
     */
    public List<List<String>> motherRowsQuarterly;
    public List<List<String>> motherRowsThreeQuarter;
    public List<List<String>> motherRowsHalfYear;
    /**
     * Holds the company rows indexed under kind 1 (first quarter) in intCubeC.
     */
    public List<List<String>> motherRowsAnnual;
    /**
     * Security code read from the windcode extra of the launching intent. Every cached list is
     * tagged with it, and a cache whose tag differs is treated as empty.
     */
    public String windCode;
    public CustomRadioButtonView switchView;
    /**
     * This fragment registers as the table's touch and horizontal-load listener. Removing the load
     * listener is how paging is stopped once the data runs out.
     */
    public FixedGroupScrollView scrollView;
    public LinearLayout titleLayout;
    /**
     * Row of period-title TextViews above the scrolling columns. refreshTitles reuses its
     * children, and setFixedGroupViewSize sets their width.
     */
    public LinearLayout scrollTitleLayout;
    /**
     * Today, formatted with dateFormat. requestData counts back five years per page from this
     * anchor.
     */
    public String currentDate;
    public ScrollStockTabView bottomTabView;
    public View dividerView;
    public View lineHeadView;
    public TextView noDataView;
    /**
     * Bottom-tab position handled last. initSwitchView sets it to -1 so that the first selection
     * is never skipped as a repeat.
     */
    public int selectedTab;
    /**
     * Resource id tables handed to FinanceItemLoader. keyIndexes serves book 0, abIndexTable
     * overseas markets and hkIndexTable the rest, and the last two are indexed [reportType -
     * 1][bookType - 1].
     */
    public final int[] columnIds = StockFinanceData.keyIndexes;
    public final int[][] fixedColumnIds = StockFinanceData.abIndexTable;
    public final int[][] scrollColumnIds = StockFinanceData.hkIndexTable;
    /**
     * Row-name lists for book 0, created as three slots and filled lazily. Slot 1 serves domestic
     * markets, and slot 0 serves overseas markets and market 39.
     */
    public List<List<FinanceItem>> titleGroups = new ArrayList<>();
    /**
     * Static item caches shaped like fixedColumnIds and scrollColumnIds. initData builds the empty
     * nested lists only while the shared structure is still empty, and getCurrentItems loads each
     * list from resources on first use.
     */
    public final List<List<List<FinanceItem>>> fixedGroups = StockFinanceData.fixedItemGroups;
    public final List<List<List<FinanceItem>>> scrollGroups = StockFinanceData.scrollItemGroups;
    /**
     * Tab labels in tab-kind order: 0 all, 1 annual, 2 half-year, 3 first quarter, 4 third
     * quarter. updateDisplayData copies into tabNames only the tabs that have rows.
     */
    public final String[] reportTabNames = new String[]{ResourceUtils2.getString(R.string.all),
            ResourceUtils2.getString(R.string.annual_report), ResourceUtils2.getString(R.string.two_quarterly_report),
            ResourceUtils2.getString(R.string.quarterly_report), ResourceUtils2.getString(R.string.three_quarterly_report)};
    /**
     * Labels used instead of reportTabNames for books 4, 5 and 7: all, then quarters one to four.
     */
    public final String[] quarterTabNames = new String[]{ResourceUtils2.getString(R.string.all), ResourceUtils2.getString(R.string.first_quarterly_report),
            ResourceUtils2.getString(R.string.second_quarterly_report), ResourceUtils2.getString(R.string.third_quarterly_report),
            ResourceUtils2.getString(R.string.fourth_quarterly_report)};
    /**
     * Format used for currentDate, for the year and day arithmetic in requestData, and for the
     * date bounds sent with each request.
     */
    public final String dateFormat = "yyyyMMdd";
    /**
     * Width in pixels of each period title. setFixedGroupViewSize sets it to half the computed
     * group width, and refreshTitles applies it.
     */
    public int scrollTitleItemWidth = 0;
    /**
     * Labels of the tabs that currently have rows. Each updateDisplayData clears and refills it,
     * and the result is pushed to bottomTabView.
     */
    public final Vector<String> tabNames = new Vector<>();
    public int backgroundColor = Color.BLACK;
    public boolean isMotherCompany = false;
    /**
     * Maps a visible tab position to its tab kind. If only the half-year tab is empty, positions
     * 0, 1, 2 and 3 map to kinds 0, 1, 3 and 4. Entries past the visible count keep whatever an
     * earlier pass wrote.
     */
    public final int[] tabIndexes = new int[]{0, 0, 0, 0, 0};
    /**
     * Variants offered for book 4. The chosen id becomes selectedDate, which picks the variant
     * list inside the parsed report in parseSingleSeasonRows.
     */
    public final String[] statementTitles = new String[]{ResourceUtils2.getString(R.string.original_statement),
            ResourceUtils2.getString(R.string.sale_rate_statement), ResourceUtils2.getString(R.string.yoy_rate_statement),
            ResourceUtils2.getString(R.string.ring_ratio_statement)};
    public final int[] statementIds = new int[]{0, 1, 2, 3};
    /**
     * The three variants offered for book 5, with ids 0 to 2.
     */
    public final String[] ratioStatementTitles = new String[]{ResourceUtils2.getString(R.string.original_statement),
            ResourceUtils2.getString(R.string.yoy_rate_statement), ResourceUtils2.getString(R.string.ring_ratio_statement)};
    public final int[] ratioIds = new int[]{0, 1, 2};
    /**
     * Index of the statement variant to take from the parsed report; 0 is the first.
     */
    public int selectedDate = 0;
    public int loadStep = 0;
    /**
     * Localized label matched against report-scope cells. It keeps only consolidated rows for
     * books 4, 5 and 7 and tells consolidated from parent rows in company data.
     */
    public final String consolidatedName = ResourceUtils2.getString(R.string.merge_statement);
    public final String parentCompanyName = ResourceUtils2.getString(R.string.parent_company_statement);
    /**
     * Created on the first onActivityCreated. It receives this fragment as listener and is
     * detached and dropped in onDestroy. requestData and the company-row scan in updateDisplayData
     * call it.
     */
    public StockFinanceDataService presenter = null;
    /**
     * Tab position used to index tabIndexes. For books 4, 5 and 7 onTabSelected remaps it; for the
     * other books it equals selectedTab.
     */
    public int currentTab = 0;
    /**
     * Years of data per page. Statement books expect four reports a year, so a full page holds
     * pageSize * 4 = 20 rows, and a reply with fewer rows ends paging.
     */
    public int pageSize = 5;
    /**
     * leftColumnCount is the number of leading cells alignColumns strips before the values start.
     * rightColumnCount is the number of trailing cells left without rate slots. Both are set per
     * book in updateDisplayData and tryLoadCache, and alignColumns also changes rightColumnCount.
     */
    public int leftColumnCount = 0;
    public int rightColumnCount = 4;
    /**
     * 精度
     */
    public int decimalDigits = 2;
    /**
     * Scratch buffer reused by formatReportPeriod.
     */
    public StringBuffer codeBuffer = new StringBuffer();
    /**
     * Daemon timer for the one-second long-press task. Its tasks run on the timer's own thread
     * rather than the main thread.
     */
    public Timer longPressTimer = new Timer(true);
    public TimerTask longPressTask = null;
    /**
     * Stays at -1 until the first tab other than 'all' is chosen. At that point onTabSelected
     * turns the switch on once, and afterwards the switch's own state is read.
     */
    public int switchInitCount = -1;
    /**
     * Set by onHorizontalLoadMore so that updateDisplayData requests the next page instead of
     * redrawing. It is cleared as soon as that request goes out.
     */
    public boolean loadingMore = false;

    /**
     * Empty public constructor, which the platform needs in order to recreate the fragment.
     */
    public FinanceDetailFragment() {
    }

    /**
     * Builds the screen once the activity exists. It inflates the layout, hides the navigation
     * bar, attaches the presenter and hands off to initView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            Logger.getInstance().writeLog2File("click f9a026");
            setContentView(R.layout.finance_detail);
            hideNavigationBar(true);

            // A second onActivityCreated on the same instance keeps the existing presenter; the
            // listener is reattached either way.
            if (presenter == null) {
                presenter = new StockFinanceDataService();
            }
            presenter.setListener(this);
            initView(savedInstanceState);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The presenter is detached before being dropped, so a late reply does not reach a
            // destroyed fragment through it. The tab presenter obtained with key 0 is released as
            // well.
            this.presenter.setListener(null);
            presenter = null;
            TabDataPresenter.get(FinanceDetailFragment.this, 0).release();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Finds the views, wires the listeners, and works out market and page state before drawing
     * cached data. setFixedGroupViewSize runs with resetAdapter true, clearing the list, before
     * initData sets row names. updateDisplayData fills tabNames before they are added to the tab
     * bar.
     */
    public void initView(Bundle savedInstanceState) {
        try {
            arrowImage = (ImageView) getView().findViewById(R.id.iv_arrow);
            dataTypeView = (TextView) getView().findViewById(R.id.data_type);
            scrollView = (FixedGroupScrollView) getView().findViewById(R.id.listview_detail);
            scrollView.setTouchEventListener(this);
            scrollView.setOnHorizontalLoadListener(this);
            // Paging is enabled from the start. It is turned off when a reply holds fewer rows
            // than a full page or the cache runs out.
            scrollView.setCanLoadMore(true);
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                scrollView.setBgColor(Color.BLACK);
            }
            titleLayout = (LinearLayout) getView().findViewById(R.id.layout_title);
            scrollTitleLayout = (LinearLayout) getView().findViewById(R.id.layout_scrolltitle);
            bottomTabView = (ScrollStockTabView) getView().findViewById(R.id.bottom_tool);
            bottomTabView.setForceWrapContent(true);
            bottomTabView.setPaddingLR(0);
            // A tab click reports a visible position, which onTabSelected later resolves to a tab
            // kind through tabIndexes.
            bottomTabView.setItemSelectListener((text, pos) -> onTabSelected(pos));

            dividerView = getView().findViewById(R.id.divider);
            lineHeadView = getView().findViewById(R.id.line_head);
            noDataView = (TextView) getView().findViewById(R.id.tv_nodata);

            // Without a windcode extra, nothing below runs: no request is sent and the table stays
            // empty.
            windCode = getActivity().getIntent().getStringExtra("windcode");
            if (TextUtils.isEmpty(windCode)) {
                return;
            }
            marketType = FundCodeUtil.getMarketType(windCode, null);
            // Markets that SecTypeChecks treats as A-shares collapse to code 1, so the literal
            // checks for market 1 elsewhere cover them too.
            if (SecTypeChecks.shouldTreatAsAShare(marketType)) {
                marketType = 1;
            }
            // pageIndex is restored from the static per-book slot that onStop writes, so returning
            // to a book keeps its page. Markets on the alternative data use a separate array.
            if (!SecTypeChecks.usesAltFinanceData(marketType)) {
                pageIndex = StockFinanceData.pageIndexes[bookType];
            } else {
                pageIndex = StockFinanceData.altPageIndexes[bookType];
            }
            // Period names are re-read from resources each time the view is built, so they follow
            // the current language. formatReportPeriod indexes them with the period digit minus
            // one.
            StockFinanceData.reportPeriodNames = new String[]{
                    ResourceUtils2.getString(R.string.q1_report), ResourceUtils2.getString(R.string.center_report),
                    ResourceUtils2.getString(R.string.q3_report), ResourceUtils2.getString(R.string.year_report2)
            };
            StockFinanceData.reportPeriodLabels = new String[]{
                    ResourceUtils2.getString(R.string.q1), ResourceUtils2.getString(R.string.q2),
                    ResourceUtils2.getString(R.string.q3), ResourceUtils2.getString(R.string.q4)
            };
            // Captured once per view, so every page of this visit counts back from the same day.
            currentDate = DateUtils3.getInstance().formatNow(dateFormat);
            initDatePopView();
            //切换
            initSwitchView();
            // Sized as portrait with a list reset. The real orientation is applied by
            // updateLayoutForOrientation at the end, which does not clear the list.
            setFixedGroupViewSize(Configuration.ORIENTATION_PORTRAIT, true);
            initData();
            //加载缓存数据
            try {
                // Draws from cache when a copy tagged with windCode exists, otherwise sends the
                // first request. A failure here is logged, and the tab bar and listeners below are
                // still set up.
                updateDisplayData();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            // An empty tabNames means no tab had rows, so the divider is hidden and no tabs are
            // added.
            if (!tabNames.isEmpty()) {
                bottomTabView.addItem(tabNames);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            backgroundColor = ThemeColors.getColor("view_bg", backgroundColor);
            // Only the financial summary (book 6) makes cells clickable. clickMode 2 on the
            // adapter goes with the cell listener that opens forecast details for the clicked
            // column.
            if (bookType == 6) {
                scrollView.setOnItemClickListener(this);
                FixedGroupScrollAdapter adapter = scrollView.adapter;
                adapter.clickMode = 2;
                adapter.setOnCellClickListener((position, text, item) -> openForecastDetails(position, text, item));
            }
            // Applies the chrome and column widths for the orientation the activity is actually
            // in.
            updateLayoutForOrientation(getResources().getConfiguration().orientation);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    public final void openForecastDetails(int position, String text, FinanceItem item) {
        // position indexes item.reportLinks, which must be long enough when present. Without a
        // command, the screen opens with only the type.
        try {
            Intent intent = new Intent(getContext(), ForecastDetailsActivity.class);
            List<String> commands = item.reportLinks;
            if (commands != null && commands.get(position) != null) {
                intent.putExtra("command", item.reportLinks.get(position));
            }
            // The report type of the item is passed whether or not a command was found.
            intent.putExtra("type", item.type);
            getContext().startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Saves pageIndex into the same static per-book slot that initView reads, so the next fragment
     * for this book starts on the page left.
     */
    @Override
    public void onStop() {
        try {
            if (!SecTypeChecks.usesAltFinanceData(marketType)) {
                StockFinanceData.pageIndexes[bookType] = pageIndex;
            } else {
                StockFinanceData.altPageIndexes[bookType] = pageIndex;
            }
            super.onStop();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Prepares the row-name caches and the switch state, then gives the table its row names unless
     * this market and book get them later.
     */
    private void initData() {
        try {
            // The group lists are shared static structures, so only the first fragment builds the
            // empty nested lists and later ones find them filled. The shape is one list per row of
            // fixedColumnIds or scrollColumnIds, with one inner list per id in that row.
            if (fixedGroups.size() == 0) {
                for (int i = 0; i < fixedColumnIds.length; i++) {
                    fixedGroups.add(new ArrayList<>());
                    List<List<FinanceItem>> table = fixedGroups.get(i);
                    for (int j = 0; j < fixedColumnIds[i].length; j++) {
                        table.add(new ArrayList<>());
                    }
                }
                for (int i = 0; i < scrollColumnIds.length; i++) {
                    scrollGroups.add(new ArrayList<>());
                    List<List<FinanceItem>> table = scrollGroups.get(i);
                    for (int j = 0; j < scrollColumnIds[i].length; j++) {
                        table.add(new ArrayList<>());
                    }
                }
            }
            // On tab 0, or with no switch view, setSwitchOff gets false. On any other tab it
            // follows switchView.isOn().
            if (switchView != null) {
                if (selectedTab == 0) {
                    scrollView.setSwitchOff(false);
                } else {
                    scrollView.setSwitchOff(switchView.isOn());
                }
            } else {
                scrollView.setSwitchOff(false);
            }
            // For markets 1, 2, 39 and 75 on books 1, 2, 3 and 6, the row names are set later, by
            // handleMessage or by the cached branch of updateDisplayData. refreshed is cleared so
            // that one message-driven redraw is allowed.
            if (marketType == 1 || marketType == 2 || marketType == 39 || marketType == 75) {
                if (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) {
                    refreshed = false;
                    return;
                }
            }
            scrollView.setItems(getCurrentItems());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 刷新标题栏
     *
     * @param tab 0-全部 1-年报 2-中报 3-一季报 4-三季报
     */
    private void refreshTitles(int tab) {
        try {
            // Picks the title array and the matching row count for the tab, from the mother side
            // or the normal side, and shows at most that many titles.
            String[] titles;
            int listLength;
            // The mother side is used only for markets 1, 2 and 39 on books 1, 2, 3 and 6 with the
            // checkbox on; updateDisplayData uses the same test to choose applyMotherColumnList.
            // Its lists follow the intCubeC kind order, so tab 1 counts motherRowsQuarterly and
            // tab 3 counts motherRowsAnnual.
            if ((marketType == 1 || marketType == 2 || marketType == 39)
                    && (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) && isMotherCompany) {
                titles = motherDisplayData[bookType][tab];
                listLength = motherRowsAll.size();
                switch (tab) {
                    case 0:
                        listLength = motherRowsAll.size();
                        break;
                    case 1:
                        listLength = motherRowsQuarterly.size();
                        break;
                    case 2:
                        listLength = motherRowsHalfYear.size();
                        break;
                    case 3:
                        listLength = motherRowsAnnual.size();
                        break;
                    case 4:
                        listLength = motherRowsThreeQuarter.size();
                        break;
                }
            } else {
                titles = displayData[bookType][tab];
                listLength = rowsAll.size();
                switch (tab) {
                    case 0:
                        listLength = rowsAll.size();
                        break;
                    case 1:
                        listLength = rowsAnnual.size();
                        break;
                    case 2:
                        listLength = rowsHalfYear.size();
                        break;
                    case 3:
                        listLength = rowsQuarterly.size();
                        break;
                    case 4:
                        listLength = rowsThreeQuarter.size();
                        break;
                }
            }

            // A book whose title array was never filled leaves the previous titles on screen.
            if (titles == null) {
                return;
            }
            // Empty and '--' titles are skipped, and titles at an index equal to or beyond the
            // tab's row count are dropped. With titles [A, '--', B, C, D] and three rows, i = 0
            // keeps A, i = 1 is skipped, i = 2 keeps B, and C and D fall past the count, so [A, B]
            // is shown.
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                if (!TextUtils.isEmpty(titles[i]) && !"--".equals(titles[i])) {
                    if (i <= listLength - 1) {
                        titleList.add(titles[i]);
                    }
                }
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int scrollSize = titleList.size(); // 当前滚动的title的size
            // Title views are reused. With 2 titles and 4 existing children, children 2 and 3 are
            // hidden; with 5 titles and 3 children, views are inflated at positions 3 and 4.
            // Inflating with the layout as parent attaches the new view, so getChildAt(i) finds it
            // on the next line.
            int max = Math.max(scrollSize, scrollTitleLayout.getChildCount());
            for (int i = 0; i < max; i++) {
                int nowSize = scrollTitleLayout.getChildCount();
                if (i >= scrollSize && i < nowSize) {
                    // 隐藏
                    TextView oldText = (TextView) scrollTitleLayout.getChildAt(i);
                    oldText.setVisibility(View.GONE);
                } else {
                    // 显示
                    if (i >= nowSize && i <= scrollSize) { // 需要添加item
                        inflater.inflate(R.layout.finaical_titile_item_v2, scrollTitleLayout);
                    }
                    TextView text = (TextView) scrollTitleLayout.getChildAt(i);
                    // Each shown title takes the current scrollTitleItemWidth, the same half-group
                    // width that setFixedGroupViewSize gives the columns, so titles stay over
                    // their columns.
                    text.setLayoutParams(new LinearLayout.LayoutParams(scrollTitleItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    text.setVisibility(View.VISIBLE);
                    text.setText(titleList.get(i));
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Sets up the statement-variant popup for books 4 and 5 and the company checkbox. Each is
     * shown only where the book and the market support it.
     */
    private void initDatePopView() {
        try {
            datePopView = new StockDatePopView(getContext());
            if (bookType == 4) {
                datePopView.setItems(statementTitles, statementIds);
            } else if (bookType == 5) {
                datePopView.setItems(ratioStatementTitles, ratioIds);
            }
            datePopView.setOnDateItemClickListener(new StockDatePopView.DatePickListener() {
                @Override
                public void onDateItemClick(SelectionIndex selection) {
                    try {
                        if (null != dataTypeView) {
                            dataTypeView.setText(selection.getText());
                            if (bookType == 4) {
                                selectedDate = statementIds[selection.getIndex()];
                            } else if (bookType == 5) {
                                selectedDate = ratioIds[selection.getIndex()];
                            }
                            // colIndexesA is the per-book loaded flag. A value of 0 makes
                            // updateDisplayData treat the cached rows as not yet split into tabs.
                            StockFinanceData.colIndexesA[bookType] = 0;
                            loadingMore = false;
                            pageIndex = 1;
                            scrollView.refreshView();
                            requestData();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment$1", e);
                    }
                }
            });
            dataTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        datePopView.show(v);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment$2", e);
                    }

                }
            });
            if (bookType == 4) {
                dataTypeView.setText(statementTitles[0]);
            } else if (bookType == 5) {
                dataTypeView.setText(ratioStatementTitles[0]);
            }
            // The variant picker appears only in overseas markets, and there only for books 4 and
            // 5.
            if (SecTypeChecks.isOverseasMarket(marketType)) {
                if (bookType == 4 || bookType == 5) {
                    dataTypeView.setVisibility(View.VISIBLE);
                } else {
                    dataTypeView.setVisibility(View.GONE);
                }
            } else {
                dataTypeView.setVisibility(View.GONE);
            }

            checkerView = ((TextView) getView().findViewById(R.id.tv_checker));
            companyCheckBox = ((CheckBox) getView().findViewById(R.id.checkbox_company));
            // The company checkbox is offered for markets 1, 2 and 39 on books 1 to 3. Book 6
            // builds mother data too but gets no checkbox here.
            if (marketType == 1 || marketType == 2 || marketType == 39) {
                if (1 == bookType || 2 == bookType || 3 == bookType) {
                    checkerView.setVisibility(View.VISIBLE);
                    companyCheckBox.setVisibility(View.VISIBLE);
                } else {
                    checkerView.setVisibility(View.GONE);
                    companyCheckBox.setVisibility(View.GONE);
                }
            } else {
                checkerView.setVisibility(View.GONE);
                companyCheckBox.setVisibility(View.GONE);
            }
            companyCheckBox.setOnClickListener(v -> onMotherCheckChanged(v));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Resets the tab selection and decides whether book 0 shows the bottom tab bar. Any switch
     * view stays hidden until a tab other than 'all' is chosen.
     */
    private void initSwitchView() {
        try {
            // -1 matches no tab position, so the first onTabSelected call is never ignored as a
            // repeat.
            selectedTab = -1;
            if (bookType == 0) {
                // Book 0 shows the tab bar only for overseas markets and market 39; other books
                // leave its visibility as the layout sets it.
                if (!SecTypeChecks.isOverseasMarket(marketType) && marketType != 39) {
                    bottomTabView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    bottomTabView.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                }
            } else if (switchView != null) {
                switchView.setOn(false);
                switchView.setOnTouchListener(this);
            }
            if (switchView != null) {
                switchView.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Applies a bottom-tab click. It sets the switch for the tab, works out currentTab, redraws
     * and scrolls back to the first period. A click on the tab already selected does nothing.
     */
    private void onTabSelected(int pos) {
        try {
            if (selectedTab == pos) {
                return;
            }
            if (pos == 0) {
                scrollView.setSwitchOff(false);
                if (null != switchView) {
                    switchView.setVisibility(View.GONE);
                }
            } else if (bookType != 0) {
                if (null != switchView) {
                    switchView.setVisibility(View.VISIBLE);
                }
                // The first time a tab other than 'all' is opened, the switch is forced on. Later
                // visits reuse the state the user last set.
                if (switchInitCount == -1) {
                    if (null != switchView) {
                        switchView.setOn(true);
                    }
                    scrollView.setSwitchOff(true);
                    switchInitCount++;
                } else {
                    boolean isOff = true;
                    if (null != switchView) {
                        isOff = switchView.isOn();
                    }
                    scrollView.setSwitchOff(isOff);
                }
            }
            selectedTab = pos;
            // currentTab is the position fed to tabIndexes. For books other than 4, 5 and 7 it is
            // simply the clicked position.
            currentTab = selectedTab;
            if (bookType == 4 || bookType == 5 || bookType == 7) {
                // 单季报的tab顺序与数据分组顺序不同
                switch (selectedTab) {
                    case 0:
                        currentTab = 0;
                        break;
                    case 1:
                        currentTab = 3;
                        break;
                    case 2:
                        currentTab = 2;
                        break;
                    case 3:
                        currentTab = 4;
                        break;
                    case 4:
                        currentTab = 1;
                        break;
                }
            }
            // Rebuilds the tab lists, titles and columns for the new tab, then returns the columns
            // to the first period.
            updateDisplayData();
            scrollView.scrollToFirst();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Handles switch toggles and the long-press copy gesture on the table.
     */
    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            // A switch view passes its new on/off state to the table through onSwitchChanged.
            if (v instanceof CustomRadioButtonView) {
                boolean isOff = ((CustomRadioButtonView) v).isOn();
                scrollView.onSwitchChanged(isOff);
            }
            if (event == null) {
                return;
            }
            try {
                // On ACTION_DOWN, a one-shot task is scheduled for one second later. If no up,
                // cancel or large move arrives first, it runs ShareHelper's copy action with the
                // down event on the timer thread.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastMotionEvent = event;
                    longPressTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                ShareHelper.handleTouchCopyType2(FinanceDetailFragment.this, v, event);
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment$5", e);
                            }
                        }
                    };
                    longPressTimer.schedule(longPressTask, 1000);//1秒且不循环
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                        || (event.getAction() == MotionEvent.ACTION_MOVE && ShareHelper.alwaysConsume(lastMotionEvent, event))) {
                    // Lifting, cancelling or moving far enough, as ShareHelper.alwaysConsume
                    // judges against lastMotionEvent, cancels the pending copy task.
                    if (null != longPressTask) {
                        longPressTask.cancel();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }

    }

    /**
     * Receives SkyFund replies. Replies matching requestType carry row lists for the paged books,
     * and replies matching requestId carry a raw report for books 4 and 5. Stored rows go to
     * StockFinanceData under windCode and message 0 is sent. Any other id only hides the progress
     * indicator.
     */
    @Override
    public void OnSkyCallback(SkyResult skyResult) {
        try {
            int reqId = skyResult.requestId;
            if (reqId == requestType) {
                ArrayList resultList = skyResult.dataList;
                // An empty page marks the book as split, shows the no-data view when it is the
                // first page and steps pageIndex back to the last page that had rows.
                if (resultList == null || resultList.size() <= 0) {
                    scrollView.setCanLoadMore(true);
                    scrollView.setOnHorizontalLoadListener(null);
                    StockFinanceData.colIndexesA[bookType] = 1;
                    if (pageIndex == 1) {
                        sendEmptyMessage(-1);
                    }
                    pageIndex--;
                    hideProgressMum();
                    return;
                }
                // The first row gives the company type. For most books its first cell is parsed as
                // the type number. For books 4, 5 and 7 the type comes from the scope text in
                // column 2, or failing that from the row width. The result goes to
                // intSlotsA[bookType + 4], which handleMessage reads for message 0.
                List row0 = (List) resultList.get(0);
                if (4 != bookType && 5 != bookType && 7 != bookType) {
                    StockFinanceData.intSlotsA[bookType + 4] = NumberUtils2.parseInt(((String) row0.get(0)).toString());
                } else {
                    String scope = (String) row0.get(2);
                    if (TextUtils.isEmpty(scope)) {
                        hideProgressMum();
                        return;
                    }
                    if (scope.equals("一般企业")) {
                        StockFinanceData.intSlotsA[bookType + 4] = 1;
                    } else if (scope.equals("银行")) {
                        StockFinanceData.intSlotsA[bookType + 4] = 2;
                    } else if (row0.size() == 51 || row0.size() == 95 || row0.size() == 54 || row0.size() == 97) {
                        StockFinanceData.intSlotsA[bookType + 4] = 3;
                    } else if (row0.size() == 96 || row0.size() == 45 || row0.size() == 42 || row0.size() == 94) {
                        StockFinanceData.intSlotsA[bookType + 4] = 4;
                    } else {
                        hideProgressMum();
                        return;
                    }
                }
                switch (bookType) {
                    case 1:
                        // The cache is tagged with the code so that updateDisplayData only reuses
                        // it for the same security.
                        StockFinanceData.stringSlotsA[5] = windCode;
                        // Fewer than pageSize * 4 = 20 rows means this page was the last, so
                        // paging is turned off. The same test repeats for every book below.
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        // Page 1 replaces the cached rows and later pages append to them, so the
                        // cache grows by one page per load-more.
                        if (1 == pageIndex) {
                            StockFinanceData.incomeRows.clear();
                            if (StockFinanceData.incomeRows.size() == 0) {
                                StockFinanceData.incomeRows.addAll(resultList);
                            }
                        } else {
                            StockFinanceData.incomeRows.addAll(resultList);
                        }
                        break;
                    case 2:
                        StockFinanceData.stringSlotsA[6] = windCode;
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        if (1 == pageIndex) {
                            StockFinanceData.balanceRows.clear();
                            if (StockFinanceData.balanceRows.size() == 0) {
                                StockFinanceData.balanceRows.addAll(resultList);
                            }
                        } else {
                            StockFinanceData.balanceRows.addAll(resultList);
                        }
                        break;
                    case 3:
                        StockFinanceData.stringSlotsA[7] = windCode;
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        if (1 == pageIndex) {
                            StockFinanceData.cashFlowRows.clear();
                            if (StockFinanceData.cashFlowRows.size() == 0) {
                                StockFinanceData.cashFlowRows.addAll(resultList);
                            }
                        } else {
                            StockFinanceData.cashFlowRows.addAll(resultList);
                        }
                        break;
                    case 4:
                        StockFinanceData.stringSlotsA[12] = windCode;
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        if (1 == pageIndex) {
                            StockFinanceData.singleIncomeRows.clear();
                            if (StockFinanceData.singleIncomeRows.size() == 0) {
                                // On page 1 of book 4, the listing-status cell (column 1) and the
                                // scope cell (column 2) are translated when the app runs in
                                // English. Only rows whose column 2 or 3 starts with the
                                // consolidated label, localized or English, are kept.
                                for (int i = 0; i < resultList.size(); i++) {
                                    List<String> row = (List<String>) resultList.get(i);
                                    if (AppLanguageUtils.isEnglish()) {
                                        if (row.get(1).equals("上市后")) {
                                            row.set(1, row.get(1).replace("上市后", "After IPO"));
                                        } else if (row.get(1).equals("上市前")) {
                                            row.set(1, row.get(1).replace("上市前", "Before IPO"));
                                        }
                                        String scope = row.get(2);
                                        switch (scope) {
                                            case "保险":
                                                row.set(2, row.get(2).replace("保险", "Insurance"));
                                                break;
                                            case "证券":
                                                row.set(2, row.get(2).replace("证券", "Security"));
                                                break;
                                            case "银行":
                                                row.set(2, row.get(2).replace("银行", "Bank"));
                                                break;
                                            case "一般企业":
                                                row.set(2, row.get(2).replace("一般企业", "General Enterprises"));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (row.get(2).startsWith(consolidatedName) || row.get(3).startsWith(consolidatedName)
                                            || row.get(2).startsWith("Consolidated") || row.get(3).startsWith("Consolidated")) {
                                        StockFinanceData.singleIncomeRows.add(row);
                                    }
                                }
                            }
                            // This break leaves the switch, so page 1 skips the append loop below.
                            break;
                        }
                        // Later pages are filtered by the same consolidated test but not
                        // translated.
                        for (int i = 0; i < resultList.size(); i++) {
                            List<String> row = (List<String>) resultList.get(i);
                            if (row.get(2).startsWith(consolidatedName) || row.get(3).startsWith(consolidatedName)
                                    || row.get(2).startsWith("Consolidated") || row.get(3).startsWith("Consolidated")) {
                                StockFinanceData.singleIncomeRows.add(row);
                            }
                        }
                        break;
                    case 5:
                        // Book 5 follows the same steps as book 4, storing into
                        // singleCashFlowRows.
                        StockFinanceData.stringSlotsA[13] = windCode;
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        if (1 == pageIndex) {
                            StockFinanceData.singleCashFlowRows.clear();
                            if (StockFinanceData.singleCashFlowRows.size() == 0) {
                                for (int i = 0; i < resultList.size(); i++) {
                                    List<String> row = (List<String>) resultList.get(i);
                                    if (AppLanguageUtils.isEnglish()) {
                                        if (row.get(1).equals("上市后")) {
                                            row.set(1, row.get(1).replace("上市后", "After IPO"));
                                        } else if (row.get(1).equals("上市前")) {
                                            row.set(1, row.get(1).replace("上市前", "Before IPO"));
                                        }
                                        String scope = row.get(2);
                                        switch (scope) {
                                            case "保险":
                                                row.set(2, row.get(2).replace("保险", "Insurance"));
                                                break;
                                            case "证券":
                                                row.set(2, row.get(2).replace("证券", "Security"));
                                                break;
                                            case "银行":
                                                row.set(2, row.get(2).replace("银行", "Bank"));
                                                break;
                                            case "一般企业":
                                                row.set(2, row.get(2).replace("一般企业", "General Enterprises"));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (row.get(2).startsWith(consolidatedName) || row.get(3).startsWith(consolidatedName)
                                            || row.get(2).startsWith("Consolidated") || row.get(3).startsWith("Consolidated")) {
                                        StockFinanceData.singleCashFlowRows.add(row);
                                    }
                                }
                            }
                            break;
                        }
                        for (int i = 0; i < resultList.size(); i++) {
                            List<String> row = (List<String>) resultList.get(i);
                            if (row.get(2).startsWith(consolidatedName) || row.get(3).startsWith(consolidatedName)
                                    || row.get(2).startsWith("Consolidated") || row.get(3).startsWith("Consolidated")) {
                                StockFinanceData.singleCashFlowRows.add(row);
                            }
                        }
                        break;
                    case 6:
                        StockFinanceData.stringSlotsA[15] = windCode;
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        if (1 == pageIndex) {
                            StockFinanceData.summaryRows.clear();
                            if (StockFinanceData.summaryRows.size() == 0) {
                                StockFinanceData.summaryRows.addAll(resultList);
                            }
                        } else {
                            StockFinanceData.summaryRows.addAll(resultList);
                        }
                        break;
                    case 7:
                        StockFinanceData.stringSlotsA[16] = windCode;
                        if (resultList.size() < pageSize * 4) {
                            scrollView.setCanLoadMore(false);
                            scrollView.setOnHorizontalLoadListener(null);
                        }
                        // Book 7 clears only on page 1 and then appends. It keeps rows whose
                        // column 2 or 3 starts with the localized consolidated label, without the
                        // English alternative.
                        if (1 == pageIndex) {
                            StockFinanceData.seasonSummaryRows.clear();
                        }
                        for (int i = 0; i < resultList.size(); i++) {
                            List<String> row = (List<String>) resultList.get(i);
                            //只显示合并报表的数据
                            if (row.get(2).startsWith(consolidatedName) || row.get(3).startsWith(consolidatedName)) {
                                StockFinanceData.seasonSummaryRows.add(row);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Message code 0 makes handleMessage read the company type stored above and
                // redraw.
                sendEmptyMessage(0);
            } else {
                // A reply matching neither id only hides the progress indicator.
                if (reqId != requestId) {
                    hideProgressMum();
                    return;
                }
                ArrayList dataList = skyResult.dataList;
                // An empty raw report ends paging and steps pageIndex back. The no-data view is
                // shown only when book 4 or 5 has no cached rows.
                if (dataList == null || dataList.size() <= 0 || skyResult.dataList.get(0) == null) {
                    scrollView.setCanLoadMore(true);
                    scrollView.setOnHorizontalLoadListener(null);
                    StockFinanceData.colIndexesA[bookType] = 1;
                    if (bookType == 4 && StockFinanceData.singleIncomeRows.size() == 0) {
                        sendEmptyMessage(-1);
                    } else if (bookType == 5 && StockFinanceData.singleCashFlowRows.size() == 0) {
                        sendEmptyMessage(-1);
                    }
                    pageIndex--;
                    hideProgressMum();
                    return;
                }
                try {
                    byte[] data = (byte[]) skyResult.dataList.get(0);
                    // The bytes are decoded as GB2312 text and split by ReportParser into one list
                    // of field maps per variant. They are then turned into ordered rows and
                    // stored. A decode or parse failure shows no-data only when the book has no
                    // cached rows.
                    List<List<Map<String, String>>> parsed = ReportParser.parse(new String(data, "GB2312"), bookType);
                    List<List<String>> items = parseSingleSeasonRows(parsed);
                    saveSingleSeasonRows(items);
                } catch (Exception e) {
                    e.printStackTrace();
                    if ((bookType == 4 && StockFinanceData.singleIncomeRows.size() == 0)
                            || (bookType == 5 && StockFinanceData.singleCashFlowRows.size() == 0)) {
                        sendEmptyMessage(-1);
                    }
                    hideProgressMum();
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Any request error shows the no-data view through message -1, whatever the request or the
     * page.
     */
    @Override
    public void OnSkyError(int errorType, int localRequestId) {
        try {
            sendEmptyMessage(-1);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 格式化财务数据,并在每个值后面计算与下一行的变化率
     *
     * @param items 财务数据表格
     */
    public final void formatRows(List<List<String>> items) {
        try {
            if (items == null || items.size() == 0) {
                return;
            }
            // 最新的一列
            List<String> latestItem = items.get(0);
            // Values sit at even indexes with a rate slot after each, so pair k is cells 2k and 2k
            // + 1. Pairs stop before the last rightColumnCount cells. For example, 10 cells with
            // rightColumnCount 4 give endIndex 6 and pairs at 0, 2 and 4.
            int endIndex = latestItem.size() - rightColumnCount;
            for (int i = 0; i < latestItem.size(); i++) {
                int activeColIndex = i * 2;
                if (activeColIndex >= endIndex) {
                    break;
                }
                // Each row is compared with the next one: row s gets calcGrowthRate(row s value,
                // row s + 1 value) in its odd slot. The next row is formatted only on a later
                // step, so the rate is computed from its raw number.
                for (int s = 0; s < items.size() - 1; s++) {
                    List<String> q = items.get(s);
                    List<String> t = items.get(s + 1);
                    if (q != null) {
                        String activeColValue = q.get(activeColIndex);
                        String nextColValue = null;
                        if (t != null && t.size() > activeColIndex) {
                            nextColValue = t.get(activeColIndex);
                        }
                        String next = calcGrowthRate(activeColValue, nextColValue);
                        q.set(activeColIndex, formatValue(activeColValue));
                        q.set(activeColIndex + 1, next);
                    }
                }
                // The last row has no neighbour to compare with, so it gets only a formatted value
                // and an empty rate.
                latestItem = items.get(items.size() - 1);
                latestItem.set(activeColIndex, formatValue(latestItem.get(activeColIndex)));
                latestItem.set(activeColIndex + 1, "");
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    // 计算变化率
    private String calcGrowthRate(String half, String annual) {
        try {
            if (half == null || annual == null) {
                return "";
            }
            if (half.trim().equals("") || annual.trim().equals("")) {
                return "";
            } else if (half.trim().equals("CNY") || half.trim().equals("HKD")) {
                return "";
            } else if (half.trim().equals("USD")) {
                return "";
            }
            float half_f, annual_f;
            try {
                int i = half.indexOf("%");
                int j = annual.indexOf("%");
                // Percent values are compared as numbers only when both carry '%'. '12%' against
                // '10%' gives (12 - 10) * 100 / 10 = 20%.
                if (i != -1 && j != -1) {
                    half_f = NumberUtils2.parseFloat(half.substring(0, i), 0f);
                    annual_f = NumberUtils2.parseFloat(annual.substring(0, j), 0f);
                } else {
                    half_f = NumberUtils2.parseFloat(half, 0f);
                    annual_f = NumberUtils2.parseFloat(annual, 0f);
                }

                if (annual_f == 0) {
                    return "";
                }
            } catch (NumberFormatException e) {
                return "";
            }
            return NumberFormatter.round((half_f - annual_f) * 100 / Math.abs(annual_f), decimalDigits) + "%";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    /**
     * Turns a raw cell into display text. Non-zero numbers go through NumberFormatter.formatAmount
     * with decimalDigits, a value that parses to zero is returned as given, and null, blank or
     * 'null' become empty.
     */
    private String formatValue(Object value) {
        try {
            try {
                if (value != null && !((String) value).trim().equals("")) {
                    float f = NumberUtils2.parseFloat((String) value, 0f);
                    if (f == 0) {
                        return value.toString();
                    }
                    String s = NumberFormatter.formatAmount(f, decimalDigits);
                    // One fixed text from formatAmount is replaced by an empty cell.
                    if (s.equalsIgnoreCase("92233720368547758.07亿"))
                        s = "";
                    return s;
                } else {
                    if (value == null || value.equals("null") || ((String) value).trim().equals("")) {
                        return "";
                    } else {
                        return (String) value;
                    }
                }
            } catch (Exception e) {
                return (value == null) ? "" : (String) value;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    /**
     * The stored width is read by refreshTitles for every title it shows.
     */
    public final void setScrollTitleItemWidth(int width) {
        try {
            this.scrollTitleItemWidth = width;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Sizes the period columns from the screen width: subtract the 20 dp and 135 dp margins, halve
     * in landscape, then give each column half of that. With 1080 px and margins of 60 and 405 px,
     * the group is 615 px and each column 307 px. In landscape the group is 307 px and each column
     * 153 px. The shadow line is a tenth of the group width.
     */
    private void setFixedGroupViewSize(int orientation, boolean resetAdapter) {
        try {
            int fixedGroupWidth = UIScreen.getScreenWidth(getContext()) - NumberUtils2.dpToPx(20f) - NumberUtils2.dpToPx(135f);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fixedGroupWidth = fixedGroupWidth / 2;
            }
            int count = scrollTitleLayout.getChildCount();
            setScrollTitleItemWidth(fixedGroupWidth / 2);
            // Existing titles are resized here; titles added later get the width from
            // refreshTitles.
            for (int i = 0; i < count; i++) {
                TextView text = (TextView) scrollTitleLayout.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
                params.width = fixedGroupWidth / 2;
                text.setLayoutParams(params);
            }
            scrollView.setShadowLineWidth(fixedGroupWidth / 10);
            // Only the initial call clears the list. Orientation changes resize the columns but
            // keep the data.
            if (resetAdapter) {
                scrollView.setList(null);
            }
            scrollView.setColumnWidth(fixedGroupWidth / 2);
            scrollView.setTitleView(scrollTitleLayout);

            scrollView.setFocusableInTouchMode(false);
            if (scrollView != null) {
                scrollView.reset();
                scrollView.refreshView();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 获取当前tab对应的Items
     */
    private List<FinanceItem> getCurrentItems() {
        try {
            List<FinanceItem> currentItems;
            // Book 0 takes its row names from titleGroups. Other books index the static group
            // tables by report type and book.
            if (bookType == 0) {
                List<List<FinanceItem>> table1 = titleGroups;
                int[] columnId1 = columnIds;
                if (table1 == null || columnId1 == null) {
                    return new ArrayList<>();
                }
                if (table1.size() == 0) {
                    table1.add(new ArrayList<>());
                    table1.add(new ArrayList<>());
                    table1.add(new ArrayList<>());
                }
                // Slot 1 serves domestic markets, and slot 0 serves overseas markets and market
                // 39.
                int index = 1;
                marketType = FundCodeUtil.getMarketType(windCode, null);
                if (SecTypeChecks.isOverseasMarket(marketType) || marketType == 39) {
                    index = 0;
                }
                if (table1.get(index).size() == 0) {
                    FinanceItemLoader.load(getResources(), columnId1[index], table1.get(index));
                }
                currentItems = table1.get(index);
            } else {
                // Report types below 1 are raised to 1 and market 39 always uses 1, so reportType
                // - 1 is never negative. For example, reportType 2 with bookType 3 reads group
                // [1][2].
                if (reportType < 1) {
                    reportType = 1;
                }
                if (marketType == 39) {
                    reportType = 1;
                }
                if (!SecTypeChecks.isOverseasMarket(marketType) && marketType != 39) {
                    currentItems = scrollGroups.get(reportType - 1).get(bookType - 1);
                    // Items are loaded from resources only when the list is still empty, and the
                    // filled list stays in the shared group for later fragments.
                    if (currentItems != null && currentItems.size() == 0) {
                        FinanceItemLoader.load(getResources(), scrollColumnIds[reportType - 1][bookType - 1], currentItems);
                    }
                } else {
                    currentItems = fixedGroups.get(reportType - 1).get(bookType - 1);
                    if (currentItems != null && currentItems.size() == 0) {
                        FinanceItemLoader.load(getResources(), fixedColumnIds[reportType - 1][bookType - 1], currentItems);
                    }
                }
            }
            return currentItems;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    private String formatReportPeriod(String period) {
        // Text shorter than 6 characters and forecast labels are returned as given, and text
        // longer than 6 becomes empty, after which the title builders fall back to the date. For
        // exactly 6 characters the sixth is the period digit: "XXXX.2" becomes "XXXX" plus the
        // second entry of reportPeriodNames, or of reportPeriodLabels for books 4, 5 and 7. A digit of 0
        // leaves the text as it is.
        try {
            if (period.length() < 6) {
                return period;
            }
            if (StringUtils2.contains(period, ResourceUtils2.getString(R.string.forecast))) { //一致预期
                return period;
            }
            if (period.length() == 6) {
                codeBuffer = new StringBuffer(period);
                int t = NumberUtils2.parseInt(codeBuffer.substring(5, 6));
                if (t > 0) {
                    if (4 != bookType && 5 != bookType && 7 != bookType) {
                        return codeBuffer.substring(0, 4) + StockFinanceData.reportPeriodNames[t - 1];
                    }
                    period = codeBuffer.substring(0, 4) + StockFinanceData.reportPeriodLabels[t - 1];
                }
                return period;
            }
            return "";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    /**
     * Requests one page of the current book, five years per page, counting back from currentDate.
     */
    private void requestData() {
        try {
            // Only books 0 to 7 have a request; any other value does nothing.
            if (bookType < 0 || bookType >= 8) {
                return;
            }
            // Page 1 starts over, so the book's per-tab index tables are reset to -1, meaning
            // free, before rows are indexed again. Books 1, 2, 3 and 6 also reset their parent and
            // company tables.
            if (1 == pageIndex) {
                for (int i = 0; i < StockFinanceData.intCubeA[bookType].length; i++) {
                    Arrays.fill(StockFinanceData.intCubeA[bookType][i], -1);
                }
                if (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) {
                    for (int i = 0; i < StockFinanceData.intCubeB[bookType].length; i++) {
                        Arrays.fill(StockFinanceData.intCubeB[bookType][i], -1);
                    }
                    for (int i = 0; i < StockFinanceData.intCubeC[bookType].length; i++) {
                        Arrays.fill(StockFinanceData.intCubeC[bookType][i], -1);
                    }
                }
            }
            showProgressMum(false);
            // 每页请求5年的数据
            String dateStart = NumberFormatter.addYears((pageIndex - 1) * -5, currentDate, dateFormat);
            String dateEnd = NumberFormatter.addYears(pageIndex * -5, currentDate, dateFormat);
            if (pageIndex != 1) {
                dateStart = NumberFormatter.addDays(-1, dateStart, dateFormat);
            }
            SkyLogInfo logInfo = new SkyLogInfo();
            if (bookType == 0) {
                // Book 0 first looks up the report date, then requests the key indicators for that
                // date inside the callback.
                presenter.setLoadMode(pageIndex);
                StockFinanceData.fetchReportDate(windCode, new StockFinanceData.ResultCallback() {
                    @Override
                    public void onResult(String reportDate) {
                        try {
                            presenter.requestKeyIndicators(windCode, reportDate);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment$3", e);
                        }
                    }
                });
            } else {
                switch (bookType) {
                    case 1://利润表
                        logInfo.description = "AB股请求利润表";
                        presenter.loadIncomeStatement(windCode, dateEnd, dateStart, pageIndex);
                        break;
                    case 2://资产负债表
                        logInfo.description = "AB股请求资产负债表";
                        presenter.loadBalanceSheet(windCode, dateEnd, dateStart, pageIndex);
                        break;
                    case 3://现金流量表
                        logInfo.description = "AB股请求现金流量表";
                        presenter.loadCashFlow(windCode, dateEnd, dateStart, pageIndex);
                        break;
                    case 4://利润表（单季）
                        logInfo.description = "AB股请求利润表（单季）";
                        // Single-quarter books build the request text here and keep the returned
                        // id in requestId, which OnSkyCallback uses to recognise the raw-report
                        // reply.
                        String scope = "mid=Rpt.IS_Q20 w=" + windCode + " V=2 reportType=[5] announceType=[] " +
                                "startdate=[" + dateEnd + "] enddate=[" + dateStart + "] ipo=[all] " +
                                "reportPeriod=[960] type=1 ShowCurrency=True lan=" + AppLanguageUtils.getLanguage();
                        requestId = SkyFund.sendRequest(scope, logInfo, FinanceDetailFragment.this);
                        UserActionTracker.track("F5_INFO_PROFITSINGLESEASON");
                        break;
                    case 5://现金流量表（单季）
                        logInfo.description = "AB股请求现金流量表（单季）";
                        String scope1 = "mid=Rpt.CFS_Q20 w=" + windCode + " V=2 reportType=[5] announceType=[] " +
                                "startdate=[" + dateEnd + "] enddate=[" + dateStart + "] ipo=[all]  reportPeriod=[960] type=1 ShowCurrency=True lan=[" + AppLanguageUtils.getLanguage() + "]";
                        requestId = SkyFund.sendRequest(scope1, logInfo, FinanceDetailFragment.this);
                        UserActionTracker.track("F5_INFO_CASHFLOWSINGLESEASON");
                        break;
                    case 6://财务摘要
                        logInfo.description = "AB股请求财务摘要";
                        presenter.loadAnnualAbstract(windCode, dateEnd, dateStart, pageIndex);
                        break;
                    case 7://财务摘要（季）
                        logInfo.description = "AB股请求财务摘要(季)";
                        presenter.loadQuarterlyAbstract(windCode, dateEnd, dateStart, pageIndex);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * tab不同情况下的请求数据接口
     */
    private void requestTabData() {
        try {
            // Markets on the alternative data cover books 0 to 5 only.
            if (bookType < 0 || bookType >= 6) {
                return;
            }
            // All per-tab index tables of the book are reset to -1 before tryLoadCache indexes the
            // reply.
            for (int i = 0; i < StockFinanceData.altTabIndexes[bookType].length; i++) {
                for (int j = 0; j < StockFinanceData.altTabIndexes[bookType][i].length; j++) {
                    StockFinanceData.altTabIndexes[bookType][i][j] = -1;
                }
            }
            showProgressMum(false);
            // The page number is set on the tab presenter before the book's request is made.
            TabDataPresenter.get(FinanceDetailFragment.this, 1).setPage(pageIndex);
            switch (bookType) {
                case 0:
                    if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.track("F9_HK_US_KEY_INDEX");
                    }
                    TabDataPresenter.get(FinanceDetailFragment.this, 1).requestKeyIndex(windCode);
                    break;
                case 1://利润表
                    if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.track("F9_HK_US_LRB");
                    }
                    TabDataPresenter.get(FinanceDetailFragment.this, 1).requestIncome(windCode);
                    break;
                case 2://资产负债表
                    if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.track("F9_HK_US_LZCFZB");
                    }
                    TabDataPresenter.get(FinanceDetailFragment.this, 1).requestBalance(windCode);
                    break;
                case 3://现金流量表
                    if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.track("F9_HK_US_XXLLB");
                    }
                    TabDataPresenter.get(FinanceDetailFragment.this, 1).requestCashFlow(windCode);
                    break;
                case 4://利润表（单季）
                    if (!SecTypeChecks.isHkStock(marketType) && !SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.track("F5_INFO_PROFITSINGLESEASON");
                    } else {
                        UserActionTracker.track("F9_HK_US_GSD_LRB");
                    }
                    TabDataPresenter.get(FinanceDetailFragment.this, 1).requestSingleIncome(windCode);
                    break;
                case 5://现金流量表（单季）
                    if (!SecTypeChecks.isHkStock(marketType) && !SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.track("F5_INFO_CASHFLOWSINGLESEASON");
                    } else {
                        UserActionTracker.track("F9_HK_US_GSD_XJLLB");
                    }
                    TabDataPresenter.get(FinanceDetailFragment.this, 1).requestSingleCashFlow(windCode);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 使用缓存数据刷新界面,没有缓存时请求数据
     *
     * @return 是否发起了请求
     */
    private boolean tryLoadCache() {
        try {
            //用于刷新界面的
            int limitRows = pageSize * pageIndex;
            displayData = StockFinanceData.stockDataC;
            List<List<String>> lastList;
            String lastCode;
            // The column counts and the cached list depend on the book, and the cache counts only
            // when tagged with windCode.
            if (bookType == 0) {
                lastList = StockFinanceData.tableRowsK;
                leftColumnCount = 1;
                rightColumnCount = 0;
                lastCode = StockFinanceData.stringSlotsB[4];
            } else {
                rightColumnCount = 2;
                switch (bookType) {
                    case 1://利润表
                        lastList = StockFinanceData.tableRowsA;
                        leftColumnCount = 6;
                        lastCode = StockFinanceData.stringSlotsB[5];
                        break;
                    case 2://资产负债表
                        lastList = StockFinanceData.tableRowsB;
                        leftColumnCount = 5;
                        lastCode = StockFinanceData.stringSlotsB[6];
                        break;
                    case 3://现金流量表
                        lastList = StockFinanceData.tableRowsC;
                        leftColumnCount = 6;
                        lastCode = StockFinanceData.stringSlotsB[7];
                        break;
                    case 4://利润表单季
                        lastList = StockFinanceData.tableRowsAG;
                        leftColumnCount = 2;
                        lastCode = StockFinanceData.stringSlotsB[12];
                        break;
                    case 5://现金流量表单季
                        lastList = StockFinanceData.tableRowsAH;
                        leftColumnCount = 6;
                        lastCode = StockFinanceData.stringSlotsB[13];
                        break;
                    default:
                        lastList = null;
                        lastCode = null;
                        break;
                }
            }
            if (lastCode == null || !windCode.equals(lastCode)) {
                lastList = null;
            }

            rowsAll = StockFinanceData.altRowsAll;
            rowsAnnual = StockFinanceData.altRowsAnnual;
            rowsThreeQuarter = StockFinanceData.altRowsThreeQuarter;
            rowsHalfYear = StockFinanceData.altRowsHalfYear;
            rowsQuarterly = StockFinanceData.altRowsQuarterly;
            // With no cache, or while loading more, a request is sent and true is returned so the
            // caller stops. An empty cache also resets paging to page 1.
            if (lastList == null || lastList.size() == 0 || loadingMore) {
                if (lastList == null || lastList.size() == 0) {
                    pageIndex = 1;
                }
                loadingMore = false;
                StockFinanceData.altLoadedFlags[bookType] = 0;
                requestTabData();
                return true;
            }
            int[] loadedFlags = StockFinanceData.altLoadedFlags;
            // Flag 1 means the rows were already split into tabs. They are rebuilt from
            // altTabIndexes only when another book used the shared lists last, or when the row
            // count no longer matches the titles.
            if (loadedFlags[bookType] == 1) {
                if (columnWidthIndex != bookType || rowsAll.size() != countNonNull(StockFinanceData.stockDataC[bookType][0])) {
                    if (rowsAll.size() > 0) {
                        rowsAll.clear();
                    }
                    if (rowsQuarterly.size() > 0) {
                        rowsQuarterly.clear();
                    }
                    if (rowsHalfYear.size() > 0) {
                        rowsHalfYear.clear();
                    }
                    if (rowsThreeQuarter.size() > 0) {
                        rowsThreeQuarter.clear();
                    }
                    if (rowsAnnual.size() > 0) {
                        rowsAnnual.clear();
                    }
                    // Index table k lists, in order, the lastList positions of tab k's rows. -1
                    // marks an empty slot, and positions past the end of the cache are skipped.
                    for (int j = 0; j < lastList.size(); j++) {
                        int[] allIndexes = StockFinanceData.altTabIndexes[bookType][0];
                        if (allIndexes[j] != -1 && allIndexes[j] < lastList.size()) {
                            rowsAll.add(lastList.get(allIndexes[j]));
                        }
                        int[] quarterlyIndexes = StockFinanceData.altTabIndexes[bookType][3];
                        if (quarterlyIndexes[j] != -1 && quarterlyIndexes[j] < lastList.size()) {
                            rowsQuarterly.add(lastList.get(quarterlyIndexes[j]));
                        }
                        int[] halfYearIndexes = StockFinanceData.altTabIndexes[bookType][2];
                        if (halfYearIndexes[j] != -1 && halfYearIndexes[j] < lastList.size()) {
                            rowsHalfYear.add(lastList.get(halfYearIndexes[j]));
                        }
                        int[] threeQuarterIndexes = StockFinanceData.altTabIndexes[bookType][4];
                        if (threeQuarterIndexes[j] != -1 && threeQuarterIndexes[j] < lastList.size()) {
                            rowsThreeQuarter.add(lastList.get(threeQuarterIndexes[j]));
                        }
                        int[] annualIndexes = StockFinanceData.altTabIndexes[bookType][1];
                        if (annualIndexes[j] != -1 && annualIndexes[j] < lastList.size()) {
                            rowsAnnual.add(lastList.get(annualIndexes[j]));
                        }
                    }
                }
            } else {
                if (rowsAll.size() > 0) {
                    rowsAll.clear();
                }
                if (rowsQuarterly.size() > 0) {
                    rowsQuarterly.clear();
                }
                if (rowsHalfYear.size() > 0) {
                    rowsHalfYear.clear();
                }
                if (rowsThreeQuarter.size() > 0) {
                    rowsThreeQuarter.clear();
                }
                if (rowsAnnual.size() > 0) {
                    rowsAnnual.clear();
                }
                // First pass over the rows: add each to 'all' up to the cap and to one period tab
                // by report name, recording its lastList position in altTabIndexes. type is not
                // reset per row, so a name matching no kind reuses the previous row's kind. A
                // first row with kind 0 joins no period tab.
                int type = 0;
                for (int j = 0; j < lastList.size(); j++) {
                    List<String> item = lastList.get(j);
                    int[] allIndexes = StockFinanceData.altTabIndexes[bookType][0];
                    if (bookType == 0) {
                        if (rowsAll.size() < limitRows) {
                            allIndexes[rowsAll.size()] = j;
                            rowsAll.add(item);
                        }
                    } else if (rowsAll.size() < limitRows * 4) {
                        allIndexes[rowsAll.size()] = j;
                        rowsAll.add(item);
                    }
                    if (bookType != 0) {
                        String reportName;
                        // Statement books carry the report name in column 2, single-quarter books
                        // in column 1.
                        if (4 != bookType && 5 != bookType && 7 != bookType) {
                            reportName = item.get(2);
                        } else {
                            reportName = item.get(1);
                        }
                        if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.quarterly_report))) {
                            type = 3;
                        } else if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.two_quarterly_report))) {
                            type = 2;
                        } else if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.three_quarterly_report))) {
                            type = 4;
                        } else if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.annual_report))) {
                            type = 1;
                        }

                        int[] typeIndexes = StockFinanceData.altTabIndexes[bookType][type];
                        switch (type) {
                            case 1://年报
                                typeIndexes[rowsAnnual.size()] = j;
                                rowsAnnual.add(lastList.get(j));
                                break;
                            case 2://中报
                                typeIndexes[rowsHalfYear.size()] = j;
                                rowsHalfYear.add(lastList.get(j));
                                break;
                            case 3://1季报
                                typeIndexes[rowsQuarterly.size()] = j;
                                rowsQuarterly.add(lastList.get(j));
                                break;
                            case 4://3季报
                                typeIndexes[rowsThreeQuarter.size()] = j;
                                rowsThreeQuarter.add(lastList.get(j));
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (lastList.size() == 0) {
                    requestTabData();
                    return true;
                }
                // Titles are built in a scratch array and copied into displayData. Each tab list
                // is trimmed to its title count and slots past the last title are nulled, so a
                // shorter result leaves no stale titles.
                String[][][] allDisplayData = new String[6][5][limitRows];
                if (rowsAll.size() > 0) {
                    allDisplayData[bookType][0] = buildRowLabels(rowsAll, rowsAll.size());
                    trimList(rowsAll, countNonNull(allDisplayData[bookType][0]));
                    for (int i1 = 0; i1 < countNonNull(allDisplayData[bookType][0]); i1++) {
                        displayData[bookType][0][i1] = allDisplayData[bookType][0][i1];
                    }
                    for (int i1 = countNonNull(allDisplayData[bookType][0]); i1 < displayData[bookType][0].length; i1++) {
                        displayData[bookType][0][i1] = null;
                    }
                }
                if (rowsAnnual.size() > 0) {
                    allDisplayData[bookType][1] = buildRowTitles(rowsAnnual, rowsAnnual.size());
                    trimList(rowsAnnual, countNonNull(allDisplayData[bookType][1]));
                    for (int i1 = 0; i1 < countNonNull(allDisplayData[bookType][1]); i1++) {
                        displayData[bookType][1][i1] = allDisplayData[bookType][1][i1];
                    }
                    for (int i1 = countNonNull(allDisplayData[bookType][1]); i1 < displayData[bookType][1].length; i1++) {
                        displayData[bookType][1][i1] = null;
                    }
                }
                if (rowsHalfYear.size() > 0) {
                    allDisplayData[bookType][2] = buildRowTitles(rowsHalfYear, rowsHalfYear.size());
                    trimList(rowsHalfYear, countNonNull(allDisplayData[bookType][2]));
                    for (int i1 = 0; i1 < countNonNull(allDisplayData[bookType][2]); i1++) {
                        displayData[bookType][2][i1] = allDisplayData[bookType][2][i1];
                    }
                    for (int i1 = countNonNull(allDisplayData[bookType][2]); i1 < displayData[bookType][2].length; i1++) {
                        displayData[bookType][2][i1] = null;
                    }
                }
                if (rowsQuarterly.size() > 0) {
                    allDisplayData[bookType][3] = buildRowTitles(rowsQuarterly, rowsQuarterly.size());
                    trimList(rowsQuarterly, countNonNull(allDisplayData[bookType][3]));
                    for (int i1 = 0; i1 < countNonNull(allDisplayData[bookType][3]); i1++) {
                        displayData[bookType][3][i1] = allDisplayData[bookType][3][i1];
                    }
                    for (int i1 = countNonNull(allDisplayData[bookType][3]); i1 < displayData[bookType][3].length; i1++) {
                        displayData[bookType][3][i1] = null;
                    }
                }
                if (rowsThreeQuarter.size() > 0) {
                    allDisplayData[bookType][4] = buildRowTitles(rowsThreeQuarter, rowsThreeQuarter.size());
                    trimList(rowsThreeQuarter, countNonNull(allDisplayData[bookType][4]));
                    for (int i1 = 0; i1 < countNonNull(allDisplayData[bookType][4]); i1++) {
                        displayData[bookType][4][i1] = allDisplayData[bookType][4][i1];
                    }
                    for (int i1 = countNonNull(allDisplayData[bookType][4]); i1 < displayData[bookType][4].length; i1++) {
                        displayData[bookType][4][i1] = null;
                    }
                }

                // The cache is aligned once, which puts an empty rate slot after each value. Each
                // period tab then computes rates between its own consecutive rows, so an annual
                // rate compares with the previous annual report, not the previous quarter.
                alignColumns(lastList, true);
                if (bookType != 0) {
                    alignColumns(rowsAnnual, false);
                    alignColumns(rowsThreeQuarter, false);
                    alignColumns(rowsHalfYear, false);
                    alignColumns(rowsQuarterly, false);
                }
                // Marking the book as split lets later calls rebuild the tabs from altTabIndexes
                // instead of rescanning.
                StockFinanceData.altLoadedFlags[bookType] = 1;
            }
            // Paging ends when the cache holds fewer rows than the pages requested: 5 per page for
            // book 0 and 20 otherwise. If the last page added nothing, pageIndex steps back. On
            // page 3 with 40 rows, 40 < 60 and 40 == 40, so pageIndex becomes 2.
            switch (bookType) {
                case 0:
                    if (StockFinanceData.tableRowsK.size() < pageIndex * 5) {
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        if (StockFinanceData.tableRowsK.size() == (pageIndex - 1) * 5) {
                            pageIndex -= 1;
                        }
                    }
                    break;
                case 1:
                    if (StockFinanceData.tableRowsA.size() < pageIndex * 20) {
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        if (StockFinanceData.tableRowsA.size() == (pageIndex - 1) * 20) {
                            pageIndex -= 1;
                        }
                    }
                    break;
                case 2:
                    if (StockFinanceData.tableRowsB.size() < pageIndex * 20) {
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        if (StockFinanceData.tableRowsB.size() == (pageIndex - 1) * 20) {
                            pageIndex -= 1;
                        }
                    }
                    break;
                case 3:
                    if (StockFinanceData.tableRowsC.size() < pageIndex * 20) {
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        if (StockFinanceData.tableRowsC.size() == (pageIndex - 1) * 20) {
                            pageIndex -= 1;
                        }
                    }
                    break;
                case 4:
                    if (StockFinanceData.tableRowsAG.size() < pageIndex * 20) {
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        if (StockFinanceData.tableRowsAG.size() == (pageIndex - 1) * 20) {
                            pageIndex -= 1;
                        }
                    }
                    break;
                case 5:
                    if (StockFinanceData.tableRowsAH.size() < pageIndex * 20) {
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        if (StockFinanceData.tableRowsAH.size() == (pageIndex - 1) * 20) {
                            pageIndex -= 1;
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return false;
        }
    }

    /**
     * Replaces the whole cache of book 4 or 5 with the parsed rows rather than appending, tags it
     * with windCode and posts message 0. For any other book only the message is posted.
     */
    public final void saveSingleSeasonRows(List<List<String>> resultList) {
        try {
            if (bookType == 4) {
                StockFinanceData.stringSlotsA[12] = windCode;
                if (resultList.size() < pageSize * 4) {
                    scrollView.setCanLoadMore(false);
                    scrollView.setOnHorizontalLoadListener(null);
                }
                StockFinanceData.singleIncomeRows.clear();
                if (StockFinanceData.singleIncomeRows.size() == 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        List<String> item = resultList.get(i);
                        StockFinanceData.singleIncomeRows.add(item);
                    }
                }
            } else if (bookType == 5) {
                StockFinanceData.stringSlotsA[13] = windCode;
                if (resultList.size() < pageSize * 4) {
                    scrollView.setCanLoadMore(false);
                    scrollView.setOnHorizontalLoadListener(null);
                }
                StockFinanceData.singleCashFlowRows.clear();
                if (StockFinanceData.singleCashFlowRows.size() == 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        List<String> item = resultList.get(i);
                        StockFinanceData.singleCashFlowRows.add(item);
                    }
                }
            }
            sendEmptyMessage(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Converts parsed report maps into rows. It takes the variant list at selectedDate, reads the
     * company type from the first map, and lays out each map in the key order of the matching
     * string-array resource.
     */
    public final List<List<String>> parseSingleSeasonRows(List<List<Map<String, String>>> itemsList) {
        try {
            //所有数据
            List<List<String>> items = new ArrayList<>();
            List<Map<String, String>> maps = itemsList.get(selectedDate);
            Map<String, String> map = maps.get(0);
            int companyType;
            // The first map decides the company type for every row: 1 to 4 according to the scope
            // value found, stored in intSlotsA[bookType + 4]. A map matching none of them returns
            // null.
            if (map.containsValue("一般企业")) {
                StockFinanceData.intSlotsA[bookType + 4] = 1;
                companyType = 1;
            } else if (map.containsValue("银行")) {
                StockFinanceData.intSlotsA[bookType + 4] = 2;
                companyType = 2;
            } else if (map.containsValue("保险")) {
                StockFinanceData.intSlotsA[bookType + 4] = 3;
                companyType = 3;
            } else if (map.containsValue("证券")) {
                StockFinanceData.intSlotsA[bookType + 4] = 4;
                companyType = 4;
            } else {
                hideProgressMum();
                return null;
            }
            int keyListName = -1;
            if (bookType == 4) {
                switch (companyType) {
                    case 1:
                        keyListName = R.array.table_single_income_company;
                        break;
                    case 2:
                        keyListName = R.array.table_single_income_finance;
                        break;
                    case 3:
                        keyListName = R.array.table_single_income_insurance;
                        break;
                    case 4:
                        keyListName = R.array.table_single_income_paper;
                        break;
                }
            } else if (bookType == 5) {
                switch (companyType) {
                    case 1:
                        keyListName = R.array.table_single_cash_company;
                        break;
                    case 2:
                        keyListName = R.array.table_single_cash_finance;
                        break;
                    case 3:
                        keyListName = R.array.table_single_cash_insurance;
                        break;
                    case 4:
                        keyListName = R.array.table_single_cash_paper;
                        break;
                }
            }
            for (int j = 0; j < maps.size(); j++) {
                List<String> item = new ArrayList<>();
                Map<String, String> mapRow = new HashMap<>();
                mapRow = maps.get(j);
                // Keys missing from a map become '--', so every row has one cell per key and the
                // columns line up across periods.
                for (String key : ResourceUtils2.getStringArray(keyListName)) {
                    if (mapRow.containsKey(key)) {
                        item.add(mapRow.get(key));
                    } else {
                        item.add("--");
                    }
                }
                items.add(item);
            }
            return items;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    /**
     * Rebuilds the five displayed company lists from the book's intCubeC tables. Table 0 feeds
     * motherRowsAll, 1 motherRowsAnnual, 2 motherRowsHalfYear, 3 motherRowsThreeQuarter and 4
     * motherRowsQuarterly. Each list is cleared or created first, so the result reflects only the
     * current tables.
     */
    public final void fillMotherTabRows(List<List<String>> motherRows) {
        try {
            if (motherRowsAll != null) {
                motherRowsAll.clear();
            } else {
                motherRowsAll = new ArrayList<>();
            }

            if (motherRowsAnnual != null) {
                motherRowsAnnual.clear();
            } else {
                motherRowsAnnual = new ArrayList<>();
            }

            if (motherRowsHalfYear != null) {
                motherRowsHalfYear.clear();
            } else {
                motherRowsHalfYear = new ArrayList<>();
            }

            if (motherRowsThreeQuarter != null) {
                motherRowsThreeQuarter.clear();
            } else {
                motherRowsThreeQuarter = new ArrayList<>();
            }

            if (motherRowsQuarterly != null) {
                motherRowsQuarterly.clear();
            } else {
                motherRowsQuarterly = new ArrayList<>();
            }
            for (int i = 0; i < motherRows.size(); i++) {
                // Entries of -1 and positions past the end of motherRows are skipped.
                if (StockFinanceData.intCubeC[bookType][0][i] != -1
                        && StockFinanceData.intCubeC[bookType][0][i] < motherRows.size()) {
                    motherRowsAll.add(motherRows.get(StockFinanceData.intCubeC[bookType][0][i]));
                }
            }

            for (int i = 0; i < motherRows.size(); i++) {
                if (StockFinanceData.intCubeC[bookType][1][i] != -1
                        && StockFinanceData.intCubeC[bookType][1][i] < motherRows.size()) {
                    motherRowsAnnual.add(motherRows.get(StockFinanceData.intCubeC[bookType][1][i]));
                }

                if (StockFinanceData.intCubeC[bookType][2][i] != -1
                        && StockFinanceData.intCubeC[bookType][2][i] < motherRows.size()) {
                    motherRowsHalfYear.add(motherRows.get(StockFinanceData.intCubeC[bookType][2][i]));
                }

                if (StockFinanceData.intCubeC[bookType][3][i] != -1
                        && StockFinanceData.intCubeC[bookType][3][i] < motherRows.size()) {
                    motherRowsThreeQuarter.add(motherRows.get(StockFinanceData.intCubeC[bookType][3][i]));
                }

                if (StockFinanceData.intCubeC[bookType][4][i] != -1
                        && StockFinanceData.intCubeC[bookType][4][i] < motherRows.size()) {
                    motherRowsQuarterly.add(motherRows.get(StockFinanceData.intCubeC[bookType][4][i]));
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 统计数组不为null的数量
     */
    private int countNonNull(String[] titles) {
        try {
            if (titles == null || titles.length == 0) {
                return 0;
            }
            // Nulls are skipped wherever they are in the array, not only at its end.
            int number = 0;
            for (int i = 0; i < titles.length; i++) {
                if (titles[i] != null) {
                    number += 1;
                }
            }
            return number;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return 0;
        }
    }

    /**
     * Keeps the first keepLen rows and drops the rest, in place. Five rows with keepLen 3 leave
     * rows 0 to 2, and a keepLen larger than the size keeps everything.
     */
    private void trimList(List<List<String>> list, int keepLen) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            List<List<String>> temps = new ArrayList<>();
            for (int i = 0; i < keepLen; i++) {
                if (i < list.size()) {
                    temps.add(list.get(i));
                }
            }
            list.clear();
            for (int i = 0; i < temps.size(); i++) {
                list.add(temps.get(i));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * @param rows    数据表格
     * @param display true 时去掉多余的列并在每个值后插入空列, false 时格式化数值
     */
    private void alignColumns(List<List<String>> rows, boolean display) {
        try {
            if (display) {
                // Domestic statement rows lose their first three cells plus one more at the sixth
                // step, and an empty rate slot follows each kept value. Traced on [o0, o1, ...]
                // with rightColumnCount 0: removing o0 to o2 leaves [o3, o4, o5, ...]. Steps 3 and
                // 4 insert slots after o3 and o4, and step 5 removes o5.
                if (bookType != 0 && !SecTypeChecks.isOverseasMarket(marketType) && marketType != 39) {
                    for (int h = 0; h < rows.size(); h++) {
                        List<String> row = rows.get(h);
                        // Balance-sheet rows get a blank at index 3 first, which makes the sixth
                        // step remove the original cell one position earlier.
                        if (bookType == 2) {
                            row.add(3, "");
                        }
                        // Single-quarter books pad three blanks at the front, which the first
                        // three removals take instead of real cells, and one blank at index 2,
                        // which the sixth-step removal takes. rightColumnCount becomes 20, so the
                        // last 20 cells get no rate slots.
                        if (bookType == 4 || bookType == 5 || bookType == 7) {
                            rightColumnCount = 20;
                            row.add(2, "");
                            row.add(0, "");
                            row.add(0, "");
                            row.add(0, "");
                        }
                        int removed = 0;
                        for (int i = 0; i < row.size(); i++) {
                            if (i == 0 || i == 1 || i == 2) {
                                row.remove(0);
                                removed++;
                                continue;
                            }
                            if (i == 5) {
                                row.remove((i - removed) * 2);
                                removed++;
                                continue;
                            }
                            int rindex = (i - removed) * 2;
                            if (rindex >= row.size() - rightColumnCount) break;
                            String value = row.get(i);
                            if (value == null || value.equals("null") || value.trim().equals("")) {
                                row.add(rindex + 1, "");
                            } else {
                                row.add(rindex + 1, "");
                            }
                        }
                    }
                } else {
                    // In other markets, single-quarter books first reshape the title cell: a line
                    // break before '(' for report types 1 and 2, or the text cut at '(' for types
                    // 3 and 4. Then leftColumnCount leading cells are dropped and a rate slot
                    // follows each value. With leftColumnCount 2, rightColumnCount 0 and [a, b, c,
                    // d, e], the result is [c, '', d, '', e, ''].
                    for (int h = 0; h < rows.size(); h++) {
                        List<String> row = rows.get(h);
                        if (row == null) {
                            continue;
                        }

                        if (4 == bookType || 5 == bookType || 7 == bookType) {
                            if (1 == reportType || 2 == reportType) {
                                String title = row.get(3);
                                StringBuffer sb = new StringBuffer(title);
                                int start = title.indexOf("(");
                                if (start > -1) {
                                    sb.insert(start, "\n");
                                    row.set(3, sb.toString());
                                }
                            }

                            if (3 == reportType || 4 == reportType) {
                                String title = row.get(2);
                                int start = title.indexOf("(");
                                if (start > -1) {
                                    row.set(2, title.substring(0, start));
                                }
                            }
                        }

                        for (int i = 0; i < row.size(); i++) {
                            if (i < leftColumnCount) {
                                row.remove(0);
                            } else {
                                int rindex = (i - leftColumnCount) * 2;
                                if (rindex >= row.size() - rightColumnCount) break;
                                String value = row.get(i);
                                if (value == null || value.equals("null") || value.trim().equals("")) {
                                    row.add(rindex + 1, "");
                                } else {
                                    row.add(rindex + 1, "");
                                }
                            }
                        }
                    }
                }
            } else {
                // display false formats the values and fills the rates. A single row has no
                // neighbour, so only its values are formatted and its rate slots stay as they are.
                if (rows.size() > 0) {
                    if (rows.size() == 1) {
                        List<String> firstRow = rows.get(0);
                        int end = firstRow.size() - rightColumnCount;
                        for (int p = 0; p < firstRow.size(); p++) {
                            int column = p * 2;
                            if (column >= end) return;
                            firstRow.set(column, formatValue(firstRow.get(column)));
                        }
                        return;
                    }
                    formatRows(rows);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Builds one column title per row for the 'all' tab. Domestic markets use the period cell
     * directly: column 0 for books 0, 4, 5 and 7, otherwise column 1 with column 0 as fallback.
     * Other markets pass it through formatReportPeriod, or for books 1, 2, 3 and 6 join the year
     * from column 0 with the report name.
     */
    public final String[] buildRowLabels(List<List<String>> rows, int limit) {
        try {
            String[] tempFormatRow = new String[limit];
            int rowCount = rows.size();
            if (!SecTypeChecks.isOverseasMarket(marketType) && marketType != 39) {
                for (int h = 0; h < rowCount; h++) {
                    List<String> row = rows.get(h);
                    String text;
                    if (bookType != 0 && bookType != 4 && bookType != 5 && 7 != bookType) {
                        text = row.get(1);
                    } else {
                        text = row.get(0);
                    }
                    if (text.equals("")) {
                        text = row.get(0);
                    }
                    tempFormatRow[h] = text;
                }
                return tempFormatRow;
            }
            for (int h = 0; h < rowCount; h++) {
                List<String> row = rows.get(h);
                String text;
                if (1 != bookType && 2 != bookType && 3 != bookType && 6 != bookType) {
                    if (4 != bookType && 5 != bookType && 7 != bookType) {
                        text = row.get(1);
                        if (text.equals("")) {
                            text = row.get(0);
                        }
                    } else {
                        text = row.get(0);
                    }
                    tempFormatRow[h] = formatReportPeriod(text);
                } else {
                    text = row.get(0);
                    String report = row.get(1);
                    if (text != null && text.length() >= 4) {
                        tempFormatRow[h] = text.substring(0, 4) + report;
                    } else {
                        tempFormatRow[h] = report;
                    }
                }
                // An empty label falls back to the date. Dashes are removed, and the year plus '.'
                // plus the quarter from NumberFormatter.getQuarter is formatted again. If that
                // quarter is 2, the label becomes the year followed by the second period name.
                if (tempFormatRow[h].equals("") && text != null) {
                    //日期是20161231这种格式的,取出年份并拼上季度
                    String timeString = text.replaceAll("-", "");
                    int quarter = NumberFormatter.getQuarter(timeString);
                    tempFormatRow[h] = formatReportPeriod(timeString.substring(0, 4) + "." + quarter);
                }
            }
            return tempFormatRow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    /**
     * Same as buildRowLabels and used for the period tabs, except that in domestic markets book 0
     * reads column 1 with the column 0 fallback.
     */
    public final String[] buildRowTitles(List<List<String>> rows, int limit) {
        try {
            String[] tempFormatRow = new String[limit];
            int rowCount = rows.size();
            if (!SecTypeChecks.isOverseasMarket(marketType) && marketType != 39) {
                for (int h = 0; h < rowCount; h++) {
                    List<String> row = rows.get(h);
                    String text;
                    if (4 != bookType && 5 != bookType && 7 != bookType) {
                        text = row.get(1);
                        if (text.equals("")) {
                            text = row.get(0);
                        }
                    } else {
                        text = row.get(0);
                    }
                    tempFormatRow[h] = text;
                }
                return tempFormatRow;
            }
            for (int h = 0; h < rowCount; h++) {
                List<String> row = rows.get(h);
                String text;
                if (1 != bookType && 2 != bookType && 3 != bookType && 6 != bookType) {
                    if (4 != bookType && 5 != bookType && 7 != bookType) {
                        text = row.get(1);
                        if (text.equals("")) {
                            text = row.get(0);
                        }
                    } else {
                        text = row.get(0);
                    }
                    tempFormatRow[h] = formatReportPeriod(text);
                } else {
                    text = row.get(0);
                    String report = row.get(1);
                    if (text != null && text.length() >= 4) {
                        tempFormatRow[h] = text.substring(0, 4) + report;
                    } else {
                        tempFormatRow[h] = report;
                    }
                }
                if (tempFormatRow[h].equals("") && text != null) {
                    //日期是20161231这种格式的,取出年份并拼上季度
                    String timeString = text.replaceAll("-", "");
                    int quarter = NumberFormatter.getQuarter(timeString);
                    tempFormatRow[h] = formatReportPeriod(timeString.substring(0, 4) + "." + quarter);
                }
            }
            return tempFormatRow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
            return null;
        }
    }

    /**
     * 将新一页的标题追加到已有标题后面
     */
    public final void mergeDisplayTitles(List<List<String>> allRows, List<List<String>> annualRows,
                                         List<List<String>> halfYearRows, List<List<String>> quarterlyRows,
                                         List<List<String>> threeQuarterRows, String[][][] data) {
        try {
            try {
                // newData is scratch space. offset is the number of titles the tab already holds,
                // so new titles land after them: 3 annual titles plus 2 new annual rows put titles
                // at 3 and 4 and null every later slot. A write past the end of a title array is
                // caught and logged by the inner catch.
                String[][][] newData = new String[8][5][pageSize * pageIndex];
                int offset = countNonNull(data[bookType][0]);
                if (allRows.size() > 0) {
                    newData[bookType][0] = buildRowLabels(allRows, allRows.size());
                    // Each row list is cut to its title count so that rows and titles stay paired.
                    trimList(allRows, countNonNull(newData[bookType][0]));
                    for (int i = 0; i < countNonNull(newData[bookType][0]); i++) {
                        data[bookType][0][offset + i] = newData[bookType][0][i];
                    }
                    for (int i = offset + countNonNull(newData[bookType][0]); i < data[bookType][0].length; i++) {
                        data[bookType][0][i] = null;
                    }
                }
                offset = countNonNull(data[bookType][1]);
                if (annualRows.size() > 0) {
                    newData[bookType][1] = buildRowTitles(annualRows, annualRows.size());
                    trimList(annualRows, countNonNull(newData[bookType][1]));
                    for (int i = 0; i < countNonNull(newData[bookType][1]); i++) {
                        data[bookType][1][offset + i] = newData[bookType][1][i];
                    }
                    for (int i = offset + countNonNull(newData[bookType][1]); i < data[bookType][1].length; i++) {
                        data[bookType][1][i] = null;
                    }
                }
                offset = countNonNull(data[bookType][2]);
                if (halfYearRows.size() > 0) {
                    newData[bookType][2] = buildRowTitles(halfYearRows, halfYearRows.size());
                    trimList(halfYearRows, countNonNull(newData[bookType][2]));
                    for (int i = 0; i < countNonNull(newData[bookType][2]); i++) {
                        data[bookType][2][offset + i] = newData[bookType][2][i];
                    }
                    for (int i = offset + countNonNull(newData[bookType][2]); i < data[bookType][2].length; i++) {
                        data[bookType][2][i] = null;
                    }
                }
                offset = countNonNull(data[bookType][3]);
                if (quarterlyRows.size() > 0) {
                    newData[bookType][3] = buildRowTitles(quarterlyRows, quarterlyRows.size());
                    trimList(quarterlyRows, countNonNull(newData[bookType][3]));
                    for (int i = 0; i < countNonNull(newData[bookType][3]); i++) {
                        data[bookType][3][offset + i] = newData[bookType][3][i];
                    }
                    for (int i = offset + countNonNull(newData[bookType][3]); i < data[bookType][3].length; i++) {
                        data[bookType][3][i] = null;
                    }
                }
                offset = countNonNull(data[bookType][4]);
                if (threeQuarterRows.size() > 0) {
                    newData[bookType][4] = buildRowTitles(threeQuarterRows, threeQuarterRows.size());
                    trimList(threeQuarterRows, countNonNull(newData[bookType][4]));
                    for (int i = 0; i < countNonNull(newData[bookType][4]); i++) {
                        data[bookType][4][offset + i] = newData[bookType][4][i];
                    }
                    for (int i = offset + countNonNull(newData[bookType][4]); i < data[bookType][4].length; i++) {
                        data[bookType][4][i] = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 跟reportTypes的index是一致的 0-全部 1-年报 2-中报 3-一季报 4-三季报
     *
     * @param totalRows  所有 表数据
     * @param motherRows 母公司 表数据
     */
    public final void storeRows(List<List<String>> quarterly, List<List<String>> halfYear,
                                List<List<String>> threeQuarter, List<List<String>> annual,
                                List<List<String>> quarterlyBuffer, List<List<String>> halfYearBuffer,
                                List<List<String>> threeQuarterBuffer, List<List<String>> annualBuffer,
                                List<List<String>> totalRows, List<List<String>> motherRows) {
        try {
            // Book 0 rows are appended as they are, without rate formatting.
            if (bookType == 0) {
                rowsAnnual.addAll(annual);
                rowsThreeQuarter.addAll(threeQuarter);
                rowsHalfYear.addAll(halfYear);
                rowsQuarterly.addAll(quarterly);
            } else if (1 == pageIndex) {
                alignColumns(annual, false);
                alignColumns(threeQuarter, false);
                alignColumns(halfYear, false);
                alignColumns(quarterly, false);
                rowsAnnual.addAll(annual);
                rowsThreeQuarter.addAll(threeQuarter);
                rowsHalfYear.addAll(halfYear);
                rowsQuarterly.addAll(quarterly);
            } else {
                // On later pages, the previous page's last row of each kind is put in front of the
                // new rows so that it gets a rate against the first new row. That row is kept as
                // an aligned but unformatted copy in lastTabRowsMap, indexed 0 first quarter, 1
                // half-year, 2 third quarter and 3 annual.
                List<String> row = new ArrayList<>();
                List<List<String>> temp = StockFinanceData.lastTabRowsMap.get("" + bookType);
                StockFinanceData.lastTabRows = temp;
                if (temp != null && temp.size() > 3) {
                    if (StockFinanceData.lastTabRows.get(3) != null) {
                        row.addAll(StockFinanceData.lastTabRows.get(3));
                        annualBuffer.add(row);
                    }
                    if (StockFinanceData.lastTabRows.get(2) != null) {
                        List<String> rowq = new ArrayList<>();
                        rowq.addAll(StockFinanceData.lastTabRows.get(2));
                        threeQuarterBuffer.add(rowq);
                    }
                    if (StockFinanceData.lastTabRows.get(1) != null) {
                        List<String> rowq1 = new ArrayList<>();
                        rowq1.addAll(StockFinanceData.lastTabRows.get(1));
                        halfYearBuffer.add(rowq1);
                    }
                    if (StockFinanceData.lastTabRows.get(0) != null) {
                        List<String> rowq2 = new ArrayList<>();
                        rowq2.addAll(StockFinanceData.lastTabRows.get(0));
                        quarterlyBuffer.add(rowq2);
                    }
                }
                annualBuffer.addAll(annual);
                threeQuarterBuffer.addAll(threeQuarter);
                halfYearBuffer.addAll(halfYear);
                quarterlyBuffer.addAll(quarterly);
                alignColumns(annualBuffer, false);
                alignColumns(threeQuarterBuffer, false);
                alignColumns(halfYearBuffer, false);
                alignColumns(quarterlyBuffer, false);
                // The earlier form of that row, with an empty rate, is removed and the buffer
                // appended. The recomputed row also replaces it in totalRows and motherRows at the
                // saved positions. First-quarter rows [r1, r2] plus a new [r3] become [r1, r2 with
                // its rate against r3, r3].
                if (quarterlyBuffer.size() != 0 && quarterlyBuffer.get(0) != null) {
                    // 上一页的最后一行需要用带变化率的数据替换
                    if (rowsQuarterly.size() > 0) {
                        rowsQuarterly.remove(rowsQuarterly.size() - 1);
                    }
                    rowsQuarterly.addAll(quarterlyBuffer);
                    // intTableA holds the lastList position of the previous page's last row of
                    // each kind, and -1 means there was none.
                    if (StockFinanceData.intTableA[bookType][0] != -1) {
                        totalRows.set(StockFinanceData.intTableA[bookType][0], quarterlyBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][0] != -1 && motherRows != null) {
                        motherRows.set(StockFinanceData.intTableC[bookType][0], quarterlyBuffer.get(0));
                    }
                }
                if (halfYearBuffer.size() != 0 && halfYearBuffer.get(0) != null) {
                    if (rowsHalfYear.size() > 0) {
                        rowsHalfYear.remove(rowsHalfYear.size() - 1);
                    }
                    rowsHalfYear.addAll(halfYearBuffer);
                    if (StockFinanceData.intTableA[bookType][1] != -1) {
                        totalRows.set(StockFinanceData.intTableA[bookType][1], halfYearBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][2] != -1 && motherRows != null) {
                        motherRows.set(StockFinanceData.intTableC[bookType][2], halfYearBuffer.get(0));
                    }
                }
                if (threeQuarterBuffer.size() != 0 && threeQuarterBuffer.get(0) != null) {
                    if (rowsThreeQuarter.size() > 0) {
                        rowsThreeQuarter.remove(rowsThreeQuarter.size() - 1);
                    }
                    rowsThreeQuarter.addAll(threeQuarterBuffer);
                    if (StockFinanceData.intTableA[bookType][2] != -1) {
                        totalRows.set(StockFinanceData.intTableA[bookType][2], threeQuarterBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][4] != -1 && motherRows != null) {
                        motherRows.set(StockFinanceData.intTableC[bookType][4], threeQuarterBuffer.get(0));
                    }
                }
                if (annualBuffer.size() != 0 && annualBuffer.get(0) != null) {
                    if (rowsAnnual.size() > 0) {
                        rowsAnnual.remove(rowsAnnual.size() - 1);
                    }
                    rowsAnnual.addAll(annualBuffer);
                    if (StockFinanceData.intTableA[bookType][3] != -1) {
                        totalRows.set(StockFinanceData.intTableA[bookType][3], annualBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][6] != -1 && motherRows != null) {
                        motherRows.set(StockFinanceData.intTableC[bookType][6], annualBuffer.get(0));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 跟reportTypes的index是一致的 0-全部 1-年报 2-中报 3-一季报 4-三季报
     *
     * @param totalRows  所有 表数据
     * @param motherRows 母公司 表数据
     */
    public final void storeMotherRows(List<List<String>> quarterly, List<List<String>> halfYear,
                                      List<List<String>> threeQuarter, List<List<String>> annual,
                                      List<List<String>> quarterlyBuffer, List<List<String>> halfYearBuffer,
                                      List<List<String>> threeQuarterBuffer, List<List<String>> annualBuffer,
                                      List<List<String>> totalRows, List<List<String>> motherRows) {
        try {
            if (1 == pageIndex) {
                alignColumns(annual, false);
                alignColumns(threeQuarter, false);
                alignColumns(halfYear, false);
                alignColumns(quarterly, false);
                motherQuarterRows.addAll(annual);
                motherThreeQuarterRows.addAll(threeQuarter);
                motherHalfYearRows.addAll(halfYear);
                motherAllRowsOrdered.addAll(quarterly);
            } else {
                List<String> row = new ArrayList<>();
                List<List<String>> temp = StockFinanceData.lastMotherTabRowsMap.get("" + bookType);
                StockFinanceData.lastMotherTabRows = temp;
                if (temp != null && temp.size() > 3) {
                    if (StockFinanceData.lastMotherTabRows.get(3) != null) {
                        row.addAll(StockFinanceData.lastMotherTabRows.get(3));
                        annualBuffer.add(row);
                    }
                    if (StockFinanceData.lastMotherTabRows.get(2) != null) {
                        List<String> rowq = new ArrayList<>();
                        rowq.addAll(StockFinanceData.lastMotherTabRows.get(2));
                        threeQuarterBuffer.add(rowq);
                    }
                    if (StockFinanceData.lastMotherTabRows.get(1) != null) {
                        List<String> rowq1 = new ArrayList<>();
                        rowq1.addAll(StockFinanceData.lastMotherTabRows.get(1));
                        halfYearBuffer.add(rowq1);
                    }
                    if (StockFinanceData.lastMotherTabRows.get(0) != null) {
                        List<String> rowq2 = new ArrayList<>();
                        rowq2.addAll(StockFinanceData.lastMotherTabRows.get(0));
                        quarterlyBuffer.add(rowq2);
                    }
                }
                annualBuffer.addAll(annual);
                threeQuarterBuffer.addAll(threeQuarter);
                halfYearBuffer.addAll(halfYear);
                quarterlyBuffer.addAll(quarterly);
                alignColumns(annualBuffer, false);
                alignColumns(threeQuarterBuffer, false);
                alignColumns(halfYearBuffer, false);
                alignColumns(quarterlyBuffer, false);
                if (quarterlyBuffer.size() != 0 && quarterlyBuffer.get(0) != null) {
                    // 上一页的最后一行需要用带变化率的数据替换
                    if (motherAllRowsOrdered.size() > 0) {
                        motherAllRowsOrdered.remove(motherAllRowsOrdered.size() - 1);
                    }
                    motherAllRowsOrdered.addAll(quarterlyBuffer);
                    if (StockFinanceData.intTableB[bookType][0] != -1) {
                        totalRows.set(StockFinanceData.intTableB[bookType][0], quarterlyBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][1] != -1) {
                        motherRows.set(StockFinanceData.intTableC[bookType][1], quarterlyBuffer.get(0));
                    }
                }
                if (halfYearBuffer.size() != 0 && halfYearBuffer.get(0) != null) {
                    if (motherHalfYearRows.size() > 0) {
                        motherHalfYearRows.remove(motherHalfYearRows.size() - 1);
                    }
                    motherHalfYearRows.addAll(halfYearBuffer);
                    if (StockFinanceData.intTableB[bookType][1] != -1) {
                        totalRows.set(StockFinanceData.intTableB[bookType][1], halfYearBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][3] != -1) {
                        motherRows.set(StockFinanceData.intTableC[bookType][3], halfYearBuffer.get(0));
                    }
                }
                if (threeQuarterBuffer.size() != 0 && threeQuarterBuffer.get(0) != null) {
                    if (motherThreeQuarterRows.size() > 0) {
                        motherThreeQuarterRows.remove(motherThreeQuarterRows.size() - 1);
                    }
                    motherThreeQuarterRows.addAll(threeQuarterBuffer);
                    if (StockFinanceData.intTableB[bookType][2] != -1) {
                        totalRows.set(StockFinanceData.intTableB[bookType][2], threeQuarterBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][5] != -1) {
                        motherRows.set(StockFinanceData.intTableC[bookType][5], threeQuarterBuffer.get(0));
                    }
                }
                if (annualBuffer.size() != 0 && annualBuffer.get(0) != null) {
                    if (motherQuarterRows.size() > 0) {
                        motherQuarterRows.remove(motherQuarterRows.size() - 1);
                    }
                    motherQuarterRows.addAll(annualBuffer);
                    if (StockFinanceData.intTableB[bookType][3] != -1) {
                        totalRows.set(StockFinanceData.intTableB[bookType][3], annualBuffer.get(0));
                    }
                    if (StockFinanceData.intTableC[bookType][7] != -1) {
                        motherRows.set(StockFinanceData.intTableC[bookType][7], annualBuffer.get(0));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 存储原始数据和数据格式化
     */
    public void updateDisplayData() {
        try {
            //用于刷新界面的
            int limitRows = pageSize * pageIndex;
            // Two data sources: the default path below, and tryLoadCache for markets on the
            // alternative data.
            if (!SecTypeChecks.usesAltFinanceData(marketType)) {
                displayData = StockFinanceData.stockDataA;
                motherDisplayData = StockFinanceData.stockDataB;
                columnWidthIndex = StockFinanceData.lastBookType;
                int loadedFlag = StockFinanceData.colIndexesA[bookType];
                // Column counts per book. Key indicators strip one leading cell and statement
                // books two. Single-quarter books strip one and leave the last 3 or 4 cells
                // without rate slots, depending on the report type.
                if (bookType == 0) {
                    leftColumnCount = 1;
                    rightColumnCount = 0;
                } else if (4 != bookType && 5 != bookType && 7 != bookType) {
                    rightColumnCount = 0;
                    leftColumnCount = 2;
                } else if (reportType != 1 && reportType != 3 && reportType != 4) {
                    leftColumnCount = 1;
                    rightColumnCount = 4;
                } else {
                    leftColumnCount = 1;
                    rightColumnCount = 3;
                }
                List<List<String>> lastList;
                List<List<String>> parentRows;
                List<List<String>> companyRows;
                String lastCode;
                // A book's cache is usable only when tagged with windCode. Otherwise its saved
                // last-row positions are reset to -1 and it is treated as empty, which triggers a
                // fresh request below.
                switch (bookType) {
                    case 0:
                        lastList = StockFinanceData.tableRowsI;
                        parentRows = null;
                        companyRows = null;
                        lastCode = StockFinanceData.stringSlotsA[4];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                            }
                            lastList = null;
                        }
                        break;
                    case 1://利润表
                        lastList = StockFinanceData.incomeRows;
                        parentRows = StockFinanceData.incomeParentRows;
                        companyRows = StockFinanceData.incomeCompanyRows;
                        lastCode = StockFinanceData.stringSlotsA[5];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                                StockFinanceData.intTableB[bookType][i] = -1;
                                StockFinanceData.intTableC[bookType][i * 2] = -1;
                                StockFinanceData.intTableC[bookType][i * 2 + 1] = -1;
                            }
                            lastList = null;
                            parentRows = null;
                            companyRows = null;
                        }
                        break;
                    case 2://资产负债表
                        lastList = StockFinanceData.balanceRows;
                        parentRows = StockFinanceData.balanceParentRows;
                        companyRows = StockFinanceData.balanceCompanyRows;
                        lastCode = StockFinanceData.stringSlotsA[6];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                                StockFinanceData.intTableB[bookType][i] = -1;
                                StockFinanceData.intTableC[bookType][i * 2] = -1;
                                StockFinanceData.intTableC[bookType][i * 2 + 1] = -1;
                            }
                            lastList = null;
                            parentRows = null;
                            companyRows = null;
                        }
                        break;
                    case 3://现金流量表
                        lastList = StockFinanceData.cashFlowRows;
                        parentRows = StockFinanceData.cashFlowParentRows;
                        companyRows = StockFinanceData.cashFlowCompanyRows;
                        lastCode = StockFinanceData.stringSlotsA[7];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                                StockFinanceData.intTableB[bookType][i] = -1;
                                StockFinanceData.intTableC[bookType][i * 2] = -1;
                                StockFinanceData.intTableC[bookType][i * 2 + 1] = -1;
                            }
                            lastList = null;
                            parentRows = null;
                            companyRows = null;
                        }
                        break;
                    case 4://利润表单季
                        lastList = StockFinanceData.singleIncomeRows;
                        parentRows = null;
                        companyRows = null;
                        lastCode = StockFinanceData.stringSlotsA[12];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                            }
                            lastList = null;
                        }
                        break;
                    case 5://现金流量表单季
                        lastList = StockFinanceData.singleCashFlowRows;
                        parentRows = null;
                        companyRows = null;
                        lastCode = StockFinanceData.stringSlotsA[13];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                            }
                            lastList = null;
                        }
                        break;
                    case 6://财务摘要
                        lastList = StockFinanceData.summaryRows;
                        parentRows = StockFinanceData.summaryParentRows;
                        companyRows = StockFinanceData.summaryCompanyRows;
                        lastCode = StockFinanceData.stringSlotsA[15];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                                StockFinanceData.intTableB[bookType][i] = -1;
                                StockFinanceData.intTableC[bookType][i * 2] = -1;
                                StockFinanceData.intTableC[bookType][i * 2 + 1] = -1;
                            }
                            lastList = null;
                            parentRows = null;
                            companyRows = null;
                        }
                        break;
                    case 7://财务摘要（季）
                        lastList = StockFinanceData.seasonSummaryRows;
                        parentRows = null;
                        companyRows = null;
                        lastCode = StockFinanceData.stringSlotsA[16];
                        if (lastCode == null || !windCode.equals(lastCode)) {
                            for (int i = 0; i < 4; i++) {
                                StockFinanceData.intTableA[bookType][i] = -1;
                            }
                            lastList = null;
                        }
                        break;
                    default:
                        lastList = null;
                        parentRows = null;
                        companyRows = null;
                        break;
                }
                // The per-tab fields are rebound to the shared static lists on every call. The
                // lists therefore persist across fragments and are cleared explicitly when
                // rebuilt.
                rowsAll = StockFinanceData.listD;
                rowsAnnual = StockFinanceData.listE;
                rowsThreeQuarter = StockFinanceData.listF;
                rowsHalfYear = StockFinanceData.listG;
                rowsQuarterly = StockFinanceData.listH;
                motherMainRows = StockFinanceData.listI;
                motherQuarterRows = StockFinanceData.listJ;
                motherThreeQuarterRows = StockFinanceData.listK;
                motherHalfYearRows = StockFinanceData.listL;
                motherAllRowsOrdered = StockFinanceData.listM;
                motherRowsAll = StockFinanceData.listN;
                motherRowsQuarterly = StockFinanceData.listO;
                motherRowsThreeQuarter = StockFinanceData.listP;
                motherRowsHalfYear = StockFinanceData.listQ;
                motherRowsAnnual = StockFinanceData.listR;
                //没有缓存数据或者加载更多时,重置表格并请求数据
                if (lastList == null || lastList.size() == 0 || loadingMore) {
                    if (lastList == null || lastList.size() == 0) {
                        pageIndex = 1;
                        // Fresh title and index arrays for the book: five tabs with 200 slots
                        // each. The new int arrays start at 0, and requestData on page 1 fills
                        // intCubeA with -1, plus intCubeC for books 1, 2, 3 and 6, before any row
                        // is indexed.
                        StockFinanceData.stockDataA[bookType] = new String[5][200];
                        StockFinanceData.intCubeA[bookType] = new int[5][200];
                        StockFinanceData.intCubeC[bookType] = new int[5][200];
                        StockFinanceData.stockDataB[bookType] = new String[5][200];
                        // Paging is registered again, since an earlier end of data may have
                        // removed the listener.
                        scrollView.setOnHorizontalLoadListener(FinanceDetailFragment.this);
                    }
                    loadingMore = false;
                    StockFinanceData.colIndexesA[bookType] = 0;
                    requestData();
                    return;
                }
                // A flag other than 1 means new rows are waiting to be split into tabs.
                if (loadedFlag != 1) {
                    // Page 1 starts the tab lists and their mother counterparts from empty; later
                    // pages append to them.
                    if (rowsAll.size() > 0 && pageIndex == 1) {
                        rowsAll.clear();
                        motherMainRows.clear();
                        motherRowsAll.clear();
                    }
                    if (rowsQuarterly.size() > 0 && pageIndex == 1) {
                        rowsQuarterly.clear();
                        motherAllRowsOrdered.clear();
                        motherRowsAnnual.clear();
                    }
                    if (rowsHalfYear.size() > 0 && pageIndex == 1) {
                        rowsHalfYear.clear();
                        motherHalfYearRows.clear();
                        motherRowsHalfYear.clear();
                    }
                    if (rowsThreeQuarter.size() > 0 && pageIndex == 1) {
                        rowsThreeQuarter.clear();
                        motherThreeQuarterRows.clear();
                        motherRowsThreeQuarter.clear();
                    }
                    if (rowsAnnual.size() > 0 && pageIndex == 1) {
                        rowsAnnual.clear();
                        motherQuarterRows.clear();
                        motherRowsQuarterly.clear();
                    }
                    List<List<String>> newAllRows = new ArrayList<>();
                    List<List<String>> newAnnualRows = new ArrayList<>();
                    List<List<String>> newThreeQuarterRows = new ArrayList<>();
                    List<List<String>> newHalfYearRows = new ArrayList<>();
                    List<List<String>> newQuarterlyRows = new ArrayList<>();
                    List<List<String>> annualBuffer = new ArrayList<>();
                    List<List<String>> threeQuarterBuffer = new ArrayList<>();
                    List<List<String>> halfYearBuffer = new ArrayList<>();
                    List<List<String>> quarterlyBuffer = new ArrayList<>();
                    // 每种报告期最后一行在原始数据中的位置, 0-一季报 1-中报 2-三季报 3-年报
                    int[] lastIndexes = {-1, -1, -1, -1};
                    List<List<String>> lastTabRows = new ArrayList<>();
                    List<List<String>> parentAllRows = new ArrayList<>();
                    List<List<String>> parentAnnualRows = new ArrayList<>();
                    List<List<String>> parentThreeQuarterRows = new ArrayList<>();
                    List<List<String>> parentHalfYearRows = new ArrayList<>();
                    List<List<String>> parentQuarterlyRows = new ArrayList<>();
                    List<List<String>> parentAnnualBuffer = new ArrayList<>();
                    List<List<String>> parentThreeQuarterBuffer = new ArrayList<>();
                    List<List<String>> parentHalfYearBuffer = new ArrayList<>();
                    List<List<String>> parentQuarterlyBuffer = new ArrayList<>();
                    int[] parentIndexes = {-1, -1, -1, -1};
                    List<List<String>> parentTabRows = new ArrayList<>();
                    List<List<String>> companyAllRows = new ArrayList<>();
                    List<List<String>> companyAnnualRows = new ArrayList<>();
                    List<List<String>> companyThreeQuarterRows = new ArrayList<>();
                    List<List<String>> companyHalfYearRows = new ArrayList<>();
                    List<List<String>> companyQuarterlyRows = new ArrayList<>();
                    // 每种报告期中合并报表和母公司报表的位置
                    int[] companyIndexes = {-1, -1, -1, -1, -1, -1, -1, -1};
                    int rowIndex;
                    int parentStart;
                    int companyStart;
                    // Scanning starts where earlier pages stopped. Books 1, 2, 3, 6 and 7 use
                    // per-book start positions from StockFinanceData, and the others use
                    // (pageIndex - 1) * pageSize * 4, which is 20 on page 2.
                    switch (bookType) {
                        case 1:
                            rowIndex = StockFinanceData.startRowIndexes[0];
                            parentStart = StockFinanceData.startParentIndexes[0];
                            companyStart = StockFinanceData.startCompanyIndexes[0];
                            break;
                        case 2:
                            rowIndex = StockFinanceData.startRowIndexes[1];
                            parentStart = StockFinanceData.startParentIndexes[1];
                            companyStart = StockFinanceData.startCompanyIndexes[1];
                            break;
                        case 3:
                            rowIndex = StockFinanceData.startRowIndexes[2];
                            parentStart = StockFinanceData.startParentIndexes[2];
                            companyStart = StockFinanceData.startCompanyIndexes[2];
                            break;
                        case 6:
                            rowIndex = StockFinanceData.startRowIndexes[3];
                            parentStart = StockFinanceData.startParentIndexes[3];
                            companyStart = StockFinanceData.startCompanyIndexes[3];
                            break;
                        case 7:
                            rowIndex = StockFinanceData.startRowIndexes[4];
                            parentStart = StockFinanceData.startParentIndexes[4];
                            companyStart = StockFinanceData.startCompanyIndexes[4];
                            break;
                        default:
                            rowIndex = (pageIndex - 1) * pageSize * 4;
                            parentStart = 0;
                            companyStart = 0;
                            break;
                    }
                    // startIndex remembers where this page's rows begin, so that only those rows
                    // are aligned below.
                    int startIndex = rowIndex;
                    for (; rowIndex < lastList.size(); rowIndex++) {
                        List<String> row = lastList.get(rowIndex);
                        if (row == null) {
                            continue;
                        }
                        String period;
                        if (4 != bookType && 5 != bookType && 7 != bookType) {
                            period = row.get(1);
                            if (period != null && period.length() == 0) {
                                period = row.get(0);
                            }
                        } else {
                            period = row.get(0);
                        }
                        // A row with no period text clears the cache and stops, so the next call
                        // finds it empty and requests again.
                        if (period == null || period.length() == 0) {
                            lastList.clear();
                            return;
                        }
                        int type;
                        // Books 0, 4 and 5 read the kind from the sixth character of the period,
                        // so 'XXXX.3' gives 3. The other books match the report name in column 1
                        // against the localized names and fixed aliases, and rewrite it to the
                        // localized name.
                        if (1 != bookType && 2 != bookType && 3 != bookType && 6 != bookType && 7 != bookType) {
                            try {
                                type = StringUtils2.toInt(period.substring(5, 6));
                            } catch (Exception e) {
                                if (bookType != 0) {
                                    return;
                                }
                                type = -1;
                            }
                        } else {
                            String reportName = StringUtils2.normalize(row.get(1));
                            if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.quarterly_report))
                                    || StringUtils2.matches(reportName, "1st Quarter")
                                    || StringUtils2.matches(reportName, "第一季度")
                                    || StringUtils2.matches(reportName, "Q1 Report")) {
                                row.set(1, ResourceUtils2.getString(R.string.quarterly_report));
                                type = 1;
                            } else if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.two_quarterly_report))
                                    || StringUtils2.matches(reportName, "2nd Quarter")
                                    || StringUtils2.matches(reportName, "第二季度")
                                    || StringUtils2.matches(reportName, "Semi.")) {
                                row.set(1, ResourceUtils2.getString(R.string.two_quarterly_report));
                                type = 2;
                            } else if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.three_quarterly_report))
                                    || StringUtils2.matches(reportName, "3rd Quarter")
                                    || StringUtils2.matches(reportName, "第三季度")
                                    || StringUtils2.matches(reportName, "Q3 Report")) {
                                row.set(1, ResourceUtils2.getString(R.string.three_quarterly_report));
                                type = 3;
                            } else if (StringUtils2.matches(reportName, ResourceUtils2.getString(R.string.annual_report))
                                    || StringUtils2.matches(reportName, "4th Quarter")
                                    || StringUtils2.matches(reportName, "第四季度")
                                    || StringUtils2.matches(reportName, "Ann.")) {
                                row.set(1, ResourceUtils2.getString(R.string.annual_report));
                                type = 4;
                            } else {
                                type = -1;
                            }
                        }
                        // putFirstFreeIndex records the row's lastList position in the tab's index
                        // table, starting at the slot that matches the tab's row count so far.
                        // These tables let a later call rebuild the tabs without rescanning.
                        int[] allIndexes = StockFinanceData.intCubeA[bookType][0];
                        if (bookType == 0) {
                            putFirstFreeIndex(rowIndex, newAllRows.size() + rowsAll.size(), allIndexes);
                            newAllRows.add(row);
                        } else if (newAllRows.size() < limitRows * 4) {
                            putFirstFreeIndex(rowIndex, newAllRows.size() + rowsAll.size(), allIndexes);
                            newAllRows.add(row);
                        }
                        // A row of no known kind ends the scan for the statement books; book 0
                        // just skips the kind step for that row.
                        if (type < 0 || type > 4) {
                            if (bookType == 0) {
                                continue;
                            }
                            break;
                        }
                        int[] typeIndexes = StockFinanceData.intCubeA[bookType][type];
                        switch (type) {
                            case 1://一季报
                                putFirstFreeIndex(rowIndex, newQuarterlyRows.size() + rowsQuarterly.size(), typeIndexes);
                                newQuarterlyRows.add(row);
                                // lastIndexes keeps the position of the most recent row of each
                                // kind, which becomes the rate anchor for the next page.
                                lastIndexes[0] = rowIndex;
                                break;
                            case 2://中报
                                putFirstFreeIndex(rowIndex, newHalfYearRows.size() + rowsHalfYear.size(), typeIndexes);
                                newHalfYearRows.add(row);
                                lastIndexes[1] = rowIndex;
                                break;
                            case 3://三季报
                                putFirstFreeIndex(rowIndex, newThreeQuarterRows.size() + rowsThreeQuarter.size(), typeIndexes);
                                newThreeQuarterRows.add(row);
                                lastIndexes[2] = rowIndex;
                                break;
                            case 4://年报
                                putFirstFreeIndex(rowIndex, newAnnualRows.size() + rowsAnnual.size(), typeIndexes);
                                newAnnualRows.add(row);
                                lastIndexes[3] = rowIndex;
                                break;
                            default:
                                break;
                        }
                    }
                    // Books 1, 2, 3 and 6 also index their parent rows and company rows the same
                    // way, into intCubeB and intCubeC.
                    if (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) {
                        if (parentRows != null) {
                            for (int i = parentStart; i < parentRows.size(); i++) {
                                List<String> row = parentRows.get(i);
                                if (row == null) {
                                    continue;
                                }
                                String period = row.get(1);
                                if (period != null && period.length() == 0) {
                                    period = row.get(0);
                                }
                                if (period == null || period.length() == 0) {
                                    parentRows.clear();
                                    return;
                                }
                                int type;
                                if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.quarterly_report))) {
                                    type = 1;
                                } else if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.two_quarterly_report))) {
                                    type = 2;
                                } else if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.three_quarterly_report))) {
                                    type = 3;
                                } else if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.annual_report))) {
                                    type = 4;
                                } else {
                                    type = -1;
                                }
                                if (type < 0 || type > 4) {
                                    break;
                                }
                                int[] allIndexes = StockFinanceData.intCubeB[bookType][0];
                                if (parentAllRows.size() < limitRows * 4) {
                                    putFirstFreeIndex(i, parentAllRows.size() + motherMainRows.size(), allIndexes);
                                    parentAllRows.add(row);
                                }
                                int[] typeIndexes = StockFinanceData.intCubeB[bookType][type];
                                switch (type) {
                                    case 1://一季报
                                        putFirstFreeIndex(i, parentQuarterlyRows.size() + motherAllRowsOrdered.size(), typeIndexes);
                                        parentQuarterlyRows.add(row);
                                        parentIndexes[0] = i;
                                        break;
                                    case 2://中报
                                        putFirstFreeIndex(i, parentHalfYearRows.size() + motherHalfYearRows.size(), typeIndexes);
                                        parentHalfYearRows.add(row);
                                        parentIndexes[1] = i;
                                        break;
                                    case 3://三季报
                                        putFirstFreeIndex(i, parentThreeQuarterRows.size() + motherThreeQuarterRows.size(), typeIndexes);
                                        parentThreeQuarterRows.add(row);
                                        parentIndexes[2] = i;
                                        break;
                                    case 4://年报
                                        putFirstFreeIndex(i, parentAnnualRows.size() + motherQuarterRows.size(), typeIndexes);
                                        parentAnnualRows.add(row);
                                        parentIndexes[3] = i;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Company rows carry a label at column getReportTypeColumn() + 2 naming
                        // the consolidated or the parent statement. The last row of each kind with
                        // each label is recorded in companyIndexes, with even slots for
                        // consolidated and odd slots for parent.
                        int labelColumn = presenter.getReportTypeColumn();
                        if (companyRows != null) {
                            for (; companyStart < companyRows.size(); companyStart++) {
                                List<String> row = companyRows.get(companyStart);
                                if (row == null) {
                                    continue;
                                }
                                String period = row.get(1);
                                if (period != null && period.length() == 0) {
                                    period = row.get(0);
                                }
                                if (period == null || period.length() == 0) {
                                    companyRows.clear();
                                    return;
                                }
                                int type;
                                if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.quarterly_report))) {
                                    type = 1;
                                } else if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.two_quarterly_report))) {
                                    type = 2;
                                } else if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.three_quarterly_report))) {
                                    type = 3;
                                } else if (StringUtils2.matches(period, ResourceUtils2.getString(R.string.annual_report))) {
                                    type = 4;
                                } else {
                                    type = -1;
                                }
                                if (type < 0 || type > 4) {
                                    break;
                                }
                                int[] allIndexes = StockFinanceData.intCubeC[bookType][0];
                                // Company rows are capped at twice the consolidated cap.
                                if (companyAllRows.size() < limitRows * 8) {
                                    putFirstFreeIndex(companyStart, companyAllRows.size() + motherRowsAll.size(), allIndexes);
                                    companyAllRows.add(row);
                                }
                                int[] typeIndexes = StockFinanceData.intCubeC[bookType][type];
                                int labelIndex = labelColumn + 2;
                                switch (type) {
                                    case 1://一季报
                                        putFirstFreeIndex(companyStart, companyQuarterlyRows.size() + motherRowsAnnual.size(), typeIndexes);
                                        companyQuarterlyRows.add(row);
                                        if (labelIndex > -1 && labelIndex < row.size()) {
                                            if (consolidatedName.equals(row.get(labelIndex))) {
                                                companyIndexes[0] = companyStart;
                                            } else if (parentCompanyName.equals(row.get(labelIndex))) {
                                                companyIndexes[1] = companyStart;
                                            }
                                        }
                                        break;
                                    case 2://中报
                                        putFirstFreeIndex(companyStart, companyHalfYearRows.size() + motherRowsHalfYear.size(), typeIndexes);
                                        companyHalfYearRows.add(row);
                                        if (labelIndex > -1 && labelIndex < row.size()) {
                                            if (consolidatedName.equals(row.get(labelIndex))) {
                                                companyIndexes[2] = companyStart;
                                            } else if (parentCompanyName.equals(row.get(labelIndex))) {
                                                companyIndexes[3] = companyStart;
                                            }
                                        }
                                        break;
                                    case 3://三季报
                                        putFirstFreeIndex(companyStart, companyThreeQuarterRows.size() + motherRowsThreeQuarter.size(), typeIndexes);
                                        companyThreeQuarterRows.add(row);
                                        if (labelIndex > -1 && labelIndex < row.size()) {
                                            if (consolidatedName.equals(row.get(labelIndex))) {
                                                companyIndexes[4] = companyStart;
                                            } else if (parentCompanyName.equals(row.get(labelIndex))) {
                                                companyIndexes[5] = companyStart;
                                            }
                                        }
                                        break;
                                    case 4://年报
                                        putFirstFreeIndex(companyStart, companyAnnualRows.size() + motherRowsQuarterly.size(), typeIndexes);
                                        companyAnnualRows.add(row);
                                        if (labelIndex > -1 && labelIndex < row.size()) {
                                            if (consolidatedName.equals(row.get(labelIndex))) {
                                                companyIndexes[6] = companyStart;
                                            } else if (parentCompanyName.equals(row.get(labelIndex))) {
                                                companyIndexes[7] = companyStart;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // An empty cache after the scan means nothing usable arrived, so a new request
                    // is sent.
                    if (lastList.size() == 0) {
                        requestData();
                        return;
                    }
                    // Titles for the new rows are appended, and for statement books the company
                    // titles as well.
                    mergeDisplayTitles(newAllRows, newAnnualRows, newHalfYearRows, newQuarterlyRows, newThreeQuarterRows, displayData);
                    if (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) {
                        mergeDisplayTitles(companyAllRows, companyAnnualRows, companyHalfYearRows, companyQuarterlyRows,
                                companyThreeQuarterRows, motherDisplayData);
                        // This page's parent rows are aligned, and the last row of each kind is
                        // copied before storeMotherRows formats them. The copies therefore stay
                        // unformatted anchors for the next page.
                        alignColumns(parentRows.subList(parentStart, parentRows.size()), true);
                        for (int i = 0; i < 4; i++) {
                            List<String> row = new ArrayList<>();
                            if (-1 == parentIndexes[i]) {
                                row = null;
                            } else {
                                row.addAll(parentRows.get(parentIndexes[i]));
                            }
                            parentTabRows.add(row);
                        }
                        storeMotherRows(parentQuarterlyRows, parentHalfYearRows, parentThreeQuarterRows, parentAnnualRows,
                                parentQuarterlyBuffer, parentHalfYearBuffer, parentThreeQuarterBuffer, parentAnnualBuffer,
                                parentRows, companyRows);
                        motherMainRows.addAll(parentAllRows);
                        // The book's anchor cache is cleared in place if it exists, then refilled
                        // with four copies or nulls, and their positions are saved in intTableB.
                        List<List<String>> motherCache = StockFinanceData.lastMotherTabRowsMap.get("" + bookType);
                        StockFinanceData.lastMotherTabRows = motherCache;
                        if (motherCache != null) {
                            motherCache.clear();
                        } else {
                            StockFinanceData.lastMotherTabRows = new ArrayList<>();
                        }
                        for (int i = 0; i < 4; i++) {
                            StockFinanceData.intTableB[bookType][i] = parentIndexes[i];
                            List<String> row = new ArrayList<>();
                            if (parentTabRows.get(i) == null) {
                                StockFinanceData.lastMotherTabRows.add(null);
                            } else {
                                row.addAll(parentTabRows.get(i));
                                StockFinanceData.lastMotherTabRows.add(row);
                            }
                        }
                        StockFinanceData.lastMotherTabRowsMap.put("" + bookType, StockFinanceData.lastMotherTabRows);
                    }
                    // Only this page's rows are aligned, since earlier rows already have their
                    // rate slots.
                    alignColumns(lastList.subList(startIndex, lastList.size()), true);
                    for (int i = 0; i < 4; i++) {
                        List<String> row = new ArrayList<>();
                        if (-1 == lastIndexes[i]) {
                            row = null;
                        } else {
                            row.addAll(lastList.get(lastIndexes[i]));
                        }
                        lastTabRows.add(row);
                    }
                    storeRows(newQuarterlyRows, newHalfYearRows, newThreeQuarterRows, newAnnualRows,
                            quarterlyBuffer, halfYearBuffer, threeQuarterBuffer, annualBuffer, lastList, companyRows);
                    // 'all' gets this page's rows after the period tabs, and the loaded flag is
                    // set so that the next call takes the cached branch.
                    rowsAll.addAll(newAllRows);
                    StockFinanceData.colIndexesA[bookType] = 1;
                    List<List<String>> tabCache = StockFinanceData.lastTabRowsMap.get("" + bookType);
                    StockFinanceData.lastTabRows = tabCache;
                    if (tabCache != null) {
                        tabCache.clear();
                    } else {
                        StockFinanceData.lastTabRows = new ArrayList<>();
                    }
                    for (int i = 0; i < 4; i++) {
                        StockFinanceData.intTableA[bookType][i] = lastIndexes[i];
                        List<String> row = new ArrayList<>();
                        if (lastTabRows.get(i) == null) {
                            StockFinanceData.lastTabRows.add(null);
                        } else {
                            row.addAll(lastTabRows.get(i));
                            StockFinanceData.lastTabRows.add(row);
                        }
                    }
                    StockFinanceData.lastTabRowsMap.put("" + bookType, StockFinanceData.lastTabRows);
                    if (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) {
                        // The company label positions are saved, and the displayed company lists
                        // are rebuilt from intCubeC.
                        for (int i = 0; i < 8; i++) {
                            StockFinanceData.intTableC[bookType][i] = companyIndexes[i];
                        }
                        fillMotherTabRows(companyRows);
                    }
                } else {
                    // Cached branch: statement books get their row names from StockFinanceData.
                    // The tab lists are then rebuilt from intCubeA when another book used them
                    // last, when counts disagree with the titles, or when the book is 4 or 5.
                    switch (bookType) {
                        case 1:
                            scrollView.setItems(StockFinanceData.profitItems);
                            break;
                        case 2:
                            scrollView.setItems(StockFinanceData.balanceSheetItems);
                            break;
                        case 3:
                            scrollView.setItems(StockFinanceData.cashFlowItems);
                            break;
                        case 6:
                            scrollView.setItems(StockFinanceData.summaryItems);
                            break;
                        default:
                            break;
                    }
                    if (columnWidthIndex != bookType
                            || rowsAll.size() != countNonNull(StockFinanceData.stockDataA[bookType][0])
                            || bookType == 4 || bookType == 5) {
                        if (rowsAll.size() > 0) {
                            rowsAll.clear();
                            motherMainRows.clear();
                            motherRowsAll.clear();
                        }
                        if (rowsQuarterly.size() > 0) {
                            rowsQuarterly.clear();
                            motherAllRowsOrdered.clear();
                            motherRowsAnnual.clear();
                        }
                        if (rowsHalfYear.size() > 0) {
                            rowsHalfYear.clear();
                            motherHalfYearRows.clear();
                            motherRowsHalfYear.clear();
                        }
                        if (rowsThreeQuarter.size() > 0) {
                            rowsThreeQuarter.clear();
                            motherThreeQuarterRows.clear();
                            motherRowsThreeQuarter.clear();
                        }
                        if (rowsAnnual.size() > 0) {
                            rowsAnnual.clear();
                            motherQuarterRows.clear();
                            motherRowsQuarterly.clear();
                        }
                        StockFinanceData.colIndexesA[bookType] = 1;
                        for (int i = 0; i < lastList.size(); i++) {
                            // intCubeA table k gives the lastList positions of the tab's rows in
                            // display order. Table 1 fills rowsQuarterly, 2 rowsHalfYear, 3
                            // rowsThreeQuarter and 4 rowsAnnual, matching the kind numbers of the
                            // scan.
                            int[] tableA = StockFinanceData.intCubeA[bookType][0];
                            if (tableA[i] != -1 && tableA[i] < lastList.size()) {
                                rowsAll.add(lastList.get(tableA[i]));
                            }
                        }
                        for (int j = 0; j < lastList.size(); j++) {
                            int[] tableA1 = StockFinanceData.intCubeA[bookType][1];
                            if (tableA1[j] != -1 && tableA1[j] < lastList.size()) {
                                rowsQuarterly.add(lastList.get(tableA1[j]));
                            }
                            int[] tableA2 = StockFinanceData.intCubeA[bookType][2];
                            if (tableA2[j] != -1 && tableA2[j] < lastList.size()) {
                                rowsHalfYear.add(lastList.get(tableA2[j]));
                            }
                            int[] tableA3 = StockFinanceData.intCubeA[bookType][3];
                            if (tableA3[j] != -1 && tableA3[j] < lastList.size()) {
                                rowsThreeQuarter.add(lastList.get(tableA3[j]));
                            }
                            int[] tableA4 = StockFinanceData.intCubeA[bookType][4];
                            if (tableA4[j] != -1 && tableA4[j] < lastList.size()) {
                                rowsAnnual.add(lastList.get(tableA4[j]));
                            }
                        }
                        if ((1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) && companyRows != null) {
                            for (int p = 0; p < companyRows.size(); p++) {
                                int[] tableC0 = StockFinanceData.intCubeC[bookType][0];
                                if (tableC0[p] != -1 && tableC0[p] < companyRows.size()) {
                                    motherRowsAll.add(companyRows.get(tableC0[p]));
                                }
                            }
                            for (int p = 0; p < companyRows.size(); p++) {
                                int[] tableC1 = StockFinanceData.intCubeC[bookType][1];
                                if (tableC1[p] != -1 && tableC1[p] < companyRows.size()) {
                                    motherRowsAnnual.add(companyRows.get(tableC1[p]));
                                }
                                int[] tableC2 = StockFinanceData.intCubeC[bookType][2];
                                if (tableC2[p] != -1 && tableC2[p] < companyRows.size()) {
                                    motherRowsHalfYear.add(companyRows.get(tableC2[p]));
                                }
                                int[] tableC3 = StockFinanceData.intCubeC[bookType][3];
                                if (tableC3[p] != -1 && tableC3[p] < companyRows.size()) {
                                    motherRowsThreeQuarter.add(companyRows.get(tableC3[p]));
                                }
                                int[] tableC4 = StockFinanceData.intCubeC[bookType][4];
                                if (tableC4[p] != -1 && tableC4[p] < companyRows.size()) {
                                    motherRowsQuarterly.add(companyRows.get(tableC4[p]));
                                }
                            }
                        }
                    }
                }
                // Recorded so that the next call can tell whether the shared lists still belong to
                // this book.
                StockFinanceData.lastBookType = bookType;
            } else {
                columnWidthIndex = StockFinanceData.lastAltBookType;
                // tryLoadCache returns true when it sent a request, which leaves the redraw to the
                // reply.
                boolean requested = tryLoadCache();
                StockFinanceData.lastAltBookType = bookType;
                if (requested) {
                    return;
                }
            }
            // A tab is offered only if it has rows, and tabIndexes maps each visible position to
            // its kind. With rows only in all, annual and third quarter, tabNames gets three
            // labels and tabIndexes starts 0, 1, 4.
            int[] tabFlags = {0, 0, 0, 0, 0};
            tabFlags[0] = rowsAll.size() > 0 ? 0 : -1;
            tabFlags[1] = rowsAnnual.size() > 0 ? 0 : -1;
            tabFlags[2] = rowsHalfYear.size() > 0 ? 0 : -1;
            tabFlags[3] = rowsQuarterly.size() > 0 ? 0 : -1;
            tabFlags[4] = rowsThreeQuarter.size() > 0 ? 0 : -1;
            tabNames.clear();
            int realPos = 0;
            for (int i = 0; i < 5; i++) {
                if (tabFlags[i] == 0) {
                    if (4 != bookType && 5 != bookType && 7 != bookType) {
                        tabNames.add(reportTabNames[i]);
                    } else {
                        tabNames.add(quarterTabNames[i]);
                    }
                    tabIndexes[realPos] = i;
                    realPos += 1;
                }
            }
            // Titles and columns follow the tab kind at the current position, taken from the
            // mother lists when the checkbox applies.
            refreshTitles(tabIndexes[currentTab]);
            if ((marketType == 1 || marketType == 2 || marketType == 39)
                    && (1 == bookType || 2 == bookType || 3 == bookType || 6 == bookType) && isMotherCompany) {
                applyMotherColumnList();
            } else {
                applyColumnList();
            }
            // The table refresh is sent through AsyncRunner with code 0. Its handler redraws and
            // re-enables paging, which onHorizontalLoadMore had turned off.
            AsyncRunner.create(new AsyncRunner.MessageCallback() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        scrollView.refreshView();
                        scrollView.refreshList();
                        scrollView.setCanLoadMore(true);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment$4", e);
                    }
                }
            }).send(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Reruns updateDisplayData, which redraws from cache or requests when there is none.
     */
    @Override
    public void refreshData() {
        try {
            try {
                updateDisplayData();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Removes the fullscreen and no-limits window flags, so the portrait layout shows the status
     * bar and stays inside it.
     */
    private void clearFullscreenFlags() {
        try {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Applies the chrome for the orientation the resources report, then resizes the columns for
     * newConfig without clearing the list. It does nothing once the activity is gone or finishing.
     */
    public void updateLayoutForOrientation(int newConfig) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    clearFullscreenFlags();
                    if (navigationBar != null) {
                        navigationBar.setBackVisiable();
                        if (navigationBar.getTitleView() != null) {
                            navigationBar.getTitleView().setTextColor(Color.WHITE);
                        }

                        lineHeadView.setVisibility(View.INVISIBLE);
                    }
                    if (null != switchView) {
                        switchView.setWhite(false);
                    }
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (navigationBar != null) {
                        navigationBar.setBackHidden();
                    }
                    if (null != switchView) {
                        switchView.setWhite(false);
                    }
                }

                setFixedGroupViewSize(newConfig, false);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * 从 startIndex 开始找到第一个值为 -1 的位置写入 value
     */
    public final void putFirstFreeIndex(int value, int startIndex, int[] indexes) {
        try {
            // With value 9, startIndex 0 and indexes [5, -1, 7], slot 0 is taken and slot 1 is
            // free, so slot 1 gets 9. If every slot from startIndex to the end is taken, the array
            // is left unchanged, as it is when startIndex lies past the end.
            if (startIndex < indexes.length) {
                int current;
                while (true) {
                    current = indexes[startIndex];
                    if (-1 == current || startIndex >= indexes.length - 1) {
                        break;
                    }
                    startIndex++;
                }
                if (startIndex < indexes.length && current == -1) {
                    indexes[startIndex] = value;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Hands the table the list for the tab kind at the current position: 0 all, 1 annual, 2
     * half-year, 3 first quarter, 4 third quarter.
     */
    public final void applyColumnList() {
        try {
            switch (tabIndexes[currentTab]) {
                case 0:
                    scrollView.setColList(rowsAll);
                    break;
                case 1:
                    scrollView.setColList(rowsAnnual);
                    break;
                case 2:
                    scrollView.setColList(rowsHalfYear);
                    break;
                case 3:
                    scrollView.setColList(rowsQuarterly);
                    break;
                case 4:
                    scrollView.setColList(rowsThreeQuarter);
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Company-side version of applyColumnList. These lists follow the intCubeC kinds, so tab kind
     * 1 reads motherRowsQuarterly and kind 3 reads motherRowsAnnual.
     */
    public final void applyMotherColumnList() {
        try {
            switch (tabIndexes[currentTab]) {
                case 0:
                    scrollView.setColList(motherRowsAll);
                    break;
                case 1:
                    scrollView.setColList(motherRowsQuarterly);
                    break;
                case 2:
                    scrollView.setColList(motherRowsHalfYear);
                    break;
                case 3:
                    scrollView.setColList(motherRowsAnnual);
                    break;
                case 4:
                    scrollView.setColList(motherRowsThreeQuarter);
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * initView and every request read bookType, so this has to be called before the fragment's
     * activity is created.
     */
    public void setBookType(int bookType) {
        try {
            this.bookType = bookType;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Reacts to message codes. -1, and 15 on page 1, show the no-data view; 0 and 3 to 8 supply a
     * company type; 9 to 13 trigger a one-time redraw. A changed type reloads the row names before
     * the redraw, and the tab bar is rebuilt keeping the selected position.
     */
    @Override
    public void handleMessage(Message message) {
        try {
            super.handleMessage(message);
            int what = message.what;
            // Codes 10001 and 10002 are left to the base class, and the progress indicator stays
            // as it is.
            if (what == 10001 || what == 10002) {
                return;
            }
            hideProgressMum();
            if (what == -1) {
                scrollTitleLayout.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                titleLayout.setVisibility(View.INVISIBLE);
                noDataView.setVisibility(View.VISIBLE);
                return;
            }
            int tempReportType;
            if (what == 0) {
                tempReportType = StockFinanceData.intSlotsA[bookType + 4];
            } else if (what == 15) {
                if (pageIndex == 1) {
                    hideProgressMum();
                    checkerView.setVisibility(View.INVISIBLE);
                    companyCheckBox.setVisibility(View.INVISIBLE);
                    scrollTitleLayout.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    titleLayout.setVisibility(View.INVISIBLE);
                    noDataView.setVisibility(View.VISIBLE);
                    return;
                }
                scrollView.setCanLoadMore(true);
                scrollView.setOnHorizontalLoadListener(null);
                StockFinanceData.colIndexesA[bookType] = 1;
                pageIndex = pageIndex - 1;
                hideProgressMum();
                tempReportType = 0;
            } else {
                switch (what) {
                    case 3:
                        tempReportType = StockFinanceData.reportTypeSlots[5];
                        break;
                    case 4:
                        tempReportType = StockFinanceData.reportTypeSlots[6];
                        break;
                    case 5:
                        tempReportType = StockFinanceData.reportTypeSlots[7];
                        break;
                    case 6:
                        scrollView.setCanLoadMore(false);
                        scrollView.setOnHorizontalLoadListener(null);
                        tempReportType = 0;
                        break;
                    case 7:
                        tempReportType = StockFinanceData.reportTypeSlots[12];
                        break;
                    case 8:
                        tempReportType = StockFinanceData.reportTypeSlots[13];
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        if (!refreshed) {
                            updateDisplayData();
                            refreshed = true;
                        }
                        tempReportType = 0;
                        break;
                    default:
                        tempReportType = 0;
                        break;
                }
            }
            // A new company type swaps the row names, since getCurrentItems picks them by
            // reportType.
            if (tempReportType != reportType) {
                StockFinanceData.intSlotsA[bookType + 4] = tempReportType;
                reportType = tempReportType;
                if (scrollView != null) {
                    scrollView.setItems(getCurrentItems());
                }
            }
            updateDisplayData();
            // The selected index is read before addItem and restored afterwards, so rebuilding the
            // tabs keeps the user's tab.
            int currIndex = bottomTabView.getSelectedIndex();
            if (!tabNames.isEmpty()) {
                bottomTabView.addItem(tabNames);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            bottomTabView.setIndex(currIndex, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Row clicks do nothing. Forecast details open through the adapter's cell listener set in
     * initView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Runs at the right edge of the table. It moves to the next page and sets loadingMore so that
     * updateDisplayData requests instead of redrawing. Paging stays off until the redraw after the
     * reply turns it back on.
     */
    @Override
    public void onHorizontalLoadMore() {
        try {
            pageIndex += 1;
            loadingMore = true;
            scrollView.setCanLoadMore(false);
            updateDisplayData();
            if (null != arrowImage) {
                arrowImage.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }

    /**
     * Shows the arrow again when the user scrolls back, after load-more hid it.
     */
    @Override
    public void onHorizontalBackScroll() {
        try {
            if (null != arrowImage) {
                arrowImage.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }

    }

    /**
     * Switches between the normal and the company lists without any request, using data already
     * built. Titles come from motherDisplayData while the box is checked.
     */
    public final void onMotherCheckChanged(View v) {
        try {
            UserActionTracker.track("F9_FINANCE_MOTHER_COMPANY");
            CheckBox checkBox = (CheckBox) v;
            boolean checked = checkBox.isChecked();
            if (checked) {
                isMotherCompany = true;
                refreshTitles(tabIndexes[currentTab]);
                applyMotherColumnList();
                scrollView.refreshView();
                scrollView.refreshList();
            } else {
                isMotherCompany = false;
                refreshTitles(tabIndexes[currentTab]);
                applyColumnList();
                scrollView.refreshView();
                scrollView.refreshList();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragment", e);
        }
    }
}
