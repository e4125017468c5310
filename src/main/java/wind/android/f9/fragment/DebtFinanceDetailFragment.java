package wind.android.f9.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import finance.FinanceItem;

import com.selmetix.base.F9BaseFragment;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.config.NumberUtils2;
import app.config.ResourceUtils;

import k40.ConfigXmlRes;
import k40.IdRes;
import k40.LayoutRes;
import k40.StringIds;

import kx.ArrayRes;

import pu.AsyncRunner;

import tt.FundCodeUtil;
import tt.NumberFormatter;
import tt.SecTypeChecks;

import ui.IconTextView;
import ui.listener.TouchEventListener;
import ui.wui.weight.ScrollStockTabView;

import theme.ThemeColors;

import wind.android.f9.presenters.ChatActionCallback;
import wind.android.f9.presenters.FinanceRequests;
import wind.android.f9.util.FinanceItemLoader;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.CustomRadioButtonView;
import wind.android.f9.view.base.FixedGroupScrollView;

import windinfo.android.f5.view.ScrollTabView;

import translation.NameTranslator;

/**
 * Acts as its own SkyFund listener, touch listener and message callback. Data replies are turned
 * into messages, so every table rebuild after the first one runs through handleMessage and
 * refreshTable.
 */
public class DebtFinanceDetailFragment extends F9BaseFragment implements ISkyDataListenerEx, TouchEventListener,
        AsyncRunner.MessageCallback {
    /**
     * Read from the activity intent extra "windcode". It is compared with the codes recorded in
     * StockFinanceData to decide whether a cached raw table belongs to this security.
     */
    public String windCode;
    /**
     * Expected to be 0 to 3, because it indexes the per-table arrays in StockFinanceData and the
     * title string array. setupNavigation and getColumnList read it during initView, so
     * setBookType has to be called before the fragment's activity is created.
     */
    public int bookType;              // 报表类型
    /**
     * Taken from FundCodeUtil in initView and replaced by 1 when SecTypeChecks.isInvalid rejects
     * it. It selects the SkyFund or FinanceRequests path, the item tables and the title format.
     */
    public int marketType;
    /**
     * Created only by setupNavigation when bookType is not 0, so every use of it checks for null
     * first.
     */
    public CustomRadioButtonView radioButton;
    public FixedGroupScrollView scrollView;
    public LinearLayout titleLayout;
    /**
     * Column titles indexed as [bookType][slot][column]. It points at
     * StockFinanceData.skyColumnTitles or reportColumnTitles depending on the path, so writes here
     * change that shared array.
     */
    public String[][][] dataCache;
    /**
     * Number of leading raw columns that formatRows drops in its raw-table pass. It is reset on
     * every refresh for the current path and table: 1 for the main table, and 4 to 6 otherwise.
     */
    public int skipCols = 0;
    /**
     * Number of trailing entries that formatRows leaves without growth slots. It is 0 for the main
     * table, 4 on the isBond path and 2 on the other path.
     */
    public int tailCols = 4;
    public int decimalDigits = 2;

    /**
     * Scratch copy of the date string being parsed. quarterOffsetDate and formatReportDate replace
     * it on every call, so it keeps no value between calls.
     */
    public StringBuffer buffer = new StringBuffer();

    /**
     * Copied from StockFinanceData.lastSkyBookType or lastReportBookType at the start of each
     * refresh. When it differs from bookType, the shared row lists still hold another table's rows
     * and must be rebuilt.
     */
    public int cachedBookType; // 应缓存的数据的报表类型
    /**
     * OnSkyCallback drops any result whose id matches neither this field nor requestIdAlt.
     */
    public int requestId;// Sky 请求的 id
    public int requestIdAlt;
    public IconTextView stockNameView;// 股票名

    public String stockName;
    public LinearLayout headLine;

    /**
     * Rows are sub-types (subTypeIndex - 1) and columns are bookType - 1. Each entry is the config
     * id that FinanceItemLoader loads for the isBond path; typeIdsAlt plays the same role for the
     * other path.
     */
    public final int[][] typeIds = StockFinanceData.abIndexTable;
    public final int[][] typeIdsAlt = StockFinanceData.hkIndexTable;
    /**
     * Config id of the item list used when bookType is 0. getColumnList returns null when it
     * equals -1.
     */
    public final int keyIndex = ConfigXmlRes.keyindex_debt;
    /**
     * Per-instance holder for the bookType 0 item list. getColumnList fills it with three empty
     * lists and only ever reads the first one.
     */
    public List<List<FinanceItem>> cacheList = new ArrayList<List<FinanceItem>>();
    public List<List<FinanceItem>> listCache = StockFinanceData.financeItemCache;
    /**
     * Shared nested item lists shaped like typeIds and typeIdsAlt. initData creates them once, and
     * getColumnList fills each inner list lazily on first use.
     */
    public final List<List<List<FinanceItem>>> listsA = StockFinanceData.itemListsA;
    public final List<List<List<FinanceItem>>> listsB = StockFinanceData.itemListsB;
    /**
     * One-based sub-type row into typeIds and typeIdsAlt. handleMessage updates it from
     * StockFinanceData, and getColumnList raises any value below 1 to 1.
     */
    public int subTypeIndex;
    /**
     * Tab labels in slot order: slot 0 for all periods, then slots 1 to 4 holding rowsB, rowsD,
     * rowsE and rowsC. dataCache uses the same slot numbering.
     */
    public final String[] tabNames = { ResourceUtils.getString(StringIds.all), ResourceUtils.getString(StringIds.year_report2),
            ResourceUtils.getString(StringIds.center_report), ResourceUtils.getString(StringIds.q1_report), ResourceUtils.getString(StringIds.q3_report) };
    /**
     * Last tab position chosen by the user. A repeated selection of the same position is ignored,
     * and initData uses it to decide the switch state.
     */
    public int selectedTab;
    /**
     * Labels of the non-empty slots, rebuilt by each refreshTable that reaches the tab step and
     * handed to bottomTab afterwards.
     */
    public final Vector<String> tabTitles = new Vector<String>();
    public ScrollStockTabView bottomTab;
    public int bgColor = Color.BLACK;

    /**
     * Position within tabTitles, not a slot number. refreshTable maps it to a slot through the
     * compacted slot list.
     */
    public int tabIndex = 0;
    /**
     * Load-state value meaning the raw table for a book type has already been split into row
     * lists.
     */
    private static final int DATA_NEW = 1;
    /**
     * Caps each row list and sizes each title array. The replay branch of refreshTable may lower
     * it to the raw table size, and the lower value stays for later refreshes.
     */
    public int maxRows = 5;

    /**
     * Stays -1 until the first time a tab other than "all" is picked. That first pick turns the
     * switch on; later picks keep whatever state the radio button has.
     */
    public int toggleCount = -1;

    /**
     * Rebuilds the rows shown for bookType and the selected tab. On the isBond path it either
     * requests the table, parses it fresh, replays saved row positions, or keeps the current
     * lists. The other path delegates to loadCachedData. It then lists the non-empty slots as
     * tabs, fills the title row and pushes the chosen list into scrollView. Any Throwable is
     * logged and leaves the grid as it was.
     */
    private void refreshTable() {
        try {
            if (SecTypeChecks.isBond(marketType)) {
                dataCache = StockFinanceData.skyColumnTitles;
                cachedBookType = StockFinanceData.lastSkyBookType;
                // The load state is read before any reset below, so a table flagged 0 earlier is
                // reparsed even if it is still cached.
                int mode = StockFinanceData.skyLoadStates[bookType];
                // The main table drops one leading column and keeps no tail. The other tables drop
                // 4 columns, or 5 when subTypeIndex is 1 or 2.
                if (bookType == 0) {
                    skipCols = 1;
                    tailCols = 0;
                } else {
                    tailCols = 4;
                    if (subTypeIndex != 1 && subTypeIndex != 2) {
                        skipCols = 4;
                    } else {
                        skipCols = 5;
                    }
                }
                List<List<String>> cacheTable = null;
                String tableCode;
                // A cached raw table is used only when the code stored for it in skyTableCodes
                // (entries 4 to 7 by bookType) equals this windCode. Otherwise cacheTable stays
                // null and the table is requested.
                switch (bookType) {
                    case 0:
                        tableCode = StockFinanceData.skyTableCodes[4];
                        if (tableCode != null && windCode.equals(tableCode)) {
                            cacheTable = StockFinanceData.skyMainTable;
                        }
                        break;
                    case 1:
                        tableCode = StockFinanceData.skyTableCodes[5];
                        if (tableCode != null && windCode.equals(tableCode)) {
                            cacheTable = StockFinanceData.skyIncomeTable;
                        }
                        break;
                    case 2:
                        tableCode = StockFinanceData.skyTableCodes[6];
                        if (tableCode != null && windCode.equals(tableCode)) {
                            cacheTable = StockFinanceData.skyBalanceTable;
                        }
                        break;
                    case 3:
                        tableCode = StockFinanceData.skyTableCodes[7];
                        if (tableCode != null && windCode.equals(tableCode)) {
                            cacheTable = StockFinanceData.skyCashFlowTable;
                        }
                        break;
                    default:
                        break;
                }

                // The row lists are shared StockFinanceData lists. Clearing or filling them here
                // also changes what other instances on the same path see.
                rowsA = StockFinanceData.skyRowsA;
                rowsB = StockFinanceData.skyRowsB;
                rowsC = StockFinanceData.skyRowsC;
                rowsD = StockFinanceData.skyRowsD;
                rowsE = StockFinanceData.skyRowsE;

                // With no usable cached table the state is set to 0 and a SkyFund request is sent.
                // Its reply re-enters through OnSkyCallback and handleMessage.
                if (cacheTable == null || cacheTable.size() == 0) {
                    StockFinanceData.skyLoadStates[bookType] = 0;
                    requestFinanceData();
                    return;
                }
                // Any state other than DATA_NEW means the raw table has not been split yet, so all
                // five lists are emptied and rebuilt from every raw row.
                if (mode != DATA_NEW) {// 数据需要更新
                    if (rowsA.size() > 0) {
                        rowsA.clear();
                    }
                    if (rowsE.size() > 0) {
                        rowsE.clear();
                    }
                    if (rowsD.size() > 0) {
                        rowsD.clear();
                    }
                    if (rowsC.size() > 0) {
                        rowsC.clear();
                    }
                    if (rowsB.size() > 0) {
                        rowsB.clear();
                    }
                    // Marked as parsed before the loop, so the next refresh for this table takes
                    // the replay or no-op branch instead of parsing again.
                    StockFinanceData.skyLoadStates[bookType] = 1;
                    for (int i = 0; i < cacheTable.size(); i++) {
                        List<String> rowData = cacheTable.get(i);
                        if (rowData == null) {
                            continue;
                        }
                        // Column 1 holds the date; when it is empty, column 0 is used instead. If
                        // both are missing, the raw table is emptied and the refresh stops without
                        // touching the grid.
                        String validDate = rowData.get(1);
                        if (validDate != null && validDate.length() == 0) {
                            validDate = rowData.get(0);
                        }
                        if (validDate == null || validDate.length() == 0) {
                            cacheTable.clear();
                            return;
                        }
                        int reportType;
                        try {
                            // The report type is the digit at the sixth character of the date. A
                            // date whose sixth character is "4" yields 4 and goes to rowsB; a
                            // non-digit there empties the raw table and stops the refresh.
                            if (validDate.length() >= 6) {
                                reportType = Integer.valueOf(validDate.substring(5, 6));
                            } else {
                                reportType = -1;
                            }
                        } catch (NumberFormatException e) {
                            cacheTable.clear();
                            Logger.getInstance()
                                    .saveThrowableLog(getClass().getName(), e);
                            return;
                        }
                        // 报告期无法识别时停止解析
                        if (reportType == -1) {
                            break;
                        }
                        // The first five rows go to rowsA, and their raw positions are saved in
                        // skyRowIndexes[bookType][0], so a later refresh can rebuild the lists
                        // without reparsing.
                        int[] subTypeList = StockFinanceData.skyRowIndexes[bookType][0];
                        if (rowsA.size() < maxRows) {
                            subTypeList[rowsA.size()] = i;
                            rowsA.add(rowData);
                        }
                        // Positions are saved in the array for the report type: type 1 fills
                        // rowsE, 2 rowsD, 3 rowsC and 4 rowsB. Each list stops at maxRows entries,
                        // and type 0 is only recorded in rowsA.
                        subTypeList = StockFinanceData.skyRowIndexes[bookType][reportType];
                        switch (reportType) {
                            case 1:
                                if (rowsE.size() < maxRows) {
                                    subTypeList[rowsE.size()] = i;
                                    rowsE.add(rowData);
                                }
                                break;
                            case 2:
                                if (rowsD.size() < maxRows) {
                                    subTypeList[rowsD.size()] = i;
                                    rowsD.add(rowData);
                                }
                                break;
                            case 3:
                                if (rowsC.size() < maxRows) {
                                    subTypeList[rowsC.size()] = i;
                                    rowsC.add(rowData);
                                }
                                break;
                            case 4:
                                if (rowsB.size() < maxRows) {
                                    subTypeList[rowsB.size()] = i;
                                    rowsB.add(rowData);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    if (cacheTable.size() == 0) {
                        requestFinanceData();
                        return;
                    }

                    // Titles are built per slot, and the lists are then cut to the number of
                    // non-null titles. A list is never longer than its title row.
                    if (rowsA.size() > 0) {
                        dataCache[bookType][0] = buildColumnTitlesWithFallback(rowsA);
                        trimRows(rowsA, countNonNull(dataCache[bookType][0]));
                    }
                    if (rowsB.size() > 0) {
                        dataCache[bookType][1] = buildColumnTitles(rowsB);
                        trimRows(rowsB, countNonNull(dataCache[bookType][1]));
                    }
                    if (rowsD.size() > 0) {
                        dataCache[bookType][2] = buildColumnTitles(rowsD);
                        trimRows(rowsD, countNonNull(dataCache[bookType][2]));
                    }
                    if (rowsE.size() > 0) {
                        dataCache[bookType][3] = buildColumnTitles(rowsE);
                        trimRows(rowsE, countNonNull(dataCache[bookType][3]));
                    }
                    if (rowsC.size() > 0) {
                        dataCache[bookType][4] = buildColumnTitles(rowsC);
                        trimRows(rowsC, countNonNull(dataCache[bookType][4]));
                    }

                    // The raw-table pass runs first, because rowsA to rowsE hold the same row
                    // objects as cacheTable. The sub-lists then get growth rates written into the
                    // already padded rows; for the main table only the raw pass runs.
                    formatRows(cacheTable, true);
                    if (bookType != 0) {
                        formatRows(rowsB, false);
                        formatRows(rowsC, false);
                        formatRows(rowsD, false);
                        formatRows(rowsE, false);
                    }
                } else if (cachedBookType != bookType) {
                    if (rowsA.size() > 0) {
                        rowsA.clear();
                    }
                    if (rowsE.size() > 0) {
                        rowsE.clear();
                    }
                    if (rowsD.size() > 0) {
                        rowsD.clear();
                    }
                    if (rowsC.size() > 0) {
                        rowsC.clear();
                    }
                    if (rowsB.size() > 0) {
                        rowsB.clear();
                    }
                    StockFinanceData.skyLoadStates[bookType] = 1;

                    // maxRows shrinks to the raw table size when the table is shorter. For
                    // example, 3 raw rows make maxRows 3 for this and every later refresh of this
                    // instance.
                    if (cacheTable.size() < maxRows) {
                        maxRows = cacheTable.size();
                    }
                    for (int i = 0; i < maxRows; i++) {
                        // Loop i replays the i-th saved position of each slot. It stops as soon as
                        // the saved "all periods" position is at or past the end of the raw table.
                        if (StockFinanceData.skyRowIndexes[bookType][0][i] < cacheTable.size()) {
                            if (rowsA.size() < maxRows) {
                                if (StockFinanceData.skyRowIndexes[bookType][0][i] != -1) {
                                    rowsA.add(cacheTable.get(StockFinanceData.skyRowIndexes[bookType][0][i]));
                                }
                            }
                            if (rowsE.size() < maxRows) {
                                if (StockFinanceData.skyRowIndexes[bookType][1][i] != -1) {
                                    rowsE.add(cacheTable.get(StockFinanceData.skyRowIndexes[bookType][1][i]));
                                }
                            }
                            if (rowsD.size() < maxRows) {
                                if (StockFinanceData.skyRowIndexes[bookType][2][i] != -1) {
                                    rowsD.add(cacheTable.get(StockFinanceData.skyRowIndexes[bookType][2][i]));
                                }
                            }
                            if (rowsC.size() < maxRows) {
                                if (StockFinanceData.skyRowIndexes[bookType][3][i] != -1) {
                                    rowsC.add(cacheTable.get(StockFinanceData.skyRowIndexes[bookType][3][i]));
                                }
                            }
                            if (rowsB.size() < maxRows) {
                                if (StockFinanceData.skyRowIndexes[bookType][4][i] != -1) {
                                    rowsB.add(cacheTable.get(StockFinanceData.skyRowIndexes[bookType][4][i]));
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Records the shown book type so the next refresh, in any instance, can tell
                // whether the shared lists match.
                StockFinanceData.lastSkyBookType = bookType;
            } else {
                // loadCachedData returns true when it has just sent a request. The refresh then
                // ends here and resumes after the reply.
                cachedBookType = StockFinanceData.lastReportBookType;
                boolean loading = loadCachedData();
                StockFinanceData.lastReportBookType = bookType;
                if (loading) {
                    return;
                }
            }


            // tempList marks the slots whose list is non-empty (0) or empty (-1), in slot order A,
            // B, D, E, C. subTypeList collects the slot numbers of the non-empty ones.
            int[] subTypeList = {0, 0, 0, 0, 0};
            int[] tempList = {0, 0, 0, 0, 0};
            tempList[0] = rowsA.size() > 0 ? 0 : -1;
            tempList[1] = rowsB.size() > 0 ? 0 : -1;
            tempList[2] = rowsD.size() > 0 ? 0 : -1;
            tempList[3] = rowsE.size() > 0 ? 0 : -1;
            tempList[4] = rowsC.size() > 0 ? 0 : -1;

            //初始化主列表
            tabTitles.clear();
            int count = 0;
            // If only rowsB is empty, the tabs become all, center, q1 and q3, and subTypeList
            // starts 0, 2, 3, 4.
            for (int i = 0; i < 5; i++) {
                if (tempList[i] == 0) {
                    tabTitles.add(tabNames[i]);
                    subTypeList[count++] = i;
                }
            }

            // The tab position selects a slot through the compacted list. A position past the
            // filled entries reads a leftover 0 and shows the "all periods" list; with the example
            // above, tab 1 shows slot 2, rowsD.
            int i = subTypeList[tabIndex];
            fillTitleRow(i);
            switch (i) {
                case 0:
                    scrollView.setColList(rowsA);
                    break;
                case 1:
                    scrollView.setColList(rowsB);
                    break;
                case 2:
                    scrollView.setColList(rowsD);
                    break;
                case 3:
                    scrollView.setColList(rowsE);
                    break;
                case 4:
                    scrollView.setColList(rowsC);
                    break;
                default:
                    break;
            }
            // refreshView runs before refreshList, so the view is redrawn after the new column
            // list and titles are set.
            scrollView.refreshView();
            scrollView.refreshList();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Aliases of the shared StockFinanceData row lists for the current path: rowsA is all periods,
     * and rowsB, rowsD, rowsE and rowsC back slots 1 to 4. They are null until the first refresh
     * assigns them.
     */
    public List<List<String>> rowsA;
    public List<List<String>> rowsB;
    public List<List<String>> rowsC;
    public List<List<String>> rowsD;
    public List<List<String>> rowsE;

    /**
     * Wires up the views, reads the security from the intent, sets up navigation and sizes, then
     * loads column items and the first table. The order matters because refreshTable uses
     * scrollView, titleLayout, marketType and the item lists prepared here.
     */
    public void initView(Bundle arg) {
        try {
            scrollView = (FixedGroupScrollView) getView().findViewById(IdRes.listview_detail);
            titleLayout = (LinearLayout) getView().findViewById(IdRes.layout_scrolltitle);

            bottomTab = (ScrollStockTabView) getView().findViewById(IdRes.bottom_tool);
            bottomTab.setForceWrapContent(true);
            bottomTab.setPaddingLR(0);
            // Bottom-tab picks go to onTabSelected with the picked position.
            bottomTab.setItemSelectListener((name, position) -> onTabSelected(position));

            headLine = (LinearLayout) getView().findViewById(IdRes.line_head);

            // Without a security code nothing else is set up, so navigation, sizing and data stay
            // empty.
            windCode = getActivity().getIntent().getStringExtra("windcode");
            if (TextUtils.isEmpty(windCode)) {
                return;
            }
            // The short name is kept in a one-element array so the translation callback can
            // replace it. stockName takes whatever the array holds at the moment it is read.
            final String[] stockInfo = new String[]{FundCodeUtil.getSecurity(windCode).shortName};
            if (AppLanguageUtils.isForeignLanguage()) {
                NameTranslator.translate(new String[]{windCode}, map -> applyTranslation(stockInfo, map));
            }
            stockName = stockInfo[0];
            marketType = FundCodeUtil.getSecType(windCode, null);
            if (SecTypeChecks.isInvalid(marketType)) {
                marketType = 1;
            }
            showStockName();
            setupNavigation();
            // The view is first sized for portrait with the list cleared, whatever the current
            // orientation.
            setFixedGroupViewSize(Configuration.ORIENTATION_PORTRAIT, true);

            // initData must run before refreshTable, because it creates the shared item lists and
            // gives scrollView its column items.
            initData();
            refreshTable();

            // Tabs are added only when the refresh produced at least one non-empty slot.
            if (tabTitles != null && !tabTitles.isEmpty()) {
                bottomTab.addItem(tabTitles);
            }

            bgColor = ThemeColors.getColor("view_bg", bgColor);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Translation callback. It replaces the name in the shared one-element array only when the
     * response map has an entry for windCode.
     */
    public final void applyTranslation(String[] stockInfo, Map response) {
        try {
            if (response.containsKey(windCode)) {
                stockInfo[0] = (String) response.get(windCode);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 显示股票名称
     */
    private void showStockName() {
        try {
            // Relies on stockName having been resolved in initView, including any translation
            // already applied by then.
            stockNameView = (IconTextView) getView().findViewById(IdRes.stock_name);
            stockNameView.setText(stockName);
            stockNameView.groupType = -1;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Inflates the debt-finance layout and hides the navigation bar before initView looks up
     * views. Every step is wrapped, so a failure is logged instead of thrown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        try {
            super.onActivityCreated(bundle);
            setContentView(LayoutRes.layout_finance_detail_debt);
            hideNavigationBar(true);
            initView(bundle);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Prepares the column items for the grid. It builds the shared nested item lists once per
     * process, when listsA is still empty, sets the switch state and passes getColumnList's result
     * to scrollView.
     */
    private void initData() {
        try {
            // One outer list is created per typeIds row and one empty inner list per entry, and
            // the same is done for listsB from typeIdsAlt. This mirrors the indexes getColumnList
            // uses.
            if (listsA.size() == 0) {
                for (int i = 0; i < typeIds.length; i++) {
                    listsA.add(new ArrayList<List<FinanceItem>>());
                    List<List<FinanceItem>> subWrap = listsA.get(i);
                    for (int j = 0; j < typeIds[i].length; j++) {
                        subWrap.add(new ArrayList<FinanceItem>());
                    }
                }
                for (int i = 0; i < typeIdsAlt.length; i++) {
                    listsB.add(new ArrayList<List<FinanceItem>>());
                    List<List<FinanceItem>> subWrap = listsB.get(i);
                    for (int j = 0; j < typeIdsAlt[i].length; j++) {
                        subWrap.add(new ArrayList<FinanceItem>());
                    }
                }
            }
            // The switch stays off while no radio button exists or the "all periods" tab is
            // selected; otherwise it follows the radio button.
            if (radioButton != null) {
                if (selectedTab == 0) {
                    scrollView.setSwitchOff(false);
                } else {
                    scrollView.setSwitchOff(radioButton.isOn());
                }
            } else {
                scrollView.setSwitchOff(false);
            }
            scrollView.setItems(getColumnList());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * @return 取查询项列表
     */
    public final List<FinanceItem> getColumnList() {
        try {
            List<List<FinanceItem>> cacheList = this.cacheList;
            int i;
            // The main table uses keyIndex and the first of three lazily created lists. Items are
            // loaded only while that list is still empty.
            if (bookType == 0) {
                i = keyIndex;
                if (cacheList == null || -1 == i) {
                    return null;
                }
                if (cacheList.size() == 0) {
                    cacheList.add(new ArrayList<FinanceItem>());
                    cacheList.add(new ArrayList<FinanceItem>());
                    cacheList.add(new ArrayList<FinanceItem>());
                }
                if (cacheList.get(0).size() == 0) {
                    FinanceItemLoader.load(getResources(), i, cacheList.get(0));
                }
                return cacheList.get(0);
            } else {
                // subTypeIndex is raised to at least 1 because it is used minus one as a row index
                // into the shared lists and the id tables.
                if (subTypeIndex < 1) {
                    subTypeIndex = 1;
                }

                // Picks the shared list for [subTypeIndex - 1][bookType - 1] on the path matching
                // marketType. An empty list is filled from the matching config id, so each list is
                // loaded only once.
                if (SecTypeChecks.isBond(marketType)) {
                    cacheList = listsA.get(subTypeIndex - 1);
                    List<FinanceItem> listA = cacheList.get(bookType - 1);
                    if (listA != null && listA.size() == 0) {// 未取得标题数组
                        FinanceItemLoader.load(getResources(), typeIds[subTypeIndex - 1][bookType - 1], listA);
                    }
                    return listA;
                } else {
                    cacheList = listsB.get(subTypeIndex - 1);
                    List<FinanceItem> listB = cacheList.get(bookType - 1);
                    if (listB != null && listB.size() == 0) {// 未取得标题数组
                        FinanceItemLoader.load(getResources(), typeIdsAlt[subTypeIndex - 1][bookType - 1], listB);
                    }
                    return listB;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * 计算增长率
     *
     * @param text0
     * @param text1
     * @return
     */
    public final String calcGrowthRate(String text0, String text1) {
        try {
            float fb;
            float fa;
            // Returns an empty string when either value is null or blank. That is how the last
            // row, or a missing row in formatRows, gets no growth figure.
            if (text0 != null && text1 != null && !text0.trim().equals("") && !text1.trim().equals("")) {
                // A first value equal to CNY, HKD or USD gets no growth rate.
                if (text0.trim().equals("CNY") || text0.trim().equals("HKD") || text0.trim().equals("USD")) {
                    return "";
                }

                try {
                    int pos = text0.indexOf("%");
                    int pos1 = text1.indexOf("%");
                    // When both values carry a percent sign, only the part before it is parsed;
                    // unparseable text counts as 0.
                    if (pos != -1 && pos1 != -1) {
                        fa = NumberUtils2.parseFloat(text0.substring(0, pos), 0f);
                        fb = NumberUtils2.parseFloat(text1.substring(0, pos1), 0f);
                    } else {
                        fa = NumberUtils2.parseFloat(text0, 0f);
                        fb = NumberUtils2.parseFloat(text1, 0f);
                    }
                } catch (Exception e) {
                    Logger.getInstance()
                            .saveThrowableLog(getClass().getName(), e);
                    return "";
                }

                // A zero base gives "100%". Otherwise the change is divided by the absolute base:
                // 120 over 100 gives 20, and -50 over -100 gives (−50 + 100) × 100 / 100 = 50,
                // which is then formatted with decimalDigits digits and suffixed with "%".
                if (fb == 0) {
                    return "100%";
                } else {
                    return NumberFormatter.formatPercent((fa - fb) * 100 / Math.abs(fb), decimalDigits) + "%";
                }
            } else {
                return "";
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * @return 返回加载状态，true为正在加载， false未在加载，或加载以完成
     */
    public final boolean loadCachedData() {
        // Splits the cached FinanceRequests table for bookType into the shared report row lists.
        // It returns true only when a request had to be sent, in which case refreshTable stops
        // until the reply arrives.
        List<List<String>> cacheTable = null;
        try {
            dataCache = StockFinanceData.reportColumnTitles;

            String tableCode;
            // The main table drops 1 leading column with no tail. The others keep a tail of 2 and
            // drop 6 (income, cash flow) or 5 (balance), although the raw pass of formatRows on
            // this path uses fixed column positions instead.
            if (bookType == 0) {
                tableCode = StockFinanceData.reportTableCodes[4];
                skipCols = 1;
                tailCols = 0;
                // A cached table is used only when its recorded code in reportTableCodes equals
                // this windCode.
                if (tableCode != null && windCode.equals(tableCode)) {
                    cacheTable = StockFinanceData.reportMainTable;
                }
            } else {
                tailCols = 2;
                if (bookType == 1) {
                    skipCols = 6;
                    tableCode = StockFinanceData.reportTableCodes[5];
                    if (tableCode != null && windCode.equals(tableCode)) {
                        cacheTable = StockFinanceData.reportIncomeTable;
                    }
                } else if (bookType == 2) {
                    skipCols = 5;
                    tableCode = StockFinanceData.reportTableCodes[6];
                    if (tableCode != null && windCode.equals(tableCode)) {
                        cacheTable = StockFinanceData.reportBalanceTable;
                    }
                } else if (bookType == 3) {
                    skipCols = 6;
                    tableCode = StockFinanceData.reportTableCodes[7];
                    if (tableCode != null && windCode.equals(tableCode)) {
                        cacheTable = StockFinanceData.reportCashFlowTable;
                    }
                }
            }

            // Points the row aliases at the report-path lists, so the tab step in refreshTable
            // reads these.
            rowsA = StockFinanceData.issuerRowsA;
            rowsB = StockFinanceData.issuerRowsB;
            rowsC = StockFinanceData.issuerRowsC;
            rowsD = StockFinanceData.issuerRowsD;
            rowsE = StockFinanceData.issuerRowsE;

            // A missing or empty table resets the load state to 0 and starts a request.
            if (cacheTable == null || cacheTable.size() == 0) {
                StockFinanceData.reportLoadStates[bookType] = 0;
                requestReportFromServer();
                return true;
            }
            // State 1 means the table was split before. The lists are rebuilt from saved positions
            // only when another book type was shown last; otherwise they are kept as they are.
            if (StockFinanceData.reportLoadStates[bookType] == 1) {
                if (cachedBookType != bookType) {// 数据需要更新
                    if (rowsA.size() > 0) {
                        rowsA.clear();
                    }
                    if (rowsE.size() > 0) {
                        rowsE.clear();
                    }
                    if (rowsD.size() > 0) {
                        rowsD.clear();
                    }
                    if (rowsC.size() > 0) {
                        rowsC.clear();
                    }
                    if (rowsB.size() > 0) {
                        rowsB.clear();
                    }

                    // Replays the saved positions per slot: array 0 feeds rowsA, 1 rowsB, 2 rowsD,
                    // 3 rowsE and 4 rowsC. Entries of -1 are skipped, and each list stops at
                    // maxRows.
                    for (int i = 0; i < maxRows; i++) {
                        if (rowsA.size() < maxRows) {
                            if (StockFinanceData.reportRowIndexes[bookType][0][i] != -1) {
                                rowsA.add(cacheTable.get(StockFinanceData.reportRowIndexes[bookType][0][i]));
                            }
                        }
                        if (rowsE.size() < maxRows) {
                            if (StockFinanceData.reportRowIndexes[bookType][3][i] != -1) {
                                rowsE.add(cacheTable.get(StockFinanceData.reportRowIndexes[bookType][3][i]));
                            }
                        }
                        if (rowsD.size() < maxRows) {
                            if (StockFinanceData.reportRowIndexes[bookType][2][i] != -1) {
                                rowsD.add(cacheTable.get(StockFinanceData.reportRowIndexes[bookType][2][i]));
                            }
                        }
                        if (rowsC.size() < maxRows) {
                            if (StockFinanceData.reportRowIndexes[bookType][4][i] != -1) {
                                rowsC.add(cacheTable.get(StockFinanceData.reportRowIndexes[bookType][4][i]));
                            }
                        }
                        if (rowsB.size() < maxRows) {
                            if (StockFinanceData.reportRowIndexes[bookType][1][i] != -1) {
                                rowsB.add(cacheTable.get(StockFinanceData.reportRowIndexes[bookType][1][i]));
                            }
                        }
                    }
                }
            } else {
                if (rowsA.size() > 0) {
                    rowsA.clear();
                }
                if (rowsE.size() > 0) {
                    rowsE.clear();
                }
                if (rowsD.size() > 0) {
                    rowsD.clear();
                }
                if (rowsC.size() > 0) {
                    rowsC.clear();
                }
                if (rowsB.size() > 0) {
                    rowsB.clear();
                }
                // 报表类型沿用上一行的值，直到遇到可识别的类型
                int reportType = 0;
                for (int i = 0; i < cacheTable.size(); i++) {
                    List<String> rowData = cacheTable.get(i);
                    int[] subTypeList = StockFinanceData.reportRowIndexes[bookType][0];

                    // Every raw row is a candidate for rowsA up to maxRows, and its raw position
                    // is saved for replay.
                    if (rowsA.size() < maxRows) {
                        subTypeList[rowsA.size()] = i;
                        rowsA.add(rowData);
                    }

                    if (bookType != 0) {

                        // Column 2 holds a period label. q1 maps to 3, center to 2, q3 to 4 and
                        // year to 1. An unknown label keeps the type of the previous row, and
                        // before the first match it is 0, which files the row nowhere but rowsA.
                        String reportDate = rowData.get(2);

                        if (reportDate.equals(StockFinanceData.q1ReportLabel)) {
                            reportType = 3;
                        } else if (reportDate.equals(StockFinanceData.centerReportLabel)) {
                            reportType = 2;
                        } else if (reportDate.equals(StockFinanceData.q3ReportLabel)) {
                            reportType = 4;
                        } else if (reportDate.equals(StockFinanceData.yearReportLabel)) {
                            reportType = 1;
                        }

                        // Type 1 fills rowsB, 2 rowsD, 3 rowsE and 4 rowsC, each capped at
                        // maxRows, with positions saved in the array for that type.
                        subTypeList = StockFinanceData.reportRowIndexes[bookType][reportType];
                        switch (reportType) {
                            case 1:
                                if (rowsB.size() < maxRows) {
                                    subTypeList[rowsB.size()] = i;
                                    rowsB.add(cacheTable.get(i));
                                }
                                break;
                            case 2:
                                if (rowsD.size() < maxRows) {
                                    subTypeList[rowsD.size()] = i;
                                    rowsD.add(cacheTable.get(i));
                                }
                                break;
                            case 3:
                                if (rowsE.size() < maxRows) {
                                    subTypeList[rowsE.size()] = i;
                                    rowsE.add(cacheTable.get(i));
                                }
                                break;
                            case 4:
                                if (rowsC.size() < maxRows) {
                                    subTypeList[rowsC.size()] = i;
                                    rowsC.add(cacheTable.get(i));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (cacheTable.size() == 0) {
                    requestReportFromServer();
                    return true;
                }
                // Titles for each non-empty slot go into the shared report title array. Unlike the
                // isBond path, the lists are not trimmed to the title count.
                if (rowsA.size() > 0) {
                    dataCache[bookType][0] = buildColumnTitlesWithFallback(rowsA);
                }
                if (rowsB.size() > 0) {
                    dataCache[bookType][1] = buildColumnTitles(rowsB);
                }
                if (rowsE.size() > 0) {
                    dataCache[bookType][3] = buildColumnTitles(rowsE);
                }
                if (rowsD.size() > 0) {
                    dataCache[bookType][2] = buildColumnTitles(rowsD);
                }
                if (rowsC.size() > 0) {
                    dataCache[bookType][4] = buildColumnTitles(rowsC);
                }
                // The raw-table pass runs before the growth pass because the sub-lists share row
                // objects with cacheTable.
                this.formatRows(cacheTable, true);
                if (bookType != 0) {
                    this.formatRows(rowsB, false);
                    this.formatRows(rowsC, false);
                    this.formatRows(rowsD, false);
                    this.formatRows(rowsE, false);
                }
                // The table is marked parsed only after titles and formatting are done, so a throw
                // above leaves it to be parsed again next time.
                StockFinanceData.reportLoadStates[bookType] = 1;
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return false;
    }

    /**
     * Keeps only the first len rows, or all of them when len is larger. The list is refilled in
     * place, so every alias of the shared list sees the result.
     */
    public final void trimRows(List<List<String>> rows, int len) {
        try {
            if (rows == null || rows.size() == 0) {
                return;
            }
            List<List<String>> temp = new ArrayList<List<String>>();
            for (int i = 0; i < len; i++) {
                if (i < rows.size()) {
                    temp.add(rows.get(i));
                }
            }
            rows.clear();
            for (int i = 0; i < temp.size(); i++) {
                rows.add(temp.get(i));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 格式化列表内数据 rows DataTable
     *
     */
    public final void formatRows(List<List<String>> rows, boolean isChat) {
        try {
            List<String> aRow;
            List<String> bRow;
            List<String> cRow;
            List<String> dRow;
            List<String> eRow;
            int i;

            // Growth pass: rows are ordered newest first, and each value at an even index gets, at
            // the next odd index, its growth over the same column of the next row. The oldest row
            // gets "". Lists of 1 to 5 rows are handled; any other size is left untouched.
            if (!isChat) {

                if (rows.size() == 5) {
                    aRow = rows.get(0);
                    bRow = rows.get(1);
                    cRow = rows.get(2);
                    dRow = rows.get(3);
                    eRow = rows.get(4);
                } else if (rows.size() == 3) {
                    aRow = rows.get(0);
                    bRow = rows.get(1);
                    cRow = rows.get(2);
                    dRow = null;
                    eRow = null;
                } else if (rows.size() == 4) {
                    aRow = rows.get(0);
                    bRow = rows.get(1);
                    cRow = rows.get(2);
                    dRow = rows.get(3);
                    eRow = null;
                } else if (rows.size() == 2) {
                    // Two rows: the first row gets values and growth over the second, and the
                    // second row gets values and an empty growth slot.
                    aRow = rows.get(0);
                    bRow = rows.get(1);
                    // Pairs stop before the last tailCols entries. For a 10-entry row with
                    // tailCols 4, i runs 0 to 2 and touches indexes 0 to 5.
                    int validcount = aRow.size() - tailCols;
                    for (i = 0; i < aRow.size(); i++) {

                        if (i * 2 >= validcount) {
                            break;
                        }
                        String a = aRow.get(i * 2);
                        String b = bRow.get(i * 2);
                        //计算增长率
                        String aVsb = calcGrowthRate(a, b);
                        //格式化值
                        a = formatValue(a);
                        b = formatValue(b);

                        aRow.set(i * 2, a);
                        aRow.set(i * 2 + 1, aVsb);
                        bRow.set(i * 2, b);
                        bRow.set(i * 2 + 1, "");
                    }
                    return;
                } else if (rows.size() == 1) {
                    // A single row only has its values formatted; its growth slots are left as
                    // they were.
                    aRow = rows.get(0);
                    int validcount = aRow.size() - tailCols;
                    for (i = 0; i < aRow.size(); i++) {

                        if (i * 2 >= validcount) {
                            return;
                        }
                        String a = aRow.get(i * 2);
                        a = formatValue(a);

                        aRow.set(i * 2, a);
                    }
                    return;
                } else {
                    return;
                }
                // The length limit is taken from the first row and assumed for the others, since
                // every column index is read from all rows.
                int vali = aRow.size() - tailCols;
                String e = null;
                for (i = 0; i < aRow.size(); i++) {

                    if (i * 2 >= vali) {
                        break;
                    }
                    String a = aRow.get(i * 2);
                    String b = bRow.get(i * 2);
                    String c = cRow.get(i * 2);

                    String d = null;
                    if (dRow != null) {
                        d = dRow.get(i * 2);
                    }
                    if (eRow != null) {
                        e = eRow.get(i * 2);
                    }
                    //计算增长率
                    String aVsb = calcGrowthRate(a, b);
                    String bVsc = calcGrowthRate(b, c);
                    String cVsd = calcGrowthRate(c, d);
                    String dVse = calcGrowthRate(d, e);

                    //格式化值
                    a = formatValue(a);
                    b = formatValue(b);
                    c = formatValue(c);
                    if (dRow != null) {
                        d = formatValue(d);
                    }
                    if (eRow != null) {
                        e = formatValue(e);
                    }

                    // Formatted values go back into the shared rows. Because rowsA holds the same
                    // row objects, the "all periods" tab shows these formatted values and rates
                    // too.
                    aRow.set(i * 2, a);
                    aRow.set(i * 2 + 1, aVsb);
                    bRow.set(i * 2, b);
                    bRow.set(i * 2 + 1, bVsc);
                    cRow.set(i * 2, c);
                    cRow.set(i * 2 + 1, cVsd);
                    // D项可能为空
                    if (dRow != null) {
                        dRow.set(i * 2, d);
                        dRow.set(i * 2 + 1, dVse);
                    }
                    if (eRow != null) {
                        eRow.set(i * 2, e);
                        eRow.set(i * 2 + 1, "");
                    }
                }
            } else {
                // Raw-table pass for the non-isBond path with tables 1 to 3, using fixed positions
                // instead of skipCols. For the balance table an empty entry is first inserted at
                // index 3.
                if (bookType != 0 && SecTypeChecks.isBond(marketType) == false) {
                    for (i = 0; i < rows.size(); i++) {
                        List<String> row = rows.get(i);
                        if (bookType == 2) {
                            row.add(3, "");
                        }

                        // terminal counts removed columns, so (k - terminal) * 2 is where the next
                        // kept value sits. For [c0, c1, c2, v0, v1, v2, v3], k 0 to 2 removes c0
                        // to c2, k 3 and 4 add empty slots after v0 and v1, k 5 removes v2, and k
                        // 6 pads after v3.
                        for (int k = 0, terminal = 0; k < row.size(); k++) {
                            if (k == 0 || k == 1 || k == 2) {
                                row.remove(0);
                            } else if (k == 5) {
                                row.remove((k - terminal) * 2);
                            } else {
                                // Padding stops once the next value position reaches the last
                                // tailCols entries of the current, growing row.
                                if ((k - terminal) * 2 >= row.size() - tailCols) {
                                    break;
                                }
                                String gzRate = row.get(k);
                                if (gzRate != null && !gzRate.equals("null")) {
                                    gzRate.trim().equals("");
                                }
                                row.add((k - terminal) * 2 + 1, "");
                                continue;
                            }
                            terminal++;
                        }
                    }
                } else {
                    // Raw-table pass for the main table and the isBond path. The first skipCols
                    // entries are removed, then an empty growth slot is inserted after each value.
                    // With skipCols 1 and tailCols 0, [d, x, y] becomes [x, "", y, ""].
                    for (i = 0; i < rows.size(); i++) {
                        List<String> row = rows.get(i);

                        if (row != null) {
                            for (int k = 0; k < row.size(); k++) {
                                if (k < skipCols) {
                                    row.remove(0);
                                } else {
                                    if ((k - skipCols) * 2 >= row.size() - tailCols) {
                                        break;
                                    }
                                    String gzRate = row.get(k);
                                    if (gzRate != null && !gzRate.equals("null")) {
                                        gzRate.trim().equals("");
                                    }
                                    row.add((k - skipCols) * 2 + 1, "");
                                }
                            }

                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 生成全部报告期的列标题，不足3列时按季度往前补齐
     *
     * @param rows
     * @return
     */
    public final String[] buildColumnTitlesWithFallback(List<List<String>> rows) {
        try {
            // Titles for the "all periods" slot, in an array of maxRows where unused entries stay
            // null. The rows must number at most maxRows.
            int len = maxRows;
            String[] A = new String[len];
            List<String> firstRow;
            int rowLen = rows.size();
            // Outside the isBond path the raw date text is used as the title: column 0 for the
            // main table, column 1 otherwise with column 0 as fallback. Fewer than three rows are
            // padded below.
            if (!SecTypeChecks.isBond(marketType)) {
                String temp = "";
                int i = 0;
                for (i = 0; i < rowLen; i++) {
                    firstRow = rows.get(i);
                    if (bookType == 0) {
                        temp = firstRow.get(0);
                    } else {
                        temp = firstRow.get(1);
                    }
                    if (temp.equals("")) {
                        temp = firstRow.get(0);
                    }
                    A[i] = temp;
                }
                // Pads up to three titles by stepping back from the last date. With one row, entry
                // 1 steps back 2 quarters and entry 2 steps back 3, so a sixth-character digit of
                // 3 gives reportPeriodNames[1] and then reportPeriodNames[0] after the same year.
                for (; i < 3; i++) {
                    A[i] = quarterOffsetDate(temp, i - rowLen + 2);
                }

                return A;
            } else {
                // On the isBond path each date is turned into a title by formatReportDate. A date
                // that is not exactly six characters is rebuilt as its year, a dot and the value
                // of NumberFormatter.quarterOf. For "2023-06-30", if quarterOf gives 2, "2023.2"
                // becomes 2023 followed by reportPeriodNames[1].
                for (int i = 0; i < rowLen; i++) {
                    firstRow = rows.get(i);
                    String date = firstRow.get(1);
                    if (date.equals("")) {
                        date = firstRow.get(0);
                    }
                    String fmtStr = formatReportDate(date);
                    A[i] = fmtStr;
                    if (fmtStr.equals("")) {
                        String zdata = date.replaceAll("-", "");
                        int quarter = NumberFormatter.quarterOf(zdata);
                        A[i] = formatReportDate(zdata.substring(0, 4) + "." + quarter);
                    }
                }

                return A;
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * Moves a date string whose quarter digit is at index 5 back by i quarters and borrows a year
     * when the result goes below 0. Digit 1 with i = 2 gives the previous year and index 3 of
     * reportPeriodNames. Strings shorter than 6 are returned unchanged.
     */
    public final String quarterOffsetDate(String temp, int i) {
        try {
            if (temp.length() < 6) {
                return temp;
            }

            buffer = new StringBuffer(temp);

            // Year comes from the first four characters and the quarter digit from the sixth. A
            // non-digit throws, which is logged, and the method returns null.
            int year = Integer.valueOf(buffer.substring(0, 4));
            int mouth = Integer.valueOf(buffer.substring(5, 6));
            mouth -= i;
            if (mouth < 0) {
                year -= 1;
                mouth += 4;
            }
            return year + StockFinanceData.reportPeriodNames[mouth];
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * 生成列标题
     *
     * @param rows
     * @return
     */
    public final String[] buildColumnTitles(List<List<String>> rows) {
        try {
            // Same as buildColumnTitlesWithFallback but without padding. Outside the isBond path
            // column 1 is always tried first, even for the main table.
            int len = maxRows;
            String[] A = new String[len];
            List<String> firstRow;
            int rowLen = rows.size();
            if (!SecTypeChecks.isBond(marketType)) {
                for (int i = 0; i < rowLen; i++) {
                    firstRow = rows.get(i);
                    String temp = firstRow.get(1);
                    if (temp.equals("")) {
                        temp = firstRow.get(0);
                    }
                    A[i] = temp;
                }

                return A;
            } else {
                for (int i = 0; i < rowLen; i++) {
                    firstRow = rows.get(i);
                    String date = firstRow.get(1);
                    if (date.equals("")) {
                        date = firstRow.get(0);
                    }
                    String fmtStr = formatReportDate(date);
                    A[i] = fmtStr;
                    if (fmtStr.equals("")) {
                        String zdate = date.replaceAll("-", "");
                        int quarter = NumberFormatter.quarterOf(zdate);
                        A[i] = formatReportDate(zdate.substring(0, 4) + "." + quarter);
                    }
                }

                return A;
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * Turns a six-character date into its first four characters followed by
     * reportPeriodNames[digit - 1], where the digit is the sixth character. Shorter text is
     * returned as is and longer text gives "". For "2023.4" the suffix comes from
     * reportPeriodNames[3].
     */
    public final String formatReportDate(String text) {
        try {
            if (text.length() < 6) {
                return text;
            }
            if (text.length() == 6) {
                buffer = new StringBuffer(text);
                int mouth = Integer.valueOf(buffer.substring(5, 6));
                return buffer.substring(0, 4) + StockFinanceData.reportPeriodNames[mouth - 1];
            }
            return "";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * Counts the filled title entries. refreshTable uses it as the row count to keep, since title
     * arrays are sized maxRows and only filled up to the list size.
     */
    public final int countNonNull(String[] rowAry) {
        try {
            int realNum = 0;
            if (rowAry == null || rowAry.length == 0) {
                return 0;
            }
            for (int i = 0; i < rowAry.length; i++) {
                if (rowAry[i] != null) {
                    realNum++;
                }
            }
            return realNum;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return 0;
    }

    /**
     * Each resume re-runs the refresh. Data already parsed in StockFinanceData is replayed or kept
     * instead of being requested again.
     */
    @Override
    public void onResume() {

        try {
            super.onResume();
            refreshTable();

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 安装导航条
     */
    public final void setupNavigation() {
        try {
            // For the main table the bottom tabs are shown only on the isBond path. Other tables
            // always show them and get a radio button in the navigation bar, sized 8/5 of the
            // bar's content height wide by its height.
            if (bookType == 0) {
                if (!SecTypeChecks.isBond(marketType)) {

                    bottomTab.setVisibility(View.GONE);
                } else {

                    bottomTab.setVisibility(View.VISIBLE);
                }
            } else {
                bottomTab.setVisibility(View.VISIBLE);
                radioButton = new CustomRadioButtonView(getContext());
                radioButton.setOn(false);
                navigationBar.setRightView(radioButton, navigationBar.contentHeight * 8 / 5, navigationBar.contentHeight);
                radioButton.setOnTouchListener(this);
            }

            // The radio button starts hidden; onTabSelected and touchEvent show it only after a
            // tab other than "all" is picked.
            if (radioButton != null) {
                radioButton.setVisibility(View.GONE);
            }

            if (navigationBar != null) {
                // The title is the bookType-th entry of the debt-finance title array, so that
                // array needs an entry for each book type from 0 to 3.
                navigationBar.setTitle(ResourceUtils.getStringArray(ArrayRes.debt_finance_titles)[bookType]);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 格式化数值
     *
     * @param text
     */
    public final String formatValue(Object text) {
        try {
            try {
                // Non-blank text is parsed, with 0 for unparseable input, and formatted by
                // NumberFormatter.formatAmount with decimalDigits digits. A result equal to that
                // one fixed string is shown as empty.
                if (text != null && !((String) text).trim().equals("")) {
                    String formatVal = NumberFormatter.formatAmount(NumberUtils2.parseFloat((String) text, 0f), decimalDigits);
                    if (formatVal.equalsIgnoreCase("92233720368547758.07亿")) {
                        formatVal = "";
                    }

                    return formatVal;
                }
                if (text == null || ((String) text).equals("null") || ((String) text).trim().equals("")) {
                    return "";
                }
            } catch (Exception e) {
                Logger.getInstance()
                        .saveThrowableLog(getClass().getName(), e);
                // If parsing or formatting throws, the original text is shown unchanged.
                if (text != null) {
                    return (String) text;
                }
            }

            return (String) text;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * Leaves full-screen mode for portrait: it removes the full-screen flag from the window
     * attributes and clears the no-limits layout flag.
     */
    public final void clearFullscreenFlag() {
        try {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 请求报表
     */
    public final void requestFinanceData() {
        try {
            // Only book types 0 to 3 send anything. All saved row positions for this table are
            // first set to -1, so a replay before the reply skips every slot.
            if (bookType >= 0 && bookType < 4) {
                for (int k = 0; k < StockFinanceData.skyRowIndexes[bookType].length; k++) {
                    for (int j = 0; j < StockFinanceData.skyRowIndexes[bookType][k].length; j++) {
                        StockFinanceData.skyRowIndexes[bookType][k][j] = -1;
                    }
                }
                SkyLogInfo skyLogInfo = new SkyLogInfo();
                showProgressMum();
                String f9pcode = null;
                switch (bookType) {
                    case 0:
                        // The main table goes through a two-step call: the report date is fetched
                        // first, and the report is then requested through ChatActionCallback with
                        // that date.
                        StockFinanceData.fetchReportDate(windCode, new StockFinanceData.ResultCallback() {
                            @Override
                            public void onResult(String reportDate) {
                                try {
                                    ChatActionCallback.create(DebtFinanceDetailFragment.this)
                                            .requestReport(DebtFinanceDetailFragment.getWindCode(DebtFinanceDetailFragment.this), reportDate);
                                } catch (Throwable e) {
                                    Logger
                                            .getInstance()
                                            .tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment$1", e);
                                }
                            }
                        });
                        return;
                    case 1:
                        skyLogInfo.description = "\u503a\u5238\u8bf7\u6c42\u5229\u6da6\u8868";
                        // Tables 1 to 3 are requested as a report command naming the table and
                        // embedding windCode. The returned id is kept so OnSkyCallback can match
                        // the reply.
                        f9pcode = "report name=F9_2.Stock.FinaNP.IS windCode=[" + this.windCode
                                + "] v=[2] y=[4] reportDate=[] reportType=[1]";
                        break;
                    case 2:
                        skyLogInfo.description = "\u503a\u5238\u8bf7\u6c42\u8d44\u4ea7\u8d1f\u503a\u8868";
                        f9pcode = "report name=F9_2.Stock.FinaNP.BS windCode=[" + this.windCode
                                + "] v=[2] y=[4] reportDate=[] reportType=[1]";
                        break;
                    case 3:
                        skyLogInfo.description = "\u503a\u5238\u8bf7\u6c42\u73b0\u91d1\u6d41\u91cf\u8868";
                        f9pcode = "report name=F9_2.Stock.FinaNP.CFS windCode=[" + this.windCode
                                + "] v=[2] y=[4] reportDate=[] reportType=[1]";
                        break;
                }
                if (f9pcode != null)
                    requestId = SkyFund.sendRequest(f9pcode, "", false, skyLogInfo, this);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }

    }

    /**
     * Static accessor used by the anonymous date callback to read the fragment's code.
     */
    public static String getWindCode(DebtFinanceDetailFragment fragment) {
        try {
            return fragment.windCode;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
        return null;
    }

    /**
     * 请求报表
     */
    public final void requestReportFromServer() {
        try {
            // Resets this table's saved report row positions to -1, shows the progress indicator
            // and sends the FinanceRequests call matching bookType.
            if (bookType >= 0 && bookType < 4) {
                for (int k = 0; k < StockFinanceData.reportRowIndexes[bookType].length; k++) {
                    for (int j = 0; j < StockFinanceData.reportRowIndexes[bookType][k].length; j++) {
                        StockFinanceData.reportRowIndexes[bookType][k][j] = -1;
                    }
                }

                showProgressMum();
                switch (bookType) {
                    case 0:
                        FinanceRequests.create(this, 1).requestMain(this.windCode);
                        return;
                    case 1:
                        FinanceRequests.create(this, 1).requestIncome(this.windCode);
                        return;
                    case 2:
                        FinanceRequests.create(this, 1).requestBalance(this.windCode);
                        return;
                    case 3:
                        FinanceRequests.create(this, 1).requestCashFlow(this.windCode);
                        return;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Adjusts the chrome for the orientation found in the current configuration, then resizes the
     * grid for the orientation passed in. In portrait it leaves full screen and uses a white
     * title, and it hides the head line only when a navigation bar exists.
     */
    public void onOrientationChanged(int orientation) {
        try {
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏界面

                clearFullscreenFlag();
                if (navigationBar != null) {
                    navigationBar.setBackVisiable();
                    if (navigationBar.getTitleView() != null) {
                        navigationBar.getTitleView().setTextColor(Color.WHITE);
                    }
                    headLine.setVisibility(View.INVISIBLE);
                }
                if (radioButton != null) {
                    radioButton.setWhite(false);
                }
            } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

                // 横屏界面
                if (navigationBar != null) {
                    navigationBar.setBackHidden();
                }
                if (radioButton != null) {
                    radioButton.setWhite(true);
                }
            }
            setFixedGroupViewSize(orientation, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 动态设置FixedGroupScrollView大小
     *
     * isOtherView 为 true 时先清空列表
     */
    public final void setFixedGroupViewSize(int orientation, boolean isOtherView) {
        try {
            // Usable width is the screen width minus 20dp and 135dp, halved in landscape, and each
            // column gets half of that. For example, if dp2px gives 60 and 405 on a 1080px screen,
            // portrait columns get (1080 - 465) / 2 = 307 pixels.
            int ScreenWidth = UIScreen.getScreenWidth(getContext());
            int fixedWidth = ScreenWidth - NumberUtils2.dp2px(20f) - NumberUtils2.dp2px(135f);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fixedWidth = fixedWidth / 2;
            }
            int colCount = titleLayout.getChildCount();
            for (int i = 0; i < colCount; i++) {
                TextView tv = (TextView) titleLayout.getChildAt(i);
                LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                textLp.width = fixedWidth / 2;
                tv.setLayoutParams(textLp);
            }
            scrollView.setShadowLineWidth(fixedWidth / 2);
            // Clearing the list first drops rows laid out for the old width; initView passes true
            // before any data is loaded.
            if (isOtherView) {
                scrollView.setList(null);
            }

            scrollView.setColumnWidth(fixedWidth / 2);
            scrollView.setTitleView(titleLayout);
            scrollView.setFocusableInTouchMode(false);
            if (scrollView != null) {
                scrollView.reset();
                scrollView.refreshView();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * 填充当前选中项显示的报表标题栏
     *
     * @param selectionIndex 当前选中项的编号
     */
    public final void fillTitleRow(int selectionIndex) {
        try {
            // Titles for the current table and slot. A slot never filled leaves the previous
            // titles on screen.
            String[] colTitles = dataCache[bookType][selectionIndex];
            if (colTitles == null) {
                return;
            }

            // Each title fills the child TextView at the same index, and titles beyond the number
            // of children are ignored.
            for (int i = 0; i < colTitles.length; i++) {
                TextView tv = (TextView) titleLayout.getChildAt(i);
                if (tv != null) {
                    String colName = colTitles[i];
                    // Null or "--" titles hide their column label, so short periods show fewer
                    // columns.
                    if (colName != null && !colName.equals("--")) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                    tv.setText(colName);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Resumes work after a request. Messages 10001 and 10002 are ignored without hiding the
     * progress indicator. Message 6 only hides it. Other messages pick a new sub-type, reload
     * column items if it changed, rebuild the table and re-add the tabs.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            if (msg.what == 10001 || msg.what == 10002) {
                return;
            }
            hideProgressMum();
            if (msg.what == 6) {
                return;
            }
            int newSubType = 0;
            // Messages 3 to 5 read the sub-type from reportSubTypeIndexes[5..7]. Message 0 reads
            // the value OnSkyCallback just stored, and any other value falls back to 0.
            switch (msg.what) {
                case 3:
                    newSubType = StockFinanceData.reportSubTypeIndexes[5];
                    break;
                case 4:
                    newSubType = StockFinanceData.reportSubTypeIndexes[6];
                    break;
                case 5:
                    newSubType = StockFinanceData.reportSubTypeIndexes[7];
                    break;
                case 0:
                    newSubType = StockFinanceData.subTypeIndexes[bookType + 4];
                    break;
            }

            // The new sub-type is also written back to subTypeIndexes[bookType + 4] before the
            // column items are reloaded for it.
            if (newSubType != subTypeIndex) {
                StockFinanceData.subTypeIndexes[bookType + 4] = newSubType;
                subTypeIndex = newSubType;
                if (scrollView != null) {
                    scrollView.setItems(getColumnList());
                }
            }
            // The refresh now finds the stored raw table for this windCode and parses it, because
            // the request reset its load state to 0.
            refreshTable();
            if (tabTitles != null && !tabTitles.isEmpty()) {
                bottomTab.addItem(tabTitles);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    @Override
    public void OnSkyCallback(SkyResult result) {
        try {
            // Replies for other requests are ignored, and so are empty results, which leaves the
            // progress indicator as it is.
            if (result.requestId != requestId && result.requestId != requestIdAlt) {
                return;
            }

            ArrayList ls = result.rows != null && result.rows.size() > 0 ? result.rows : null;
            if (ls == null) {
                return;
            }
            List dateLine = (List) ls.get(0);

            List<List<String>> cacheTable;
            // The first cell of the first row is parsed as the sub-type. A non-integer throws,
            // which is logged, and no message is posted.
            StockFinanceData.subTypeIndexes[bookType + 4] = Integer.valueOf(dateLine.get(0).toString());
            if (bookType == 1) {
                // The code is recorded before the rows are stored, so refreshTable will accept
                // this table for windCode. All rows, the first one included, replace the previous
                // contents.
                StockFinanceData.skyTableCodes[5] = windCode;
                cacheTable = StockFinanceData.skyIncomeTable;
                cacheTable.clear();
                if (cacheTable.size() == 0) {
                    cacheTable.addAll(ls);
                }
            } else if (bookType == 2) {
                StockFinanceData.skyTableCodes[6] = windCode;
                cacheTable = StockFinanceData.skyBalanceTable;
                cacheTable.clear();
                if (cacheTable.size() == 0) {
                    cacheTable.addAll(ls);
                }
            } else if (bookType == 3) {
                StockFinanceData.skyTableCodes[7] = windCode;
                cacheTable = StockFinanceData.skyCashFlowTable;
                cacheTable.clear();
                if (cacheTable.size() == 0) {
                    cacheTable.addAll(ls);
                }
            }
            // Message 0 moves the rebuild into handleMessage.
            sendEmptyMessage(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Any SkyFund error posts message 6, which only hides the progress indicator.
     */
    @Override
    public void OnSkyError(int rId, int status) {
        try {
            sendEmptyMessage(6);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Chooses the table to show; it has to be set before the fragment's activity is created.
     */
    public void setBookType(int bookType) {
        try {
            this.bookType = bookType;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * A touch on the radio button only flips the grid's switch. A touch on a ScrollTabView runs
     * the same tab-change steps as onTabSelected, using the tab's selected index.
     */
    @Override
    public void touchEvent(View view, MotionEvent event) {
        try {
            if (view instanceof CustomRadioButtonView) {
                boolean on = ((CustomRadioButtonView) view).isOn();
                scrollView.onSwitchChanged(on);
            } else if (view instanceof ScrollTabView) {
                // 处理主子列表切换
                ScrollTabView scrollTabView = (ScrollTabView) view;
                int position = scrollTabView.getSelectedIndex();
                if (selectedTab == position) {
                    return;
                }

                if (position == 0) {
                    scrollView.setSwitchOff(false);
                    if (radioButton != null) {
                        radioButton.setVisibility(View.GONE);
                    }
                } else if (bookType != 0) {
                    if (radioButton != null) {
                        radioButton.setVisibility(View.VISIBLE);
                    }

                    // On the first pick of a tab other than "all", the switch is forced on;
                    // toggleCount then moves to 0 so later picks follow the radio button.
                    if (toggleCount == -1) {
                        if (radioButton != null) {
                            radioButton.setOn(true);
                        }
                        scrollView.setSwitchOff(true);
                        toggleCount++;
                    } else {
                        boolean on = false;
                        if (radioButton != null) {
                            on = radioButton.isOn();
                        }
                        scrollView.setSwitchOff(on);
                    }
                }
                selectedTab = position;
                tabIndex = position;
                refreshTable();


                scrollView.scrollToFirst();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }

    /**
     * Handles a bottom-tab pick: it sets the switch and radio visibility for the tab, stores the
     * position, rebuilds the table and scrolls back to the top.
     */
    public final void onTabSelected(int position) {
        try {
            if (selectedTab == position) {
                return;
            }

            // The "all periods" tab always turns the switch off and hides the radio button. For
            // the main table no radio button exists, so other tabs leave the switch as it is.
            if (position == 0) {
                scrollView.setSwitchOff(false);
                if (radioButton != null) {
                    radioButton.setVisibility(View.GONE);
                }
            } else if (bookType != 0) {
                if (radioButton != null) {
                    radioButton.setVisibility(View.VISIBLE);
                }

                // On the first pick of a tab other than "all", the radio button and the switch are
                // turned on; later picks copy the radio button's current state.
                if (toggleCount == -1) {
                    if (radioButton != null) {
                        radioButton.setOn(true);
                    }
                    scrollView.setSwitchOff(true);
                    toggleCount++;
                } else {
                    boolean on = false;
                    if (radioButton != null) {
                        on = radioButton.isOn();
                    }
                    scrollView.setSwitchOff(on);
                }
            }

            // selectedTab and tabIndex are set before the refresh, because refreshTable maps
            // tabIndex to the slot it shows.
            selectedTab = position;
            tabIndex = position;
            refreshTable();


            // Scrolls back to the first row after the list is swapped, so the new tab starts at
            // the top.
            scrollView.scrollToFirst();
        } catch (Throwable e) {
            Logger
                    .getInstance()
                    .tryCatchLog("wind.android.f9.fragment.DebtFinanceDetailFragment", e);
        }
    }
}
