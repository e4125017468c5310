/*
 * Holds, as public static fields, state shared across finance screens: caption lists, row tables,
 * per-book page, tab and load indexes, currency settings and caches, plus helpers for report dates
 * and report titles. Several final fields are second names for earlier lists and arrays, bound
 * once at class initialization, so writing through either name changes the same object. Static
 * initialization runs in textual order: the declared initializers first, then the static block,
 * which sizes the index cubes, fills the table-id grids and reads localized labels from resources.
 * fetchReportDate looks in reportDateByCode first and otherwise queries SkyFund for the latest
 * report date, caching a non-empty answer through putReportDate before handing it to the callback.
 * toReportPeriod and translateReportTitle turn dates and Chinese report titles into display text.
 */
package wind.android.f9.util;

import android.text.TextUtils;
import android.util.Pair;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import finance.FinanceItem;
import finance.ReportItem;
import finance.SeasonItem;
import finance.StockItem;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import res.StringIds;
import res.TableIds;

import security.NumberFormatter;
import security.SecurityBean;
import security.SecurityBeanChecks;

import skydata.SkyResult;

import ui.chart.data.origin.HistogramData;

import wind.android.f9.model.FinanceSimpleGroupModel;
import wind.android.f9.model.FundTypeEnum;
import wind.android.f9.model.FundTypeEnum2;
import wind.android.f9.view.base.FinancingTrendData;

/**
 * Nothing here is instance state: every field is static, most are public and mutable, and any
 * caller in the process reads and writes the same objects, so clearing or replacing a list affects
 * every screen that holds it.
 */
public class StockFinanceData {

    /**
     * Report date per windCode, filled only through putReportDate, so keys and values are never
     * empty; fetchReportDate stores dates with dashes removed. Entries are overwritten by later
     * calls and never removed here.
     */
    public static Map<String, String> reportDateByCode = new HashMap<>();


    public static List<FinanceItem> balanceSheetItems = new ArrayList<>();
    public static List<FinanceItem> profitItems = new ArrayList<>();
    public static List<FinanceItem> cashFlowItems = new ArrayList<>();
    public static List<FinanceItem> singleSeasonProfitItems = new ArrayList<>();
    public static List<FinanceItem> singleSeasonCashFlowItems = new ArrayList<>();
    public static List<FinanceItem> financeSummaryItems = new ArrayList<>();

    /**
     * bankItems, insuranceItems, otherFinanceItems and otherItems are the same objects as
     * gsdIncomeItems, gsdBalanceItems, gsdCashItems and gsdIncomeQuarterItems below. Clearing one
     * clears the other.
     */
    public static List<FinanceItem> normalCompanyItems = new ArrayList<>();
    public static List<FinanceItem> bankItems = new ArrayList<>();
    public static List<FinanceItem> insuranceItems = new ArrayList<>();
    public static List<FinanceItem> otherFinanceItems = new ArrayList<>();
    public static List<FinanceItem> otherItems = new ArrayList<>();

    /**
     * summaryItems is also gsdCashQuarterItems. indexItemsA to indexItemsE are the ard income,
     * balance and cash lists and the annual and quarterly abstract lists declared further down.
     */
    public static List<FinanceItem> summaryItems = new ArrayList<>();
    public static List<FinanceItem> indexItemsA = new ArrayList<>();
    public static List<FinanceItem> indexItemsB = new ArrayList<>();
    public static List<FinanceItem> indexItemsC = new ArrayList<>();
    public static List<FinanceItem> indexItemsD = new ArrayList<>();
    public static List<FinanceItem> indexItemsE = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsA = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsB = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsC = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsD = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsE = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsF = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsG = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsH = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsI = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsJ = new ArrayList<>();
    public static List<HashMap<String, String>> reportRowsK = new ArrayList<>();

    /**
     * All three currency strings start as "CNY". Index 0 matches the position of "CNY" in
     * currencyCodes, which the static block creates.
     */
    public static String currencyCode = "CNY";
    public static int currencyUnitIndex = 0;
    public static String displayCurrency = "CNY";
    public static String currencyText = "";
    public static boolean currencyFlag = false;
    public static String defaultCurrency = "CNY";
    public static int defaultCurrencyIndex = 0;
    /**
     * Final only fixes the array reference. The elements can still be assigned by any caller, so
     * these values hold only as long as no one writes into them.
     */
    public static final int[] reportSeasonKeys = new int[]{0, 1, 2, 3, 4};
    public static final int[] reportSeasonKeysShort = new int[]{1, 2, 3, 4};
    public static final int[] reportSeasonKeysAlt = new int[]{1, 2, 3, 4, 5};

    public static boolean unitFlag = false;
    public static String unitText = "";

    /**
     * colIndexesB, C, D and E are aliased below as altLoadedFlags, startRowIndexes,
     * startCompanyIndexes and startParentIndexes. Because those aliases are bound once, assigning
     * a new array to one of these non-final fields later would leave the alias pointing at the old
     * array.
     */
    public static int[] colIndexesA = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] colIndexesB = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] colIndexesC = new int[]{0, 0, 0, 0, 0};
    public static int[] colIndexesD = new int[]{0, 0, 0, 0, 0};
    public static int[] colIndexesE = new int[]{0, 0, 0, 0, 0};
    public static int[] colIndexesF = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Starts empty. currentKeyword starts as null, unlike lastKeyword, which the static block sets
     * to "", so a null check and an isEmpty check treat them differently.
     */
    public static List<List<FinanceItem>> nestedItemLists = new ArrayList<>();
    public static String currentKeyword = null;

    public static String reportSeasonCache;
    public static int reportTypeIndex;
    public static List<StockItem> pendingStockItems;

    /**
     * These two lists are the fixedItemGroups and scrollItemGroups declared below. The same rule
     * applies: reassigning these fields would split them from their aliases.
     */
    public static List<List<List<FinanceItem>>> nestedRowsA = new ArrayList<>();
    public static List<List<List<FinanceItem>>> nestedRowsB = new ArrayList<>();
    public static Object cacheObjectA = null;
    public static Object cacheObjectB = null;
    public static Object cacheObjectC = null;
    public static Object cacheObjectD = null;
    public static Object cacheObjectE = null;
    public static Object cacheObjectF = null;


    /**
     * tableRowsA to tableRowsH (except E's and D's roles listed there) and tableRowsAG and
     * tableRowsAH are read under the gsd, ard and abstract names further down. gsdIncomeRows is
     * tableRowsA, for example.
     */
    public static List<List<String>> tableRowsA = new ArrayList<>();
    public static List<List<String>> tableRowsB = new ArrayList<>();
    public static List<List<String>> tableRowsC = new ArrayList<>();
    public static List<List<String>> tableRowsD = new ArrayList<>();
    public static List<List<String>> tableRowsE = new ArrayList<>();
    public static List<List<String>> tableRowsF = new ArrayList<>();
    public static List<List<String>> tableRowsG = new ArrayList<>();
    public static List<List<String>> tableRowsH = new ArrayList<>();
    public static List<List<String>> tableRowsI = new ArrayList<>();
    public static List<List<String>> tableRowsJ = new ArrayList<>();
    public static List<List<String>> tableRowsK = new ArrayList<>();
    public static List<List<String>> tableRowsL = new ArrayList<>();
    public static List<List<String>> tableRowsM = new ArrayList<>();
    public static List<List<String>> tableRowsN = new ArrayList<>();
    public static List<List<String>> tableRowsO = new ArrayList<>();
    public static List<List<String>> tableRowsP = new ArrayList<>();
    public static List<List<String>> tableRowsQ = new ArrayList<>();
    public static List<List<String>> tableRowsR = new ArrayList<>();
    public static List<List<String>> tableRowsS = new ArrayList<>();
    public static List<List<String>> tableRowsT = new ArrayList<>();
    // The statement rows of FinanceDetailFragment's books, written by StockFinanceDataService:
    // <book>Rows the consolidated rows, <book>CompanyRows the parent-company (母公司) rows,
    // <book>ParentRows all rows of the report (both kinds); the books' captions are profitItems,
    // balanceSheetItems, cashFlowItems, summaryItems and seasonSummaryItems.
    public static List<List<String>> incomeRows = new ArrayList<>();
    public static List<List<String>> incomeParentRows = new ArrayList<>();
    public static List<List<String>> incomeCompanyRows = new ArrayList<>();
    public static List<List<String>> balanceRows = new ArrayList<>();
    public static List<List<String>> balanceParentRows = new ArrayList<>();
    public static List<List<String>> balanceCompanyRows = new ArrayList<>();
    public static List<List<String>> cashFlowRows = new ArrayList<>();
    public static List<List<String>> cashFlowParentRows = new ArrayList<>();
    public static List<List<String>> cashFlowCompanyRows = new ArrayList<>();
    public static List<List<String>> summaryRows = new ArrayList<>();
    public static List<List<String>> summaryParentRows = new ArrayList<>();
    public static List<List<String>> summaryCompanyRows = new ArrayList<>();
    public static List<List<String>> seasonSummaryRows = new ArrayList<>();
    public static List<List<String>> seasonSummaryParentRows = new ArrayList<>();
    public static List<List<String>> seasonSummaryCompanyRows = new ArrayList<>();
    /**
     * Caption list for the seasonal summary rows just above it. It is a separate object, not an
     * alias.
     */
    public static List<FinanceItem> seasonSummaryItems = new ArrayList<>();
    public static List<List<String>> tableRowsU = new ArrayList<>();
    public static List<List<String>> tableRowsV = new ArrayList<>();
    public static List<List<String>> tableRowsW = new ArrayList<>();
    public static List<List<String>> tableRowsX = new ArrayList<>();
    public static List<List<String>> tableRowsY = new ArrayList<>();
    public static List<List<String>> tableRowsZ = new ArrayList<>();
    public static List<List<String>> tableRowsAA = new ArrayList<>();
    public static List<List<String>> tableRowsAB = new ArrayList<>();
    public static List<List<String>> tableRowsAC = new ArrayList<>();
    public static List<List<String>> tableRowsAD = new ArrayList<>();
    public static List<List<String>> tableRowsAE = new ArrayList<>();
    public static List<List<String>> tableRowsAF = new ArrayList<>();
    public static List<List<List<String>>> nestedTableRowsA = new ArrayList<>();
    public static List<List<List<String>>> nestedTableRowsB = new ArrayList<>();
    public static List<List<String>> tableRowsAG = new ArrayList<>();
    public static List<List<String>> tableRowsAH = new ArrayList<>();
    /**
     * Starts empty and is filled elsewhere.
     */
    public static List<SeasonItem> seasonItems = new ArrayList<>();
    public static List<List<String>> tableRowsAI = new ArrayList<>();
    public static List<List<String>> tableRowsAJ = new ArrayList<>();
    public static List<List<String>> tableRowsAK = new ArrayList<>();
    // Debt issuer reports filled by FinanceRequests / ChatActionCallback: key index, income,
    // balance and cash-flow rows; slots 4..7 of the two arrays hold each table's windCode and
    // sub type (first cell of its first row).
    public static List<List<String>> reportMainTable = new ArrayList<>();
    public static List<List<String>> reportIncomeTable = new ArrayList<>();
    public static List<List<String>> reportBalanceTable = new ArrayList<>();
    public static List<List<String>> reportCashFlowTable = new ArrayList<>();
    /**
     * Eight slots each. The code strings start null and the sub-type ints start 0 until a table is
     * stored.
     */
    public static String[] reportTableCodes = new String[8];
    public static int[] reportSubTypeIndexes = new int[8];
    // Bond path of DebtFinanceDetailFragment (its own OnSkyCallback): the same four books, their
    // windCodes in skyTableCodes[4..7] and sub types in subTypeIndexes[4..7].
    public static List<List<String>> skyMainTable = new ArrayList<>();
    public static List<List<String>> skyIncomeTable = new ArrayList<>();
    public static List<List<String>> skyBalanceTable = new ArrayList<>();
    public static List<List<String>> skyCashFlowTable = new ArrayList<>();
    /**
     * The bond path has its own pair of eight-slot arrays, so a windCode or sub type stored for
     * one path never overwrites the other.
     */
    public static String[] skyTableCodes = new String[8];
    public static int[] subTypeIndexes = new int[8];
    // Book last drawn from the shared lists on each path; -1 until one is drawn.
    public static int lastSkyBookType = -1;
    public static int lastReportBookType = -1;
    // Report layout of each tab book answered through TabDataPresenter (slots 4..9 and 12, 13).
    public static int[] reportTypeSlots = new int[14];

    // Read by FinanceDetailFragment.
    // Where each page of a book's new rows starts (income, balance, cash flow, summary, seasonal
    // summary): the sizes StockFinanceDataService records before it appends a page.
    public static final int[] startRowIndexes = colIndexesC;
    public static final int[] startCompanyIndexes = colIndexesD;
    public static final int[] startParentIndexes = colIndexesE;
    // Caption lists per report type and book, for the fixed and the scrolling column tables.
    public static final List<List<List<FinanceItem>>> fixedItemGroups = nestedRowsA;
    public static final List<List<List<FinanceItem>>> scrollItemGroups = nestedRowsB;
    // Single-season income and cash-flow rows (books 4 and 5), consolidated statements only.
    public static List<List<String>> singleIncomeRows = new ArrayList<>();
    public static List<List<String>> singleCashFlowRows = new ArrayList<>();
    // Page shown per book, kept across visits; one array per data path. Pages start at 1.
    public static int[] pageIndexes = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
    public static int[] altPageIndexes = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
    // Tab presenter path: 1 once a book's rows are split into tabs, the tab lists, and per book
    // and tab the positions of its rows in the cached table (-1 = none).
    public static final int[] altLoadedFlags = colIndexesB;
    public static List<List<String>> altRowsAll = new ArrayList<>();
    public static List<List<String>> altRowsAnnual = new ArrayList<>();
    public static List<List<String>> altRowsThreeQuarter = new ArrayList<>();
    public static List<List<String>> altRowsHalfYear = new ArrayList<>();
    public static List<List<String>> altRowsQuarterly = new ArrayList<>();
    /**
     * The sizes are 11 books by 5 tabs (all, annual, three-quarter, half-year, quarterly, matching
     * the five alt lists) by 200 row positions. Java fills the cube with 0, not -1, so the -1
     * marker exists only where a writer has stored it, and 0 is also a real row position.
     */
    public static int[][][] altTabIndexes = new int[11][5][200];
    // Book last split into the shared tab lists on each path; -1 until one is.
    public static int lastBookType = -1;
    public static int lastAltBookType = -1;
    // Read by FinanceDetailFragmentARD.
    // The Hong Kong books of FinanceDetailFragmentARD under the names it reads them by: the same
    // objects that StockHKFinanceARDDataService fills (captions, then rows) for book types 1-10.
    public static final List<FinanceItem> gsdIncomeItems = bankItems;
    public static final List<FinanceItem> gsdBalanceItems = insuranceItems;
    public static final List<FinanceItem> gsdCashItems = otherFinanceItems;
    public static final List<FinanceItem> gsdIncomeQuarterItems = otherItems;
    public static final List<FinanceItem> gsdCashQuarterItems = summaryItems;
    public static final List<FinanceItem> ardIncomeItems = indexItemsA;
    public static final List<FinanceItem> ardBalanceItems = indexItemsB;
    public static final List<FinanceItem> ardCashItems = indexItemsC;
    public static final List<FinanceItem> abstractAnnualItems = indexItemsD;
    public static final List<FinanceItem> abstractQuarterItems = indexItemsE;
    public static final List<List<String>> gsdIncomeRows = tableRowsA;
    public static final List<List<String>> gsdBalanceRows = tableRowsB;
    public static final List<List<String>> gsdCashRows = tableRowsC;
    public static final List<List<String>> gsdIncomeQuarterRows = tableRowsAG;
    public static final List<List<String>> gsdCashQuarterRows = tableRowsAH;
    public static final List<List<String>> ardIncomeRows = tableRowsF;
    public static final List<List<String>> ardBalanceRows = tableRowsG;
    public static final List<List<String>> ardCashRows = tableRowsH;
    public static final List<List<String>> abstractAnnualRows = tableRowsD;
    public static final List<List<String>> abstractQuarterRows = tableRowsE;
    // Per book type (1-10): twice the display-currency column of its last parsed report; -1 none.
    public static int[] currencyColumnIndexes = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    // Book type the ARD table was last built for; -1 until one is built.
    public static int cachedBookType = -1;
    // Read by DebtFinanceDetailFragment.
    // Its caption lists: book 0's (financeItemCache), and per sub type and book those of the bond
    // (itemListsA) and report (itemListsB) paths, built on first use.
    public static List<List<FinanceItem>> financeItemCache = new ArrayList<>();
    public static List<List<List<FinanceItem>>> itemListsA = new ArrayList<>();
    public static List<List<List<FinanceItem>>> itemListsB = new ArrayList<>();
    // Per book (0..3) and path (sky = bond, report = issuer report): column titles per tab group,
    // load state (1 = the groups below match the cached table), and the cached-table index of each
    // group's rows ([book][group][row], group 0 all, 1..4 by report kind).
    public static String[][][] skyColumnTitles = new String[4][5][];
    public static String[][][] reportColumnTitles = new String[4][5][];
    public static int[] skyLoadStates = new int[4];
    public static int[] reportLoadStates = new int[4];
    /**
     * Each of the 4 books by 5 groups keeps room for only 5 cached-table indexes. They start at 0.
     */
    public static int[][][] skyRowIndexes = new int[4][5][5];
    public static int[][][] reportRowIndexes = new int[4][5][5];
    // The five tab groups (all, annual, Q3, interim, Q1) of the book last drawn on each path.
    public static List<List<String>> skyRowsA = new ArrayList<>();
    public static List<List<String>> skyRowsB = new ArrayList<>();
    public static List<List<String>> skyRowsC = new ArrayList<>();
    public static List<List<String>> skyRowsD = new ArrayList<>();
    public static List<List<String>> skyRowsE = new ArrayList<>();
    public static List<List<String>> issuerRowsA = new ArrayList<>();
    public static List<List<String>> issuerRowsB = new ArrayList<>();
    public static List<List<String>> issuerRowsC = new ArrayList<>();
    public static List<List<String>> issuerRowsD = new ArrayList<>();
    public static List<List<String>> issuerRowsE = new ArrayList<>();

    /**
     * Both slots start null.
     */
    public static String[] reportDateArray = new String[2];
    /**
     * Two separate report lists, both empty at start, filled elsewhere.
     */
    public static List<ReportItem> reportItems = new ArrayList<>();
    public static List<ReportItem> reportItemsAlt = new ArrayList<>();


    // 日期(yyyyMMdd)转为 年份+报告期名称
    public static String toReportPeriod(String date) {
        String result;
        try {
            if (TextUtils.isEmpty(date)){
                return result = date;
            }

            // Only dashes are removed. Any other separator stays in the text handed to the parser.
            if (date.contains("-")) {
                date = date.replaceAll("-", "");
            }

            String prefix;
            int dateLong = NumberUtils2.parseInt(date);
            int month = (dateLong % 10000) / 100;
            // Month 0 also falls in this first band, so a date whose month digits are 00 gets the
            // q1_report label. A month above 12 matches no band and gets an empty prefix.
            if (month >= 0 && month <= 3) {
                prefix = ResourceUtils2.getString(StringIds.q1_report);
            } else if (month >= 4 && month <= 6) {
                prefix = ResourceUtils2.getString(StringIds.center_report);
            } else if (month >= 7 && month <= 9) {
                prefix = ResourceUtils2.getString(StringIds.q3_report);
            } else if (month >= 10 && month <= 12) {
                prefix = ResourceUtils2.getString(StringIds.year_report2);
            } else {
                prefix = "";
            }
            // Integer division drops the month and day digits. The year is concatenated first, so
            // the label always follows the year with no space between them.
            int year = (dateLong) / 10000;
            result = year + prefix;
        } catch (Exception e) {
            result = "--";
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.StockFinanceData", t);
            result = null;
        }
        return result;
    }

    /**
     * Every call logs both values first. Only when both are non-empty is the date stored,
     * replacing any earlier one, so an empty answer never wipes a cached date.
     */
    public static void putReportDate(String windCode, String reportSeason) {
        try {
            LogHelper.d("reportSeason", "putReportDate---windCode=" + windCode + "------reportSeason=" + reportSeason);
            if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(reportSeason)){
                reportDateByCode.put(windCode, reportSeason);
            }
        } catch (Throwable t){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.StockFinanceData", t);
        }

    }

    // 先查缓存，没有时请求最新报告期
    public static void fetchReportDate(String windCode, final ResultCallback callback ) {
        try {
            // A missing or empty entry counts as a miss, and so does a null windCode.
            String reportDate = reportDateByCode.get(windCode);
            if (TextUtils.isEmpty(reportDate)) {
                String sql;
                // Bonds whose code ends in "IB", compared after upper-casing so "ib" also matches,
                // are queried without the tradeDate argument. Every other code is queried with it.
                if (SecurityBeanChecks.isBond(SecurityBean.fromWindCode(windCode, null)) && windCode.toUpperCase().endsWith("IB")){
                    sql = String.format("WSS('%s','s_fa_Latelyrd_bt')", windCode);
                } else{
                    sql = String.format("WSS('%s','s_fa_Latelyrd_bt','tradeDate=s_trade_date(windcode,now(),0)')", windCode);
                }
                // The listener answers the caller. Nothing is returned from this method for a
                // cache miss.
                SkyFund.query(sql, null, new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        try{
                            // The callback runs only when the result has a first row that is an
                            // ArrayList. An empty or differently typed result reports nothing, and
                            // no default is sent in that case.
                            if (skyResult != null && skyResult.rows != null && !skyResult.rows.isEmpty()) {
                                if (skyResult.rows.get(0) != null && skyResult.rows.get(0) instanceof ArrayList) {
                                    List<String> row = (List<String>) skyResult.rows.get(0);
                                    // The date is taken from the second cell of the first row,
                                    // with dashes removed so it matches the form that
                                    // toReportPeriod expects.
                                    String reportDate = row.get(1).replaceAll("-", "");
                                    if (!TextUtils.isEmpty(reportDate)){
                                        StockFinanceData.putReportDate(windCode, reportDate);
                                    }else{
                                        // The default date goes to the callback but is not cached,
                                        // so the next call for this code queries again.
                                        reportDate = NumberFormatter.getDefaultReportDate();
                                    }
                                    if (callback != null) {
                                        callback.onResult(reportDate);
                                    }
                                }
                            }
                        }catch (Throwable t){
                            Logger.getInstance().tryCatchLog("wind.android.f9.util.StockFinanceData$1", t);
                        }
                    }

                    @Override
                    public void OnSkyError(int id, int reqId) {
                        try{
                            // On a query error the callback still receives the default date, again
                            // without caching it, so a later call retries the query.
                            String reportDate = NumberFormatter.getDefaultReportDate();
                            if (callback != null) {
                                callback.onResult(reportDate);
                            }
                        }catch (Throwable t){
                            Logger.getInstance().tryCatchLog("wind.android.f9.util.StockFinanceData$1", t);
                        }
                    }
                });
            } else if (callback != null){
                callback.onResult(reportDate);
            }
        } catch (Throwable t){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.StockFinanceData", t);
        }

    }
    /**
     * Receives a report date without dashes, either cached or queried, or the default date when
     * the query yields none.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    // 非中文环境下把报告期后缀替换为本地化文字
    public static String translateReportTitle(String reportTitle) {
        try {
            if (reportTitle == null) {
                return "";
            }
            if (AppLanguageUtils.isChinese()) {
                return reportTitle;
            } else if (reportTitle.endsWith("年报")) {
                // String.replace swaps every occurrence, not just the suffix, so a title
                // containing the same text earlier is changed there too.
                return reportTitle.replace("年报", ResourceUtils2.getString(StringIds.year_report2));
            } else if (reportTitle.endsWith("第一季度")) {
                return reportTitle.replace("第一季度", ResourceUtils2.getString(StringIds.q1));
            } else if (reportTitle.endsWith("第二季度")) {
                return reportTitle.replace("第二季度", ResourceUtils2.getString(StringIds.q2));
            } else if (reportTitle.endsWith("第三季度")) {
                return reportTitle.replace("第三季度", ResourceUtils2.getString(StringIds.q3));
            } else if (reportTitle.endsWith("第四季度")) {
                return reportTitle.replace("第四季度", ResourceUtils2.getString(StringIds.q4));
            } else if (reportTitle.endsWith("第一季报")) {
                return reportTitle.replace("第一季报", ResourceUtils2.getString(StringIds.first_quarterly_report));
            } else if (reportTitle.endsWith("第二季报")) {
                return reportTitle.replace("第二季报", ResourceUtils2.getString(StringIds.second_quarterly_report));
            } else if (reportTitle.endsWith("第三季报")) {
                return reportTitle.replace("第三季报", ResourceUtils2.getString(StringIds.third_quarterly_report));
            } else if (reportTitle.endsWith("第四季报")) {
                return reportTitle.replace("第四季报", ResourceUtils2.getString(StringIds.fourth_quarterly_report));
            } else if (reportTitle.endsWith("一季报")) {
                return reportTitle.replace("一季报", ResourceUtils2.getString(StringIds.q1_report));
            } else if (reportTitle.endsWith("二季报")) {
                return reportTitle.replace("二季报", ResourceUtils2.getString(StringIds.q2_report));
            } else if (reportTitle.endsWith("三季报")) {
                return reportTitle.replace("三季报", ResourceUtils2.getString(StringIds.q3_report));
            } else if (reportTitle.endsWith("四季报")) {
                return reportTitle.replace("四季报", ResourceUtils2.getString(StringIds.q4_report));
            } else if (reportTitle.endsWith("预测")) {
                return reportTitle.replace("预测", ResourceUtils2.getString(StringIds.forecast));
            } else if (reportTitle.endsWith("中报")) {
                return reportTitle.replace("中报", ResourceUtils2.getString(StringIds.two_quarterly_report));
            } else {
                return reportTitle;
            }
        } catch (Throwable t){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.StockFinanceData", t);
        }
        return null;
    }

    /**
     * The references are declared here without initializers. The static block at the end of the
     * file gives each one a fresh empty collection or a starting value, so none is null once the
     * class is loaded.
     */
    public static Map<String, Double> doubleCacheB;
    public static Map<String, String> stringCacheC;
    public static String lastKeyword;
    public static Map<String, String> stringCache;
    public static HashMap<String, LinkedHashMap<String, List>> linkedMapCacheB;
    public static HashMap<String, LinkedHashMap<String, List>> linkedMapCacheA;
    public static Map<String, List<FinancingTrendData>> financingListCache;
    public static Map<String, List<List<List<String>>>> nestedListCache;
    public static Map<String, List<HistogramData>> histogramCache;
    public static Map<String, List<List<FinancingTrendData>>> financingTrendCache;
    public static List<FinanceSimpleGroupModel> groupModelsE;
    public static List<FinanceSimpleGroupModel> groupModelsD;
    public static List<FinanceSimpleGroupModel> groupModelsC;
    public static List<FinanceSimpleGroupModel> groupModelsB;
    public static List<FinanceSimpleGroupModel> groupModelsA;
    public static Map<String, ArrayList> fundCache;
    public static List<Pair<String, String>> pairList;
    public static List<String> stringList;
    public static Map<String, Double> doubleCacheA;
    public static Map<String, String> stringCacheB;
    public static Map<String, FundTypeEnum2> fundTypeCache2;
    public static Map<String, FundTypeEnum> fundTypeCache;
    public static String[][][] stockDataA;
    public static String[][][] stockDataB;
    public static String[][][] stockDataC;
    /**
     * Final fields without initializers must be assigned exactly once in the static block. Moving
     * or removing one of those assignments stops the class from compiling.
     */
    public static final int[] titleIndexes;
    public static final String[] shareRatioTitles;
    public static final String[] shareholderTitles;
    public static String[] reportPeriodLabels;
    public static String[] reportPeriodNames;
    public static int pageCount;
    public static int pageIndex;
    public static int counterA;
    public static int counterB;
    public static int[][] intTableA;
    public static List<List<String>> lastTabRows;
    public static Map<String, List<List<String>>> lastTabRowsMap;
    public static int[][] intTableB;
    public static List<List<String>> lastMotherTabRows;
    public static Map<String, List<List<String>>> lastMotherTabRowsMap;
    public static int[][] intTableC;
    public static int[][][] intCubeA;
    public static int[][][] intCubeB;
    public static int[][][] intCubeC;
    public static int[][][] intCubeD;
    public static int[][] intTableD;
    public static List<List<String>> listC;
    public static Map<String, List<List<String>>> mapC;
    public static List<List<String>> listD;
    public static List<List<String>> listE;
    public static List<List<String>> listF;
    public static List<List<String>> listG;
    public static List<List<String>> listH;
    public static List<List<String>> listI;
    public static List<List<String>> listJ;
    public static List<List<String>> listK;
    public static List<List<String>> listL;
    public static List<List<String>> listM;
    public static List<List<String>> listN;
    public static List<List<String>> listO;
    public static List<List<String>> listP;
    public static List<List<String>> listQ;
    public static List<List<String>> listR;
    public static List<List<String>> listS;
    public static List<List<String>> listT;
    public static List<List<String>> listU;
    public static List<List<String>> listV;
    public static List<List<String>> listW;
    public static final int[] keyIndexes;
    public static final int[][] abIndexTable;
    public static final int[][] hkIndexTable;
    public static final String yearReportLabel;
    public static final String centerReportLabel;
    public static final String q1ReportLabel;
    public static final String q3ReportLabel;
    public static String yuanRmbLabel;
    public static final String[] cautionSellLabels;
    public static final String[] neutralLabels;
    public static final String[] currencyCodes;
    public static String defaultCurrencyCode;
    public static String currencyParam;
    public static final String[] unitNames;
    public static String[] stringSlotsA;
    public static String[] stringSlotsB;
    public static int[] intSlotsA;
    public static int[] intSlotsB;
    public static int[] flagSlotsA;
    public static int[] flagSlotsB;
    public static String pendingKeyword;
    public static boolean loadingFlag;
    public static int[] pageSlots;

    static {
        // Runs after every field initializer above, so aliases and earlier lists already exist.
        // The first dimension is 8 for A and B and 11 for C, the same split of 8 and 11 book slots
        // seen in pageIndexes and altLoadedFlags. Each string slot starts null.
        stockDataA = new String[8][5][200];
        stockDataB = new String[8][5][200];
        stockDataC = new String[11][5][200];
        // Both label arrays are read from resources once, when the class is first loaded. Nothing
        // here refreshes them, so they keep the language that was active at that moment.
        reportPeriodNames = new String[]{ResourceUtils2.getString(StringIds.q1_report),
                ResourceUtils2.getString(StringIds.center_report), ResourceUtils2.getString(StringIds.q3_report),
                ResourceUtils2.getString(StringIds.year_report2)};
        reportPeriodLabels = new String[]{ResourceUtils2.getString(StringIds.q1), ResourceUtils2.getString(StringIds.q2),
                ResourceUtils2.getString(StringIds.q3), ResourceUtils2.getString(StringIds.q4)};
        // These titles and the labels further down are literal Chinese text, unlike the
        // resource-backed labels, so they stay the same in every locale.
        shareholderTitles = new String[]{"十大股东", "流通股东"};
        shareRatioTitles = new String[]{"持股比例", "占总股本比例"};
        titleIndexes = new int[]{1, 2};
        pageCount = 0;
        pageIndex = 0;
        // The integer tables and cubes start filled with 0. Their first dimension is again 8 or
        // 11, and the cubes hold 100 positions per group rather than the 200 in stockData.
        intTableA = new int[8][4];
        lastTabRows = new ArrayList<>();
        lastTabRowsMap = new HashMap<>();
        intTableB = new int[8][4];
        lastMotherTabRows = new ArrayList<>();
        lastMotherTabRowsMap = new HashMap<>();
        intTableC = new int[8][8];
        intTableD = new int[11][4];
        listC = new ArrayList<>();
        mapC = new HashMap<>();
        intCubeA = new int[8][5][100];
        intCubeB = new int[8][5][100];
        intCubeC = new int[8][5][100];
        intCubeD = new int[11][5][100];
        listD = new ArrayList<>();
        listE = new ArrayList<>();
        listF = new ArrayList<>();
        listG = new ArrayList<>();
        listH = new ArrayList<>();
        listI = new ArrayList<>();
        listJ = new ArrayList<>();
        listK = new ArrayList<>();
        listL = new ArrayList<>();
        listM = new ArrayList<>();
        listN = new ArrayList<>();
        listO = new ArrayList<>();
        listP = new ArrayList<>();
        listQ = new ArrayList<>();
        listR = new ArrayList<>();
        listS = new ArrayList<>();
        listT = new ArrayList<>();
        listU = new ArrayList<>();
        listV = new ArrayList<>();
        listW = new ArrayList<>();
        // keyIndexes holds one table id for each of ab, hk and us, in that order. The abIndexTable
        // assigned next has 4 rows of 7 ids: profit, balance sheet, cash book, single-season
        // profit, single-season cash book, summary and single-season summary. The last two ids are
        // the same in every row.
        keyIndexes = new int[]{TableIds.keyindex_ab, TableIds.keyindex_hk, TableIds.keyindex_us};
        // A股：一般企业、银行、保险、证券
        abIndexTable = new int[][]{
                {TableIds.profit_nonfinance_ab, TableIds.balancesheet_nonfinance_ab, TableIds.cashbook_nonfinance_ab,
                        TableIds.profit_singleseason_nonfinance_ab, TableIds.cashbook_singleseason_nonfinance_ab,
                        TableIds.finance_summary_ab, TableIds.finance_summary_singleseason_ab},
                {TableIds.profit_finance_ab, TableIds.balancesheet_finance_ab, TableIds.cashbook_finance_ab,
                        TableIds.profit_singleseason_finance_ab, TableIds.cashbook_singleseason_finance_ab,
                        TableIds.finance_summary_ab, TableIds.finance_summary_singleseason_ab},
                {TableIds.profit_insurance_ab, TableIds.balancesheet_insurance_ab, TableIds.cashbook_insurance_ab,
                        TableIds.profit_singleseason_insurance_ab, TableIds.cashbook_singleseason_insurance_ab,
                        TableIds.finance_summary_ab, TableIds.finance_summary_singleseason_ab},
                {TableIds.profit_paper_ab, TableIds.balancesheet_paper_ab, TableIds.cashbook_paper_ab,
                        TableIds.profit_singleseason_paper_ab, TableIds.cashbook_singleseason_paper_ab,
                        TableIds.finance_summary_ab, TableIds.finance_summary_singleseason_ab}};
        // The Hong Kong grid has 5 rows: normal company, commercial bank, insurance, other finance
        // and other. Its 7 columns are in the same order as abIndexTable's, and here too the two
        // summary ids repeat across rows.
        hkIndexTable = new int[][]{
                {TableIds.profit_normalcompany_hk, TableIds.balancesheet_normalcompany_hk,
                        TableIds.cashbook_normalcompany_hk, TableIds.profit_normalcompany_singleseason_hk,
                        TableIds.cashbook_normalcompany_singleseason_hk, TableIds.finance_summary_hk,
                        TableIds.finance_summary_singleseason_hk},
                {TableIds.profit_commercialbank_hk, TableIds.balancesheet_commercialbank_hk,
                        TableIds.cashbook_commercialbank_hk, TableIds.profit_commercialbank_singleseason_hk,
                        TableIds.cashbook_commercialbank_singleseason_hk, TableIds.finance_summary_hk,
                        TableIds.finance_summary_singleseason_hk},
                {TableIds.profit_insurance_hk, TableIds.balancesheet_insurance_hk,
                        TableIds.cashbook_insurance_hk, TableIds.profit_insurance_singleseason_hk,
                        TableIds.cashbook_insurance_singleseason_hk, TableIds.finance_summary_hk,
                        TableIds.finance_summary_singleseason_hk},
                {TableIds.profit_otherfinance_hk, TableIds.balancesheet_otherfinance_hk,
                        TableIds.cashbook_otherfinance_hk, TableIds.profit_otherfinance_singleseason_hk,
                        TableIds.cashbook_otherfinance_singleseason_hk, TableIds.finance_summary_hk,
                        TableIds.finance_summary_singleseason_hk},
                {TableIds.profit_other_hk, TableIds.balancesheet_other_hk, TableIds.cashbook_other_hk,
                        TableIds.profit_other_singleseason_hk, TableIds.cashbook_other_singleseason_hk,
                        TableIds.finance_summary_hk, TableIds.finance_summary_singleseason_hk}};
        // These are resolved once at load time, like the period arrays above. The labels are read
        // with getText, while yuanRmbLabel is read with getString.
        yearReportLabel = ResourceUtils2.getText(StringIds.year_report2);
        centerReportLabel = ResourceUtils2.getText(StringIds.center_report);
        q1ReportLabel = ResourceUtils2.getText(StringIds.q1_report);
        q3ReportLabel = ResourceUtils2.getText(StringIds.q3_report);
        yuanRmbLabel = ResourceUtils2.getString(StringIds.yuan_rmb);
        cautionSellLabels = new String[]{"谨慎", "卖出"};
        neutralLabels = new String[]{"--", "中性"};
        // currencyCodes[0] is "CNY", matching defaultCurrencyCode and the Cur=CNY parameter
        // assigned after it. Changing the default means keeping all three in step.
        currencyCodes = new String[]{"CNY", "HKD", "USD", "TWD"};
        defaultCurrencyCode = "CNY";
        currencyParam = "Cur=CNY";
        // 亿 and 万 are the Chinese units for 10^8 and 10^4, kept as literals in this order.
        unitNames = new String[]{"亿", "万"};
        // Fixed slot counts of 17, 20, 14 and 16, with strings starting null and ints starting 0.
        // Index past these sizes fails.
        stringSlotsA = new String[17];
        stringSlotsB = new String[20];
        intSlotsA = new int[14];
        intSlotsB = new int[16];
        // Every flag starts at 1: 8 entries in A and 11 in B, matching the two book counts used
        // throughout this class.
        flagSlotsA = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
        flagSlotsB = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        pendingKeyword = null;
        loadingFlag = false;
        counterA = 0;
        counterB = 0;
        pageSlots = new int[11];
        // Each cache and model list starts empty here, and the later assignments in this block
        // follow the same rule. Since none of these fields is final, a caller can still replace
        // one outright.
        fundCache = new HashMap<>();
        groupModelsA = new ArrayList<>();
        groupModelsB = new ArrayList<>();
        groupModelsC = new ArrayList<>();
        groupModelsD = new ArrayList<>();
        groupModelsE = new ArrayList<>();
        financingTrendCache = new HashMap<>();
        histogramCache = new HashMap<>();
        nestedListCache = new HashMap<>();
        financingListCache = new HashMap<>();
        linkedMapCacheA = new HashMap<>();
        linkedMapCacheB = new HashMap<>();
        stringCache = new HashMap<>();
        // lastKeyword starts as "" while pendingKeyword starts as null, so code that compares the
        // two should allow for both empty forms.
        lastKeyword = "";
        fundTypeCache = new HashMap<>();
        fundTypeCache2 = new HashMap<>();
        stringCacheB = new HashMap<>();
        doubleCacheA = new HashMap<>();
        stringCacheC = new HashMap<>();
        doubleCacheB = new HashMap<>();
        pairList = new ArrayList<>();
        stringList = new ArrayList<>();
    }

}
