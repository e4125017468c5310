package wind.android.f5.view.bottom.subview;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b60.FinanceItem;
import b60.SelectionIndex;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;

import skydata.SkyResult;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.ConfigStore;
import app.config.DateUtils3;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import m20.IdRes2;
import m20.InfoTypeKeys;
import m20.LayoutIds;
import m20.RawIds;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import pu.AsyncRunner;

import tt.FundCodeUtil;
import tt.NumberFormatter;
import tt.SecTypeChecks;

import ui.data.TCPInvokeType;
import ui.listener.TouchEventListener;

import wind.android.f9.activity.ConvertDebtFinanceDetailViewPagerActivity;
import wind.android.f9.activity.DebtFinanceDetailViewPagerActivity;
import wind.android.f9.activity.ForecastDetailActivity;
import wind.android.f9.activity.StockInfoViewHKPagerActivity;
import wind.android.f9.activity.StockInfoViewPagerActivity;
import wind.android.f9.model.FinanceSimpleGroupModel;
import wind.android.f9.model.FinanceSimpleModel;
import wind.android.f9.presenters.FinancePresenter;
import wind.android.f9.util.FinanceModelLoader;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.StockDatePopView;

/**
 * Implements five callbacks: SkyFund query results, AsyncRunner messages, touch and click events
 * from the cards, and picks from both StockDatePopView lists. Both lists report through the single
 * onDateItemClick method.
 */
public class StockOtherFinanceView extends LinearLayout implements ISkyDataListenerEx, AsyncRunner.MessageCallback,
        TouchEventListener, View.OnClickListener, StockDatePopView.DatePickListener {

    /**
     * stockType drives most branches below; requestData sets it to 1 for any debt security and to
     * the raw secType otherwise. stockChildType is read from StockFinanceData int slots when a
     * card is tapped, or set by paraABProfit and the paraHK* parsers, and it is handed on to
     * detail pages.
     */
    private int stockType, stockChildType;

    /**
     * ConfigStore flag. Once the tips layer has been tapped it is stored as true, and initView
     * keeps the layer hidden on every later construction.
     */
    private static final String KEY_TIP_KEYINDEX = "KEY_TIP_KEYINDEX";

    /**
     * Code of the security on show. It is set by requestData, sent in every query, and used as the
     * key when marking StockFinanceData caches.
     */
    private String windCode;
    private Context context;
    /**
     * Raw responses last parsed by this instance. requestData treats a code as already shown when
     * both the full and the single-quarter object for its market are non-null, and then leaves the
     * cards untouched. clearCacheData resets all four.
     */
    private Object ab_finance_simple = null, ab_finance_simple_single_season = null;
    private Object hk_finance_simple = null, hk_finance_simple_single_season = null;
    
    /**
     * Card tags. initView stores them with setTag, and onClick and touchEvent read them back. The
     * tag chooses the tracking event, is offset by 4 into StockFinanceData int slots for the child
     * type, and becomes the tab index in toNextPage. Changing a value therefore changes which
     * detail tab opens.
     */
    private static final int key_keyIndex = 0;
    private static final int key_profit = 3;
    
    private static final int key_balance = 4;
    private static final int key_cashBook = 5;
    private static final int key_payOff = 8;
    private static final int key_profit_single_season = 6;
    private static final int key_cashBook_single_season = 7;

    /**
     * Label/value rows for the key indicator block. Row 0 holds the heading and the report label;
     * the other rows start as "--" and paraKeyData overwrites them at positions 1 to 7. The array
     * length (8) also sets the response size paraKeyData accepts, 8 + 3 = 11 elements.
     */
    private String[][] ABkeyIndex = { { "\u5173\u952e\u6307\u6807", "" },
                                        { "\u6bcf\u80a1\u6536\u76ca", "--" },
                                        { "\u6bcf\u80a1\u51c0\u8d44\u4ea7", "--" },
                                        { "\u6bcf\u80a1\u8d44\u672c\u516c\u79ef", "--" },
                                        { "\u6bcf\u80a1\u672a\u5206\u914d\u5229\u6da6", "--" },
                                        { "\u6bcf\u80a1\u7ecf\u8425\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u51c0\u8d44\u4ea7\u6536\u76ca\u7387(ROE)", "--" },
                                        { "\u603b\u8d44\u4ea7\u56de\u62a5\u7387(ROA)", "--" } };
    /**
     * Holds the same starting rows as ABkeyIndex; each *_default array below matches its partner
     * in the same way.
     */
    private String[][] ABkeyIndex_default = {   { "\u5173\u952e\u6307\u6807", "" },
                                        { "\u6bcf\u80a1\u6536\u76ca", "--" },
                                        { "\u6bcf\u80a1\u51c0\u8d44\u4ea7", "--" },
                                        { "\u6bcf\u80a1\u8d44\u672c\u516c\u79ef", "--" },
                                        { "\u6bcf\u80a1\u672a\u5206\u914d\u5229\u6da6", "--" },
                                        { "\u6bcf\u80a1\u7ecf\u8425\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u51c0\u8d44\u4ea7\u6536\u76ca\u7387(ROE)", "--" },
                                        { "\u603b\u8d44\u4ea7\u56de\u62a5\u7387(ROA)", "--" } };
    /**
     * Hong Kong key indicator rows, six in all. paraKeyData accepts only responses of
     * HKkeyIndex.length + 2 = 8 elements, and paraHKKey copies exactly six columns into these rows
     * through HK_keyindex_index.
     */
    private String[][] HKkeyIndex = { { "\u5173\u952e\u6307\u6807", "" }, { "\u6bcf\u80a1\u6536\u76ca", "--" },
                                        { "\u6bcf\u80a1\u51c0\u8d44\u4ea7", "--" },
                                        { "\u6bcf\u80a1\u7ecf\u8425\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u51c0\u8d44\u4ea7\u6536\u76ca\u7387(ROE)", "--" },
                                        { "\u603b\u8d44\u4ea7\u56de\u62a5\u7387(ROA)", "--" } };
    private String[][] HKkeyIndex_default = {  { "\u5173\u952e\u6307\u6807", "" }, { "\u6bcf\u80a1\u6536\u76ca", "--" },
                                        { "\u6bcf\u80a1\u51c0\u8d44\u4ea7", "--" },
                                        { "\u6bcf\u80a1\u7ecf\u8425\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u51c0\u8d44\u4ea7\u6536\u76ca\u7387(ROE)", "--" },
                                        { "\u603b\u8d44\u4ea7\u56de\u62a5\u7387(ROA)", "--" } };
    /**
     * Profit rows 1, 3 and 5 hold amounts, and rows 2, 4 and 6 hold the growth of the amount above
     * them, produced by computeRate. paraProfitBalanceData and paraHKProfit fill them.
     */
    private String[][] profit = { { "\u5229\u6da6\u8868", "" }, { "\u8425\u4e1a\u603b\u6536\u5165", "--" },
                                        { "\u8425\u4e1a\u603b\u6536\u5165\u589e\u957f\u7387", "--" },
                                        { "\u8425\u4e1a\u5229\u6da6", "--" },
                                        { "\u8425\u4e1a\u5229\u6da6\u589e\u957f\u7387", "--" },
                                        { "\u51c0\u5229\u6da6", "--" },
                                        { "\u51c0\u5229\u6da6\u589e\u957f\u7387", "--" } };
    private String[][] profit_default = {   { "\u5229\u6da6\u8868", "" }, { "\u8425\u4e1a\u603b\u6536\u5165", "--" },
                                        { "\u8425\u4e1a\u603b\u6536\u5165\u589e\u957f\u7387", "--" },
                                        { "\u8425\u4e1a\u5229\u6da6", "--" },
                                        { "\u8425\u4e1a\u5229\u6da6\u589e\u957f\u7387", "--" },
                                        { "\u51c0\u5229\u6da6", "--" },
                                        { "\u51c0\u5229\u6da6\u589e\u957f\u7387", "--" } };
    /**
     * Balance rows: three amounts after the heading, with no growth rows.
     */
    private String[][] balance = { { "\u8d44\u4ea7\u8d1f\u503a\u8868", "" }, { "\u8d44\u4ea7\u603b\u8ba1", "--" },
                                        { "\u8d1f\u503a\u5408\u8ba1", "--" },
                                        { "\u6240\u6709\u8005\u6743\u76ca\u5408\u8ba1", "--" } };
    private String[][] balance_default = {   { "\u8d44\u4ea7\u8d1f\u503a\u8868", "" }, { "\u8d44\u4ea7\u603b\u8ba1", "--" },
                                        { "\u8d1f\u503a\u5408\u8ba1", "--" },
                                        { "\u6240\u6709\u8005\u6743\u76ca\u5408\u8ba1", "--" } };
    /**
     * Cash rows: row 1 is an amount, row 2 its growth, rows 3 and 4 two further amounts, row 5 the
     * sum of rows 1, 3 and 4, and row 6 the growth of that sum.
     */
    private String[][] cashBook = { { "\u73b0\u91d1\u6d41\u91cf\u8868", "" },
                                        { "\u7ecf\u8425\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u7ecf\u8425\u6027\u73b0\u91d1\u6d41\u589e\u957f\u7387", "--" },
                                        { "\u6295\u8d44\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u7b79\u8d44\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u5408\u8ba1\u73b0\u91d1\u6d41", "--" },
                                        { "\u5408\u8ba1\u73b0\u91d1\u6d41\u589e\u957f\u7387", "--" } };
    private String[][] cashBook_default = {    { "\u73b0\u91d1\u6d41\u91cf\u8868", "" },
                                        { "\u7ecf\u8425\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u7ecf\u8425\u6027\u73b0\u91d1\u6d41\u589e\u957f\u7387", "--" },
                                        { "\u6295\u8d44\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u7b79\u8d44\u6027\u73b0\u91d1\u6d41", "--" },
                                        { "\u5408\u8ba1\u73b0\u91d1\u6d41", "--" },
                                        { "\u5408\u8ba1\u73b0\u91d1\u6d41\u589e\u957f\u7387", "--" } };
    /**
     * Forecast rows. Row 0 receives afterYear plus a fixed suffix; rows 1 to 5 take the last five
     * values of the requestTwo response, with row 2 formatted as a percentage.
     */
    private String[][] payOff = { { "\u76c8\u5229\u9884\u6d4b", "" },
                                        { "\u9884\u6d4b\u6bcf\u80a1\u6536\u76ca", "--" },
                                        { "\u9884\u6d4b\u6bcf\u80a1\u6536\u76ca\u589e\u957f\u7387", "--" },
                                        { "\u9884\u6d4b\u5e02\u76c8\u7387", "--" },
                                        { "\u9884\u6d4b\u51c0\u5229\u6da6", "--" },
                                        { "\u9884\u6d4b\u8425\u4e1a\u603b\u6536\u5165", "--" } };
    private String[][] payOff_default = {   { "\u76c8\u5229\u9884\u6d4b", "" },
                                        { "\u9884\u6d4b\u6bcf\u80a1\u6536\u76ca", "--" },
                                        { "\u9884\u6d4b\u6bcf\u80a1\u6536\u76ca\u589e\u957f\u7387", "--" },
                                        { "\u9884\u6d4b\u5e02\u76c8\u7387", "--" },
                                        { "\u9884\u6d4b\u51c0\u5229\u6da6", "--" },
                                        { "\u9884\u6d4b\u8425\u4e1a\u603b\u6536\u5165", "--" } };
    /**
     * Column positions in the Hong Kong statement tables, indexed as [stockChildType -
     * 1][statement]. Statement 0 is profit (StockFinanceData.tableRowsA), 1 is balance
     * (tableRowsB) and 2 is cash flow (tableRowsC); each triple gives the three columns read from
     * a row. Only child types 1 to 5 exist, and any other value throws inside the paraHK* method
     * and is logged. Example: child type 3 reads profit columns 6, 18 and 30.
     */
    private int[][][] HK_simplebook_index = { { { 6, 15, 28 }, { 24, 34, 46 }, { 10, 16, 23 } },
                                        { { 6, 20, 31 }, { 23, 34, 46 }, { 10, 16, 23 } },
                                        { { 6, 18, 30 }, { 21, 31, 43 }, { 10, 16, 23 } },
                                        { { 6, 22, 33 }, { 22, 30, 42 }, { 10, 16, 23 } },
                                        { { 6, 16, 29 }, { 20, 27, 39 }, { 10, 16, 23 } }, };
    /**
     * For each of the six HKkeyIndex rows, the column of hkKeyIndexRows' first row to copy. For
     * example, row 4 takes column 11 and row 5 takes column 12.
     */
    private int[] HK_keyindex_index = { 0, 3, 6, 9, 11, 12 };

    /**
     * reportSeason holds report-date digits without dashes (yyyyMMdd form); it is used in queries
     * and passed to detail pages. lastYearReportSeason is NumberFormatter.previousYearDate of it.
     * reportYear arrives as text in the key indicator response and feeds reportNewYear.
     */
    private String reportSeason, lastYearReportSeason, reportYear;
    /**
     * Filled by initData from lists shared through StockFinanceData. hkKeyIndexModel serves Hong
     * Kong, US and type-40 codes, while keyIndexModel and payoffModel serve every other code.
     */
    private FinanceSimpleGroupModel hkKeyIndexModel;
    private FinanceSimpleGroupModel keyIndexModel,
            profitModel;
    private FinanceSimpleGroupModel balancesheetModel;
    private FinanceSimpleGroupModel cashbookModel, profitSingleseasonModel, cashbookSingleseasonModel;
    private FinanceSimpleGroupModel payoffModel;
    /**
     * Parcel reused for detail pages. Only the forecast route puts it into an Intent; toNextPage
     * fills it but does not attach it.
     */
    FinanceBundleData bundleData;

    /**
     * Invoke types carried by TCPInvokeType and switched on in InvokeOnMainThread. HK_TAG_PROFIT
     * and HK_TAG_BALANCE equal key_profit and key_balance, and toNextPage compares card tags
     * against them.
     */
    public static final int AB_PROFIT = 2, HK_TAG_PROFIT = 3, HK_TAG_BALANCE = 4, HK_TAG_CASH = 5, HK_TAG_KEY = 6,
            HK_TAG_PROFIT_SINGLE_SEASON = 12, HK_TAG_CASH_SINGLE_SEASON = 13,AB_FINANCE_DATA = 10,
            HK_FINANCE_DATA = 11, AB_FINANCE_DATA_SINGLE_SEASON = 14, HK_FINANCE_DATA_SINGLE_SEASON = 15;
    /**
     * Serial numbers SkyFund returned for the latest query of each kind. OnSkyCallback compares
     * result.requestId against them in this order, so a newer query of the same kind replaces the
     * id. A response that matches no field is dropped.
     */
    private int requestOne,requestTwo, requestABprofit, hkRequestOne, abRequestOne,requestABSingleSeason, requestHKSingleSeason;

    /**
     * default_Value_another ("--") is the placeholder for any null or missing value, for several
     * parse failures, and for growth with a zero base.
     */
    public static final String default_Value = "", default_Value_another = "--";

    /**
     * length is the number of decimals passed to every NumberFormatter call in this class. secType
     * stays -1 until requestData runs.
     */
    private int length = 2, secType = -1;

    /**
     * Currency codes shown in the currency pop-up, parallel to typeValues. Entries are edited in
     * place: the one equal to StockFinanceData.displayCurrency gets a resource suffix appended,
     * and clearOriginalMarker cuts every entry back to its first three characters. Each code must
     * therefore stay exactly three letters long.
     */
    public String[] typeStrs = { "CNY", "USD", "HKD", "EUR", "JPY", "GBP", "CAD", "AUD", "SGD", "TWD" };
    public int[] typeValues = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
    /**
     * Two rate-type labels taken from resources. The index of the picked label becomes rateType; 0
     * leads requestHKData to send isCurrentRate N, and 1 leads it to send Y.
     */
    private final String[] rateTypeStrs = { ResourceUtils2.getString(InfoTypeKeys.history_rate), ResourceUtils2.getString(InfoTypeKeys.current_rate) };
    public static final int[] rateTypeValues = { 0, 1 };
    /**
     * Divisor applied to amounts in the Hong Kong single-quarter cards by
     * paraStringToFloatWithRate. A value of 1 leaves amounts unchanged, and 1 is also the fallback
     * for any missing or unparsable rate.
     */
    private float rateValue = 1;
    private int rateType = 0;
    /**
     * Three-letter currency code. It is sent as the currrency parameter of requestHKData and used
     * to build rate keys such as "USDRate".
     */
    private String rateStr = "CNY";

    private StockDatePopView type_popview, rateType_popview;
    private LinearLayout layout_hk_rate, layout_rateType, layout_type;
    private TextView tv_rate, tv_rateType;
    /**
     * "N" or "Y", sent as isCurrentRate by requestHKData(); only onDateItemClick changes it.
     */
    private String isCurrent = "N";
    /**
     * Currency parameter built by requestHKData(String); Hong Kong stocks always get HKD.
     */
    private String current_cash = "Cur=HKD";
    /**
     * Set when a parser has stored a response. It is cleared when a new summary request starts, or
     * when the key report type comes back empty.
     */
    private boolean hasData = false;

    /**
     * Year strings written by reportNewYear. afterYear and afterYearLast replace the afterYear and
     * afteryearLast placeholders in requestABDataTwo.
     */
    private String currentYear="";
    private String currentYearLast="";
    private String afterYear="";
    private String afterYearLast="";

    /**
     * Report label from the latest key or summary response. paraProfitBalanceData copies it into
     * row 0 of the profit, balance and cash blocks.
     */
    private String reportQuarter;
    private FrameLayout layout_tips;
    private ImageView iv_keytips_close;
    /**
     * The seven summary cards bound in initView; each one carries its key_* tag.
     */
    private FinanceKeyIndexView view_financekeyindex, moduleview_profit, moduleview_balancesheet, moduleview_cashbook,
            moduleview_payoff, moduleview_profit_singleseason, moduleview_cashbook_singleseason;

    /**
     * Both constructors store the context before initView, because initView needs it to inflate
     * the layout and to build the two pop-ups.
     */
    public StockOtherFinanceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public StockOtherFinanceView(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.context = context;
        initView();
    }
    /**
     * Inflates the layout and binds the cards, the tips layer and the currency controls. A failure
     * at any step is logged and skips every later step, and the fields those steps would set stay
     * null.
     */
    private void initView() {
        try {
            LayoutInflater.from(context).inflate(LayoutIds.stock_finance_other, this);

            layout_tips = (FrameLayout) findViewById(IdRes2.layout_tips);
            iv_keytips_close = (ImageView) findViewById(IdRes2.iv_keytips_close);

            view_financekeyindex = (FinanceKeyIndexView) findViewById(IdRes2.view_financekeyindex);
            moduleview_profit = (FinanceKeyIndexView) findViewById(IdRes2.moduleview_profit);
            moduleview_balancesheet = (FinanceKeyIndexView) findViewById(IdRes2.moduleview_balancesheet);
            moduleview_cashbook = (FinanceKeyIndexView) findViewById(IdRes2.moduleview_cashbook);
            moduleview_payoff = (FinanceKeyIndexView) findViewById(IdRes2.moduleview_payoff);
            moduleview_profit_singleseason = (FinanceKeyIndexView) findViewById(IdRes2.moduleview_profit_singleseason);
            moduleview_cashbook_singleseason = (FinanceKeyIndexView) findViewById(IdRes2.moduleview_cashbook_singleseason);

            // Tags must be set before any click arrives, since onClick and touchEvent unbox
            // getTag() as an Integer.
            view_financekeyindex.setTag(key_keyIndex);
            moduleview_profit.setTag(key_profit);
            moduleview_balancesheet.setTag(key_balance);
            moduleview_cashbook.setTag(key_cashBook);
            moduleview_payoff.setTag(key_payOff);
            moduleview_profit_singleseason.setTag(key_profit_single_season);
            // The two single-quarter cards are flagged so that FinanceKeyIndexView can treat them
            // differently from the cumulative cards.
            moduleview_profit_singleseason.setIsSingleSeason(true);
            moduleview_cashbook_singleseason.setTag(key_cashBook_single_season);
            moduleview_cashbook_singleseason.setIsSingleSeason(true);
            // The forecast card is marked not clickable inside FinanceKeyIndexView, yet it still
            // registers this view as its click listener, and onClick opens ForecastDetailActivity
            // for it.
            moduleview_payoff.setCanClick(false);

            view_financekeyindex.setOnClickListener(this);
            moduleview_profit.setOnClickListener(this);
            moduleview_balancesheet.setOnClickListener(this);
            moduleview_cashbook.setOnClickListener(this);
            moduleview_payoff.setOnClickListener(this);
            moduleview_profit_singleseason.setOnClickListener(this);
            moduleview_cashbook_singleseason.setOnClickListener(this);

            // The tips stay hidden once KEY_TIP_KEYINDEX is true; the default false shows them on
            // first use.
            if (ConfigStore.getInstance().getBoolean(KEY_TIP_KEYINDEX, false))
                layout_tips.setVisibility(View.GONE);
            else
                layout_tips.setVisibility(View.VISIBLE);

            layout_tips.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // The flag is stored before the layer is hidden, so the tips stay away on
                        // later constructions even if hiding fails.
                        ConfigStore.getInstance().putBoolean(KEY_TIP_KEYINDEX, true);
                        layout_tips.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$1", e);
                    }
                }
            });

            tv_rate = (TextView) findViewById(IdRes2.tv_rate);
            layout_type = (LinearLayout) findViewById(IdRes2.layout_rate);
            tv_rateType = (TextView) findViewById(IdRes2.tv_rate_type);

            layout_rateType = (LinearLayout) findViewById(IdRes2.layout_rate_type);
            layout_hk_rate = (LinearLayout) findViewById(IdRes2.layout_hk_rate);

            // The currency pop-up starts at index 0. Its picks, like those of the rate-type
            // pop-up, arrive in onDateItemClick, which tells the two apart only by the label text.
            type_popview = new StockDatePopView(context);
            type_popview.setItems(typeStrs, typeValues);
            type_popview.setListener(this);
            type_popview.setDefaultIndex(0);

            rateType_popview = new StockDatePopView(context);
            rateType_popview.setItems(rateTypeStrs, rateTypeValues);
            rateType_popview.setListener(this);
            rateType_popview.setDefaultIndex(0);

            // A tap on the currency row opens the currency pop-up anchored to that row; the
            // rate-type row below does the same with its own pop-up.
            layout_type.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (type_popview != null) {
                            type_popview.showAt(v);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$2", e);
                    }
                }
            });

            layout_rateType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (rateType_popview != null)
                            rateType_popview.showAt(v);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$3", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Forgets only the raw responses held by this instance. The copies in StockFinanceData stay,
     * so the next requestData for the same code can still restore from them instead of sending
     * queries.
     */
    public void clearCacheData() {
        try {
            hk_finance_simple = null;
            hk_finance_simple_single_season = null;
            ab_finance_simple = null;
            ab_finance_simple_single_season = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Entry point for every dispatched response. obj must be a TCPInvokeType; a ClassCastException
     * or any parser failure is printed and saved by the inner catch. Types 3 to 5 expect an
     * Integer child type and type 6 carries nothing; these rebuild blocks from tables already held
     * in StockFinanceData.
     */
    public void InvokeOnMainThread(Object obj) {
        try {
            int invorkTye = -1;
            Object object = null;

            try {
                TCPInvokeType invokeType = (TCPInvokeType) obj;
                invorkTye = invokeType.getInvokeType();
                object = invokeType.getObject();

                switch (invorkTye) {
                // Type 0 is the key indicator response to requestOne. For A/B shares the second
                // query is sent only here, after paraKeyData has set reportSeason,
                // lastYearReportSeason and the forecast years that requestABDataTwo puts into its
                // template. Sent earlier, the template would be filled with stale or null values.
                case 0:
                    paraKeyData(object);
                    if (SecTypeChecks.isAb(stockType)) {
                        requestABDataTwo();
                    }
                    break;
                case 1:
                    paraProfitBalanceData(object);
                    break;
                case 2:
                    paraABProfit(object);
                    break;
                case 3:
                    paraHKProfit((Integer) object);
                    break;
                case 4:
                    paraHKBalance((Integer) object);
                    break;
                case 5:
                    paraHKCash((Integer) object);
                    break;
                case 6:
                    paraHKKey();
                    break;
                case HK_FINANCE_DATA:
                    paraHKFinanceData(object);
                    break;
                case AB_FINANCE_DATA:
                    paraABFinanceData(object);
                    break;
                case AB_FINANCE_DATA_SINGLE_SEASON:
                    paraABFinanceSingleSeasonData(object);
                    break;
                case HK_FINANCE_DATA_SINGLE_SEASON:
                    paraHKFinanceSingleSeasonData(object);
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Routes a response by its request id. For requestOne and requestTwo only the first element of
     * data is forwarded; for the other ids the whole data list is forwarded. Null or empty data is
     * ignored for every id, and a null result returns at once.
     */
    @Override
    public void OnSkyCallback(SkyResult result) {
        if (result == null)
            return;

        try {
            if (result.requestId == requestOne) {
                if (result.data != null && result.data.size() > 0) {
                    if (result.data.get(0) != null) {
                        ArrayList array = (ArrayList) result.data.get(0);

                        AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(0, array));
                    }
                }

            } else if (result.requestId == requestTwo) {
                if (result.data != null && result.data.size() > 0) {
                    if (result.data.get(0) != null) {
                        ArrayList array = (ArrayList) result.data.get(0);

                        AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(1, array));
                    }
                }
            } else if (result.requestId == requestABprofit) {
                if (result.data != null && result.data.size() > 0) {
                    if (result.data != null) {
                        ArrayList array = (ArrayList) result.data;
                        AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(2, array));
                    }
                }
            } else if (result.requestId == hkRequestOne) {
                if (result.data != null && result.data.size() > 0) {
                    if (result.data != null) {
                        ArrayList array = (ArrayList) result.data;
                        AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(HK_FINANCE_DATA, array));
                    }
                }
            } else if (result.requestId == abRequestOne) {
                if (result.data != null && result.data.size() > 0) {
                    if (result.data != null) {
                        ArrayList array = (ArrayList) result.data;
                        AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(AB_FINANCE_DATA, array));
                    }
                }
            } else if (result.requestId == requestABSingleSeason) {
                if (result.data != null && result.data.size() > 0) {
                    if (result.data != null) {
                        ArrayList array = (ArrayList) result.data;
                        AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(AB_FINANCE_DATA_SINGLE_SEASON, array));
                    }
                }
            } else if (result.requestId == requestHKSingleSeason) {
                // The Hong Kong single-quarter response comes from queryRaw as bytes. It is
                // decoded as GB2312 and parsed here, before dispatch, into row lists, and the
                // per-row exchange rates are written into StockFinanceData.reportRowsI. If
                // decoding or parsing fails, requestHKData still loads the main summary and
                // nothing is dispatched.
                if (result.data != null && result.data.size() > 0) {
                    List<List> datas = new ArrayList<List>();
                    try {
                        String xml = new String((byte[])result.data.get(0), "GB2312");
                        datas = financeReportXmlParse(xml, new ArrayList<FinanceItem>(), StockFinanceData.reportRowsI);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        requestHKData();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestHKData();
                        return;
                    }
                    AsyncRunner.dispatcher(this).dispatch(new TCPInvokeType(HK_FINANCE_DATA_SINGLE_SEASON, datas));
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Only a failed Hong Kong single-quarter query gets a fallback, which is the summary query.
     * Errors for other ids leave the cards as they are.
     */
    @Override
    public void OnSkyError(int errorCode, int requestID) {
        try {
            if (requestID == requestHKSingleSeason) {
                requestHKData();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    
    /**
     * Main entry for a new code. Order matters: the type must be known before initData picks the
     * model groups, and the cards must receive their models through init before any parser calls
     * setData on them. The cached report date is taken first and refreshed in the background by
     * requestLastReportSeason.
     */
    public void requestData(String windCode) {
        try {
            this.windCode = windCode;
            // May be null when no date is stored for this code; requestABSingleSeason and
            // requestHKSingleSeason then look the date up before sending.
            reportSeason = StockFinanceData.reportDateByCode.get(windCode);

            secType = FundCodeUtil.getSecType(windCode, null);
            // All debt securities are treated as stockType 1 for layout and parsing. secType keeps
            // the original value for the debt and convertible checks in toNextPage and
            // requestABData.
            if (SecTypeChecks.isDebt(secType))
                stockType = 1;
            else
                stockType = secType;

            // The currency row applies only to Hong Kong style securities.
            if (SecTypeChecks.isHkStock(stockType))
                layout_hk_rate.setVisibility(View.VISIBLE);
            else
                layout_hk_rate.setVisibility(View.GONE);

            initData();

            requestLastReportSeason();

            this.windCode = windCode;
            hasData = false;

            view_financekeyindex.setWindCode(windCode);
            moduleview_profit.setWindCode(windCode);
            moduleview_balancesheet.setWindCode(windCode);
            moduleview_cashbook.setWindCode(windCode);
            moduleview_profit_singleseason.setWindCode(windCode);
            moduleview_cashbook_singleseason.setWindCode(windCode);
            moduleview_payoff.setWindCode(windCode);

            // When this instance already holds both raw responses for the code's market, the cards
            // still show them, so no init and no request happens. Every non-A/B code is checked
            // against the Hong Kong pair.
            if ((!SecTypeChecks.isAb(stockType) && hk_finance_simple != null && hk_finance_simple_single_season != null)
                    || (SecTypeChecks.isAb(stockType) && ab_finance_simple != null && ab_finance_simple_single_season != null)) {
                hasData = true;
            } else {
                if (SecTypeChecks.isHkStock(stockType)) {
                    if (moduleview_payoff != null) {
                        moduleview_payoff.setVisibility(View.GONE);
                    }
                    // Hong Kong style codes hide the forecast card and use the Hong Kong key model
                    // for the first card.
                    view_financekeyindex.init(hkKeyIndexModel);
                    moduleview_profit.init(profitModel);
                    moduleview_balancesheet.init(balancesheetModel);
                    moduleview_cashbook.init(cashbookModel);
                    moduleview_profit_singleseason.init(profitSingleseasonModel);
                    moduleview_cashbook_singleseason.init(cashbookSingleseasonModel);
                } else {
                    view_financekeyindex.init(keyIndexModel);
                    moduleview_profit.init(profitModel);
                    moduleview_balancesheet.init(balancesheetModel);
                    moduleview_cashbook.init(cashbookModel);
                    moduleview_payoff.init(payoffModel);
                    moduleview_profit_singleseason.init(profitSingleseasonModel);
                    moduleview_cashbook_singleseason.init(cashbookSingleseasonModel);

                    // Debt and non-A/B codes hide the forecast card and both single-quarter cards;
                    // A/B shares show all three again.
                    if (SecTypeChecks.isDebt(secType) || !SecTypeChecks.isAb(stockType)) {
                        moduleview_payoff.setVisibility(View.GONE);
                        moduleview_profit_singleseason.setVisibility(View.GONE);
                        moduleview_cashbook_singleseason.setVisibility(View.GONE);
                    } else {
                        moduleview_payoff.setVisibility(View.VISIBLE);
                        moduleview_profit_singleseason.setVisibility(View.VISIBLE);
                        moduleview_cashbook_singleseason.setVisibility(View.VISIBLE);
                    }
                }
                // Reuse for Hong Kong requires the cached summary (cacheObjectC), and both cache
                // keys (stringSlotsB slot 1 for the summary, slot 14 for the single-quarter data)
                // must hold this code. Any mismatch falls back to requestHKSingleSeasonData, and
                // parsing its response then sends requestHKData.
                if (SecTypeChecks.isHkStock(stockType)) {
                    if (StockFinanceData.cacheObjectC != null) {
                        String saveStr = StockFinanceData.stringSlotsB[1];
                        if (saveStr!=null && windCode.equals(saveStr)) {
                            saveStr = StockFinanceData.stringSlotsB[14];
                            if (windCode.equals(saveStr)) {
                                int i = 0;
                                // Restores the currency selection that financeReportXmlParse set
                                // earlier: it strips the old markers, finds displayCurrency and
                                // appends the marker. For example, "HKD" is found at index 2, so
                                // rateStr becomes "HKD" and typeStrs[2] gets the suffix. A code
                                // not in the list is shown with the suffix and nothing is selected
                                // (index -1).
                                clearOriginalMarker();
                                for (i = 0; i < typeStrs.length; i++) {
                                    if (typeStrs[i].equals(StockFinanceData.displayCurrency))
                                        break;
                                }

                                if (i < typeStrs.length) {
                                    rateStr = typeStrs[i];
                                    typeStrs[i] = typeStrs[i] + ResourceUtils2.getString(InfoTypeKeys.original);

                                    tv_rate.setText(typeStrs[i]);

                                    type_popview.select(i, typeStrs, typeValues);
                                } else {
                                    rateStr = StockFinanceData.displayCurrency;
                                    tv_rate.setText(StockFinanceData.displayCurrency + ResourceUtils2.getString(InfoTypeKeys.original));

                                    type_popview.select(-1, typeStrs, typeValues);
                                }
                                // The rate type returns to index 0, the per-report rate.
                                rateType = 0;

                                // The rate is looked up in the first row's map in reportRowsI
                                // under rateStr + "Rate", e.g. "HKDRate"; a missing or unparsable
                                // rate gives 1. When reportRowsI is empty, nothing is queried or
                                // re-rendered here.
                                List list = StockFinanceData.reportRowsI;
                                if (list != null && list.size() != 0) {
                                    HashMap hashMap = (HashMap) list.get(0);
                                    rateValue = NumberUtils2.parseFloatOr((String) hashMap.get(rateStr + "Rate"), 1);

                                    StockFinanceData.defaultCurrency = rateStr;
                                    StockFinanceData.defaultCurrencyIndex = rateType;
                                    StockFinanceData.hasChanged = true;

                                    // The summary is queried again in the restored currency, while
                                    // the cached single-quarter rows are re-rendered directly
                                    // without a query.
                                    requestHKData();

                                    try {
                                        paraHKFinanceSingleSeasonData(StockFinanceData.cacheObjectD);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                                    }
                                }
                            } else {
                                requestHKSingleSeasonData();
                            }
                        } else {
                            requestHKSingleSeasonData();
                        }
                    } else {
                        requestHKSingleSeasonData();
                    }
                } else {
                    // Reuse for A/B and debt codes needs both cached objects, and both cache keys
                    // must equal this code; then both parsers run on the cached objects. Otherwise
                    // the summary query and the single-quarter query are both sent.
                    boolean isSame = false;
                    if (StockFinanceData.cacheObjectE != null
                            && StockFinanceData.cacheObjectF != null) {
                        String saveStr = StockFinanceData.stringSlotsA[1];
                        if (saveStr!=null && windCode.equals(saveStr)) {
                            saveStr = StockFinanceData.stringSlotsA[14];
                            if(windCode.equals(saveStr)) {
                                paraABFinanceData(StockFinanceData.cacheObjectE);
                                try {
                                    paraABFinanceSingleSeasonData(StockFinanceData.cacheObjectF);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                                }
                                isSame = true;
                            }
                        }
                    }
                    if (!isSame) {
                        requestABData();
                        requestABSingleSeason();
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

	/**
	 * Asks for the latest report date of windCode through a one-off listener whose id is not kept.
	 * The second element of the answer, with dashes removed (yyyy-MM-dd becomes yyyyMMdd),
	 * replaces reportSeason and is stored in StockFinanceData. Nothing is re-rendered, so the new
	 * date affects later requests only.
	 */
	private void requestLastReportSeason() {
		try {
			String request = "WSS(\'" + windCode + "\',\'s_fa_latelyrd\','"
					+ "rptDate=f_info_lastreportdate(windcode,now())"
					+ "')";

			SkyFund.query(request, null, new ISkyDataListenerEx() {

				@Override
				public void OnSkyError(int errorCode, int serialNum) {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void OnSkyCallback(SkyResult skyResult) {
					if (skyResult != null) {
						try {
							if (skyResult.data == null || skyResult.data.isEmpty()) {
								return;
							} else {
								if (skyResult.data.get(0) != null && skyResult.data.get(0) instanceof ArrayList) {
									String lastReportSeason = ((String)((List)skyResult.data.get(0)).get(1)).replaceAll("-", "");
									if (!TextUtils.isEmpty(lastReportSeason)) {
										reportSeason = lastReportSeason;

										StockFinanceData.putReportDate(windCode, reportSeason);
									}
								}
							}
						} catch (Throwable e) {
							Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$8", e);
						}
					}
				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
		}
	}
	
    /**
     * Loads each model group list from its raw resource once and keeps it in StockFinanceData, so
     * every instance shares the same model objects and their values. Hong Kong and type-40 codes
     * use one file, US codes a second, and every other code the third, which also supplies a
     * seventh group for the forecast. Groups are read by position: 0 key, 1 profit, 2 balance, 3
     * cash, 4 and 5 single-quarter profit and cash. A shorter list throws, the error is logged,
     * and the fields not yet reached keep their old values.
     */
    private void initData() {
    	try {
    		if (SecTypeChecks.isHk(stockType) || 40 == stockType) {
    			List<FinanceSimpleGroupModel> groups = StockFinanceData.groupModelsC;
    			if (groups == null || groups.isEmpty()) {
    				groups = FinanceModelLoader.load(getContext().getResources(), RawIds.f5_hk_simple_finance);
    				StockFinanceData.groupModelsC = groups;
    			}
    			
    			hkKeyIndexModel = groups.get(0);
    			profitModel = groups.get(1);
    			balancesheetModel = groups.get(2);
    			cashbookModel = groups.get(3);
    			profitSingleseasonModel = groups.get(4);
    			cashbookSingleseasonModel = groups.get(5);
    		} else if (SecTypeChecks.isUs(stockType)) {
    			List<FinanceSimpleGroupModel> groups = StockFinanceData.groupModelsD;
    			if (groups == null || groups.isEmpty()) {
    				groups = FinanceModelLoader.load(getContext().getResources(), RawIds.f5_us_simple_finance);
    				StockFinanceData.groupModelsD = groups;
    			}
    			
    			hkKeyIndexModel = groups.get(0);
    			profitModel = groups.get(1);
    			balancesheetModel = groups.get(2);
    			cashbookModel = groups.get(3);
    			profitSingleseasonModel = groups.get(4);
    			cashbookSingleseasonModel = groups.get(5);
    		} else {
    			List<FinanceSimpleGroupModel> groups = StockFinanceData.groupModelsE;
    			if (groups == null || groups.isEmpty()) {
    				groups = FinanceModelLoader.load(getContext().getResources(), RawIds.f5_debt_simple_finance);
    				StockFinanceData.groupModelsE = groups;
    			}
    			
    			keyIndexModel = groups.get(0);
    			profitModel = groups.get(1);
    			balancesheetModel = groups.get(2);
    			cashbookModel = groups.get(3);
    			profitSingleseasonModel = groups.get(4);
    			cashbookSingleseasonModel = groups.get(5);
    			payoffModel = groups.get(6);
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}
    }
    
    /**
     * Growth of pre over next as a percentage, computed as (pre - next) * 100 / |next| and
     * formatted with length decimals plus "%". For pre "120" and next "100" this gives 20 before
     * formatting. Dividing by the absolute base keeps a positive result meaning an increase: pre
     * -50 and next -100 give 50 * 100 / 100 = 50. Unparsable text counts as 0, and a zero base
     * returns "--".
     */
    private String computeRate(Object pre, Object next) {
        try {
            float difference;
            float base;
            try {
                float preValue = NumberUtils2.parseFloatOr((String) pre, 0);
                float nextValue = NumberUtils2.parseFloatOr((String) next, 0);
                difference = (preValue - nextValue) * 100;
                base = Math.abs(nextValue);
                if (base == 0)
                    return default_Value_another;
            } catch (Exception ex) {
                return default_Value_another;
            }
            return NumberFormatter.formatFloat(difference / base, length) + "%";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
            return null;
        }
    }
   
    /**
     * Sums the values as floats, skipping nulls and counting unparsable text as 0, and returns
     * Java's float text such as "40.0". Callers pass the result through paraStringToFloat or
     * computeRate. A non-String value throws ClassCastException, which is logged, and the method
     * returns null.
     */
    private String computeDataSumValue(Object... values) {
        float result = 0;

        try {
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null)
                    result = result + NumberUtils2.parseFloatOr((String) values[i], 0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
            return null;
        }

        return result + "";
    }
    /**
     * Difference of two parsed values, formatted through paraStringToFloat. The non-A/B branch of
     * paraProfitBalanceData uses it to derive a balance row as element 7 minus element 8.
     */
    private String computeDataSubValue(Object sub1, Object sub2) {
        float result = 0;

        try {
            result = NumberUtils2.parseFloatOr((String) sub1, 0) - NumberUtils2.parseFloatOr((String) sub2, 0);

            return paraStringToFloat(result + "");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
            return null;
        }

    }
    
    /**
     * Applies a new currency or rate type. The summary is queried again with rateStr and
     * isCurrent, and the cached single-quarter rows are re-rendered with the new rateValue without
     * a query.
     */
    private void refreshFinanceView() {
    	try {
    		requestHKData();
    		try {
    			paraHKFinanceSingleSeasonData(StockFinanceData.cacheObjectD);
    		} catch (Exception e) {
    			e.printStackTrace();
    			Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}
    }

    /**
     * Loads Hong Kong profit data through FinancePresenter only when slot 5 of stringSlotsB is
     * empty or names a different code.
     */
    private void getHKProfit() {
    	try {
    		String temp = StockFinanceData.stringSlotsB[5];

    		if (temp == null || !windCode.equals(temp)) {
    			FinancePresenter.get(this, 0).load(windCode);
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}
    }

    /**
     * Sets the code without loading anything; requestData assigns it again when called.
     */
    public void setWindCode(String windCode) {
        try {
            this.windCode = windCode;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * requestData recomputes stockType from the code, so a value set here holds only until that
     * call.
     */
    public void setStockType(int stockType) {
        try {
            this.stockType = stockType;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * For a card, the tag picks the child type from StockFinanceData: slots B for Hong Kong style
     * codes, slots A otherwise, at tag + 4 (tag 5 reads index 9). The method then records a
     * tracking event and opens the matching page. If the slot lookup fails, the error is logged
     * and the previous stockChildType is used. The forecast card builds its own Intent carrying
     * the bundle, and the single-quarter cards navigate without tracking.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v instanceof FinanceKeyIndexView) {
                int tag = ((Integer) ((FinanceKeyIndexView) v).getTag()).intValue();
                try {
                    if (SecTypeChecks.isHkStock(stockType)){
                        stockChildType = StockFinanceData.intSlotsB[tag+4];
                    } else {
                        stockChildType = StockFinanceData.intSlotsA[tag+4];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }

                try {
                    switch (tag) {
                    case key_keyIndex:
                        UserActionTracker.track("ACTION_F5_FINANCE_KEYINDEX", new SkyUserAction.ParamItem("windCode", windCode));
                        toNextPage(tag);
                        break;
                    case key_profit:
                        UserActionTracker.track("ACTION_F5_FINANCE_PROFIT", new SkyUserAction.ParamItem("windCode", windCode));
                        toNextPage(tag);
                        break;
                    case key_balance:
                        UserActionTracker.track("ACTION_F5_FINANCE_BALANCE", new SkyUserAction.ParamItem("windCode", windCode));
                        toNextPage(tag);
                        break;
                    case key_cashBook:
                        UserActionTracker.track("ACTION_F5_FINANCE_CASHBOOK", new SkyUserAction.ParamItem("windCode", windCode));
                        toNextPage(tag);
                        break;
                    case key_payOff:
                        UserActionTracker.track("ACTION_F5_FINANCE_FORECAST", new SkyUserAction.ParamItem("windCode", windCode));
                        if (bundleData == null)
                            bundleData = new FinanceBundleData();
                        bundleData.setWindCode(windCode);
                        bundleData.setStockName(StockFinanceData.unitText);
                        Intent intent = new Intent(context, ForecastDetailActivity.class);
                        intent.putExtra("windcode", windCode);
                        intent.putExtra("obj", bundleData);
                        context.startActivity(intent);
                        break;
                    case key_profit_single_season:
                        toNextPage(tag);
                        break;
                    case key_cashBook_single_season:
                        toNextPage(tag);
                        break;
                    default:
                        break;
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Same routing as onClick, reached through TouchEventListener. The MotionEvent is not
     * inspected, so every call made with a card navigates.
     */
    @Override
    public void touchEvent(View view, MotionEvent event) {
        try {
            if (view instanceof FinanceKeyIndexView) {
                int tag = ((Integer) ((FinanceKeyIndexView) view).getTag()).intValue();
                try {
                    if (SecTypeChecks.isHkStock(stockType)){
                        stockChildType = StockFinanceData.intSlotsB[tag+4];
                    } else {
                        stockChildType = StockFinanceData.intSlotsA[tag+4];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }

                try {
                    switch (tag) {
                    case key_keyIndex:
                        UserActionTracker.track("ACTION_F5_FINANCE_KEYINDEX", new SkyUserAction.ParamItem("windCode", windCode));

                        toNextPage(tag);
                        break;
                    case key_profit:
                        UserActionTracker.track("ACTION_F5_FINANCE_PROFIT", new SkyUserAction.ParamItem("windCode", windCode));

                        toNextPage(tag);
                        break;
                    case key_balance:
                        UserActionTracker.track("ACTION_F5_FINANCE_BALANCE", new SkyUserAction.ParamItem("windCode", windCode));

                        toNextPage(tag);
                        break;
                    case key_cashBook:
                        UserActionTracker.track("ACTION_F5_FINANCE_CASHBOOK", new SkyUserAction.ParamItem("windCode", windCode));
                        toNextPage(tag);
                        break;
                    case key_payOff:
                        UserActionTracker.track("ACTION_F5_FINANCE_FORECAST", new SkyUserAction.ParamItem("windCode", windCode));
                        if (bundleData == null)
                            bundleData = new FinanceBundleData();
                        bundleData.setWindCode(windCode);
                        bundleData.setStockName(StockFinanceData.unitText);
                        Intent intent = new Intent(context, ForecastDetailActivity.class);
                        intent.putExtra("windcode", windCode);
                        intent.putExtra("obj", bundleData);
                        context.startActivity(intent);
                        break;
                    case key_profit_single_season:
                        toNextPage(tag);
                        break;
                    case key_cashBook_single_season:
                        toNextPage(tag);
                        break;
                    default:
                        break;
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
                }

            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Fills bundleData and stores reportSeason for the code in StockFinanceData before starting
     * the detail page. The Intents built here carry only windcode and tabIndex.
     */
    private void toNextPage(int tag) {
        try {            
            if (bundleData == null)
                bundleData = new FinanceBundleData();
            bundleData.setWindCode(windCode);
            bundleData.setStockName(StockFinanceData.unitText);
            
            bundleData.setStockType(stockType);
            bundleData.setStockChildType(stockChildType);            
            bundleData.setBookType(tag);
            bundleData.setReportSeason(reportSeason);
            
            StockFinanceData.putReportDate(windCode, reportSeason);

            // The unbraced inner if/else forms a single statement, so the else further down
            // belongs to the isDebt check. Debt codes go to one of the two debt pages, and every
            // other code goes to a stock page.
            if (SecTypeChecks.isDebt(secType))
				if (SecTypeChecks.isConvertDebt(secType)) {
					Intent intent = new Intent(context,
							ConvertDebtFinanceDetailViewPagerActivity.class);
					intent.putExtra("windcode", windCode);
					// Convertible debt subtracts 2 from any non-zero tag: key_profit 3 opens tab
					// 1, key_balance 4 tab 2, key_cashBook 5 tab 3, and the single-quarter tags 6
					// and 7 open tabs 4 and 5. The key card 0 stays on tab 0.
					intent.putExtra("tabIndex", tag > 0 ? (tag - 2) : tag);
					context.startActivity(intent);
				} else {
                    Intent intent = new Intent(context, DebtFinanceDetailViewPagerActivity.class);
                    intent.putExtra("windcode", windCode);
					// Other debt swaps the first two statements: profit opens tab 2 and balance
					// opens tab 1. Cash (5) still opens tab 3, and the key card opens tab 0.
					if (tag == HK_TAG_PROFIT) {
						intent.putExtra("tabIndex", 2);
					} else if (tag == HK_TAG_BALANCE) {
						intent.putExtra("tabIndex", 1);
					} else {
						intent.putExtra("tabIndex", tag > 0 ? (tag - 2) : tag);
                    }
                    context.startActivity(intent);
                }
            else
            {
                Intent intent;
                // Hong Kong style codes that are neither Hong Kong nor US proper get the same
                // minus-2 shift. Hong Kong and US codes, and every other stock, pass the raw tag,
                // e.g. 3 for profit.
                if (SecTypeChecks.isHkStock(stockType)) {
                    intent = new Intent(context, StockInfoViewHKPagerActivity.class);
                    if (!SecTypeChecks.isHk(stockType) && !SecTypeChecks.isUs(stockType) && tag > 0)
                        tag = tag - 2;
                } else
                    intent = new Intent(context, StockInfoViewPagerActivity.class);
                intent.putExtra("windcode", windCode);
                intent.putExtra("tabIndex", tag);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }

    }

    /**
     * Both pop-ups report here, so the label is compared with both lists. A currency label sets
     * rateStr to its first three characters, which drops any marker suffix ("HKD" plus the suffix
     * becomes "HKD"). A rate-type label sets rateType to its index.
     */
    @Override
    public void onDateItemClick(SelectionIndex index) {
        try {
            String pre = index.getLabel();

            for (int i = 0; i < typeStrs.length; i++) {
                if (typeStrs[i].equals(pre)) {
                    rateStr = pre.substring(0, 3);
                    tv_rate.setText(pre);
                    break;
                }
            }

            for (int i = 0; i < rateTypeStrs.length; i++) {
                if (rateTypeStrs[i].equals(pre)) {
                    rateType = i;
                    tv_rateType.setText(index.getLabel());
                    break;
                }
            }

            // Any choice other than the report's own currency with rate type 0 is recorded in
            // StockFinanceData as a change, together with the code it applies to. Choosing that
            // default again clears the flag.
            if (!TextUtils.equals(rateStr, StockFinanceData.displayCurrency) || rateType != 0) {
            	UserActionTracker.track("F5_CURRENCY_CHANGE");
            	
                StockFinanceData.hasChanged = true;
                StockFinanceData.currencyText = windCode;
                StockFinanceData.defaultCurrency = rateStr;
                StockFinanceData.defaultCurrencyIndex = rateType;
            } else
                StockFinanceData.hasChanged = false;

            // Rate type 0 takes the per-report rate from the first row's map in reportRowsI. With
            // no rows the method returns before refreshing, so the cards keep the previous values.
            if (rateType == 0) {
                isCurrent = "N";

                List list = StockFinanceData.reportRowsI;
                if (list == null || list.size() == 0)
                    return;

                HashMap hashMap = (HashMap) list.get(0);

                rateValue = NumberUtils2.parseFloatOr((String) hashMap.get(rateStr + "Rate"), 1);
            } else {
                // Rate type 1 divides two current rates from stringCacheC: the chosen currency's
                // rate over the report currency's rate. For example, "USDRate" 7.8 and "HKDRate" 1
                // with displayCurrency HKD give rateValue 7.8, so an amount of 780 is shown as
                // 100. A missing rate counts as 1.
                isCurrent = "Y";
                
                rateValue = NumberUtils2.parseFloatOr(StockFinanceData.stringCacheC.get(rateStr + "Rate"), 1) / NumberUtils2.parseFloatOr(StockFinanceData.stringCacheC.get(StockFinanceData.displayCurrency + "Rate"), 1);
            }
            refreshFinanceView();

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Parses the key indicator response to requestHKData(String). Hong Kong style codes need
     * exactly 8 elements: index 1 is the dashed report date, 2 the report year, and 3 to 7 the
     * five values. Other codes need exactly 11: index 2 is the date, 3 the year, and 4 to 10 the
     * values. Any other size leaves the arrays unchanged. reportNewYear runs only after
     * reportSeason and reportYear are set, because it derives the forecast years from them.
     */
    private void paraKeyData(Object array) {
        if (array == null)
            return;
        try {
            ArrayList keyIndexs = (ArrayList) array;
            if (SecTypeChecks.isHkStock(stockType)) {
                if (keyIndexs.size() == HKkeyIndex.length + 2) {
                    reportSeason = ((String) keyIndexs.get(1)).replaceAll("-", "");
                    lastYearReportSeason = ""
                            + NumberFormatter.previousYearDate(reportSeason);
                    reportYear = ((String) keyIndexs.get(2));

                    reportNewYear();

                    // For Hong Kong the dashed date itself becomes the heading, while other codes
                    // get a year-plus-period label from getReportNews.
                    reportQuarter = HKkeyIndex[0][1] = (String) keyIndexs.get(1);
                    HKkeyIndex[1][1] = paraStringToFloat(keyIndexs.get(3));
                    HKkeyIndex[2][1] = paraStringToFloat(keyIndexs.get(4));
                    HKkeyIndex[3][1] = paraStringToFloat(keyIndexs.get(5));
                    HKkeyIndex[4][1] = paraStringToFloatRate(keyIndexs.get(6));
                    HKkeyIndex[5][1] = paraStringToFloatRate(keyIndexs.get(7));
                }
                // Hong Kong pushes the model to the card on every call; other codes do so only
                // when the size check passes.
                view_financekeyindex.setData(hkKeyIndexModel);
            } else {
                if (keyIndexs.size() == ABkeyIndex.length + 3) {
                    reportSeason = ((String) keyIndexs.get(2)).replaceAll("-", "");
                    lastYearReportSeason = ""
                            + NumberFormatter.previousYearDate(reportSeason);
                    reportYear = ((String) keyIndexs.get(3));

                    reportNewYear();

                    reportQuarter = ABkeyIndex[0][1] = getReportNews(reportSeason);
                    ABkeyIndex[1][1] = paraStringToFloat(keyIndexs.get(4));
                    ABkeyIndex[2][1] = paraStringToFloat(keyIndexs.get(5));
                    ABkeyIndex[3][1] = paraStringToFloat(keyIndexs.get(6));
                    ABkeyIndex[4][1] = paraStringToFloat(keyIndexs.get(7));
                    ABkeyIndex[5][1] = paraStringToFloat(keyIndexs.get(8));
                    ABkeyIndex[6][1] = paraStringToFloatRate(keyIndexs.get(9));
                    ABkeyIndex[7][1] = paraStringToFloatRate(keyIndexs.get(10));
                    view_financekeyindex.setData(keyIndexModel);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }

    }

	/**
	 * Parses the matrix response to requestTwo. For A/B codes the elements from index 2 follow the
	 * 21 functions of requestABDataTwo's query in order: 2 to 7 are three income items in
	 * this-year/last-year pairs, 8 to 10 three balance items, 11 and 12 one cash item for both
	 * years, 13 and 14 two more current cash items, 15 to 17 the three cash items for last year,
	 * and 18 to 22 the five forecast values. Each growth row compares a current value with its
	 * last-year partner through computeRate.
	 */
	private void paraProfitBalanceData(Object array) {
		if (array == null)
			return;
		try {
			ArrayList profitBalance = (ArrayList) array;

			if (SecTypeChecks.isAb(stockType)) {
				profit[0][1] = reportQuarter;
				profit[1][1] = paraStringToFloat(profitBalance.get(2));
                profit[2][1] = computeRate(profitBalance.get(2),
                        profitBalance.get(3));
                profit[3][1] = paraStringToFloat(profitBalance.get(4));
                profit[4][1] = computeRate(profitBalance.get(4),
                        profitBalance.get(5));
                profit[5][1] = paraStringToFloat(profitBalance.get(6));
                profit[6][1] = computeRate(profitBalance.get(6),
                        profitBalance.get(7));

				balance[0][1] = reportQuarter;
				balance[1][1] = paraStringToFloat(profitBalance.get(8));
				balance[2][1] = paraStringToFloat(profitBalance.get(9));
				balance[3][1] = paraStringToFloat(profitBalance.get(10));

				cashBook[0][1] = reportQuarter;
				cashBook[1][1] = paraStringToFloat(profitBalance.get(11));
                cashBook[2][1] = computeRate(profitBalance.get(11),
                        profitBalance.get(12));
				cashBook[3][1] = paraStringToFloat(profitBalance.get(13));
				cashBook[4][1] = paraStringToFloat(profitBalance.get(14));
				// The cash total is element 11 + 13 + 14, and its growth is measured against 15 +
				// 16 + 17. Example: 100 - 40 - 20 = 40 against a total of 50 gives (40 - 50) * 100
				// / 50 = -20.
				String temp = computeDataSumValue(profitBalance.get(11),
						profitBalance.get(13), profitBalance.get(14));
				cashBook[5][1] = paraStringToFloat(temp);
                cashBook[6][1] = computeRate(temp, 
                		computeDataSumValue(profitBalance.get(15),
    							profitBalance.get(16), profitBalance.get(17)));

                // The forecast heading is afterYear from reportNewYear followed by a fixed suffix.
                payOff[0][1] = afterYear+"\u5e74\u5ea6";
                payOff[1][1] = paraStringToFloat(profitBalance.get(18));
           
                payOff[2][1] = paraStringToFloatRate(profitBalance.get(19));
                payOff[3][1] = paraStringToFloat(profitBalance.get(20));
                payOff[4][1] = paraStringToFloat(profitBalance.get(21));
                payOff[5][1] = paraStringToFloat(profitBalance.get(22));

				if (profitBalance.get(18) == null) {
					profitBalance.get(19);
				}
		
				moduleview_profit.setData(profitModel);
				moduleview_balancesheet.setData(balancesheetModel);
				moduleview_cashbook.setData(cashbookModel);
				moduleview_payoff.setData(payoffModel);

				moduleview_profit.invalidate();
				moduleview_balancesheet.invalidate();
				moduleview_cashbook.invalidate();
				moduleview_payoff.invalidate();
			} else {
				// The non-A/B layout reads only elements 2 to 8 and fills only profit and balance.
				// Profit rows 5 and 6 both start from element 5, and balance row 3 is element 7
				// minus element 8.
				profit[0][1] = reportQuarter;
				profit[1][1] = paraStringToFloat(profitBalance.get(2));
                profit[2][1] = computeRate(profitBalance.get(2),
                        profitBalance.get(3));
                profit[3][1] = paraStringToFloat(profitBalance.get(4));
                profit[4][1] = computeRate(profitBalance.get(4),
                        profitBalance.get(5));
                profit[5][1] = paraStringToFloat(profitBalance.get(5));
                profit[6][1] = computeRate(profitBalance.get(5),
                        profitBalance.get(6));
                
				balance[0][1] = reportQuarter;
				balance[1][1] = paraStringToFloat(profitBalance.get(7)); 
				balance[2][1] = paraStringToFloat(profitBalance.get(8));
				balance[3][1] = computeDataSubValue(profitBalance.get(7), profitBalance.get(8));

				moduleview_profit.setData(profitModel);
				moduleview_balancesheet.setData(balancesheetModel);

				moduleview_profit.invalidate();
				moduleview_balancesheet.invalidate();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f5.view.bottom.subview.StockOtherFinanceView",
					e);
		}
	}

    /**
     * For A/B codes, the first value of the first row is parsed as the child type and stored both
     * here and in intSlotsA[5]. tableRowsL is filled only while it is empty, so the first response
     * stored there stays. Slot 5 of stringSlotsA receives the code for every type.
     */
    private void paraABProfit(Object array) {
        if (array == null)
            return;
        try {
            ArrayList result = (ArrayList) array;
            if (SecTypeChecks.isAb(stockType)) {
                List firstRow = (List) result.get(0);
                stockChildType = StockFinanceData.intSlotsA[5] = Integer.valueOf(
                        ((String) firstRow.get(0)).toString()).intValue();
                if (StockFinanceData.tableRowsL.size() == 0)
                    StockFinanceData.tableRowsL.addAll(result);
            }

            StockFinanceData.stringSlotsA[5] = windCode;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Builds the profit block from StockFinanceData.tableRowsA, whose first row is the latest
     * report. rows2 becomes the first later row whose element 2 equals the first row's, or the
     * last row when none matches. rows2 is null only when the table has a single row, and then the
     * growth rows show "--".
     */
    private void paraHKProfit(int tag) {
        try {
            StockFinanceData.intSlotsB[5] = tag;
            stockChildType = tag;
            List list = StockFinanceData.tableRowsA;
            if (list == null || list.size() <= 0)
                return;

            List rows1 = (List) list.get(0);
            String lastReportDate = (String) rows1.get(1);

            // The tag is the child type, 1 to 5. For example, child type 1 reads profit columns 6,
            // 15 and 28 of each row.
            int[] indexs = HK_simplebook_index[stockChildType - 1][0];
            List rows2 = null;
            for (int i = 1; i < list.size(); i++) {
                rows2 = (List) list.get(i);
                if (rows1.get(2).equals(rows2.get(2)))
                    break;
            }
            Object object1 = rows1.get(indexs[0]);
            Object object2 = rows1.get(indexs[1]);
            Object object3 = rows1.get(indexs[2]);

            profit[0][1] = lastReportDate;
            profit[1][1] = paraStringToFloat(object1);

            if (rows2 != null) {
                profit[2][1] = computeRate(object1, rows2.get(indexs[0]));
            } else {
                profit[2][1] = default_Value_another;
            }

            profit[3][1] = paraStringToFloat(object2);
            if (rows2 != null) {
                profit[4][1] = computeRate(object2, rows2.get(indexs[1]));
            } else {
                profit[4][1] = default_Value_another;
            }

            profit[5][1] = paraStringToFloat(object3);
            if (rows2 != null)
                profit[6][1] = computeRate(object3, rows2.get(indexs[2]));
            else
                profit[6][1] = default_Value_another;

            moduleview_profit.setData(profitModel);
            moduleview_profit.invalidate();

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Same lookup on tableRowsB with the balance triple. No comparison row is needed, because the
     * balance block has no growth rows.
     */
    private void paraHKBalance(int tag) {
        try {
            stockChildType = tag;

            List list = StockFinanceData.tableRowsB;
            if (list == null || list.size() <= 0)
                return;

            List rows1 = (List) list.get(0);
            String lastReportDate = (String) rows1.get(1);

            int[] indexs = HK_simplebook_index[stockChildType - 1][1];

            Object object1 = rows1.get(indexs[0]);
            Object object2 = rows1.get(indexs[1]);
            Object object3 = rows1.get(indexs[2]);

            balance[0][1] = lastReportDate;
            balance[1][1] = paraStringToFloat(object1);
            balance[2][1] = paraStringToFloat(object2);
            balance[3][1] = paraStringToFloat(object3);

            moduleview_balancesheet.setData(balancesheetModel);
            moduleview_balancesheet.invalidate();

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Reads three flows from tableRowsC and picks the comparison row the same way paraHKProfit
     * does. Row 5 is their sum, and row 6 is the growth of that sum against the same three-column
     * sum in the comparison row.
     */
    private void paraHKCash(int tag) {
        try {
            stockChildType = tag;

            List list = StockFinanceData.tableRowsC;
            if (list == null || list.size() <= 0)
                return;

            List rows1 = (List) list.get(0);
            String lastReportDate = (String) rows1.get(1);

            int[] indexs = HK_simplebook_index[stockChildType - 1][2];

            List rows2 = null;
            for (int i = 1; i < list.size(); i++) {
                rows2 = (List) list.get(i);
                if (rows1.get(2).equals(rows2.get(2)))
                    break;
            }

            Object object1 = rows1.get(indexs[0]);
            Object object2 = rows1.get(indexs[1]);
            Object object3 = rows1.get(indexs[2]);

            cashBook[0][1] = lastReportDate;
            cashBook[1][1] = paraStringToFloat(object1);
            if (rows2 != null)
                cashBook[2][1] = computeRate(object1, rows2.get(indexs[0]));
            else
                cashBook[2][1] = default_Value_another;
            cashBook[3][1] = paraStringToFloat(object2);
            cashBook[4][1] = paraStringToFloat(object3);
            String temp = computeDataSumValue(object1, object2, object3);
            cashBook[5][1] = paraStringToFloat(temp);

            if (rows2 != null) {
                String lastTemp = computeDataSumValue(rows2.get(indexs[0]),rows2.get(indexs[1]), rows2.get(indexs[2]));

                cashBook[6][1] = computeRate(temp, lastTemp);
            } else {
                cashBook[6][1] = default_Value_another;
            }

            moduleview_cashbook.setData(cashbookModel);
            moduleview_cashbook.invalidate();

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

    /**
     * Copies the six key values straight from the first row of hkKeyIndexRows into HKkeyIndex and
     * turns empty strings into "--". A null value throws, stops the copy and is logged.
     */
    private void paraHKKey() {
        try {
            List<List<String>> list = StockFinanceData.hkKeyIndexRows;
            if (list == null || list.size() <= 0)
                return;

            List<String> rows1 = list.get(0);
            for (int i = 0; i < HKkeyIndex.length; i++) {
                HKkeyIndex[i][1] = rows1.get(HK_keyindex_index[i]);
                if (HKkeyIndex[i][1].length() == 0) {
                    HKkeyIndex[i][1] = default_Value_another;
                }
            }

            view_financekeyindex.setData(hkKeyIndexModel);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }

	/**
	 * Sends the key indicator query, whose response returns as type 0 to paraKeyData. Before
	 * sending, rows 1 onward of HKkeyIndex are reset to "--"; row 0, the heading, keeps its value.
	 */
	public void requestHKData(String currency) {
		try {
			if(moduleview_payoff!=null)
				moduleview_payoff.setVisibility(View.GONE);

			for (int i = 1; i < HKkeyIndex.length; i++) {
				HKkeyIndex[i][1] = default_Value_another;
			}

			// Hong Kong stocks always query in HKD whatever is passed. For other codes, null means
			// USD and leaves StockFinanceData.currencyParam untouched, while a given currency is
			// also stored there.
			if (SecTypeChecks.isHkStock(stockType)){
				StockFinanceData.currencyParam = "Cur=HKD";
				current_cash = "Cur=HKD";
			} else {
			    if(currency == null){
			        current_cash = "Cur=USD";
                 }else{
                    current_cash = "Cur=" + currency;
                    StockFinanceData.currencyParam = current_cash;
                 }

			}

			// A WSS request for seven fields at the latest report date, in the chosen currency.
			String codeString = "WSS('"
					+ windCode
					+ "','s_fa_latelyrd,s_fa_Latelyyear,hks_fa_eps_basic,hks_fa_bps,hks_fa_cfps,hks_fa_roe,hks_fa_roa','"
					+ "rptDate=f_info_lastreportdate(windcode,now())','industryType=[1]','order=1','currencyType="
					+ current_cash + "')";
			SkyLogInfo info = new SkyLogInfo();
			info.description = "\u8bf7\u6c42\u6e2f\u80a1\u8d44\u6599 ";
			requestOne = SkyFund.sendQuery(codeString, "", false, info, this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f5.view.bottom.subview.StockOtherFinanceView",
					e);
		}
	}

	/**
	 * Sends the brief financial summary in rateStr, with isCurrent choosing historical or current
	 * rates; the response, under hkRequestOne, reaches paraHKFinanceData. It is called from
	 * requestData's cache path, refreshFinanceView, both error fallbacks, and
	 * financeReportXmlParse once the report currency is known.
	 */
	public void requestHKData() {
		try {
			hasData=false;

			if(moduleview_payoff!=null)
				moduleview_payoff.setVisibility(View.GONE);

			String hkQueryString = "report name=Misc.StockMaster.BriefFinancialData2 windCodes=[" + windCode
					+ "] currrency=[CUR=" + rateStr + "] isCurrentRate=[" + isCurrent + "]";
			SkyLogInfo info = new SkyLogInfo();
			info.description = "\u8bf7\u6c42\u6e2f\u80a1\u5173\u952e\u6307\u6807\u6570\u636e";
			hkRequestOne = SkyFund.query(hkQueryString, info, this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f5.view.bottom.subview.StockOtherFinanceView",
					e);
		}
	}

    
    /**
     * Sends the A/B summary query. showcolumnname lists 34 columns, and paraABFinanceData reads
     * the first row by these positions, so this list and the indices there must change together.
     * Examples: _keyRptType is 0, _profitRptType 8, _bsRptType 15, _cashFlowRptType 19,
     * _epsRptType 26 and _keyRptDate 32.
     */
    public void requestABData() {
        try {
            hasData = false;

            if (moduleview_payoff != null)
                if (SecTypeChecks.isDebt(secType))
                    moduleview_payoff.setVisibility(View.GONE);
                else
                    moduleview_payoff.setVisibility(View.VISIBLE);
            String abQueryString = "report name=Misc.StockMaster.StockABFinancialData"
                    + " windCodes=["+windCode+"]"
                    + " showcolumnname=[_keyRptType,_eps,_bps,_capitalps,_undistributedps,_cfps,_roe,_roa,"
                    + "_profitRptType,_totalOperatingRevenue,_totalOperatingRevenueYoy,_operatingProfit,_operatingProfitYoy,_netProfit,_netProfitYoy,"
                    + "_bsRptType,_totalAssets,_totalLiabilities,_totalShareholdersEquity,"
                    + "_cashFlowRptType,_operatingCashFlow,_operatingCashFlowYoy,_investingCashFlow,_financingCashFlow,_totalCashFlow,_totalCashFlowYoy,"
                    + "_epsRptType,_estimatEps,_estimatEpsRate,_estPE,_estNetProfit,_estTotalRevenue,_keyRptDate,_epsRptDate]";

            SkyLogInfo info = new SkyLogInfo();
            info.description = "\u8bf7\u6c42AB\u80a1\u5173\u952e\u6307\u6807\u6570\u636e";
            abRequestOne = SkyFund.sendQuery(abQueryString, "", false, info, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }
    
    /**
     * Fills the template by plain text replacement. Placeholders are case-sensitive, so
     * "reportSeason" does not match inside "lastYearReportSeason" and "afterYear" does not match
     * "afteryearLast"; renaming one could let a replacement consume part of another. A null
     * reportSeason or year makes String.replace throw, which is logged, and no query is sent. The
     * lowercase windcode inside the functions stays literal, and the real code is appended at the
     * end.
     */
    public void requestABDataTwo() {
    	try {
			
			String abQueryString = "matrix2 functions=[s_stm07_is(windcode,83,reportSeason,1);s_stm07_is(windcode,83,lastYearReportSeason,1);"
					+ "s_stm07_is(windcode,48,reportSeason,1);s_stm07_is(windcode,48,lastYearReportSeason,1);"
					+ "s_stm07_is(windcode,60,reportSeason,1);s_stm07_is(windcode,60,lastYearReportSeason,1);"
					+ "s_stm07_bs(windcode,74,reportSeason,1);s_stm07_bs(windcode,128,reportSeason,1);s_stm07_bs(windcode,141,reportSeason,1);"	
					+ "s_stm07_cs(windcode,39,reportSeason,1);s_stm07_cs(windcode,39,lastYearReportSeason,1);"
					+ "s_stm07_cs(windcode,59,reportSeason,1);s_stm07_cs(windcode,77,reportSeason,1);"
					+ "s_stm07_cs(windcode,39,lastYearReportSeason,1);s_stm07_cs(windcode,59,lastYearReportSeason,1);s_stm07_cs(windcode,77,lastYearReportSeason,1);"		
					+ "s_est_eps(windcode,afterYear,afteryearLast);s_est_yoynetprofit(windcode,afterYear,afteryearLast);s_val_estpe_new(windcode,afterYear);"
					+ "s_est_netprofit(windcode,afterYear,afteryearLast);s_est_sales(windcode,afterYear,afteryearLast)] "
					+ "windcode="+windCode;
					
			abQueryString = abQueryString.replace("reportSeason", reportSeason).replace("lastYearReportSeason", lastYearReportSeason);
			abQueryString = abQueryString.replace("afterYear", afterYear).replace("afteryearLast", afterYearLast);

			SkyLogInfo info = new SkyLogInfo();
			info.description = "\u8bf7\u6c42AB\u80a1\u8d22\u52a1\u6570\u636e\u65e7\u8bf7\u6c42";
			requestTwo = SkyFund.sendQuery(abQueryString, "", false, info, this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
		}
    }
    
    /**
     * Sends the single-quarter query at once when reportSeason is known. Otherwise it first looks
     * up the latest report date, stores it, and then sends. A failed or empty lookup sends
     * nothing.
     */
    public void requestABSingleSeason() {
    	try {
    		if (!TextUtils.isEmpty(reportSeason)) {
    			requestABSingleSeasonData();
    		} else {
    			String request = "WSS(\'" + windCode + "\',\'s_fa_latelyrd\','"
    					+ "rptDate=f_info_lastreportdate(windcode,now())"
    					+ "')";

    			SkyFund.query(request, null, new ISkyDataListenerEx() {
    				
    				@Override
    				public void OnSkyError(int errorCode, int serialNum) {
    				}
    				
    				@SuppressWarnings("rawtypes")
    				@Override
    				public void OnSkyCallback(SkyResult skyResult) {
    					if (skyResult != null) {
    						try {
    							if (skyResult.data == null || skyResult.data.isEmpty()) {
    								return;
    							} else {
    								if (skyResult.data.get(0) != null && skyResult.data.get(0) instanceof ArrayList) {
    									String lastReportSeason = ((String)((List)skyResult.data.get(0)).get(1)).replaceAll("-", "");
    									if (!TextUtils.isEmpty(lastReportSeason)) {
    										reportSeason = lastReportSeason;
    										
    										StockFinanceData.putReportDate(windCode, reportSeason);
    										
    										requestABSingleSeasonData();
    									}
    								}
    							}
    						} catch (Throwable e) {
    							Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$5", e);
    						}
    					}
    				}
    			});
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}
    }
    
    /**
     * Asks for the quarter rows from one year before reportSeason up to reportSeason. This keeps
     * the year-earlier quarter, which paraABFinanceSingleSeasonData needs for growth, inside the
     * range.
     */
    public void requestABSingleSeasonData() {
    	try {
    		String startDate = ""
					+ NumberFormatter.previousYearDate(reportSeason);
			String request = "report name=F9_2.Stock.FinaNP.FinaAbstract_Q2"
					+ " windCode=[" + windCode + "] " + " startDate=["
					+ startDate + "]" + " endDate=[" + reportSeason + "]"
					+ " ipo=[all] reportPeriod=[960]";

			SkyLogInfo info = new SkyLogInfo();
			info.description = "\u8bf7\u6c42AB\u80a1\u8d22\u52a1\u6570\u636e\u5229\u6da6\u8868\u4e0e\u73b0\u91d1\u6d41\u91cf\u8868\u5355\u5b63\u6570\u636e";
			requestABSingleSeason = SkyFund.query(request, info, this);
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}
    }
    

    /**
     * Same two-step flow for Hong Kong style codes; requestHKSingleSeasonData itself builds its
     * window from today's date, not from reportSeason.
     */
    public void requestHKSingleSeason() {
		try {
			if (!TextUtils.isEmpty(reportSeason)) {
				requestHKSingleSeasonData();
			} else {
				String request = "WSS(\'" + windCode + "\',\'s_fa_latelyrd\','"
						+ "rptDate=f_info_lastreportdate(windcode,now())"
						+ "')";

				SkyFund.query(request, null, new ISkyDataListenerEx() {
					
					@Override
					public void OnSkyError(int errorCode, int serialNum) {
					}
					
					@SuppressWarnings("rawtypes")
					@Override
					public void OnSkyCallback(SkyResult skyResult) {
						if (skyResult != null) {
							try {
								if (skyResult.data == null || skyResult.data.isEmpty()) {
									return;
								} else {
									if (skyResult.data.get(0) != null && skyResult.data.get(0) instanceof ArrayList) {
										String lastReportSeason = ((String)((List)skyResult.data.get(0)).get(1)).replaceAll("-", "");
										if (!TextUtils.isEmpty(lastReportSeason)) {
											reportSeason = lastReportSeason;
											
											StockFinanceData.putReportDate(windCode, reportSeason);
											
											requestHKSingleSeasonData();
										}
									}
								}
							} catch (Throwable e) {
								Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$4", e);
							}
						}
					}
				});
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
		}
	}
    
    /**
     * The window runs from two years before today up to today. The query goes through queryRaw, so
     * OnSkyCallback receives bytes to decode and parse as XML.
     */
    public void requestHKSingleSeasonData() {
		try {
			String current = DateUtils3.getInstance().format("yyyyMMdd");
			String startDate = "" + NumberFormatter.previousYearDate(
							"" + NumberFormatter.previousYearDate(current));
					
			String hkAndUsHkQuery = "mid=Rpt.HKFinaAbstract_Q3 w=[" + windCode
					+ "] V=2 reportType=[" + '1' + "] announceType=[]"
					+ " startdate=[" + startDate + "]"
					+ " enddate=[" + current + "] ipo=[all]"
					+ " reportPeriod=[960]"
					+ " ShowCurrency=True";
			
			SkyLogInfo info = new SkyLogInfo();
			info.description = "\u8bf7\u6c42\u6e2f\u7f8e\u80a1\u8d22\u52a1\u6570\u636e\u5229\u6da6\u8868\u4e0e\u73b0\u91d1\u6d41\u91cf\u8868\u5355\u5b63\u6570\u636e";
			requestHKSingleSeason = SkyFund.queryRaw(hkAndUsHkQuery, info, this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
		}
	}
    
    /**
     * Records the code and raw object in StockFinanceData (slot 1, cacheObjectE) and in
     * ab_finance_simple before parsing, so requestData treats this code as cached even if parsing
     * fails later. The first row is read by the column order of requestABData and written into the
     * shared models. An empty list leaves the models as they were.
     */
    private void paraABFinanceData(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            if (SecTypeChecks.isDebt(secType)) {
                hasData = true;
            }

            StockFinanceData.stringSlotsA[1] = windCode;
            StockFinanceData.cacheObjectE = obj;
            
            ab_finance_simple = obj;

			@SuppressWarnings("unchecked")
			List<List<String>> data = (List<List<String>>) obj;
            if (data.size() == 0) {
                return;
            }
            
			List<String> rows = data.get(0);
			
			List<FinanceSimpleModel> models = keyIndexModel.getItemList();
			// An empty key report type marks the data as missing and clears the key heading.
			if (rows.get(0) != null && rows.get(0).length() != 0) {
                String tmp = rows.get(0).toString();
                keyIndexModel.setValue(tmp);

            } else {
                hasData = false;
                keyIndexModel.setValue("");
            }
            
            String tmp;
			if (rows.get(1) == null) {
				tmp = default_Value_another;

			} else {
				// The five per-share values get the unit label appended, and nulls show "--". The
				// two percentage rows that follow use paraStringToFloatRate instead.
				tmp = paraStringToFloat(rows.get(1)) + StockFinanceData.yuanRmbLabel;
			}
			models.get(0).setValue(tmp);
			if (rows.get(2) == null) {
                tmp = default_Value_another;

            } else {
                tmp = paraStringToFloat(rows.get(2)) + StockFinanceData.yuanRmbLabel;
            }
            models.get(1).setValue(tmp);

            if (rows.get(3) == null) {
                tmp = default_Value_another;
            } else {
                tmp = paraStringToFloat(rows.get(3)) + StockFinanceData.yuanRmbLabel;
            }
            models.get(2).setValue(tmp);

            if (rows.get(4) == null) {
                tmp = default_Value_another;
            } else {
                tmp = paraStringToFloat(rows.get(4)) + StockFinanceData.yuanRmbLabel;
            }
            models.get(3).setValue(tmp);

			if (rows.get(5) == null) {
				tmp = default_Value_another;

			} else {
				tmp = paraStringToFloat(rows.get(5))
						+ StockFinanceData.yuanRmbLabel;
			}
			models.get(4).setValue(tmp);
			
			tmp = paraStringToFloatRate(rows.get(6));
			models.get(5).setValue(tmp);
			
			tmp = paraStringToFloatRate(rows.get(7));
			models.get(6).setValue(tmp);
			
			models = profitModel.getItemList();
            tmp = rows.get(8).toString();
            profitModel.setValue(tmp);
            // The profit report type doubles as reportQuarter for later blocks.
            reportQuarter = tmp;
            tmp = paraStringToFloat(rows.get(9));
            models.get(0).setValue(tmp);
            tmp = paraStringToFloatRate(rows.get(10));
            models.get(1).setValue(tmp);
            tmp = paraStringToFloat(rows.get(11));
            models.get(2).setValue(tmp);
            tmp = paraStringToFloatRate(rows.get(12));
            models.get(3).setValue(tmp);
            tmp = paraStringToFloat(rows.get(13));
            models.get(4).setValue(tmp);
            tmp = paraStringToFloatRate(rows.get(14));
            models.get(5).setValue(tmp);

			tmp = rows.get(15).toString();
			balancesheetModel.setValue(tmp);
			models = balancesheetModel.getItemList();
			tmp = paraStringToFloat(rows.get(16));
			models.get(0).setValue(tmp);
			tmp = paraStringToFloat(rows.get(17));
			models.get(1).setValue(tmp);
			tmp = paraStringToFloat(rows.get(18));
			models.get(2).setValue(tmp);
			
			tmp = rows.get(19).toString();
			cashbookModel.setValue(tmp);
            models = cashbookModel.getItemList();
            tmp = paraStringToFloat(rows.get(20));
			models.get(0).setValue(tmp);
			tmp = paraStringToFloatRate(rows.get(21));
			models.get(1).setValue(tmp);
			tmp = paraStringToFloat(rows.get(22));
			models.get(2).setValue(tmp);
            tmp = paraStringToFloat(rows.get(23));
			models.get(3).setValue(tmp);
			tmp = paraStringToFloat(rows.get(24));
			models.get(4).setValue(tmp);
			tmp = paraStringToFloatRate(rows.get(25));
			models.get(5).setValue(tmp);
			
			// The forecast model can have fewer items than the five forecast values, so each write
			// checks the list size first.
			tmp = rows.get(26).toString();
			payoffModel.setValue(tmp);
			models = payoffModel.getItemList();
			
			tmp = default_Value_another;
			if (rows.get(27) != null) {
				tmp = paraStringToFloat(rows.get(27)) + StockFinanceData.yuanRmbLabel;
			}
			if (models.size() > 0) {
				models.get(0).setValue(tmp);
			}
			tmp = paraStringToFloatRate(rows.get(28));
			if (models.size() > 1) {
				models.get(1).setValue(tmp);
			}
			tmp = paraStringToFloat(rows.get(29));
			if (models.size() > 2) {
				models.get(2).setValue(tmp);
			}
			tmp = paraStringToFloat(rows.get(30));
			if (models.size() > 3) {
				models.get(3).setValue(tmp);
			}
			tmp = paraStringToFloat(rows.get(31));
			if (models.size() > 4) {
				models.get(4).setValue(tmp);
			}
            rows.get(32).replaceAll("-", "");

            view_financekeyindex.setData(keyIndexModel);
            moduleview_profit.setData(profitModel);
            moduleview_balancesheet.setData(balancesheetModel);
            moduleview_cashbook.setData(cashbookModel);
            moduleview_payoff.setData(payoffModel);

            moduleview_profit.invalidate();
            moduleview_balancesheet.invalidate();
            moduleview_cashbook.invalidate();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }
    
    /**
     * Marks the code as cached (slot 14, cacheObjectF), then needs at least two rows: row 0 is the
     * latest quarter, and the later rows are searched for the same quarter a year earlier. Values
     * from columns 13, 16 and 19 make up the cash total, and the growth of column 13 and of that
     * total is computed here rather than read from the data.
     */
    private void paraABFinanceSingleSeasonData( Object obj ) {
    	if (obj == null) {
            return;
        }
        try {            
        	hasData = true;

        	StockFinanceData.stringSlotsA[14] = windCode;
        	StockFinanceData.cacheObjectF = obj;

        	ab_finance_simple_single_season = obj;
			@SuppressWarnings("unchecked")
			List<List<String>> data = (List<List<String>>) ab_finance_simple_single_season;
			if (data.size() < 2) {
                return;
            }
            
			double thisNetProfitNum = 0;
			double lastYearNetProfitNum = 0;
			String lastYearNetProfitRate = "";
			double thisCashBook = 0;
			double lastYearCashBook = 0;
			String lastYearCashBookRate = "";
			
			thisNetProfitNum = NumberUtils2.parseDoubleOr(data.get(0).get(13), 0);
			// The cash total is column 16 + column 13 + column 19; for example, 50 + 30 + (-20) =
			// 60.
			thisCashBook = NumberUtils2.parseDoubleOr(data.get(0).get(16), 0) + thisNetProfitNum + NumberUtils2.parseDoubleOr(data.get(0).get(19), 0);
			
			String endTime = data.get(0).get(0);
			SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");			
			// The date format is chosen from the latest end date alone: if it contains a dash,
			// both dates are parsed as yyyy-MM-dd.
			if (!TextUtils.isEmpty(endTime)) {
				if (endTime.contains("-")) {
					myFormat = new SimpleDateFormat("yyyy-MM-dd");
				}
			}
			// Compare against the report about one year earlier
			for (int i = 1, j = data.size(); i < j; i++) {
				long between = NumberFormatter.daysBetween(endTime, data.get(i).get(0), myFormat);
				// A row whose end date lies 350 to 380 days away counts as the year-earlier
				// quarter. Both rates are recomputed on every pass, so the final values come from
				// the last matching row, or are "--" when no row matched and the bases stay 0.
				// Example: this 120 and last -100 give (120 + 100) * 100 / 100 = 220, formatted to
				// 4 decimals and then passed through paraStringToFloatRate.
				if (between >= 350 && between <= 380) {
					lastYearNetProfitNum = NumberUtils2.parseDoubleOr(data.get(i).get(13), 0);
            		lastYearCashBook = lastYearNetProfitNum  + NumberUtils2.parseDoubleOr(data.get(i).get(16), 0) + NumberUtils2.parseDoubleOr(data.get(i).get(19), 0);
            	}
            	if (lastYearNetProfitNum != 0) {
            		lastYearNetProfitRate = paraStringToFloatRate(NumberFormatter.formatDouble((thisNetProfitNum - lastYearNetProfitNum) * 100 / Math.abs(lastYearNetProfitNum), 4));
	            } else {
	            	lastYearNetProfitRate = default_Value_another;
	            }
            	if (lastYearCashBook != 0) {
            		lastYearCashBookRate = paraStringToFloatRate(NumberFormatter.formatDouble((thisCashBook - lastYearCashBook) * 100 / Math.abs(lastYearCashBook), 4));
	            } else {
	            	lastYearCashBookRate = default_Value_another;
				}
            }
			
			List<String> lastSeasonList = data.get(0);
            
            List<FinanceSimpleModel> profitSingleseasonItems = profitSingleseasonModel.getItemList();
            // Profit card: amounts from columns 3, 5 and 7, with growth percentages from columns
            // 28, 32 and 33. The heading is the quarter of the latest end date.
            String singleSeasonProfitRptDate = getReportNewsSingleSeason(lastSeasonList.get(0));
            profitSingleseasonModel.setValue(singleSeasonProfitRptDate);
            String tmp = paraStringToFloat(lastSeasonList.get(3));
            profitSingleseasonItems.get(0).setValue(tmp);
            tmp = paraStringToFloatRate(lastSeasonList.get(28));
            profitSingleseasonItems.get(1).setValue(tmp);
            tmp = paraStringToFloat(lastSeasonList.get(5));
            profitSingleseasonItems.get(2).setValue(tmp);
            tmp = paraStringToFloatRate(lastSeasonList.get(32));
            profitSingleseasonItems.get(3).setValue(tmp);
            tmp = paraStringToFloat(lastSeasonList.get(7));
            profitSingleseasonItems.get(4).setValue(tmp);
            tmp = paraStringToFloatRate(lastSeasonList.get(33));
            profitSingleseasonItems.get(5).setValue(tmp);
            
            cashbookSingleseasonModel.setValue(singleSeasonProfitRptDate);
            List<FinanceSimpleModel> cashbookSingleseasonItems = cashbookSingleseasonModel.getItemList();
            // Cash card: column 13 with its computed growth, columns 16 and 19, the computed total
            // rounded to two decimals, and the total's growth.
            tmp = paraStringToFloat(lastSeasonList.get(13));
            cashbookSingleseasonItems.get(0).setValue(tmp);
            cashbookSingleseasonItems.get(1).setValue(lastYearNetProfitRate);
            tmp = paraStringToFloat(lastSeasonList.get(16));
            cashbookSingleseasonItems.get(2).setValue(tmp);
            tmp = paraStringToFloat(lastSeasonList.get(19));
            cashbookSingleseasonItems.get(3).setValue(tmp);
            tmp = paraStringToFloat(NumberFormatter.formatDouble(thisCashBook, 2));
            cashbookSingleseasonItems.get(4).setValue(tmp);
            cashbookSingleseasonItems.get(5).setValue(lastYearCashBookRate);
            
    		// The card updates are posted to the view's message queue, so they run on the UI
    		// thread after this method returns.
    		post(new Runnable() {
				
				@Override
				public void run() {
	    	        try {        
	    	        	moduleview_profit_singleseason.setData(profitSingleseasonModel);
	    	        	moduleview_cashbook_singleseason.setData(cashbookSingleseasonModel);
	    	        } catch (Throwable e) {
	    	            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$6", e);
	    	        }
				}
			});
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }
    
    /**
     * Records the code and raw object (stringSlotsB slot 1, cacheObjectC) before parsing, then
     * reads the first row. Column 2 is the key heading, 3 to 5 the per-share values with the unit
     * label, and 6 and 7 percentages. Column 9 is the profit heading (also kept as reportQuarter)
     * and 10 to 15 the profit values; 17 is the balance heading and 18 to 20 its values; 22 is the
     * cash heading and 23 to 28 its values. Amounts use rate 1, so they are not rescaled here.
     */
    private void paraHKFinanceData(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            StockFinanceData.stringSlotsB[1] = windCode;
            StockFinanceData.cacheObjectC = obj;
            
            hk_finance_simple = obj;

            ArrayList list = (ArrayList) obj;
            if (list.size() == 0) {
                return;
            }

			ArrayList value2 = (ArrayList) list.get(0);
			
			List<FinanceSimpleModel> models = hkKeyIndexModel.getItemList();
            String tmp;
            
			if (value2.get(2) != null && ((String) value2.get(2)).length() != 0) {
                tmp = value2.get(2).toString();
                hkKeyIndexModel.setValue(tmp);
			} else {
                hasData = false;
                hkKeyIndexModel.setValue("");
            }
            if (value2.get(3) == null) {
                tmp = default_Value_another;
            } else {
                tmp = paraStringToFloatWithRate(value2.get(3), 1) + StockFinanceData.yuanRmbLabel;
            }
			models.get(0).setValue(tmp);
            if (value2.get(4) == null) {
                tmp = default_Value_another;
            } else {
                tmp = paraStringToFloatWithRate(value2.get(4), 1) + StockFinanceData.yuanRmbLabel;
            }
            models.get(1).setValue(tmp);
            if (value2.get(5) == null) {
                tmp = default_Value_another;
            } else {
                tmp = paraStringToFloatWithRate(value2.get(5), 1) + StockFinanceData.yuanRmbLabel;
            }
            models.get(2).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(6));
            models.get(3).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(7));
            models.get(4).setValue(tmp);

            models = profitModel.getItemList();
            tmp = reportQuarter = value2.get(9).toString();
            profitModel.setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(10), 1);
            models.get(0).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(11));
            models.get(1).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(12), 1);
            models.get(2).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(13));
            models.get(3).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(14), 1);
            models.get(4).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(15));
            models.get(5).setValue(tmp);

            tmp = value2.get(17).toString();
            balancesheetModel.setValue(tmp);
            models = balancesheetModel.getItemList();
            tmp = paraStringToFloatWithRate(value2.get(18), 1);
            models.get(0).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(19), 1);
            models.get(1).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(20), 1);
            models.get(2).setValue(tmp);
            
            tmp = value2.get(22).toString();
            cashbookModel.setValue(tmp);
            models = cashbookModel.getItemList();
            tmp = paraStringToFloatWithRate(value2.get(23), 1);
            models.get(0).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(24));
            models.get(1).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(25), 1);
            models.get(2).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(26), 1);
            models.get(3).setValue(tmp);
            tmp = paraStringToFloatWithRate(value2.get(27), 1);
            models.get(4).setValue(tmp);
            tmp = paraStringToFloatRate(value2.get(28));
            models.get(5).setValue(tmp);

            view_financekeyindex.setData(hkKeyIndexModel);
            moduleview_profit.setData(profitModel);
            moduleview_balancesheet.setData(balancesheetModel);
            moduleview_cashbook.setData(cashbookModel);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }

    }

    /**
     * Same flow as the A/B single-quarter parser, applied to rows from financeReportXmlParse but
     * with other columns. Columns 24, 25 and 26 make up the cash total, every amount is divided by
     * rateValue, and the profit growth percentages come from columns 7, 11 and 15. This method is
     * public and is also called directly from requestData and refreshFinanceView with the cached
     * StockFinanceData.cacheObjectD.
     */
    public void paraHKFinanceSingleSeasonData( Object obj ) {
    	if (obj == null) {
            return;
        }
        try {
        	hasData = true;

        	StockFinanceData.stringSlotsB[14] = windCode;
        	StockFinanceData.cacheObjectD = obj;
        	
        	hk_finance_simple_single_season = obj;
			@SuppressWarnings("unchecked")
			List<List<String>> data = (List<List<String>>) hk_finance_simple_single_season;
			if (data.size() < 2) {
                return;
            }
	            
			double thisNetProfitNum = 0;
			double lastYearNetProfitNum = 0;
			String lastYearNetProfitRate = "";
			double thisCashBook = 0;
			double lastYearCashBook = 0;
			String lastYearCashBookRate = "";
			
			// Column 24 is both the first cash amount and the value whose year-on-year growth is
			// computed; the cash total adds columns 25 and 26 to it.
			thisNetProfitNum = NumberUtils2.parseDoubleOr(data.get(0).get(24), 0);
			thisCashBook = NumberUtils2.parseDoubleOr(data.get(0).get(25), 0) + thisNetProfitNum + NumberUtils2.parseDoubleOr(data.get(0).get(26), 0);
			
			String endTime = data.get(0).get(0);
			SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");			
			if (!TextUtils.isEmpty(endTime)) {
				if (endTime.contains("-")) {
					myFormat = new SimpleDateFormat("yyyy-MM-dd");
				}
			}
			// Compare against the report about one year earlier
			for (int i = 1, j = data.size(); i < j; i++) {
				long between = NumberFormatter.daysBetween(endTime, data.get(i).get(0), myFormat);
				if (between >= 350 && between <= 380) {
					lastYearNetProfitNum = NumberUtils2.parseDoubleOr(data.get(i).get(24), 0);
            		lastYearCashBook = lastYearNetProfitNum  + NumberUtils2.parseDoubleOr(data.get(i).get(25), 0) + NumberUtils2.parseDoubleOr(data.get(i).get(26), 0);
            	}
            	if (lastYearNetProfitNum != 0) {
            		lastYearNetProfitRate = paraStringToFloatRate(NumberFormatter.formatDouble((thisNetProfitNum - lastYearNetProfitNum) * 100 / Math.abs(lastYearNetProfitNum), 4));
	            } else {
	            	lastYearNetProfitRate = default_Value_another;
	            }
            	if (lastYearCashBook != 0) {
            		lastYearCashBookRate = paraStringToFloatRate(NumberFormatter.formatDouble((thisCashBook - lastYearCashBook) * 100 / Math.abs(lastYearCashBook), 4));
	            } else {
	            	lastYearCashBookRate = default_Value_another;
				}
            }
			
			List<String> lastSeasonList = data.get(0);
                
			// The heading is built by NumberFormatter.formatReportTitle from the date digits
			// without dashes and the report type in column 1.
			String singleSeasonProfitRptDate = lastSeasonList.get(0).replace("-", "");
                NumberUtils2.parseIntValue(singleSeasonProfitRptDate);
                singleSeasonProfitRptDate = NumberFormatter.formatReportTitle(singleSeasonProfitRptDate, lastSeasonList.get(1));

                
                List<FinanceSimpleModel> profitSingleseasonItems = profitSingleseasonModel.getItemList();
                String tmp = default_Value;
                profitSingleseasonModel.setValue(singleSeasonProfitRptDate);
                // Each amount is divided by rateValue; with rateValue 7.8, a value of "780"
                // becomes 100 before formatting.
                tmp = paraStringToFloatWithRate(lastSeasonList.get(6), rateValue);
                profitSingleseasonItems.get(0).setValue(tmp);
                tmp = paraStringToFloatRate(lastSeasonList.get(7));
                profitSingleseasonItems.get(1).setValue(tmp);
                tmp = paraStringToFloatWithRate(lastSeasonList.get(10), rateValue);
                profitSingleseasonItems.get(2).setValue(tmp);
                tmp = paraStringToFloatRate(lastSeasonList.get(11));
                profitSingleseasonItems.get(3).setValue(tmp);
                tmp = paraStringToFloatWithRate(lastSeasonList.get(14), rateValue);
                profitSingleseasonItems.get(4).setValue(tmp);
                tmp = paraStringToFloatRate(lastSeasonList.get(15));
                profitSingleseasonItems.get(5).setValue(tmp);

                cashbookSingleseasonModel.setValue(singleSeasonProfitRptDate);
                List<FinanceSimpleModel> cashbookSingleseasonItems = cashbookSingleseasonModel.getItemList();
                tmp = paraStringToFloatWithRate(lastSeasonList.get(24), rateValue);
                cashbookSingleseasonItems.get(0).setValue(tmp);
                cashbookSingleseasonItems.get(1).setValue(lastYearNetProfitRate);
                tmp = paraStringToFloatWithRate(lastSeasonList.get(25), rateValue);
                cashbookSingleseasonItems.get(2).setValue(tmp);
                tmp = paraStringToFloatWithRate(lastSeasonList.get(26), rateValue);
                cashbookSingleseasonItems.get(3).setValue(tmp);
                // The total is rounded to two decimals first and then scaled by rateValue like the
                // other amounts.
                tmp = paraStringToFloatWithRate(NumberFormatter.formatDouble(thisCashBook, 2), rateValue);
                cashbookSingleseasonItems.get(4).setValue(tmp);
                cashbookSingleseasonItems.get(5).setValue(lastYearCashBookRate);
                
        		post(new Runnable() {
    				
    				@Override
    				public void run() {
    	    	        try {        
    	    	        	moduleview_profit_singleseason.setData(profitSingleseasonModel);
    	    	        	moduleview_cashbook_singleseason.setData(cashbookSingleseasonModel);
    	    	        } catch (Throwable e) {
    	    	            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$7", e);
    	    	        }
    				}
    			});

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }
    


    /**
     * Maps a yyyyMMdd-style number to the year plus one of four period labels. The month is (n %
     * 10000) / 100: for digits yyyy0930, n % 10000 = 930 and 930 / 100 = 9, which picks the third
     * label. Months 0–3, 4–6, 7–9 and 10–12 pick the four labels, and any other month leaves only
     * the year. Any Exception gives "--".
     */
    public static String getReportNews(String originTimeStr) {
        String timeCtrl = "";
        try {
            int originTime = NumberUtils2.parseIntValue(originTimeStr);

            int originMonth = (originTime % 10000) / 100;
            if (originMonth >= 0 && originMonth <= 3) {
                timeCtrl = "\u4e00\u5b63\u62a5";
            } else if (originMonth >= 4 && originMonth <= 6) {
                timeCtrl = "\u4e2d\u62a5";
            } else if (originMonth >= 7 && originMonth <= 9) {
                timeCtrl = "\u4e09\u5b63\u62a5";
            } else if (originMonth >= 10 && originMonth <= 12) {
                timeCtrl = "\u5e74\u62a5";
            }

            timeCtrl = (originTime / 10000) + timeCtrl;
        } catch (Exception e) {
            return default_Value_another;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
            return null;
        }
        return timeCtrl;
    }

    /**
     * Same bucketing with quarter labels after dashes are removed. A null input throws
     * NullPointerException inside the try and returns "--".
     */
    public static String getReportNewsSingleSeason(String originTimeStr) {
        String timeCtrl = "";
        try {
            int originTime = NumberUtils2.parseIntValue(originTimeStr.replace("-", ""));
            
            int originMonth = (originTime % 10000) / 100;
            if (originMonth >= 0 && originMonth <= 3) {
                timeCtrl = "\u7b2c\u4e00\u5b63\u5ea6";
            } else if (originMonth >= 4 && originMonth <= 6) {
                timeCtrl = "\u7b2c\u4e8c\u5b63\u5ea6";
            } else if (originMonth >= 7 && originMonth <= 9) {
                timeCtrl = "\u7b2c\u4e09\u5b63\u5ea6";
            } else if (originMonth >= 10 && originMonth <= 12) {
                timeCtrl = "\u7b2c\u56db\u5b63\u5ea6";
            }           
            timeCtrl = (originTime / 10000) + timeCtrl;
        } catch (Exception e) {
            return default_Value_another;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
            return null;
        }

        return timeCtrl;
    }

    /**
     * Formats a String number with length decimals and is shared by nearly every parser. Null
     * gives "--", unparsable text becomes 0 through parseFloatOr, and a result equal to one fixed
     * string is replaced by "--".
     */
    private String paraStringToFloat(Object str) {
    	try {
    		if (str != null) {
    			try {
    				String result = NumberFormatter.formatFloat(NumberUtils2.parseFloatOr((String)str, 0), length);
    				if (result.equalsIgnoreCase("92233720368547758.07\u4ebf"))
    					return default_Value_another;
    				return result;
    			} catch (Exception e) {
    				if (str != null) {
    					return (String) str;
    				}
    				return default_Value_another;
    			}
    		} else {
    			return default_Value_another;
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}

    	return null;
    }

    /**
     * Same as paraStringToFloat but through formatDouble, with "%" appended; null input or any
     * Exception inside gives "--".
     */
    private String paraStringToFloatRate(Object str) {
    	try {
    		if (str != null) {
    			try {
    				String result = NumberFormatter.formatDouble(NumberUtils2.parseFloatOr((String) str, 0), length);
    				if (result.equalsIgnoreCase("92233720368547758.07\u4ebf"))
    					return default_Value_another;
    				return result +"%";
    			} catch (Exception e) {
    				return default_Value_another;
    			} 
    		} else {
    			return default_Value_another;
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}

    	return null;
    }

    /**
     * Divides the parsed value by rate before formatting, so rate 1 leaves it unchanged. The
     * single-quarter Hong Kong parser passes rateValue, and the summary parser passes 1.
     */
    private String paraStringToFloatWithRate(Object str, float rate) {
    	try {
    		if (str != null) {
    			try {
    				String result = NumberFormatter.formatFloat(NumberUtils2.parseFloatOr((String) str, 0) / rate,
							length);
    				if (result.equalsIgnoreCase("92233720368547758.07\u4ebf"))
    					return default_Value_another;
    				return result;
    			} catch (Exception e) {
    				if (str != null) {
    					return (String) str;
    				}
    				return default_Value_another;
    			}
    		} else {
    			return default_Value_another;
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}

    	return null;
    }

    public void dispose() {
    }

    /**
     * Receives messages from the AsyncRunner dispatcher and forwards a non-null msg.obj to
     * InvokeOnMainThread; a message without obj is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
    	try {            
    		if (msg.obj != null) {
    			InvokeOnMainThread(msg.obj);
    		}
    	} catch (Throwable e) {
    		Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
    	}
    }

    public void dispatchMessage(Message s) {
    }

	/**
	 * Turns the single-quarter XML into row lists and fills reportsExchageRates, which the caller
	 * passes as StockFinanceData.reportRowsI, with one rate map per row. The schemas block defines
	 * the columns, and each r element is one report period whose f children are placed by column.
	 * The first row's currency also resets rateStr and rateValue and resends requestHKData. Both
	 * lists passed in are cleared first, and the returned list is a new copy of the rows.
	 */
	public List<List> financeReportXmlParse(String xmlStr,
			List<FinanceItem> reportItems,
			List<HashMap<String, String>> reportsExchageRates) throws XmlPullParserException,
			IOException {
		 XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		 factory.setNamespaceAware(true);
		 XmlPullParser parser = factory.newPullParser();
		 parser.setInput(new StringReader(xmlStr));
		 int eventType = parser.getEventType();
		 // hidden schema id -> currency rate field name
		 HashMap<String, String> rateTemp = new HashMap<String, String>();
		 HashMap<Integer, String> valueTemp = new HashMap<Integer, String>();
	
		 reportsExchageRates.clear();
		 List<String> dates = new ArrayList<String>();
		 List<Integer> translateFators = new ArrayList<Integer>();
		 List<String> types = new ArrayList<String>();
		 List<List> list1 = new ArrayList<List>();

		reportItems.clear();

		// Column positions of the two marker captions, -10 until found. Adding 2 gives -8, which
		// the later range checks reject, so a missing caption skips that step.
		int initCurrencyType = -10;
		int initReportType = -10;
		boolean isInitCurrencyTypeReady = false;
		// Nesting counters for r and subject elements inside a field. They are declared outside
		// the loops, so their values carry across fields and rows.
		int relatedInfoLayer = 0;
		int fieldRelatedInfoLayer = 0;
		for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG
					&& parser.getName().equals("schemas")) {
				eventType = parser.next();
	
				// Reads schema elements until the closing schemas tag.
				while (eventType != XmlPullParser.END_TAG
						|| !parser.getName().equals("schemas")) {
	
					if (eventType == XmlPullParser.START_TAG
							&& parser.getName().equals("schema")) {
						int itemIdentation;
						String caption = parser.getAttributeValue(null, "caption");
						// A schema without indent becomes a level-1 column when it is a group, a
						// level-3 column when it has no visible attribute or a visible value other
						// than False, and no column at all when visible is False.
						if (parser.getAttributeValue(null, "indent") == null) {
							if (parser.getAttributeValue(null, "isGroup") != null
									&& "true".equals(parser.getAttributeValue(
											null, "isGroup"))) {
								types.add(parser.getAttributeValue(null, "id"));
								itemIdentation = 1;
							} else if (parser.getAttributeValue(null, "visible") == null) {
								types.add(parser.getAttributeValue(null, "id"));
								itemIdentation = 3;
	
							} else if ("False".equals(parser.getAttributeValue(
									null, "visible"))) {
								String translateField = parser
										.getAttributeValue(null, "srcField");
								String id = parser.getAttributeValue(null, "id");
	
								// A hidden schema whose srcField is one of the ten rate fields
								// maps its id to that field name, so f elements with that id later
								// go into the row's rate map instead of a column. The continue
								// skips the caption checks after advancing the parser.
								if (id != null
										&& ("CNYRate".equals(translateField)
												|| "USDRate"
														.equals(translateField)
												|| "HKDRate"
														.equals(translateField)
												|| "EURRate"
														.equals(translateField)
												|| "JPYRate"
														.equals(translateField)
												|| "GBPRate"
														.equals(translateField)
												|| "CADRate"
														.equals(translateField)
												|| "AUDRate"
														.equals(translateField)
												|| "SGDRate"
														.equals(translateField) || "TWDRate"
													.equals(translateField)))
									rateTemp.put(id, translateField);
	
								eventType = parser.next();
								continue;
							} else {
								types.add(parser.getAttributeValue(null, "id"));
								itemIdentation = 3;
	
							}
						} else if ("2".equals(parser.getAttributeValue(null,
								"indent"))) {
							// Indent 2 gives level 1 when childIds is present and level 3
							// otherwise; indent 4 gives level 4 and indent 6 gives level 5. Any
							// other indent adds no column and no item (-1).
							String tempString = parser.getAttributeValue(null,
									"childIds");
							if (tempString != null)
								itemIdentation = 1;
							else
								itemIdentation = 3;
	
							types.add(parser.getAttributeValue(null, "id"));
	
						} else if ("4".equals(parser.getAttributeValue(null,
								"indent"))) {
							types.add(parser.getAttributeValue(null, "id"));
							itemIdentation = 4;
						} else if ("6".equals(parser.getAttributeValue(null,
								"indent"))) {
							types.add(parser.getAttributeValue(null, "id"));
							itemIdentation = 5;
						} else {
							itemIdentation = -1;
						}
						// Two fixed captions mark the column positions of the report type and the
						// currency. The report-type column stays in types but is left out of
						// reportItems and later removed from each row.
						if ("\u539f\u59cb\u62a5\u8868".equals(caption))
							initReportType = types.size() - 1;
						if ("\u539f\u59cb\u5e01\u79cd".equals(caption)) {
							initCurrencyType = types.size() - 1;
						}
	
						if (itemIdentation > -1 && !("\u539f\u59cb\u62a5\u8868".equals(caption))) {
							reportItems.add(new FinanceItem(caption,
									itemIdentation));
						}
					}
	
					eventType = parser.next();
				}
			} else if (eventType == XmlPullParser.START_TAG
					&& parser.getName().equals("r")) {
				// Each row starts with the date and reportType attributes, so column k sits at
				// index k + 2.
				List msgtype = new ArrayList();
				HashMap<String,String> tempRate = new HashMap<String,String>();
				msgtype.add(parser.getAttributeValue(null, "date"));
				msgtype.add(parser.getAttributeValue(null, "reportType"));
	
				eventType = parser.next();
	
				int maxType = -1;
				for (; eventType != XmlPullParser.END_TAG
						|| !parser.getName().equals("r"); eventType = parser.next()) {
					if (eventType == XmlPullParser.START_TAG
							&& parser.getName().equals("f")) {
						String translateField = parser.getAttributeValue(null,
								"id");
						// An id that is not a column gives -1 and is ignored unless it is a rate
						// field.
						int type = types.indexOf(translateField);
						if (type > -1) {
							// pad the columns skipped since the last field
							for (int i = 0; i < type - maxType - 1; i++) {
								msgtype.add("");
	
							}
							// Reads the text after the f start tag. If the next event is not the
							// closing f, the field has nested content, and the loop below takes
							// the first inner value instead.
							parser.next();
							String value = parser.getText();
	
							int next = parser.next();
							if (next != XmlPullParser.END_TAG
									|| !parser.getName().equals("f")) {
								boolean valueFound = false;
								// nested field: take the first inner value, skipping nested r/subject blocks
								while (relatedInfoLayer != 0 || fieldRelatedInfoLayer != 0 || !valueFound) {
	
									if (next == XmlPullParser.START_TAG
											&& parser.getName().equals("r")) {
										relatedInfoLayer++;
									}
									if (next == XmlPullParser.END_TAG
											&& parser.getName().equals("r")) {
										relatedInfoLayer--;
	
									}
									if (next == XmlPullParser.START_TAG
											&& parser.getName().equals(
													"subject")) {
										fieldRelatedInfoLayer++;
									}
									if (next == XmlPullParser.END_TAG
											&& parser.getName().equals(
													"subject")) {
										fieldRelatedInfoLayer--;
	
									}
	
									if (next == XmlPullParser.START_TAG
											&& parser.getName().equals("f")) {
										if (parser.next() == XmlPullParser.END_TAG
												&& parser.getName()
														.equals("r")) {
											relatedInfoLayer--;
	
										}
										String innerValue = parser.getText();
										int afterValue = parser.next();
										if (afterValue == XmlPullParser.END_TAG
												&& parser.getName()
														.equals("r")) {
											relatedInfoLayer--;
	
										}
										if (afterValue == XmlPullParser.END_TAG
												&& parser.getName()
														.equals("f")
												&& !valueFound) {
											// A field whose column comes before one already placed
											// overwrites its padded slot at type + 2 instead of
											// appending.
											if (type < maxType) {
												msgtype.set(type + 2, innerValue);
											} else {
												msgtype.add(innerValue);
											}
	
											valueFound = true;
	
										}
									}
	
									next = parser.next();
								}
	
							} else {
								if (type < maxType) {
									msgtype.set(type + 2, value);
								} else {
									msgtype.add(value);
								}
	
							}
							// maxType tracks the highest column placed so far, so the padding for
							// the next field counts only the gap.
							if (type >= maxType) {
								maxType = type;
	
							}
						} else if (translateField != null
								&& rateTemp.get(translateField) != null) {
	
							parser.next();
							String rate = parser.getText();
							if (parser.next() == XmlPullParser.END_TAG
									&& parser.getName().equals("f")) {
								tempRate.put(rateTemp.get(translateField), rate);
							}
						}
					}
				}
				// Pads the row to types.size() columns so every row has the same length. Example
				// with four columns and fields only for columns 0 and 2: the row grows from [date,
				// type, v0] to [date, type, v0, "", v2], and the final pad gives [date, type, v0,
				// "", v2, ""].
				for (; maxType < types.size() - 1; maxType++) {
					msgtype.add("");
				}
				// Only the first row that has a currency column sets the display currency.
				// rateValue returns to 1, and the summary query is resent in that currency.
				if (!isInitCurrencyTypeReady) {
					int currencyIndex = initCurrencyType + 2;
					if (currencyIndex > -1 && currencyIndex < msgtype.size()){
						rateStr = StockFinanceData.displayCurrency = (String) msgtype
								.get(currencyIndex);
	
						rateValue = 1;
	
						requestHKData();
						isInitCurrencyTypeReady = true;
					}
				}
	
				// Removing the report-type column shifts every later column down by one, so the
				// column indices in paraHKFinanceSingleSeasonData refer to rows after this
				// removal.
				int reportIndex = initReportType + 2;
				if (reportIndex > -1
						&& reportIndex < msgtype.size())
					msgtype.remove(reportIndex);
	
				list1.add(msgtype);
				reportsExchageRates.add(tempRate);
	
			}
	
		}
		// The currency marker, the pop-up selection and StockFinanceData.currencyUnitIndex (-1
		// when the currency is not listed) are set in a Runnable posted to the view's queue, which
		// runs after parsing returns.
		post(new Runnable() {
	
			@Override
			public void run() {
	
				try {
	
					int i;
					clearOriginalMarker();
					for (i = 0; i < typeStrs.length; i++) {
						if (typeStrs[i].equals(StockFinanceData.displayCurrency))
							break;
	
					}
	
					if (i < typeStrs.length) {
						rateStr = typeStrs[i];
						typeStrs[i] = typeStrs[i]
								+ ResourceUtils2.getString(InfoTypeKeys.original);
						tv_rate.setText(typeStrs[i]);
	
						type_popview.select(i, typeStrs, typeValues);
	
						StockFinanceData.currencyUnitIndex = i;
	
					} else {
						rateStr = StockFinanceData.displayCurrency;
						tv_rate
								.setText(StockFinanceData.displayCurrency
										+ ResourceUtils2.getString(InfoTypeKeys.original));
	
						type_popview.select(-1, typeStrs, typeValues);
	
						StockFinanceData.currencyUnitIndex = -1;
	
					}
	
				} catch (Throwable e) {
	
					Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView$9", e);
	
				}
	
			}
	
		});
	           
	
		List totalList = new ArrayList();
		totalList.addAll(list1);
		return totalList;
	}

    /**
     * Cuts every currency entry to its first three characters, removing any marker added earlier,
     * so only one entry carries the marker after the caller appends it again.
     */
    private void clearOriginalMarker() {
        for (int k = 0; k < typeStrs.length; k++) {
            typeStrs[k] = typeStrs[k].substring(0, 3);
        }
    }

    /**
     * Derives the forecast years from reportSeason and reportYear; unparsable text counts as 0.
     * season2 is the report date as a number, season3 its quarter, and season4 the result of
     * NumberFormatter.shiftYear on the report's year. When the report's year equals reportYear and
     * season2 equals season4, reportYear itself is moved back by one, and that change is kept in
     * the field.
     */
    public void reportNewYear() {
        try {
            int season2 = NumberUtils2.parseIntOr(reportSeason, 0);

            int season3 = NumberFormatter.getReportQuarter(reportSeason);
            int season4 = NumberFormatter.shiftYear(season2 / 10000);

            int reportYearInt = NumberUtils2.parseIntOr(reportYear, 0);

            if (season2 / 10000 == reportYearInt
                    && season2 == season4) {
                reportYearInt = reportYearInt - 1;
                reportYear = "" + reportYearInt;
            }

            // currentYear is the possibly adjusted reportYear plus 1, and currentYearLast is
            // season4.
            currentYear = "" + (reportYearInt + 1);
            currentYearLast = "" + season4;
						
            // Before the fourth quarter, the forecast uses currentYear. In the fourth quarter, it
            // uses the year after currentYear. afterYearLast then comes from
            // shiftYear of reportYear + 2.
            if (season3 < 4) {
				afterYear = currentYear;
				afterYearLast = currentYearLast;
            } else {
				afterYear = "" + (reportYearInt + 2);
				// reportYearInt is reused for the shift only after currentYear has already been
				// taken from it.
				reportYearInt = reportYearInt + 2;
				afterYearLast = "" + NumberFormatter.shiftYear(reportYearInt);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockOtherFinanceView", e);
        }
    }
}
