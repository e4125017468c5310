/*
 * Builds the finance tab of a security detail screen: it inflates a layout of trend charts and
 * summary modules, picks a group of FinanceSimpleGroupModel objects by security type, and sends
 * SkyFund requests for the figures. OnSkyCallback matches each reply to the request id it stored,
 * wraps the rows in a TCPInvokeType and hands them through AsyncRunner to handleMessage, which
 * dispatches to the para* parsers that fill the models and push them into the views. Replies and
 * the codes they belong to are cached in StockFinanceData statics, so reopening the same security
 * replays them instead of fetching again. Currency tabs and the two pop-up pickers change rateStr,
 * isCurrent and rateValue, then refetch or re-parse the HK figures. The security code must be set
 * before the view is attached or made visible, and initViewData must run before any parser,
 * because the parsers write into the models it assigns.
 */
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.base.weight.F5LiveLinearLayout;
import com.selmetix.f5.bottom.view.finance.F5CurrencyHorizontalScrollView;
import com.selmetix.f5.common.F5Urls;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import gt.AppUtil;

import skydata.SkyResult;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.config.ConfigStore;
import app.config.DateUtils3;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import m20.GroupReportService;
import m20.IdRes2;
import m20.InfoTypeKeys;
import m20.LayoutIds;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import pu.AsyncRunner;

import tt.FundCodeUtil;
import tt.NumberFormatter;
import tt.SecTypeChecks;

import ui.data.TCPInvokeType;
import ui.listener.TouchEventListener;

import wind.android.f5.activity.BaseSpeedActivity;
import wind.android.f5.view.base.CBaseView;
import wind.android.f5.view.base.CStockView;
import wind.android.f5.view.bottom.financeriskview.FinanceRiskActivity;
import wind.android.f9.activity.ConvertDebtFinanceDetailViewPagerActivity;
import wind.android.f9.activity.DebtFinanceDetailViewPagerActivity;
import wind.android.f9.activity.HSForecastDetailActivity;
import wind.android.f9.activity.StockInfoViewHKPagerActivity;
import wind.android.f9.activity.StockInfoViewPagerActivity;
import wind.android.f9.model.FinanceSimpleGroupModel;
import wind.android.f9.model.FinanceSimpleModel;
import wind.android.f9.presenters.FinancePresenter;
import wind.android.f9.util.FinanceModelParser;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.StockDatePopView;

/**
 * 详情页面-财务tab
 */
public class StockFinanceView extends F5LiveLinearLayout implements ISkyDataListenerEx, AsyncRunner.MessageCallback,
		TouchEventListener, View.OnClickListener, StockDatePopView.DatePickListener {
	/**
	 * Invoke-type codes carried inside TCPInvokeType from OnSkyCallback to InvokeOnMainThread;
	 * that switch dispatches 10, 11, 14 and 15 to their parsers and treats 0 as the trigger for
	 * requestABDataTwo.
	 */
	public static final int AB_FINANCE_DATA = 10;
	public static final int AB_FINANCE_DATA_SINGLE_SEASON = 14;
	public static final int AB_PROFIT = 2;
	public static final int HK_FINANCE_DATA = 11;
	public static final int HK_FINANCE_DATA_SINGLE_SEASON = 15;
	public static final int HK_TAG_BALANCE = 4;
	public static final int HK_TAG_CASH = 5;
	public static final int HK_TAG_CASH_SINGLE_SEASON = 13;
	public static final int HK_TAG_KEY = 6;
	public static final int HK_TAG_PROFIT = 3;
	public static final int HK_TAG_PROFIT_SINGLE_SEASON = 12;

	/**
	 * Security code placed in every request formula; it is also compared with the StockFinanceData
	 * slot arrays to decide whether cached replies belong to this security.
	 */
	private String windCode;
	/**
	 * Stays -1 until requestData asks FundCodeUtil for the type, so the SecTypeChecks in
	 * startRequestData only see a real type after requestData has run.
	 */
	private int secType = -1;
	private Context context;

	private TextView tv_rate;
	private TextView tv_rateType;
	private LinearLayout layout_hk_rate;
	private StockDatePopView type_popview;
	private StockDatePopView rateType_popview;
	/**
	 * Currency codes shown in the pop-up and the tabs; entry i pairs with typeValues[i]. Entries
	 * can later get a suffix appended in place (startRequestData and the post at the end of
	 * financeReportXmlParse), which is why onDateItemClick also compares only the first three
	 * characters.
	 */
	private String[] typeStrs = new String[]{"CNY", "USD", "HKD", "EUR", "JPY", "GBP", "CAD", "AUD", "SGD", "TWD"};
	private int[] typeValues = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	/**
	 * Two labels for the exchange-rate basis: index 0 makes onDateItemClick use the per-report
	 * rates with isCurrent "N", index 1 uses the cached current rates with isCurrent "Y".
	 */
	private final String[] rateTypeStrs = new String[]{ResourceUtils2.getString(InfoTypeKeys.history_rate), ResourceUtils2.getString(InfoTypeKeys.current_rate)};
	private final int[] rateTypeValues = new int[]{0, 1};
	
	//===========================keyindex index=======================================
	private static final int key_keyIndex = 0;
	/**
	 * Tags set on the child views in initView and read back in onClick and touchEvent; the same
	 * numbers are the tabIndex sent to the detail activities and, plus 4, the position read from
	 * the StockFinanceData stockChildTypes arrays, so changing one value changes all three.
	 */
	private static final int key_profit = 4;
	private static final int key_balance = 3;
	private static final int key_cashBook = 5;
	private static final int key_profit_single_season = 6;
	private static final int key_googwill = 9;
	private static final int key_cashBook_single_season = 7;
	private static final int key_payOff = 8;
	//===========================keyindex index=======================================
	private LinearLayout currencyLayout;
	private F5CurrencyHorizontalScrollView currencyTabView;
	private F5CurrencyHorizontalScrollView mHeaderCurrencyTabView;
	/**
	 * Code of the last currency tab acted on; CurrencyClickListener returns early when the clicked
	 * code equals it, so tapping the active tab does no work.
	 */
	private String lastCurrency = "CNY";
	private FinanceKeyTrendView view_financekeyindex;
	private FinanceKeyTrendView view_financeprofit;
	private FinanceKeyTrendView view_financebalance;
	private FinanceKeyTrendView view_financecashbook;
	private FinanceTabNoTitleView moduleview_profit, moduleview_balancesheet,
			moduleview_cashbook;
	private FinanceKeyIndexView moduleview_payoff,
			moduleview_profit_singleseason, moduleview_cashbook_singleseason,
			moduleview_goodwill;
	private TextView financeReport, financialMagnifyingGlass;
	private FrameLayout layout_tips;
	private ImageView iv_keytips_close;
	private LinearLayout layout_payoff, layout_profit_singleseason,
			layout_cashbook_singleseason, layout_goodwill;

	/**
	 * ConfigStore key set to true when the user taps the tips overlay.
	 */
	private static final String KEY_TIP_KEYINDEX = "KEY_TIP_KEYINDEX";
	/**
	 * Report-type text of the profit section, overwritten by whichever of paraABFinanceData or
	 * paraHKFinanceData ran last.
	 */
	private String reportQuarter;
	/**
	 * Latest report date as digits with dashes removed; it is the endDate of the AB single-season
	 * request and is substituted into requestABDataTwo, and may be null until the cache or a WSS
	 * lookup supplies it.
	 */
	private String reportSeason;
	/**
	 * Created lazily and reused for every navigation; toNextPage and the payoff branch overwrite
	 * its fields each time.
	 */
	FinanceBundleData bundleData;
	private String current_cash = "Cur=HKD";
	/**
	 * Three-letter currency code sent as CUR= in requestHKData and used as the key prefix for
	 * "Rate" lookups, e.g. "USD" reads the "USDRate" entry.
	 */
	private String rateStr = "CNY";
	/**
	 * Set false when a fresh AB or HK key-index request starts and true once a single-season reply
	 * or a cached pair is present.
	 */
	private boolean hasData = false;

	/**
	 * Number of decimal places passed to every NumberFormatter call in the para* helpers.
	 */
	private int length = 2;
	/**
	 * Copy of secType with every bond collapsed to 1 in startRequestData, or whatever setStockType
	 * stored; most display branches test this rather than secType.
	 */
	private int stockType;
	/**
	 * Child type taken from a StockFinanceData array in onClick or touchEvent and handed to the
	 * detail page through bundleData.
	 */
	private int stockChildType;
	
	/**
	 * Filled by initViewData with references taken straight from the static StockFinanceData group
	 * lists, so values the parsers write into them stay visible to any later view that reads the
	 * same list.
	 */
	private FinanceSimpleGroupModel keyIndexModel, keyIndexDetailModel, profitModel,balancesheetModel, 
			cashbookModel, profitSingleseasonModel, cashbookSingleseasonModel, profitChartModel, 
			balanceChartModel, cashbookChartModel, goodwillModel, payoffModel;
	/**
	 * Key-index and detail models used only on the HK and US paths; AB paths use keyIndexModel and
	 * keyIndexDetailModel instead.
	 */
	private FinanceSimpleGroupModel hkKeyIndexModel, hkIndexDetailModel;

	/**
	 * XML-inflation constructor; windCode stays null here, so onAttachedToWindow requests nothing
	 * until requestData or setWindCode has supplied a code.
	 */
	public StockFinanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Programmatic constructor that sets the code before inflating, so the first attach can start
	 * requests as long as requestData has also set secType.
	 */
	public StockFinanceView(Context context, String windcode) {
		super(context);
		this.context = context;
		this.windCode = windcode;
		initView();
	}

	/**
	 * Wires every child once: inflate, look up views, tag them, register listeners, build both
	 * pop-ups and the currency tab list. All of it runs in one try, so a missing view id stops
	 * every step after it.
	 */
	private void initView() {
	  try {
	    // Inflates into this layout, so the findViewById calls that follow search the inflated
	    // children.
	    LayoutInflater.from(context).inflate(LayoutIds.stock_finance, this);
	    layout_tips = (FrameLayout) findViewById(IdRes2.layout_tips);
	    iv_keytips_close = (ImageView) findViewById(IdRes2.iv_keytips_close);
	    financeReport = (TextView) findViewById(IdRes2.view_finance_report);
	    financialMagnifyingGlass = (TextView) findViewById(IdRes2.view_financial_magnifying_glass);
	    view_financekeyindex = (FinanceKeyTrendView) this.findViewById(IdRes2.view_financekeyindex);
	    view_financeprofit = (FinanceKeyTrendView) this.findViewById(IdRes2.view_finance_profit);
	    view_financebalance = (FinanceKeyTrendView) this.findViewById(IdRes2.view_finance_balance);
	    view_financecashbook = (FinanceKeyTrendView) this.findViewById(IdRes2.view_finance_cashbook);
	    //财务简报单季度
        view_financekeyindex.showSingleQuarter();
        // Together with the key-index chart, the profit and cash-flow charts are switched to
        // single-quarter display; the balance chart is left as is.
        view_financeprofit.showSingleQuarter();
        view_financecashbook.showSingleQuarter();
	    moduleview_profit = (FinanceTabNoTitleView) this.findViewById(IdRes2.moduleview_profit);
	    moduleview_balancesheet = (FinanceTabNoTitleView) this.findViewById(IdRes2.moduleview_balancesheet);
	    moduleview_cashbook = (FinanceTabNoTitleView) this.findViewById(IdRes2.moduleview_cashbook);
	    moduleview_payoff = (FinanceKeyIndexView) this.findViewById(IdRes2.moduleview_payoff);
	    layout_payoff=findViewById(IdRes2.layout_payoff);
	    moduleview_profit_singleseason = (FinanceKeyIndexView) this
	    		.findViewById(IdRes2.moduleview_profit_singleseason);
	    layout_profit_singleseason=findViewById(IdRes2.layout_profit_singleseason);
	    moduleview_cashbook_singleseason = (FinanceKeyIndexView) this
	    		.findViewById(IdRes2.moduleview_cashbook_singleseason);
	    layout_cashbook_singleseason=findViewById(IdRes2.layout_cashbook_singleseason);
	    moduleview_goodwill = (FinanceKeyIndexView) this.findViewById(IdRes2.moduleview_goodwill);
	    layout_goodwill=findViewById(IdRes2.layout_goodwill);
	    // Only the key-index chart is given a detail part; the detail model it draws is set later
	    // by initViewData.
	    view_financekeyindex.isSetDetail(true);
	    view_financeprofit.isSetDetail(false);
	    view_financebalance.isSetDetail(false);
	    view_financecashbook.isSetDetail(false);
	    // These integer tags are what onClick casts back with (Integer) v.getTag(); a view without
	    // a tag would throw there and the click would be swallowed by the catch.
	    view_financekeyindex.setTag(key_keyIndex);
	    moduleview_profit.setTag(key_profit);
	    moduleview_balancesheet.setTag(key_balance);
	    moduleview_cashbook.setTag(key_cashBook);
	    moduleview_goodwill.setTag(key_googwill);//商誉
	    // Goodwill clicks come through PartClickListener on two inner children rather than through
	    // onClick, because the goodwill module itself is not registered with this listener.
	    PartClickListener partClickListener = new PartClickListener();
	    moduleview_goodwill.findViewById(IdRes2.rl_list).setOnClickListener(partClickListener);
	    moduleview_goodwill.findViewById(IdRes2.tv_more).setOnClickListener(partClickListener);
	    moduleview_payoff.setTag(key_payOff);
	    moduleview_profit_singleseason.setTag(key_profit_single_season);
	    moduleview_profit_singleseason.setIsSingleSeason(true);
	    moduleview_cashbook_singleseason.setTag(key_cashBook_single_season);
	    moduleview_cashbook_singleseason.setIsSingleSeason(true);
	    // Payoff and goodwill modules are marked not clickable as whole modules; goodwill still
	    // navigates through its inner children.
	    moduleview_payoff.setCanClick(false);
	    moduleview_goodwill.setCanClick(false);
	    moduleview_goodwill.isIcon(false);

	    // Every module registered here reaches onClick, which acts only on FinanceKeyIndexView
	    // instances and returns for any other type.
	    view_financekeyindex.setOnClickListener(this);
	    moduleview_profit.setOnClickListener(this);
	    moduleview_balancesheet.setOnClickListener(this);
	    moduleview_cashbook.setOnClickListener(this);
	    moduleview_payoff.setOnClickListener(this);
	    moduleview_profit_singleseason.setOnClickListener(this);
	    moduleview_cashbook_singleseason.setOnClickListener(this);
	    // The tips overlay starts hidden; tapping it records the dismissal in ConfigStore and
	    // hides it again.
	    layout_tips.setVisibility(View.GONE);
	    layout_tips.setOnClickListener(v-> {
	    		try {
	    			ConfigStore.getInstance().putBoolean(KEY_TIP_KEYINDEX, true);
	    			layout_tips.setVisibility(View.GONE);
	    		} catch (Throwable e) {
	    			Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
	    		}
	    });
	
	    tv_rate = (TextView) findViewById(IdRes2.tv_rate);
	    LinearLayout layout_rate = (LinearLayout) findViewById(IdRes2.layout_rate);
	    tv_rateType = (TextView) findViewById(IdRes2.tv_rate_type);
	    LinearLayout layout_rateType = (LinearLayout) findViewById(IdRes2.layout_rate_type);
	    layout_hk_rate = (LinearLayout) findViewById(IdRes2.layout_hk_rate);
	    layout_hk_rate.setVisibility(View.GONE);
	
	    // Currency picker: selection 0 is CNY, and a pick calls onDateItemClick with the chosen
	    // name.
	    type_popview = new StockDatePopView(context);
	    type_popview.setData(typeStrs, typeValues);
	    type_popview.setListener(this);
	    type_popview.setSelection(0);
	
	    // Rate-basis picker sharing the same callback; onDateItemClick tells the two pickers apart
	    // by matching the picked name against typeStrs first and rateTypeStrs second.
	    rateType_popview = new StockDatePopView(context);
	    rateType_popview.setData(rateTypeStrs, rateTypeValues);
	    rateType_popview.setListener(this);
	    rateType_popview.setSelection(0);
	
	    // Opens the currency picker anchored to the tapped row.
	    layout_rate.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
	            try {
	                if (type_popview != null) {
	                    type_popview.show(v);
	                }
	            } catch (Throwable e) {
	                Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$1", e);
	            }
	        }
	    });
	
	    layout_rateType.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
	            try {
	                if (rateType_popview != null) {
	                    rateType_popview.show(v);
	                }
	            } catch (Throwable e) {
	                Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$2", e);
	            }
	        }
	    });
	
	    financeReport.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
	            try {
	                // Navigates by a fixed route id through JumpRouter, passing the current
	                // security code under "windcode".
	                JumpRouter.INSTANCE.build("922601750120", postcard -> {
	                    try {
	                        postcard.withString("windcode", windCode);
	                    } catch (Throwable e) {
	                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$3", e);
	                    }
	                }).navigate(getContext());
	            } catch (Throwable e) {
	                Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$3", e);
	            }
	        }
	    });
	
	
	    financialMagnifyingGlass.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            try {
	                // Opens the risk page, natively or as a web page, as chosen in
	                // showFinancialMagnifyingGlass.
	                showFinancialMagnifyingGlass();
	            } catch (Throwable e) {
	                Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$4", e);
	            }
	        }
	    });
	
	    currencyLayout = (LinearLayout) findViewById(IdRes2.currencyLayout);
	    // The in-tab currency strip; its clicks go to a CurrencyClickListener that also keeps the
	    // header strip in step.
	    currencyTabView = (F5CurrencyHorizontalScrollView) findViewById(IdRes2.scrollTabCurrency);
	    currencyTabView.setClickListener(new CurrencyClickListener());
	    // Runs before this strip has data: it may adopt a header strip from the host screen and
	    // then links the scroll positions of the two.
	    controlHeaderCurrency();
	    // The list holds typeStrs.length + 1 items: a disabled label item with an empty code
	    // first, then one enabled item per currency carrying its code and typeValues entry.
	    List<F5CurrencyHorizontalScrollView.TabItem> dataList = new ArrayList<F5CurrencyHorizontalScrollView.TabItem>(typeValues.length);
	    F5CurrencyHorizontalScrollView.TabItem de = new F5CurrencyHorizontalScrollView.TabItem();
	    de.setName(ResourceUtils2.getString(InfoTypeKeys.currency));
	    de.setCode("");
	    de.setEnabled(false);
	    dataList.add(de);
	    for (int i = 0; i < typeStrs.length; i++) {
	        F5CurrencyHorizontalScrollView.TabItem bean = new F5CurrencyHorizontalScrollView.TabItem();
	        bean.setEnabled(true);
	        bean.setName(typeStrs[i]);
	        bean.setCode(typeStrs[i]);
	        bean.setValue(typeValues[i]);
	        dataList.add(bean);
	    }
	    currencyTabView.setData(dataList);
	  } catch (Throwable e) {
	    Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
	  }
	}

    /**
     * Looks for a header currency strip on the host: only when the context is a BaseSpeedActivity
     * whose current view is a CStockView exposing a non-null strip does it become
     * mHeaderCurrencyTabView with its own listener and items. Scroll syncing is set up either way.
     */
    private void controlHeaderCurrency() {
        try {
            if (getContext() instanceof BaseSpeedActivity) {
                CBaseView viewTop = ((BaseSpeedActivity) getContext()).getCurrentView();
                if (viewTop instanceof CStockView) {
                    F5CurrencyHorizontalScrollView headerTabView = ((CStockView) viewTop).getCurrencyTabView();
                    if (headerTabView != null) {
                        mHeaderCurrencyTabView = headerTabView;
                        mHeaderCurrencyTabView.setClickListener(new CurrencyClickListener());
                        initHeaderCurrencyTab();
                    }
                }
            }
            synchronizeTabLocation();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Shared handler for the in-tab and header strips: it marks the tab on both, and when the code
     * differs from lastCurrency it updates the charts and then runs the same path as a pick from
     * the currency pop-up.
     */
    public class CurrencyClickListener implements F5CurrencyHorizontalScrollView.ClickListener {
        private CurrencyClickListener() {
        }

        @Override
        public void click(int index, F5CurrencyHorizontalScrollView.TabItem item) {
            try {
                try {
                  // Selects the same position on both strips so they show one state whichever was
                  // tapped.
                  if(currencyTabView !=null){
                      currencyTabView.select(index, typeStrs[index]);
                  }
                  if (mHeaderCurrencyTabView != null) {
                      mHeaderCurrencyTabView.select(index, typeStrs[index]);
                  }
                    // Returning here leaves the charts and tables untouched when the active
                    // currency is tapped again.
                    if(NumberUtils2.isEqual(lastCurrency, item.getCode())){
                        return;
                    }
                    // Charts are updated in place first; the table modules follow through
                    // onDateItemClick, which refetches the HK figures.
                    changeCurrency(item.getCode());
                    // Builds the same SelectionIndex shape the pop-up sends, so onDateItemClick
                    // handles a tab click exactly like a pop-up pick.
                    SelectionIndex it = new SelectionIndex();
                    it.setValue(item.getValue());
                    it.setName(item.getCode());
                    onDateItemClick(it);
                    // Stored only after the switch has gone through; if an exception is thrown
                    // first, the old code remains and the next tap on this tab is not skipped.
                    lastCurrency = item.getCode();
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$CurrencyClickListener", e);
            }
        }
    }

    /**
     * Opens the goodwill detail page from the goodwill module's list area or its "more" link.
     */
    public class PartClickListener implements View.OnClickListener {
        private PartClickListener() {
        }

        @Override
        public void onClick(View v) {
            try {
                toGoodwill();//商誉
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$PartClickListener", e);
            }
        }
    }


    /**
     * Gives the header strip the same item list as the in-tab strip: a disabled label item
     * followed by one item per currency, so positions match between the two.
     */
    private void initHeaderCurrencyTab() {
        try {
            List<F5CurrencyHorizontalScrollView.TabItem> dataList = new ArrayList<F5CurrencyHorizontalScrollView.TabItem>(typeValues.length);
            F5CurrencyHorizontalScrollView.TabItem de = new F5CurrencyHorizontalScrollView.TabItem();
            de.setName(ResourceUtils2.getString(InfoTypeKeys.currency));
            de.setCode("");
            de.setEnabled(false);
            dataList.add(de);
            for (int i = 0; i < typeStrs.length; i++) {
                F5CurrencyHorizontalScrollView.TabItem bean = new F5CurrencyHorizontalScrollView.TabItem();
                bean.setEnabled(true);
                bean.setName(typeStrs[i]);
                bean.setCode(typeStrs[i]);
                bean.setValue(typeValues[i]);
                dataList.add(bean);
            }
            mHeaderCurrencyTabView.setData(dataList);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Mirrors the horizontal scroll offset between the two strips. Each listener scrolls the other
     * strip to the same x, and Android's scrollTo does nothing when the offset is unchanged, so
     * the echo stops after one step.
     */
    private void synchronizeTabLocation() {
        try {
	         // Installed whether or not a header strip exists; when mHeaderCurrencyTabView is null
	         // the failing scrollTo is absorbed by this listener's catch.
	         currencyTabView.setOnScrollChangedListener(()->{
	             try {
	                int x = currencyTabView.getScrollX();
	                mHeaderCurrencyTabView.scrollTo(x, 0);
	             } catch (Throwable e) {
	                Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
	             }
	         });
            // The reverse link exists only when a header strip was adopted in
            // controlHeaderCurrency.
            if (mHeaderCurrencyTabView != null) {
                mHeaderCurrencyTabView.setOnScrollChangedListener(()->{
                    try {
                        int b = mHeaderCurrencyTabView.getScrollX();
                        currencyTabView.scrollTo(b, 0);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Gives all four trend charts the new currency code and has each redraw from data it already
     * holds; no request is sent here.
     */
    private void changeCurrency(String c) {
        try {
            view_financekeyindex.setCurrency(c);
            view_financekeyindex.refreshDataByCurrency();
            view_financeprofit.setCurrency(c);
            view_financeprofit.refreshDataByCurrency();
            view_financebalance.setCurrency(c);
            view_financebalance.refreshDataByCurrency();
            view_financecashbook.setCurrency(c);
            view_financecashbook.refreshDataByCurrency();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Parses both values as floats, with 0 for unparsable text, subtracts them and formats the
     * result with paraStringToFloat, e.g. "5" and "3" give the formatted form of "2.0". A
     * non-String argument makes the cast throw and null is returned.
     */
    private String computeDataSubValue(Object first, Object second) {
        try {
            return paraStringToFloat("" + (NumberUtils2.parseFloat((String) first, 0) - NumberUtils2.parseFloat((String) second, 0)));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
            return null;
        }
    }

    /**
     * Adds every non-null value as a float, with 0 for unparsable text, e.g. "1.5", null, "2" give
     * "3.5"; the sum is returned unformatted.
     */
    private String computeDataSumValue(Object... values) {
        try {
            float sum = 0;
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                if (value != null) {
                    sum += NumberUtils2.parseFloat((String) value, 0);
                }
            }
            return "" + sum;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
            return null;
        }
    }

    /**
     * Percentage change against the absolute previous value, formatted to length decimals with
     * "%": current 120 and previous 100 give (20 × 100) / 100 = 20. With a previous value of 0 the
     * float division gives Infinity or NaN rather than an exception.
     */
    private String computeRate(Object current, Object previous) {
        try {
            float diff;
            float base;
            try {
                float currentValue = NumberUtils2.parseFloat((String) current, 0);
                float previousValue = NumberUtils2.parseFloat((String) previous, 0);
                diff = (currentValue - previousValue) * 100;
                base = Math.abs(previousValue);
            } catch (Exception e) {
                return "--";
            }
            return NumberFormatter.formatAmount(diff / base, length) + "%";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
            return null;
        }
    }

    /**
     * Asks FinancePresenter for profit data only when StockFinanceData.stringSlotsB[5] is null or
     * holds a different code, so a code already cached there is not requested again.
     */
    private void getHKProfit() {
        try {
            String code = StockFinanceData.stringSlotsB[5];
            if (code == null || !windCode.equals(code)) {
                FinancePresenter.create(this, 0).requestProfit(windCode);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Records the tap, then opens the risk page either as a native activity or as a web page
     * through ARouter, depending on AppUtil.isNativeMode.
     */
    private void showFinancialMagnifyingGlass() {
        try {
            UserActionTracker.track("ACTION_F5_FINANCE_MAGNIFYINGGlASS");
            // The native page gets the code under "windCode" and a flag that hides the right-hand
            // part of its app bar.
            if (AppUtil.isNativeMode()) {
                Intent intent = new Intent(getContext(), FinanceRiskActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", true);//app bar右侧视图隐藏
                intent.putExtra("windCode", windCode);
                getContext().startActivity(intent);
            } else {
                // The web route loads F5Urls.MAGNIFYING_GLASS_URL with a title bar and no search
                // button, started for result code 500 from the top activity given by
                // ActivityUtils.
                ARouter.getInstance().build("/windinfo/congfigWebview")
                        .withString("stock_commom_url", F5Urls.MAGNIFYING_GLASS_URL)
                        .withBoolean("hastitlebar", true)
                        .withBoolean("adfAppeltNavRightViewHide", true)
                        .withBoolean("hassearchbtn", false)
                        .withString("title", ResourceUtils2.getString(InfoTypeKeys.wind_terminal))
                        .navigation(ActivityUtils.getTopActivity(), 500);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Only records state: the code, the cached report date for it (null when none is cached) and
     * the security type. Nothing is fetched; startRequestData does that on attach or on doVisible.
     */
    public void requestData(String windcode) {
        try {
            windCode = windcode;
            reportSeason = StockFinanceData.reportDateByCode.get(this.windCode);
            // secType drives the A-share, bond and foreign branches in startRequestData,
            // initViewData and toNextPage.
            this.secType = FundCodeUtil.getSecType(windcode, null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Starts loading when the view joins a window, but only if a code is already set; otherwise
     * loading waits for doVisible.
     */
    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            if (!TextUtils.isEmpty(windCode)) {
                startRequestData();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * AsyncRunner callback for every sendObject in this class; message.obj is expected to be a
     * TCPInvokeType and null objects are dropped.
     */
    @Override
    public void handleMessage(Message message) {
        try {
            Object obj = message.obj;
            if (obj != null) {
                InvokeOnMainThread(obj);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Dispatches a TCPInvokeType by its invoke type to the matching parser; types without a case,
     * such as 1 and AB_PROFIT, do nothing here. A wrong object type fails the cast and is logged.
     */
    public void InvokeOnMainThread(Object para) {
        try {
            try {
                TCPInvokeType t = (TCPInvokeType) para;
                int mType = t.getInvokeType();
                Object obj = t.getObject();
                switch (mType) {
                    // Type 0 starts requestABDataTwo, and only when stockType is an AB stock.
                    case 0:
                        if (SecTypeChecks.isAbStock(stockType)) {
                            requestABDataTwo();
                        }
                        break;
                    case AB_FINANCE_DATA:
                        paraABFinanceData(obj);
                        break;
                    case HK_FINANCE_DATA:
                        paraHKFinanceData(obj);
                        break;
                    case AB_FINANCE_DATA_SINGLE_SEASON:
                        paraABFinanceSingleSeasonData(obj);
                        break;
                    case HK_FINANCE_DATA_SINGLE_SEASON:
                        paraHKFinanceSingleSeasonData(obj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Single handler for currency picks, rate-basis picks and currency tab clicks. It updates
     * rateStr or rateType, records the choice in StockFinanceData, recomputes rateValue and then
     * refreshes the HK figures.
     */
    @Override
    public void onDateItemClick(SelectionIndex item) {
        try {
            String str = item.getName();
            // Matches either the exact entry or its first three characters, so a label that
            // carries an appended suffix still matches; rateStr keeps only the code, e.g. an "HKD"
            // label with the suffix yields "HKD".
            for (int i = 0; i < typeStrs.length; i++) {
                if (typeStrs[i].equals(str) || typeStrs[i].substring(0, 3).equals(str)) {
                    rateStr = str.substring(0, 3);
                    tv_rate.setText(str);
                    break;
                }
            }
            // Matches rate-basis labels only; a currency name matches none, so a currency pick
            // leaves rateType as it was.
            for (int i = 0; i < rateTypeStrs.length; i++) {
                if (rateTypeStrs[i].equals(str)) {
                    rateType = i;
                    tv_rateType.setText(item.getName());
                    break;
                }
            }
            // The currency flag is cleared only when the display currency is chosen on the
            // historical basis; any other choice is tracked and stored as the default currency and
            // basis.
            if (TextUtils.equals(rateStr, StockFinanceData.displayCurrency) && rateType == 0) {
                StockFinanceData.currencyFlag = false;
            } else {
                UserActionTracker.track("F5_CURRENCY_CHANGE");
                StockFinanceData.currencyFlag = true;
                StockFinanceData.currencyText = windCode;
                StockFinanceData.defaultCurrency = rateStr;
                StockFinanceData.defaultCurrencyIndex = rateType;
            }
            // Historical basis: the rate comes from the first row of StockFinanceData.reportRowsI,
            // the per-report rates filled by financeReportXmlParse, with 1 when the key is
            // missing. With no rows the method returns before refreshing anything.
            if (rateType == 0) {
                isCurrent = "N";
                List<HashMap<String, String>> list = StockFinanceData.reportRowsI;
                if (list == null || list.size() == 0) {
                    return;
                }
                HashMap<String, String> map = list.get(0);
                rateValue = NumberUtils2.parseFloat(map.get(rateStr + "Rate"), 1);
            } else {
                // Current basis: the ratio of two cached current rates, e.g. a USDRate of 8 and a
                // display-currency rate of 1 give rateValue 8, and paraStringToFloatWithRate then
                // divides each single-season value by 8.
                isCurrent = "Y";
                float to = NumberUtils2.parseFloat(StockFinanceData.stringCacheC.get(rateStr + "Rate"), 1);
                float from = NumberUtils2.parseFloat(StockFinanceData.stringCacheC.get(StockFinanceData.displayCurrency + "Rate"), 1);
                rateValue = to / from;
            }
            // Runs after rateValue is set, because the re-parse of the single-season data divides
            // by it.
            refreshFinanceView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Refetches the HK key-index sections with the new CUR and isCurrentRate, and re-parses the
     * cached single-season reply locally with the new rateValue instead of requesting it again.
     */
    private void refreshFinanceView() {
        try {
            requestHKData();//港股切换币种刷新,单季度也需要刷新
            try {
                paraHKFinanceSingleSeasonData(StockFinanceData.cacheObjectD);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Only a failed HK single-season request is handled: the key-index request is sent instead so
     * the summary sections still load. The > 0 test keeps the default 0 of an unsent request from
     * matching.
     */
    @Override
    public void OnSkyError(int budId, int reqId) {
        try {
            if (reqId == requestHKSingleSeason && requestHKSingleSeason > 0) {
                requestHKData();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    public void dispatchMessage(Message msg) {

    }

    /**
     * Re-reads the cached report date and security type before restarting, so a code set through
     * setWindCode is fully resolved before requests go out.
     */
    @Override
    public void doVisible() {
        try {
            if (!TextUtils.isEmpty(windCode)) {
                requestData(windCode);
                startRequestData();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    public void dispose() {
        
    }

    /**
     * Main loading path: sets module visibility by security type, starts the report-date lookup,
     * prepares the models, then either reuses cached replies or sends the requests for the
     * key-index and single-season data.
     */
    public void startRequestData() {
        try {
            // The risk-page entry and its spacer appear only for AB stocks.
            if (SecTypeChecks.isAbStock(secType)) {
                findViewById(IdRes2.view_blank).setVisibility(View.VISIBLE);
                financialMagnifyingGlass.setVisibility(View.VISIBLE);
            } else {
                financialMagnifyingGlass.setVisibility(View.GONE);
                findViewById(IdRes2.view_blank).setVisibility(View.GONE);
            }
            if (SecTypeChecks.isAbStock(secType)) {
                financeReport.setVisibility(View.VISIBLE);
            } else {
                financeReport.setVisibility(View.GONE);
            }
            // Bonds are collapsed to stockType 1 so the later stockType checks treat every bond
            // alike.
            if (SecTypeChecks.isBond(secType)) {
                stockType = 1;
            } else {
                stockType = secType;
            }
            layout_hk_rate.setVisibility(View.GONE);
            // Currency switching is offered only for foreign stocks.
            if (SecTypeChecks.isForeignStock(stockType)) {
                currencyLayout.setVisibility(View.VISIBLE);
            } else {
                currencyLayout.setVisibility(View.GONE);
            }
            // Asynchronous: it updates reportSeason when its reply arrives, so
            // requestABSingleSeason, called later in this method, still sees the previous value
            // and falls back to its own lookup when that is empty.
            requestLastReportSeason();
            windCode = windCode;
            hasData = false;
            // Every chart and module is told the code before any data arrives, so clicks on them
            // carry the current security.
            view_financekeyindex.setWindCode(windCode);
            view_financeprofit.setWindCode(windCode);
            view_financebalance.setWindCode(windCode);
            view_financecashbook.setWindCode(windCode);
            view_financekeyindex.setDetailIndex(key_keyIndex);
            view_financeprofit.setDetailIndex(key_profit);
            view_financebalance.setDetailIndex(key_balance);
            view_financecashbook.setDetailIndex(key_cashBook);
            moduleview_profit.setWindCode(windCode);
            moduleview_profit.isIcon(true);
            moduleview_balancesheet.setWindCode(windCode);
            moduleview_balancesheet.isIcon(true);
            moduleview_cashbook.setWindCode(windCode);
            moduleview_cashbook.isIcon(true);
            moduleview_profit_singleseason.setWindCode(windCode);
            moduleview_profit_singleseason.isIcon(true);
            moduleview_cashbook_singleseason.setWindCode(windCode);
            moduleview_cashbook_singleseason.isIcon(true);
            moduleview_payoff.setWindCode(windCode);
            moduleview_payoff.isIcon(false);

            // Must run before the model init calls below and before any parser, since they all use
            // the models assigned there.
            initViewData();
            // Goodwill and the earnings forecast are loaded only for A shares; for other types the
            // goodwill block is hidden and goodwillModel is left untouched.
            if (SecTypeChecks.isAShare(secType)) {//商誉
                moduleview_goodwill.init(goodwillModel);
                moduleview_goodwill.setWindCode(windCode);
                moduleview_goodwill.showChart();//显示图表
                requestGoodwillData();
                requestFinanceForecast();//财报预告
            } else {
                layout_goodwill.setVisibility(View.GONE);
            }
            // Both reply objects of the matching kind already on this instance mean the views were
            // filled earlier, so nothing is reset or requested. && binds tighter than ||, so each
            // side is one full case.
            if (!SecTypeChecks.isAbStock(stockType) && hk_finance_simple != null && hk_finance_simple_single_season != null ||
                    SecTypeChecks.isAbStock(stockType) && ab_finance_simple != null && ab_finance_simple_single_season != null) {
                hasData = true;
            } else {
                // Foreign stocks have no payoff section; the other modules are reset to their
                // fresh models before data arrives.
                if (SecTypeChecks.isForeignStock(stockType)) {
                    if (moduleview_payoff != null) {
                        layout_payoff.setVisibility(View.GONE);
                    }
                    moduleview_profit.init(profitModel);
                    moduleview_balancesheet.init(balancesheetModel);
                    moduleview_cashbook.init(cashbookModel);
                    moduleview_profit_singleseason.init(profitSingleseasonModel);
                    moduleview_cashbook_singleseason.init(cashbookSingleseasonModel);
                } else {
                    moduleview_profit.init(profitModel);
                    moduleview_balancesheet.init(balancesheetModel);
                    moduleview_cashbook.init(cashbookModel);
                    moduleview_payoff.init(payoffModel);
                    moduleview_profit_singleseason.init(profitSingleseasonModel);
                    moduleview_cashbook_singleseason.init(cashbookSingleseasonModel);
                    // Payoff and the two single-season blocks show only for non-bond AB stocks.
                    if (SecTypeChecks.isBond(secType) || !SecTypeChecks.isAbStock(stockType)) {
                        layout_payoff.setVisibility(View.GONE);
                        layout_profit_singleseason.setVisibility(View.GONE);
                        layout_cashbook_singleseason.setVisibility(View.GONE);
                    } else {
                        layout_payoff.setVisibility(View.VISIBLE);
                        layout_profit_singleseason.setVisibility(View.VISIBLE);
                        layout_cashbook_singleseason.setVisibility(View.VISIBLE);
                    }
                }
                // A cached HK key-index reply plus HK slot entries [1] and [14] both equal to this
                // code mean the cached data belongs to this security; the block then restores the
                // display currency and re-parses instead of requesting the single-season data
                // again.
                if (SecTypeChecks.isForeignStock(stockType)) {
                    if (StockFinanceData.cacheObjectC != null) {
                        String windcodeC = StockFinanceData.stringSlotsB[1];
                        if (windcodeC != null && windCode.equals(windcodeC)) {
                            String windcodeD = StockFinanceData.stringSlotsB[14];
                            if (windCode.equals(windcodeD)) {
								/**
								 * 模拟用户切换币种 信息使用同一币种
								 */
                                int index = typeStrs.length;
                                // index starts at typeStrs.length, meaning "not found"; the loop
                                // finds the display currency among the codes.
                                for (int i = 0; i < typeStrs.length; i++) {
                                    if (typeStrs[i].equals(StockFinanceData.displayCurrency)) {
                                        index = i;
                                        break;
                                    }
                                }
                                // Found: rateStr becomes that code and its label gets the suffix.
                                // Not found: the label is built from displayCurrency and the
                                // picker is refreshed with no selection (-1). Once an entry
                                // carries the suffix, a later pass no longer matches it exactly
                                // and takes the not-found branch.
                                if (index < typeStrs.length) {
                                    rateStr = typeStrs[index];
                                    typeStrs[index] = typeStrs[index] + ResourceUtils2.getString(InfoTypeKeys.original);
                                    tv_rate.setText(typeStrs[index]);
                                    type_popview.refresh(index, typeStrs, typeValues);
                                } else {
                                    rateStr = StockFinanceData.displayCurrency;
                                    tv_rate.setText(StockFinanceData.displayCurrency + ResourceUtils2.getString(InfoTypeKeys.original));
                                    type_popview.refresh(-1, typeStrs, typeValues);
                                }
                                // Restores the historical basis, whose rate is read from the first
                                // per-report rate row; with no rows the method stops here and
                                // nothing is refetched.
                                rateType = 0;
                                List<HashMap<String, String>> list = StockFinanceData.reportRowsI;
                                if (list == null || list.size() == 0) {
                                    return;
                                }
                                HashMap<String, String> map = list.get(0);
                                // The display currency's own rate from that row, 1 if missing, so
                                // single-season values are divided by that row's rate for the
                                // display currency.
                                rateValue = NumberUtils2.parseFloat(map.get(rateStr + "Rate"), 1);
                                StockFinanceData.defaultCurrency = rateStr;
                                StockFinanceData.defaultCurrencyIndex = rateType;
                                StockFinanceData.currencyFlag = true;
                                // Same refresh as refreshFinanceView: refetch the key sections,
                                // re-parse the cached single-season reply locally.
                                requestHKData();//港股切换币种刷新,单季度也需要刷新
                                try {
                                    paraHKFinanceSingleSeasonData(StockFinanceData.cacheObjectD);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
                                }
                                return;
                            }
                        }
                    }
                    // The HK single-season reply, once parsed, also sends requestHKData from
                    // financeReportXmlParse, so the key sections follow automatically.
                    requestHKSingleSeasonData();
                } else {
                    // AB replay: cached key-index and single-season replies, with AB slot entries
                    // [1] and [14] equal to this code, are re-parsed without a request.
                    if (StockFinanceData.cacheObjectE != null &&
                            StockFinanceData.cacheObjectF != null) {
                        String windcodeE = StockFinanceData.stringSlotsA[1];
                        if (windcodeE != null && windCode.equals(windcodeE)) {
                            String windcodeF = StockFinanceData.stringSlotsA[14];
                            if (windCode.equals(windcodeF)) {
                                paraABFinanceData(StockFinanceData.cacheObjectE);
                                try {
                                    paraABFinanceSingleSeasonData(StockFinanceData.cacheObjectF);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
                                }
                                return;
                            }
                        }
                    }
                    // Otherwise both AB requests go out; their replies arrive separately through
                    // OnSkyCallback.
                    requestABData();
                    requestABSingleSeason();
                }

            }

        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Chooses the group list that matches the security type, parses it from resources the first
     * time it is needed and keeps it in a static StockFinanceData field, then assigns the models
     * by fixed position and hands the chart models to the trend views.
     */
    private void initViewData() {
        try {
            // HK stocks and stockType 40 share the HK list; positions 0–5 are the key index and
            // four statement groups, 6–8 the chart models and 9 the key-index detail.
            if (SecTypeChecks.isHKStock(stockType) || stockType == 40) {
                if (StockFinanceData.groupModelsC == null || StockFinanceData.groupModelsC.isEmpty()) {
                    StockFinanceData.groupModelsC = FinanceModelParser.parse(getContext().getResources(), GroupReportService.f5_hk_simple_finance);
                }
                // Positions in the parsed list are fixed by the resource order; a list shorter
                // than 10 makes get throw and the catch leaves the remaining models unassigned.
                hkKeyIndexModel = StockFinanceData.groupModelsC.get(0);
                hkIndexDetailModel = StockFinanceData.groupModelsC.get(9);
                profitModel = StockFinanceData.groupModelsC.get(1);
                balancesheetModel = StockFinanceData.groupModelsC.get(2);
                cashbookModel = StockFinanceData.groupModelsC.get(3);
                profitSingleseasonModel = StockFinanceData.groupModelsC.get(4);
                cashbookSingleseasonModel = StockFinanceData.groupModelsC.get(5);
                profitChartModel = StockFinanceData.groupModelsC.get(6);
                balanceChartModel = StockFinanceData.groupModelsC.get(7);
                cashbookChartModel = StockFinanceData.groupModelsC.get(8);
                view_financekeyindex.initData(hkKeyIndexModel);
                view_financekeyindex.initDetailData(hkIndexDetailModel);
                view_financeprofit.initData(profitChartModel);
                view_financebalance.initData(balanceChartModel);
                view_financecashbook.initData(cashbookChartModel);
            } else if (SecTypeChecks.isUSStock(stockType)) {
                if (StockFinanceData.groupModelsD == null || StockFinanceData.groupModelsD.isEmpty()) {
                    StockFinanceData.groupModelsD = FinanceModelParser.parse(getContext().getResources(), GroupReportService.f5_us_simple_finance);
                }
                hkKeyIndexModel = StockFinanceData.groupModelsD.get(0);
                hkIndexDetailModel = StockFinanceData.groupModelsD.get(9);
                profitModel = StockFinanceData.groupModelsD.get(1);
                balancesheetModel = StockFinanceData.groupModelsD.get(2);
                cashbookModel = StockFinanceData.groupModelsD.get(3);
                profitSingleseasonModel = StockFinanceData.groupModelsD.get(4);
                cashbookSingleseasonModel = StockFinanceData.groupModelsD.get(5);
                profitChartModel = StockFinanceData.groupModelsD.get(6);
                balanceChartModel = StockFinanceData.groupModelsD.get(7);
                cashbookChartModel = StockFinanceData.groupModelsD.get(8);
                view_financekeyindex.initData(hkKeyIndexModel);
                view_financekeyindex.initDetailData(hkIndexDetailModel);
                view_financeprofit.initData(profitChartModel);
                view_financebalance.initData(balanceChartModel);
                view_financecashbook.initData(cashbookChartModel);
            } else if (SecTypeChecks.isAShare(secType)) {
                if (StockFinanceData.groupModelsB == null || StockFinanceData.groupModelsB.isEmpty()) {
                    StockFinanceData.groupModelsB = FinanceModelParser.parse(getContext().getResources(), GroupReportService.f5_a_simple_finance);
                }
                keyIndexModel = StockFinanceData.groupModelsB.get(0);
                keyIndexDetailModel = StockFinanceData.groupModelsB.get(11);
                profitModel = StockFinanceData.groupModelsB.get(1);
                balancesheetModel = StockFinanceData.groupModelsB.get(2);
                cashbookModel = StockFinanceData.groupModelsB.get(3);
                profitSingleseasonModel = StockFinanceData.groupModelsB.get(4);
                cashbookSingleseasonModel = StockFinanceData.groupModelsB.get(5);
                profitChartModel = StockFinanceData.groupModelsB.get(6);
                balanceChartModel = StockFinanceData.groupModelsB.get(7);
                cashbookChartModel = StockFinanceData.groupModelsB.get(8);
                goodwillModel = StockFinanceData.groupModelsB.get(9);
                payoffModel = StockFinanceData.groupModelsB.get(10);
                view_financekeyindex.initData(keyIndexModel);
                view_financekeyindex.initDetailData(keyIndexDetailModel);
                view_financeprofit.initData(profitChartModel);
                view_financebalance.initData(balanceChartModel);
                view_financecashbook.initData(cashbookChartModel);

            } else {
                // Every other type, including bonds and B shares, uses the generic list with the
                // same positions as the A-share list.
                if (StockFinanceData.groupModelsA == null || StockFinanceData.groupModelsA.isEmpty()) {
                    StockFinanceData.groupModelsA = FinanceModelParser.parse(getContext().getResources(), GroupReportService.f5_simple_finance);
                }
                keyIndexModel = StockFinanceData.groupModelsA.get(0);
                keyIndexDetailModel = StockFinanceData.groupModelsA.get(11);
                profitModel = StockFinanceData.groupModelsA.get(1);
                balancesheetModel = StockFinanceData.groupModelsA.get(2);
                cashbookModel = StockFinanceData.groupModelsA.get(3);
                profitSingleseasonModel = StockFinanceData.groupModelsA.get(4);
                cashbookSingleseasonModel = StockFinanceData.groupModelsA.get(5);
                profitChartModel = StockFinanceData.groupModelsA.get(6);
                balanceChartModel = StockFinanceData.groupModelsA.get(7);
                cashbookChartModel = StockFinanceData.groupModelsA.get(8);
                goodwillModel = StockFinanceData.groupModelsA.get(9);
                payoffModel = StockFinanceData.groupModelsA.get(10);
                view_financekeyindex.initData(keyIndexModel);
                view_financekeyindex.initDetailData(keyIndexDetailModel);
                view_financeprofit.initData(profitChartModel);
                view_financebalance.initData(balanceChartModel);
                view_financecashbook.initData(cashbookChartModel);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }

    }
	/*
	 * request data
	 */


    /**
     * request ab finance key index data
     */
    public void requestABData() {
        // Sends the AB key-index request and stores its id so OnSkyCallback can route the reply to
        // paraABFinanceData.
        try {
            hasData = false;
            // Payoff is hidden for bonds and shown for other securities before the reply arrives.
            if (moduleview_payoff != null) {
                if (SecTypeChecks.isBond(secType))
                    layout_payoff.setVisibility(View.GONE);
                else 
                	layout_payoff.setVisibility(View.VISIBLE);
            }
            // The column order fixes the positions paraABFinanceData reads: 0 key report type, 1–7
            // per-share values and rates, 8 profit report type, 9–14 profit figures, 15 balance
            // report type, 16–18 balance figures, 19 cash report type, 20–25 cash figures, 26
            // forecast type, 27–31 forecasts, 32 key report date.
            String code =
                    "report name=Misc.StockMaster.StockABFinancialData windCodes=["
                            + windCode
                            + "] showcolumnname=[_keyRptType,_eps,_bps,_capitalps,_undistributedps,_cfps,_roe,_roa," +
                            "_profitRptType,_totalOperatingRevenue,_totalOperatingRevenueYoy,_operatingProfit,_operatingProfitYoy,_netProfit," +
                            "_netProfitYoy,_bsRptType,_totalAssets,_totalLiabilities,_totalShareholdersEquity,_cashFlowRptType,_operatingCashFlow," +
                            "_operatingCashFlowYoy,_investingCashFlow,_financingCashFlow,_totalCashFlow,_totalCashFlowYoy,_epsRptType,_estimatEps" +
                            ",_estimatEpsRate,_estPE,_estNetProfit,_estTotalRevenue,_keyRptDate,_epsRptDate" +
                            "]";
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.desc = "请求AB股关键指标数据";
            // The id is compared with reqID in OnSkyCallback; sending a new request replaces it,
            // so only the latest reply is routed.
            abRequestOne = SkyFund.requestWithParam(code, "", false, skyLogInfo, StockFinanceView.this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Request ids kept to route replies; they stay 0 until the matching request is sent.
     */
    private int abRequestOne;
    private int hkRequestOne;
    private int requestABSingleSeason;

    /**
     * request ab finance single season data
     */
    public void requestABSingleSeason() {
        // Uses the known report date when there is one; otherwise it first asks WSS for the latest
        // report date, caches it and then sends the single-season request from that callback.
        try {
            if (!TextUtils.isEmpty(reportSeason)) {
                requestABSingleSeasonData();
            } else {
                // Same WSS lookup as requestLastReportSeason, with this anonymous listener so the
                // follow-up request can chain from the reply.
                String code = "WSS('" + windCode + "','s_fa_latelyrd','rptDate=f_info_lastreportdate(windcode,now())')";
                SkyFund.request(code, null, new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null) {
                                ArrayList dataArray = skyResult.data;
                                if (dataArray != null && !dataArray.isEmpty()) {
                                    Object objRow = skyResult.data.get(0);
                                    if (objRow != null && objRow instanceof ArrayList) {
                                        List list = (List) skyResult.data.get(0);
                                        // Column 1 of the first row carries the date; dashes are
                                        // removed so the value matches the digit form used
                                        // elsewhere.
                                        String s = (String) list.get(1);
                                        s = s.replaceAll("-", "");
                                        if (!TextUtils.isEmpty(s)) {
                                            reportSeason = s;
                                            StockFinanceData.putReportDate(windCode, reportSeason);
                                            // Sent only after a non-empty date has been stored,
                                            // since the request uses it as endDate.
                                            requestABSingleSeasonData();//获取到时间之后重新请求
                                        }
                                    }
                                }

                            }
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$7",e);
                        }
                    }
                    @Override
                    public void OnSkyError(int budId, int reqId) {

                    }
                });
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    /**
     * Asks for quarterly profit and cash-flow rows from a start date derived from reportSeason up
     * to reportSeason; the reply is routed to paraABFinanceSingleSeasonData.
     */
    public void requestABSingleSeasonData() {
        try {
            // NumberFormatter derives the start of the range from the report date; the report
            // therefore needs reportSeason to be set.
            String startDate = "" + NumberFormatter.getStartDate(reportSeason);
            String code =
                    "report name=F9_2.Stock.FinaNP.FinaAbstract_Q2 windCode=["
                            + windCode
                            + "]  startDate=["
                            + startDate
                            + "] endDate=["
                            + reportSeason
                            + "] ipo=[all] reportPeriod=[960]";
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.desc = "请求AB股财务数据利润表与现金流量表单季数据";
            // Stored in the field that OnSkyCallback compares with reqID for
            // AB_FINANCE_DATA_SINGLE_SEASON.
            requestABSingleSeason = SkyFund.request(code, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Compared in OnSkyCallback for AB_PROFIT replies.
     */
    private int requestABprofit;

    /**
     * Sent as isCurrentRate; onDateItemClick sets "N" for the historical basis and "Y" for the
     * current one.
     */
    private String isCurrent = "N";
    /**
     * request hk finance data
     */
    public void requestHKData() {
        // Requests the HK and US key-index summary in rateStr, so the server returns converted
        // figures and paraHKFinanceData divides by 1 only.
        try {
            hasData = false;
            if (moduleview_payoff != null) {
                layout_payoff.setVisibility(View.GONE);
            }
            // Both currency parameters come from fields, so this must run after onDateItemClick or
            // the XML parse has updated them.
            String code = "report name=Misc.StockMaster.BriefFinancialData2 windCodes=[" + windCode + "] currrency=[CUR=" + rateStr + "] isCurrentRate=[" + isCurrent + "]";
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.desc = "请求港股关键指标数据";
            hkRequestOne = SkyFund.request(code, skyLogInfo, StockFinanceView.this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Id of the HK single-season request, compared in OnSkyCallback and in OnSkyError.
     */
    private int requestHKSingleSeason;
    /**
     * request hk finance single season data
     */

    public void requestHKSingleSeasonData() {
        // Requests five years of quarterly HK and US statement rows up to today as raw bytes;
        // OnSkyCallback decodes them as GB2312 XML.
        try {
            String endDate = DateUtils3.getInstance().format("yyyyMMdd");
            String startDate = "" + NumberFormatter.getYearsBefore(endDate, 5);
            // startDate is five years before today's yyyyMMdd value, as computed by
            // NumberFormatter.getYearsBefore.
            String code = "mid=Rpt.HKFinaAbstract_Q3 w=[" + windCode + "] V=2 reportType=[1] announceType=[] startdate=[" + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[960] ShowCurrency=True";
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.desc = "请求港美股财务数据利润表与现金流量表单季数据";
            // requestBytes is used because the reply is an XML document that financeReportXmlParse
            // reads, not rows of values.
            requestHKSingleSeason = SkyFund.requestBytes(code, skyLogInfo, this);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    /**
     * Year strings that reportNewYear derives and requestABDataTwo substitutes into its formula.
     */
    private String reportYear;
    private String currentYear = "";
    private String currentYearLast = "";
    private String afterYear = "";
    private String afterYearLast = "";
    private String lastYearReportSeason;
    /**
     * Builds a Matrix2 formula with placeholder words, then replaces them with field values; the
     * reply is routed as type 1.
     */
    public void requestABDataTwo(){
        try{
            String code = "matrix2 functions=[s_stm07_is(windcode,83,reportSeason,1);s_stm07_is(windcode,83,lastYearReportSeason,1);" +
                    "s_stm07_is(windcode,48,reportSeason,1);s_stm07_is(windcode,48,lastYearReportSeason,1);s_stm07_is(windcode,60,reportSeason,1);s_stm07_is(windcode,60,lastYearReportSeason,1);" +
                    "s_stm07_bs(windcode,74,reportSeason,1);s_stm07_bs(windcode,128,reportSeason,1);s_stm07_bs(windcode,141,reportSeason,1);" +
                    "s_stm07_cs(windcode,39,reportSeason,1);s_stm07_cs(windcode,39,lastYearReportSeason,1);" +
                    "s_stm07_cs(windcode,59,reportSeason,1);s_stm07_cs(windcode,77,reportSeason,1);s_stm07_cs(windcode,39,lastYearReportSeason,1);s_stm07_cs(windcode,59,lastYearReportSeason,1);s_stm07_cs(windcode,77,lastYearReportSeason,1);" +
                    "s_est_eps(windcode,afterYear,afteryearLast);s_est_yoynetprofit(windcode,afterYear,afteryearLast);s_val_estpe_new(windcode,afterYear);s_est_netprofit(windcode,afterYear,afteryearLast);s_est_sales(windcode,afterYear,afteryearLast)]" +
                    " windcode=" + windCode;
            // The placeholders differ in letter case, so "reportSeason" does not match inside
            // "lastYearReportSeason" and "afterYear" does not match inside "afteryearLast"; the
            // order of these replaces therefore does not corrupt the other placeholders.
            code=code.replace("reportSeason",reportSeason);
            code=code.replace("lastYearReportSeason",lastYearReportSeason);
            code=code.replace("afterYear",afterYear);
            code=code.replace("afteryearLast",afterYearLast);
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.desc = "请求AB股财务数据旧请求";
            requestTwo = SkyFund.requestWithParam(code, "", false, skyLogInfo, StockFinanceView.this);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }
    /**
     * Derives currentYear, currentYearLast, afterYear and afterYearLast from reportSeason
     * (yyyyMMdd) and reportYear.
     */
    public void reportNewYear() {
        try {
            int reportYearInt = NumberUtils2.parseInt(reportSeason, 0);
            int yearAndMonthInt = NumberFormatter.getReportMonth(reportSeason);

            // Year-end date of the report's year, used both to detect a year-end report and as
            // currentYearLast.
            int lastReportYearInt = NumberFormatter.getYearEndDate(reportYearInt / 10000);
            int reportYearDouble = NumberUtils2.parseInt(reportYear, 0);

            // When reportYear is the report's year and the report is that year's year-end date,
            // reportYear is lowered by one; the pre-decrement also lowers reportYearDouble, so
            // currentYear then equals the report year.
            if (reportYearInt / 10000 == reportYearDouble) {
                if (reportYearInt == lastReportYearInt)
                    reportYear = "" + --reportYearDouble;
            }

            // With reportYearDouble at N, currentYear is N + 1 and currentYearLast is the year-end
            // date of the report's year.
            currentYear = "" + (reportYearDouble + 1);
            currentYearLast = String.valueOf(lastReportYearInt);

            // Before month 4 the forecast year is currentYear; otherwise afterYear is currentYear
            // with the digit 1 appended as text and afterYearLast is the year-end of N + 2.
            if (yearAndMonthInt < 4) {
                afterYear = currentYear;
                afterYearLast = currentYearLast;
            } else {
                afterYear = currentYear + "1";
                afterYearLast = "" + NumberFormatter.getYearEndDate(reportYearDouble + 2);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Overrides the type used by the display branches; startRequestData recomputes it from
     * secType, so a value set here is replaced on the next load.
     */
    public void setStockType(int ft) {
        try {
            stockType = ft;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }
    /**
     * Only stores the code; doVisible or requestData must still run to resolve secType and the
     * cached report date.
     */
    public void setWindCode(String str) {
        try {
            windCode = str;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

	/*
     * listener
	 */

    @Override
    public void OnSkyCallback(final SkyResult skyResult) {
        // Routes each reply by its request id. The requestOne and requestTwo branches forward only
        // the first row; the others forward all rows. The HK single-season branch parses XML on
        // this callback before handing the rows on.
        if (skyResult == null) {
            return;
		}
		try {
			int reqID = skyResult.requestId;
			// Type 0 triggers requestABDataTwo in InvokeOnMainThread.
			if (reqID == requestOne) {
				ArrayList dataArray = skyResult.data;
				if (dataArray != null && dataArray.size() > 0) {
					Object objRow = skyResult.data.get(0);
					if(objRow != null){
						@SuppressWarnings("unchecked")
						ArrayList<String> dataRow = (ArrayList<String>)objRow;
						AsyncRunner.create(this).sendObject(new TCPInvokeType(0, dataRow));
					}
				}
			}
			 else if(reqID == requestTwo){
				// Forwarded as type 1.
				ArrayList dataArray = skyResult.data;
				if(dataArray != null && dataArray.size() > 0){
					Object objRow = skyResult.data.get(0);
					if(objRow != null){
						@SuppressWarnings("unchecked")
						ArrayList<String> dataRow = (ArrayList<String>)objRow;//一行
						AsyncRunner.create(this).sendObject(new TCPInvokeType(1, dataRow));
					}
				}
            }
			else if (reqID == requestABprofit) {
				// Whole row list forwarded as AB_PROFIT.
				ArrayList dataArray = skyResult.data;
				if (dataArray != null && dataArray.size() > 0) {
					ArrayList dataRows = skyResult.data;
					if(dataRows != null){
						AsyncRunner.create(this).sendObject(new TCPInvokeType(AB_PROFIT, dataRows));
					}
				}
			}
            //港股关键指标
            else if (reqID == hkRequestOne) {
				// Whole row list forwarded to paraHKFinanceData.
				ArrayList dataArray = skyResult.data;
				if (dataArray != null && dataArray.size() > 0) {
					ArrayList dataRows = skyResult.data;
					if(dataRows != null){
						AsyncRunner.create(this).sendObject(new TCPInvokeType(HK_FINANCE_DATA, dataRows));
					}
				}
			}
            //ab关键指标
            else if (reqID == abRequestOne) {
				ArrayList dataArray = skyResult.data;
				if (dataArray != null && dataArray.size() > 0) {
					ArrayList dataRows = skyResult.data;
					if(dataRows != null){
						AsyncRunner.create(this).sendObject(new TCPInvokeType(AB_FINANCE_DATA, dataRows));
					}
				}
			}
            //ab单季数据
            else if (reqID == requestABSingleSeason) {
				ArrayList dataArray = skyResult.data;
				if (dataArray != null && dataArray.size() > 0) {
					ArrayList dataRows = skyResult.data;
					if(dataRows != null){
						AsyncRunner.create(this).sendObject(new TCPInvokeType(AB_FINANCE_DATA_SINGLE_SEASON, dataRows));
					}
				}
			}
			//港股单季数据
            else if (reqID == requestHKSingleSeason) {
				// The first data element is expected to be the byte array returned by
				// requestBytes.
				ArrayList dataArray = skyResult.data;
				
				if (dataArray != null && dataArray.size() > 0) {
					List<List> dataRows;
					try {
						// The parse clears StockFinanceData.reportRowsI and refills it with one
						// rate map per row, in step with the returned rows.
						dataRows = financeReportXmlParse(new String((byte[]) skyResult.data.get(0), "GB2312"), new ArrayList<FinanceItem>(), StockFinanceData.reportRowsI);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						// On a decode or parse failure the key-index request is sent anyway, so
						// the summary still loads without single-season data.
						requestHKData();
						return;
					}catch (Exception e) {
						e.printStackTrace();
						requestHKData();
						return;
					}

					// Rows are handed over already parsed; paraHKFinanceSingleSeasonData reads
					// them by position.
					AsyncRunner.create(this).sendObject(new TCPInvokeType(HK_FINANCE_DATA_SINGLE_SEASON, dataRows));
				}
			}
		} catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    //财报预告
    private void requestFinanceForecast() {
        // Requests the earnings forecast for A shares and passes the row to the key-index chart.
        try {
            String formula = "report name=Misc.F5SpeedBasic7 windCode=[" + windCode + "]";
            SkyFund.request(formula, new SkyLogInfo("请求A股财报预告数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        // Only a reply of exactly one row with exactly 11 values is used; anything
                        // else is ignored without error.
                        if (result != null && result.data != null && result.data.size() == 1) {
                            LogHelper.d("FinanceForecast", "====财报预告数据: " + result.data);
                            final List list = (List) result.data.get(0);
                            if (list != null && list.size() == 11) {
                                // view.post delivers the row on the UI thread together with
                                // secType.
                                view_financekeyindex.post(() -> {
                                    try {
                                        view_financekeyindex.handleFinanceForecast(list, secType);
                                    }catch (Throwable e){
                                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$6",e);
                                    }
                                });

                            }
                        }
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$6",e);
                    }
                }
                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        LogHelper.d("FinanceForecast", "===请求A股财报预告数据错误");
                    }catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$6",e);
                    }
                }
            });
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    /**
     * Requests goodwill details for several report dates, picks the newest complete pair of values
     * and writes four formatted items into goodwillModel before the goodwill module redraws.
     */
    private void requestGoodwillData() {
        try {
            // Positional format arguments: %1$s and %3$s are each used twice, %2$s and %4$s once
            // and %5$s is the code, so the argument order in String.format below decides which
            // date each function gets.
            String formatFormula = "Matrix2 functions=" +
                    "s_stmnote_goodwilldetail(windcode,%1$s,1,1);s_stm07_bs(windcode,141,%1$s,1);" +
                    "s_stmnote_goodwilldetail(windcode,%2$s,1,1);" +
                    "s_stmnote_goodwilldetail(windcode,%3$s,1,1);s_stm07_bs(windcode,141,%3$s,1);" +
                    "s_stmnote_goodwilldetail(windcode,%4$s,1,1) windcode=%5$s";
            // NumberFormatter supplies report dates; fewer than four stops the request.
            List<String> dateList = NumberFormatter.getReportDates(10, Calendar.getInstance(), 4);
            if (dateList.size() < 4) {
                return;
            }
            final String curDate = dateList.get(0);
            final String doubleYearDate = dateList.get(2);
            final String lastDate = dateList.get(1);
            final String lastYearDate = dateList.get(3);
            // Arguments in order: list[0], list[2], list[1], list[3] and the code.
            SkyFund.request(String.format(formatFormula, curDate, doubleYearDate, lastDate, lastYearDate, windCode), new SkyLogInfo("请求商誉数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        // goodwillModel is assigned only on the A-share and generic paths of
                        // initViewData; without it the reply is dropped.
                        if (goodwillModel == null) {
                            return;
                        }

                        if (result != null && result.data != null && result.data.size() == 1) {
                            List list = (List) result.data.get(0);
                            if (list != null && list.size() >= 8) {
                                String monetary, deductYearMonetary, monetaryAndEquivalent;
                                // Columns 2 and 3 both present: values come from columns 2–4 and
                                // the title from the first date. Otherwise, when columns 5 and 6
                                // are present, columns 5–7 and the second date are used.
                                if (!TextUtils.isEmpty((String) list.get(2)) && !TextUtils.isEmpty((String) list.get(3))) {
                                    monetary = (String) list.get(2);
                                    deductYearMonetary = (String) list.get(3);
                                    monetaryAndEquivalent = (String) list.get(4);
                                    String newCurTime = NumberFormatter.normalizeDate(curDate);
                                    goodwillModel.setValue(StockFinanceData.translateReportTitle(newCurTime));
                                } else if (!TextUtils.isEmpty((String) list.get(5)) && !TextUtils.isEmpty((String) list.get(6))) {
                                    monetary = (String) list.get(5);
                                    deductYearMonetary = (String) list.get(6);
                                    monetaryAndEquivalent = (String) list.get(7);
                                    String oldCurTime = NumberFormatter.normalizeDate(lastDate);
                                    goodwillModel.setValue(StockFinanceData.translateReportTitle(oldCurTime));
                                } else {
                                    // When neither pair is complete the first set is used anyway,
                                    // so its empty values become "--" below.
                                    monetary = (String) list.get(2);
                                    deductYearMonetary = (String) list.get(3);
                                    monetaryAndEquivalent = (String) list.get(4);
                                    String newCurTime = NumberFormatter.normalizeDate(curDate);
                                    goodwillModel.setValue(StockFinanceData.translateReportTitle(newCurTime));
                                }

                                if (goodwillModel != null && goodwillModel.getItemList() != null) {
                                    List<FinanceSimpleModel> goodList = goodwillModel.getItemList();
                                    if (goodList.size() > 0 && goodList.get(0) != null) {
                                        // Item 0 is the first value with unit and currency label,
                                        // or "--" when empty.
                                        goodList.get(0).setValue(TextUtils.isEmpty(monetary) ? "--" : NumberFormatter.formatWithUnit(NumberUtils2.toFloat(monetary),2) + ResourceUtils2.getString(InfoTypeKeys.yuan_rmb));
                                    }
                                    if (goodList.size() > 1 && goodList.get(1) != null) {
                                        goodList.get(1).setValue(TextUtils.isEmpty(deductYearMonetary) ? "--" : NumberFormatter.formatWithUnit(NumberUtils2.toFloat(deductYearMonetary),2) + ResourceUtils2.getString(InfoTypeKeys.yuan_rmb));
                                    }
                                    // Item 2 is value one divided by value two as a percentage,
                                    // e.g. 50 and 200 give 25%; it is left unchanged when either
                                    // is empty or the divisor is 0.
                                    if (goodList.size() > 2 && goodList.get(2) != null && !TextUtils.isEmpty(deductYearMonetary) && !TextUtils.isEmpty(monetary)) {
                                        FinanceSimpleModel simpleModel = goodList.get(2);
                                        float dvision = NumberUtils2.toFloat(deductYearMonetary);
                                        if (dvision != 0) {
                                            simpleModel.setValue(NumberFormatter.formatWithUnit(NumberUtils2.toFloat(monetary) / dvision * 100f,2) + "%");
                                        }
                                    }
                                    // Item 3 is the change of value one over value three, e.g. 120
                                    // and 100 give (120 / 100 − 1) × 100 = 20%; "--" when either
                                    // is empty or the divisor is 0.
                                    if (goodList.size() > 3 && goodList.get(3) != null) {
                                        FinanceSimpleModel simpleModel = goodList.get(3);
                                        float divisionB = NumberUtils2.toFloat(monetaryAndEquivalent);
                                        if (TextUtils.isEmpty(monetary) || TextUtils.isEmpty(monetaryAndEquivalent) || divisionB == 0) {
                                            simpleModel.setValue("--");
                                        } else
                                            simpleModel.setValue(NumberFormatter.formatWithUnit((NumberUtils2.toFloat(monetary) / divisionB - 1f) * 100f,2) + "%");
                                    }
                                }

                                // The model is filled on the callback thread, but the module is
                                // updated through post on the UI thread.
                                post(()->{
                                    try {
                                        if (moduleview_goodwill != null) {
                                            moduleview_goodwill.setData(goodwillModel);
                                            Logger.getInstance().writeLog2File("f5a011 load complete");
                                        }
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$5",e);
                                    }
                                });

                            }
                        }
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$5",e);
                    }
                }
                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                }
            });
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    /**
     * Divisor applied to HK single-season values; 1 means no conversion. onDateItemClick and the
     * cache replay in startRequestData set it, and the XML parse resets it to 1.
     */
    private float rateValue = 1;
    /**
     * Ids compared first in OnSkyCallback; they stay 0 until requests are sent.
     */
    private int requestOne;
    private int requestTwo;

    /**
     * Opens the A-share detail pager on tab 9 for the current code.
     */
    private void toGoodwill() {
        try {
            Intent intent = new Intent();
            intent.setClass(getContext(), StockInfoViewPagerActivity.class);
            intent.putExtra("windcode", windCode);
            intent.putExtra("tabIndex", 9);
            context.startActivity(intent);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    /**
     * Fills bundleData, caches reportSeason for this code, then opens the detail pager that
     * matches the security type with a tabIndex derived from the clicked section.
     */
    private void toNextPage(int index) {
        try {
            // The same bundle object is reused; every field is rewritten on each call.
            if (bundleData == null) {
                bundleData = new FinanceBundleData();
            }
            bundleData.setWindCode(windCode);
            bundleData.setStockName(StockFinanceData.unitText);
            bundleData.setStockType(stockType);
            bundleData.setStockChildType(stockChildType);
            bundleData.setBookType(index);
            bundleData.setReportSeason(reportSeason);
            // Storing the report date here lets requestData on a later view find it for the same
            // code.
            StockFinanceData.putReportDate(windCode, reportSeason);

            Intent intent = null;
            // Bonds open the convertible or ordinary debt pager by secType.
            if (SecTypeChecks.isBond(secType)) {
                if (SecTypeChecks.isConvertibleBond(secType)) {
                    intent = new Intent(context, ConvertDebtFinanceDetailViewPagerActivity.class);
                    intent.putExtra("windcode", windCode);
                    // Sections after the key index are shifted down by 2 for the debt pagers, e.g.
                    // key_profit 4 becomes 2 and key_balance 3 becomes 1; key_keyIndex 0 stays 0.
                    intent.putExtra("tabIndex", index > 0 ? index - 2 : index);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, DebtFinanceDetailViewPagerActivity.class);
                    intent.putExtra("windcode", windCode);
                    intent.putExtra("tabIndex", index > 0 ?  index - 2 : index);
                    context.startActivity(intent);
                }
            } else {
                // Foreign stocks use the HK pager; the rest use the A-share pager with the raw
                // index.
                if (SecTypeChecks.isForeignStock(stockType)) {
                    intent = new Intent(context, StockInfoViewHKPagerActivity.class);
                    // The shift by 2 applies only to foreign stocks that are neither HK nor US,
                    // and only for indices above 0.
                    index = ((SecTypeChecks.isHKStock(stockType) || SecTypeChecks.isUSStock(stockType) || index <= 0) ? index : index - 2);
                } else {
                    intent = new Intent(context, StockInfoViewPagerActivity.class);
                }
                intent.putExtra("windcode", windCode);
                intent.putExtra("tabIndex", index);
                context.startActivity(intent);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

    /**
     * Handles section taps: reads the view's integer tag, sets stockChildType from the matching
     * table, records the action and navigates. Views that are not FinanceKeyIndexView return at
     * once.
     */
    @Override
    public void onClick(View v) {
        try {
            if (!(v instanceof FinanceKeyIndexView)) {
                return;
            }
            // The tag is the section constant set in initView; it selects both the switch case and
            // the array position below.
            int index = (Integer) v.getTag();
            try {
                // The array position is tag + 4, e.g. key_payOff 8 reads element 12. An
                // out-of-range position is caught here and stockChildType keeps its previous
                // value.
                if (SecTypeChecks.isForeignStock(stockType)) {
                    stockChildType = StockFinanceData.stockChildTypesHK[index + 4];
                } else {
                    stockChildType = StockFinanceData.stockChildTypesA[index + 4];
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            // The four main sections record an action with the code and open the detail pager.
            switch (index) {
                case key_keyIndex:
                    UserActionTracker.track("ACTION_F5_FINANCE_KEYINDEX", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_balance:
                    UserActionTracker.track("ACTION_F5_FINANCE_BALANCE", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_profit:
                    UserActionTracker.track("ACTION_F5_FINANCE_PROFIT", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_cashBook:
                    UserActionTracker.track("ACTION_F5_FINANCE_CASHBOOK", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                // The single-season sections navigate without recording an action.
                case key_profit_single_season:
                case key_cashBook_single_season:
                    toNextPage(index);
                    break;
                // Payoff opens the forecast page and passes the bundle under "obj" with only the
                // code and name refreshed.
                case key_payOff: {
                    UserActionTracker.track("ACTION_F5_FINANCE_FORECAST", new SkyUserAction.ParamItem("windCode", windCode));
                    if (bundleData == null) {
                        bundleData = new FinanceBundleData();
                    }
                    bundleData.setWindCode(windCode);
                    bundleData.setStockName(StockFinanceData.unitText);
                    Intent intent = new Intent(context, HSForecastDetailActivity.class);
                    intent.putExtra("windcode", windCode);
                    intent.putExtra("obj", bundleData);
                    context.startActivity(intent);
                    break;
                }
                // Goodwill opens the same detail page as PartClickListener.
                case key_googwill:
                    toGoodwill();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Same tag and navigation logic as onClick for touch callbacks, without a goodwill case.
     */
    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            if (!(v instanceof FinanceKeyIndexView)) {
                return;
            }
            int index = (Integer) v.getTag();
            try {
                if (SecTypeChecks.isForeignStock(stockType)) {
                    stockChildType = StockFinanceData.stockChildTypesHK[index + 4];
                } else {
                    stockChildType = StockFinanceData.stockChildTypesA[index + 4];
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            switch (index) {
                case key_keyIndex:
                    UserActionTracker.track("ACTION_F5_FINANCE_KEYINDEX", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_balance:
                    UserActionTracker.track("ACTION_F5_FINANCE_BALANCE", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_profit:
                    UserActionTracker.track("ACTION_F5_FINANCE_PROFIT", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_cashBook:
                    UserActionTracker.track("ACTION_F5_FINANCE_CASHBOOK", new SkyUserAction.ParamItem("windCode", windCode));
                    toNextPage(index);
                    break;
                case key_profit_single_season:
                case key_cashBook_single_season:
                    toNextPage(index);
                    break;
                case key_payOff: {
                    UserActionTracker.track("ACTION_F5_FINANCE_FORECAST", new SkyUserAction.ParamItem("windCode", windCode));
                    if (bundleData == null) {
                        bundleData = new FinanceBundleData();
                    }
                    bundleData.setWindCode(windCode);
                    bundleData.setStockName(StockFinanceData.unitText);
                    Intent intent = new Intent(context, HSForecastDetailActivity.class);
                    intent.putExtra("windcode", windCode);
                    intent.putExtra("obj", bundleData);
                    context.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

    /**
     * Looks up the latest report date through WSS and stores it in reportSeason and in the
     * StockFinanceData cache; no request follows from here.
     */
    private void requestLastReportSeason() {
        try {
            String code = "WSS(\'" + windCode + "\',\'s_fa_latelyrd\',\'rptDate=f_info_lastreportdate(windcode,now())\')";
            SkyFund.request(code, null, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if (skyResult == null || skyResult.data == null || skyResult.data.isEmpty()) {
                            return;
                        }
                        Object object = skyResult.data.get(0);
                        if (object != null && object instanceof ArrayList) {
                            List list = (List) skyResult.data.get(0);
                            // Column 1 of the first row holds the date; a non-String value fails
                            // the cast and is logged.
                            String s = (String) list.get(1);
                            s = s.replaceAll("-", "");
                            if (!TextUtils.isEmpty(s)) {
                                // An empty result leaves the previous reportSeason in place.
                                reportSeason = s;
                                StockFinanceData.putReportDate(windCode, reportSeason);
                                Logger.getInstance().writeLog2File("f5a011 load complete");
                            }
                        }
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$10",e);
                    }
                }
                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                }
            });
        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }


    /**
     * Fills the AB key-index, profit, balance, cash-flow and forecast models from row 0, with
     * positions set by the column list in requestABData, sends two follow-up requests for figures
     * missing from the row, then pushes all models to the views.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
	private void paraABFinanceData(final Object obj) {
		if(obj == null){
			return ;
		}
		try {
			LogHelper.d("finance_debug",SkyProcessor.getInstance().getStatus());
			// Bonds count as having data once the key-index reply arrives, since they never get
			// the single-season parse.
			if (SecTypeChecks.isBond(secType))
                hasData = true;

			// Caches the reply and its code so startRequestData can replay it for the same
			// security.
			StockFinanceData.stringSlotsA[1] = windCode;
			StockFinanceData.cacheObjectE = obj;
			ab_finance_simple = obj;
			ArrayList dataRows = (ArrayList) obj;
			// An empty row list returns after caching, leaving the models as they were.
			int RowCount = dataRows.size();
			if (0 == RowCount) {
				return;
			}
			String N_VAL;

			ArrayList<String> dataRow = (ArrayList<String>) dataRows.get(0);

			int indexModel = 0;
			// Column 0 is the key report type; when it is missing hasData is cleared and the
			// key-index models get an empty title.
			if (dataRow.get(indexModel) == null || ((String) dataRow.get(indexModel)).length() == 0) {
                N_VAL = "";
                hasData = false;
            } else {
                N_VAL = (dataRow.get(indexModel)).toString();
            }
			keyIndexModel.setValue(N_VAL);//关键指标
            keyIndexDetailModel.setValue(N_VAL);

			List<FinanceSimpleModel> itemList = keyIndexModel.getItemList();
			
			/*
			 * 每股收益
			 */
			indexModel = 1;
			// Columns 1–5 are per-share values shown with the currency label; a null cell shows
			// "--". Item position is column − 1.
			if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloat(dataRow.get(indexModel)) + StockFinanceData.yuanRmbLabel;
            }
			// Columns 1–7 land in key-index items 0–6.
			itemList.get(indexModel - 1).setValue(N_VAL);

			indexModel = 2;
			if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloat(dataRow.get(indexModel)) + StockFinanceData.yuanRmbLabel;
            }
			itemList.get(indexModel - 1).setValue(N_VAL);

			indexModel = 3;
			if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloat(dataRow.get(indexModel)) + StockFinanceData.yuanRmbLabel;
            }
			itemList.get(indexModel - 1).setValue(N_VAL);

			indexModel = 4;
			if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloat(dataRow.get(indexModel)) + StockFinanceData.yuanRmbLabel;
            }
			itemList.get(indexModel - 1).setValue(N_VAL);

			indexModel = 5;
			if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloat(dataRow.get(indexModel)) + StockFinanceData.yuanRmbLabel;
            }
			itemList.get(indexModel - 1).setValue(N_VAL);

			indexModel = 6;
			// Columns 6 and 7 are shown as percentages.
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(indexModel - 1).setValue(N_VAL);

			indexModel = 7;
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(indexModel - 1).setValue(N_VAL);

			// Column 8, the profit report type, becomes the profit title; a null cell throws on
			// toString and the catch skips every section after this one.
			indexModel = 8;
			N_VAL = (dataRow.get(indexModel)).toString();

			profitModel.setValue(N_VAL);//利润表
            profitChartModel.setValue(N_VAL);

			itemList = profitModel.getItemList();
			
			// Kept on reportQuarter in addition to the model title.
			reportQuarter = N_VAL;
			
			// Profit items: 0 from column 13, 1 from 14, then 3–6 from columns 9–12. Item 2 is
			// left for the follow-up request below.
			indexModel = 13;
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(1-1).setValue(N_VAL);
			
			indexModel = 14;//14
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(2-1).setValue(N_VAL);
			
			// Columns 9 and 11 are amounts, 10 and 12 their percentages, placed in items 3–6.
			indexModel = 9;//9
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(4-1).setValue(N_VAL);
			
			indexModel = 10;//10
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(5-1).setValue(N_VAL);
			
			indexModel = 11;//11
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(6-1).setValue(N_VAL);
			
			indexModel = 12;//12
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(7-1).setValue(N_VAL);

            // Item 2 of the profit model comes from this separate WSS request, which arrives later
            // and redraws only the profit module.
            SkyFund.request("WSS('" + windCode + "','s_fa_yoynetprofit','rptDate=f_info_lastreportdate(windcode,now())')", new SkyLogInfo("请求AB股f5财务数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                   try{
                       final ArrayList dataRows = result.data;
                       // Column 1 of the reply's first row is shown as a percentage; a missing
                       // reply throws and is logged.
                       profitModel.getItemList().get(3 - 1).setValue(paraStringToFloatRate(((ArrayList) dataRows.get(0)).get(1)));
                       // Redrawing goes through AsyncRunner rather than directly from the request
                       // callback.
                       AsyncRunner.create(new AsyncRunner.MessageCallback() {
                           @Override
                           public void handleMessage(Message msg) {
                               try{
                                   moduleview_profit.setData(profitModel);
                                   moduleview_profit.invalidate();
                               }catch (Throwable e){
                                   Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$8$1",e);
                               }
                           }
                       }).sendEmptyMessage(0);
                   }catch (Throwable e){
                       Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$8",e);
                   }
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {

                }
            });

			// Column 15 is the balance report type; items 0–2 come from columns 16–18.
			indexModel = 15;//15
			N_VAL = (dataRow.get(indexModel)).toString();

			balancesheetModel.setValue(N_VAL);//5.资产负债表
            balanceChartModel.setValue(N_VAL);
			
			itemList = balancesheetModel.getItemList();
				
			indexModel = 16;//16
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(1-1).setValue(N_VAL);
			
			indexModel = 17;//17
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(2-1).setValue(N_VAL);
			
			indexModel = 18;//18
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(3-1).setValue(N_VAL);

			// Column 32 is the key report date; with dashes removed it is placed into the four
			// balance functions below.
			String reportDate_ = ((String) dataRow.get(32)).replaceAll("-", "");
			// %s is placeholder for the same date four times; the code is appended directly.
			String formatter2 = "Matrix2 functions=s_stm07_bs(windcode,9,%s,1,1);s_stm07_bs(windcode,130,%s,1,1);" +
                    "s_stm07_bs(windcode,131,%s,1,1);s_stm07_bs(windcode,132,%s,1,1) windcode=[" + windCode + "]";

            SkyFund.request(String.format(formatter2, reportDate_, reportDate_, reportDate_, reportDate_), new SkyLogInfo("请求AB股资产负债表数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try{
                        final ArrayList dataRows = result.data;
                        // Reply columns 2–5 fill balance items 3–6, then the balance module
                        // redraws through AsyncRunner.
                        balancesheetModel.getItemList().get(4 - 1).setValue(paraStringToFloat(((ArrayList) dataRows.get(0)).get(2)));
                        balancesheetModel.getItemList().get(5 - 1).setValue(paraStringToFloat(((ArrayList) dataRows.get(0)).get(3)));
                        balancesheetModel.getItemList().get(6 - 1).setValue(paraStringToFloat(((ArrayList) dataRows.get(0)).get(4)));
                        balancesheetModel.getItemList().get(7 - 1).setValue(paraStringToFloat(((ArrayList) dataRows.get(0)).get(5)));


                        AsyncRunner.create(new AsyncRunner.MessageCallback() {
                            @Override
                            public void handleMessage(Message msg) {
                                try{
                                    moduleview_balancesheet.setData(balancesheetModel);
                                    moduleview_balancesheet.invalidate();
                                }catch (Throwable e){
                                    Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$9$1",e);
                                }
                            }
                        }).sendEmptyMessage(0);
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$9",e);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {

                }
            });

			// Column 19 is the cash-flow report type; items 0–5 come from columns 20–25, where 21
			// and 25 are percentages.
			indexModel = 19;//19
			N_VAL = (dataRow.get(indexModel)).toString();

			cashbookModel.setValue(N_VAL);//6.现金流量表
            cashbookChartModel.setValue(N_VAL);
			
			itemList = cashbookModel.getItemList();

			indexModel = 20;//20
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(1-1).setValue(N_VAL);
			
			indexModel = 21;//21
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(2-1).setValue(N_VAL);
			
			indexModel = 22;//22
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(3-1).setValue(N_VAL);
			
			indexModel = 23;//23
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(4-1).setValue(N_VAL);
			
			indexModel = 24;//24
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(5-1).setValue(N_VAL);
			
			indexModel = 25;//25
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(6-1).setValue(N_VAL);

			// Column 26 is the forecast report type; its items come from columns 27–31.
			indexModel = 26;//26
			N_VAL = (dataRow.get(indexModel)).toString();

			payoffModel.setValue(N_VAL);//7.业绩预告
			
			itemList = payoffModel.getItemList();
			
			// Column 27 carries the currency label; 28 is a percentage and 29–31 plain amounts.
			indexModel = 27;//27
			

			N_VAL = "--";
            if (dataRow.get(indexModel) != null) {
                N_VAL = paraStringToFloat(dataRow.get(indexModel)) + StockFinanceData.yuanRmbLabel;
            }
			itemList.get(1-1).setValue(N_VAL);
			
			indexModel = 28;//28
			N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
			itemList.get(2-1).setValue(N_VAL);
			
			indexModel = 29;//29
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(3-1).setValue(N_VAL);
			
			indexModel = 30;//30
			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(4-1).setValue(N_VAL);
			
			indexModel = 31;//31

			N_VAL = paraStringToFloat(dataRow.get(indexModel));
			itemList.get(5-1).setValue(N_VAL);

				// Chart periods come from the chart model titles set above; the key-index chart
				// gets an empty period.
				view_financekeyindex.refreshPeroid("");
				view_financeprofit.refreshPeroid(profitChartModel.getValue());
				view_financebalance.refreshPeroid(balanceChartModel.getValue());
				view_financecashbook.refreshPeroid(cashbookChartModel.getValue());
				// Pushes the models to the modules; the profit and balance modules are redrawn
				// again when their follow-up replies arrive.
				moduleview_profit.setData(profitModel);
				moduleview_balancesheet.setData(balancesheetModel);
				moduleview_cashbook.setData(cashbookModel);
				moduleview_payoff.setData(payoffModel);
				
				moduleview_profit.invalidate();
				moduleview_balancesheet.invalidate();
				moduleview_cashbook.invalidate();

  		   // Same completion log line as the other load paths.
  		   Logger.getInstance().writeLog2File("f5a011 load complete");
		} catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
	}

    /**
     * Fills the AB single-season profit and cash-flow models from row 0 of the quarterly rows and
     * computes year-on-year changes by finding the row about one year older.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void paraABFinanceSingleSeasonData(final Object obj) {
        if (obj == null) {
            return;
        }
        try {
            // Set before any checks, so a short reply still counts as data in startRequestData's
            // cache test.
            hasData = true;
            StockFinanceData.stringSlotsA[14] = windCode;
            StockFinanceData.cacheObjectF = obj;
            ab_finance_simple_single_season = obj;
            ArrayList dataRows = (ArrayList) obj;
            int RowCount = dataRows.size();
            // At least two rows are needed, since the year-on-year comparison uses a later row.
            if (RowCount < 2) {
                return;
            }
            // Row 0 is the newest quarter: column 13 is the base profit figure, and cashflow sums
            // columns 13, 16 and 19.
            double instantprofits = NumberUtils2.parseDouble((String) ((ArrayList) dataRows.get(0)).get(13), 0);
            double cashflow = NumberUtils2.parseDouble((String) ((ArrayList) dataRows.get(0)).get(16), 0) + instantprofits + NumberUtils2.parseDouble((String) ((ArrayList) dataRows.get(0)).get(19), 0);
            String period_date = (String) ((List) dataRows.get(0)).get(0);

            // The date format follows the first row: dashes mean yyyy-MM-dd, otherwise yyyyMMdd.
            SimpleDateFormat sdf = (TextUtils.isEmpty(period_date) || !period_date.contains("-")) ? new SimpleDateFormat("yyyyMMdd") : new SimpleDateFormat("yyyy-MM-dd");

            double other_instantprofits = 0, other_cashflow = 0;

            String other_instantprofits_SR = "";
            String other_cashflow_SR = "";

            // A row between 350 and 380 days from the newest date is taken as last year's quarter;
            // when several match, the last one read wins. The percentage strings are rebuilt on
            // each pass with the values held so far, so no match leaves both at "--".
            for (int i = 1; i < RowCount; i++) {
                List<String> other = (List<String>) dataRows.get(i);
                long subday = NumberFormatter.daysBetween(period_date, other.get(0), sdf);
                if ((subday >= 350) && (subday <= 380)) {
                    other_instantprofits = NumberUtils2.parseDouble(other.get(13), 0);
                    other_cashflow = other_instantprofits + NumberUtils2.parseDouble(other.get(16), 0) + NumberUtils2.parseDouble(other.get(19), 0);
                }
                // Change over the absolute prior value, e.g. 120 now against 100 a year earlier
                // gives (20 × 100) / 100 = 20, then formatted with a percent sign.
                other_instantprofits_SR = other_instantprofits == 0 ? "--" : paraStringToFloatRate(NumberFormatter.formatNumber((instantprofits - other_instantprofits) * 100 / Math.abs(other_instantprofits), 4));
                other_cashflow_SR = other_cashflow == 0 ? "--" : paraStringToFloatRate(NumberFormatter.formatNumber((cashflow - other_cashflow) * 100 / Math.abs(other_cashflow), 4));
            }

            int indexModel = 0;
            ArrayList<String> dataRow = (ArrayList<String>) dataRows.get(0);
            List<FinanceSimpleModel> itemList;

            itemList = profitSingleseasonModel.getItemList();
            // Title from the newest date's month digits, shared by both single-season models.
            String N_VAL2 = getReportNewsSingleSeason(dataRow.get(indexModel));
            profitSingleseasonModel.setValue(N_VAL2);//4.单季度利润表

            // Profit items 0–5 come from columns 3, 28, 5, 32, 7 and 33, alternating amount and
            // percentage.
            indexModel = 3;//3
            String N_VAL = paraStringToFloat(dataRow.get(indexModel));
            itemList.get(0).setValue(N_VAL);

            indexModel = 28;//28
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(1).setValue(N_VAL);

            indexModel = 5;//5
            N_VAL = paraStringToFloat(dataRow.get(indexModel));
            itemList.get(2).setValue(N_VAL);

            indexModel = 32;//32
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(3).setValue(N_VAL);

            indexModel = 7;//7
            N_VAL = paraStringToFloat(dataRow.get(indexModel));
            itemList.get(4).setValue(N_VAL);

            indexModel = 33;//33
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(5).setValue(N_VAL);
            // Cash-flow items: 0 from column 13, 1 the profit change, 2 and 3 from columns 16 and
            // 19, 4 the computed sum, 5 the sum's change.
            cashbookSingleseasonModel.setValue(N_VAL2);//5.单季度现金流量表
            itemList = cashbookSingleseasonModel.getItemList();

            indexModel = 13;//13
            N_VAL = paraStringToFloat(dataRow.get(indexModel));
            itemList.get(1 - 1).setValue(N_VAL);

            itemList.get(2 - 1).setValue(other_instantprofits_SR);//获取同比

            indexModel = 16;//16
            N_VAL = paraStringToFloat(dataRow.get(indexModel));
            itemList.get(3 - 1).setValue(N_VAL);

            indexModel = 19;//19
            N_VAL = paraStringToFloat(dataRow.get(indexModel));
            itemList.get(4 - 1).setValue(N_VAL);

            // The sum is rounded to two decimals before being formatted as an amount.
            N_VAL = NumberFormatter.formatNumber(cashflow, 2);
            itemList.get(5 - 1).setValue(paraStringToFloat(N_VAL));

            itemList.get(6 - 1).setValue(other_cashflow_SR);//获取同比

            // The modules are updated through post so this parse can run off the UI thread.
            post(()->{
            			try{
            				moduleview_profit_singleseason.setData(profitSingleseasonModel);
                            moduleview_cashbook_singleseason.setData(cashbookSingleseasonModel);
            			}catch (Throwable e){
            				Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
            			}
            });
            
            Logger.getInstance().writeLog2File("f5a011 load complete");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }

	/*
	 * para data 港股
	 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void paraHKFinanceData(final Object obj) {
        // Fills the HK and US key-index, profit, balance and cash-flow models from row 0 of
        // BriefFinancialData2. Amounts are divided by 1, because the request already asked for
        // rateStr; there is no payoff section here.
        if (obj == null) {
            return;
        }
        try {
            // Caches the reply and its code for the foreign replay in startRequestData.
            StockFinanceData.stringSlotsB[1] = windCode;
            StockFinanceData.cacheObjectC = obj;
            hk_finance_simple = obj;
            ArrayList dataRows = (ArrayList) obj;
            int RowCount = dataRows.size();
            if (0 == RowCount) {
                return;
            }
            String N_VAL;

            ArrayList<String> dataRow = (ArrayList<String>) dataRows.get(0);

            int indexModel = 0;
            // Column 2 is the key report type; when it is missing hasData is cleared and the title
            // is empty.
            if (dataRow.get(2) == null || ((String) dataRow.get(2)).length() == 0) {
                hasData = false;
                N_VAL = "";
            } else {
                N_VAL = (dataRow.get(2)).toString();
            }
            hkKeyIndexModel.setValue(N_VAL);//关键指标
            hkIndexDetailModel.setValue(N_VAL);

            List<FinanceSimpleModel> itemList = hkKeyIndexModel.getItemList();
            indexModel = 3;//3
            if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                // Columns 3–5 carry the currency label; 6 and 7 are percentages.
                N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1) + StockFinanceData.yuanRmbLabel;
            }
            itemList.get(0).setValue(N_VAL);

            indexModel = 4;//4
            if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1) + StockFinanceData.yuanRmbLabel;
            }
            itemList.get(1).setValue(N_VAL);

            indexModel = 5;//5
            if (dataRow.get(indexModel) == null) {
                N_VAL = "--";
            } else {
                N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1) + StockFinanceData.yuanRmbLabel;
            }
            itemList.get(2).setValue(N_VAL);

            indexModel = 6;//6
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(3).setValue(N_VAL);

            indexModel = 7;//7
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(4).setValue(N_VAL);

            // Column 9 is the profit report type.
            indexModel = 9;//9
            N_VAL = (dataRow.get(indexModel)).toString();

            profitModel.setValue(N_VAL);//利润表
            profitChartModel.setValue(N_VAL);
            itemList = profitModel.getItemList();

            reportQuarter = N_VAL;

            // Columns 10–13 fill profit items 2–5, and columns 14 and 15 fill items 0 and 1, so
            // the first two items are set after the rest.
            indexModel = 10;//10
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(3 - 1).setValue(N_VAL);

            indexModel = 11;//11
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(4 - 1).setValue(N_VAL);

            indexModel = 12;//12
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(5 - 1).setValue(N_VAL);

            indexModel = 13;//13
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(6 - 1).setValue(N_VAL);

            indexModel = 14;//14
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(1 - 1).setValue(N_VAL);

            indexModel = 15;//15
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(2 - 1).setValue(N_VAL);

            // Column 17 is the balance report type; items 0–2 come from columns 18–20.
            indexModel = 17;//17
            N_VAL = (dataRow.get(indexModel)).toString();

            balancesheetModel.setValue(N_VAL);//5.资产负债表
            balanceChartModel.setValue(N_VAL);

            itemList = balancesheetModel.getItemList();

            indexModel = 18;//18
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(1 - 1).setValue(N_VAL);

            indexModel = 19;//19
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(2 - 1).setValue(N_VAL);

            indexModel = 20;//20
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(3 - 1).setValue(N_VAL);

            // Column 22 is the cash-flow report type; items 0–5 come from columns 23–28, where 24
            // and 28 are percentages.
            indexModel = 22;//22
            N_VAL = (dataRow.get(indexModel)).toString();

            cashbookModel.setValue(N_VAL);//6.现金流量表
            cashbookChartModel.setValue(N_VAL);

            itemList = cashbookModel.getItemList();

            indexModel = 23;//23
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(1 - 1).setValue(N_VAL);

            indexModel = 24;//24
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(2 - 1).setValue(N_VAL);

            indexModel = 25;//25
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(3 - 1).setValue(N_VAL);

            indexModel = 26;//26
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(4 - 1).setValue(N_VAL);

            indexModel = 27;//27
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), 1);
            itemList.get(5 - 1).setValue(N_VAL);

            indexModel = 28;//28
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(6 - 1).setValue(N_VAL);

            // Same period refresh and module update as the AB parser, minus the payoff module.
            view_financekeyindex.refreshPeroid("");
            view_financeprofit.refreshPeroid(profitChartModel.getValue());
            view_financebalance.refreshPeroid(balanceChartModel.getValue());
            view_financecashbook.refreshPeroid(cashbookChartModel.getValue());
            moduleview_profit.setData(profitModel);
            moduleview_balancesheet.setData(balancesheetModel);
            moduleview_cashbook.setData(cashbookModel);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
    }
    /**
     * Fills the HK and US single-season models from the rows produced by financeReportXmlParse,
     * where each schema column sits at its position + 2 after the date and report type and the
     * report column has been removed; amounts are divided by rateValue.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void paraHKFinanceSingleSeasonData(final Object obj) {
        if (obj == null) {
            return;
        }
        try {
            // Caches the rows and the code; refreshFinanceView and the foreign replay re-parse
            // these rows with a new rateValue.
            hasData = true;
            StockFinanceData.stringSlotsB[14] = windCode;
            StockFinanceData.cacheObjectD = obj;
            hk_finance_simple_single_season = obj;
            ArrayList dataRows = (ArrayList) obj;
            int RowCount = dataRows.size();
            // One row is enough here; without an older row the changes stay "--".
            if (0 == RowCount) {
                return;
            }
            // Column 24 is the base profit figure and cashflow sums columns 24, 25 and 26.
            double instantprofits = NumberUtils2.parseDouble((String) ((ArrayList) dataRows.get(0)).get(24), 0);
            double cashflow = NumberUtils2.parseDouble((String) ((ArrayList) dataRows.get(0)).get(25), 0) + instantprofits + NumberUtils2.parseDouble((String) ((ArrayList) dataRows.get(0)).get(26), 0);
            String period_date = (String) ((List) dataRows.get(0)).get(0);

            SimpleDateFormat sdf = (TextUtils.isEmpty(period_date) || !period_date.contains("-")) ? new SimpleDateFormat("yyyyMMdd") : new SimpleDateFormat("yyyy-MM-dd");

            double other_instantprofits = 0, other_cashflow = 0;

            String other_instantprofits_SR = "";
            String other_cashflow_SR = "";

            // Same one-year window and percentage rule as the AB single-season parser.
            for (int i = 1; i < RowCount; i++) {
                List<String> other = (List<String>) dataRows.get(i);
                long subday = NumberFormatter.daysBetween(period_date, other.get(0), sdf);

                if ((subday >= 350) && (subday <= 380)) {
                    other_instantprofits = NumberUtils2.parseDouble(other.get(24), 0);
                    other_cashflow = other_instantprofits + NumberUtils2.parseDouble(other.get(25), 0) + NumberUtils2.parseDouble(other.get(26), 0);
                }
                other_instantprofits_SR = other_instantprofits == 0 ? "--" : paraStringToFloatRate(NumberFormatter.formatNumber((instantprofits - other_instantprofits) * 100 / Math.abs(other_instantprofits), 4));
                other_cashflow_SR = other_cashflow == 0 ? "--" : paraStringToFloatRate(NumberFormatter.formatNumber((cashflow - other_cashflow) * 100 / Math.abs(other_cashflow), 4));
            }

            int indexModel = 0;
            ArrayList<String> dataRow = (ArrayList<String>) dataRows.get(0);
            List<FinanceSimpleModel> itemList;

            itemList = profitSingleseasonModel.getItemList();
            // Date without dashes plus the report type from column 1 give the title through
            // NumberFormatter.getReportTitle.
            String date = dataRow.get(indexModel).replace("-", "");
            @SuppressWarnings("unused")
            int year = NumberUtils2.toInt(date);
            String reportNews = dataRow.get(1);
            String N_VAL2 = NumberFormatter.getReportTitle(date, reportNews);
            profitSingleseasonModel.setValue(N_VAL2);//4.单季度利润表

            indexModel = 6;//6
            // Local currency conversion: e.g. 800 with rateValue 8 is formatted as 100. Percentage
            // columns 7, 11 and 15 are not divided.
            String N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), rateValue);
            itemList.get(0).setValue(N_VAL);

            indexModel = 7;//7
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(1).setValue(N_VAL);

            indexModel = 10;//10
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), rateValue);
            itemList.get(2).setValue(N_VAL);

            indexModel = 11;//11
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(3).setValue(N_VAL);

            indexModel = 14;//14
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), rateValue);
            itemList.get(4).setValue(N_VAL);

            indexModel = 15;//15
            N_VAL = paraStringToFloatRate(dataRow.get(indexModel));
            itemList.get(5).setValue(N_VAL);
            cashbookSingleseasonModel.setValue(N_VAL2);//5.单季度现金流量表
            itemList = cashbookSingleseasonModel.getItemList();

            // Cash-flow items: 0, 2 and 3 from columns 24–26, 1 the profit change, 4 the converted
            // sum, 5 the sum's change.
            indexModel = 24;//24
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), rateValue);
            itemList.get(1 - 1).setValue(N_VAL);

            itemList.get(2 - 1).setValue(other_instantprofits_SR);//获取同比

            indexModel = 25;//25
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), rateValue);
            itemList.get(3 - 1).setValue(N_VAL);

            indexModel = 26;//26
            N_VAL = paraStringToFloatWithRate(dataRow.get(indexModel), rateValue);
            itemList.get(4 - 1).setValue(N_VAL);

            // The sum is rounded to two decimals first, then divided by rateValue and formatted.
            N_VAL = NumberFormatter.formatNumber(cashflow, 2);
            N_VAL = paraStringToFloatWithRate(N_VAL, rateValue);
            itemList.get(5 - 1).setValue(N_VAL);

            itemList.get(6 - 1).setValue(other_cashflow_SR);//获取同比

            // Module updates happen on the UI thread through post.
            post(()->{
            				try{
            					moduleview_profit_singleseason.setData(profitSingleseasonModel);
                                moduleview_cashbook_singleseason.setData(cashbookSingleseasonModel);
            				}catch (Throwable e){
            					Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
            				}
            				
            });
          
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(),e);
        }
    }

	/*
	 * deal xml
	 */
	public List<List> financeReportXmlParse(String content, List<FinanceItem> itemRows, List<HashMap<String, String>> staticDataRows) throws XmlPullParserException, IOException {

		// Pull-parses the statement XML: the schemas section fixes the column order and the rate
		// columns, and each r element becomes one row of date, report type and values in schema
		// order, with a parallel map of that row's exchange rates. It also sets the display
		// currency from the first row and updates the currency controls.
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(content));

		// Depth counters used when an f element holds nested markup rather than plain text.
		int dataTDeep = 0, dataSDeep = 0;//r 标签和 subject 标签的嵌套深度
		int eventType = xpp.getEventType();

		// Maps the id of each hidden rate column to its srcField name, e.g. an id mapped to
		// "USDRate", so row values can be stored under that name.
		HashMap<String, String> ra = new HashMap<String, String>();
		//原始报表列
		int colUnit = -10;
		// colUnit and currencyUnit start at -10 so that, when the schema lacks those captions, the
		// +2 positions stay negative and the guards after each row skip them. The caller's rate
		// list is emptied here and refilled in step with the rows.
		staticDataRows.clear();
		// Schema ids in order; a value's list position p places it at index p + 2 in the row.
		List<String> schemaFileds = new ArrayList<String>();
		List<List> dataRows = new ArrayList<List>();
		List<List> result = new ArrayList<List>();

		//原始币种列
		int currencyUnit = -10;
		boolean isRateGot = false;
		itemRows.clear();
		// Only schemas and r start tags are handled at this level; every other event is skipped.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// Reads schema entries up to the closing schemas tag, building schemaFileds and the
			// item rows.
			if ((eventType == XmlPullParser.START_TAG) && xpp.getName().equals("schemas")) {
				eventType = xpp.next();
				while (eventType != XmlPullParser.END_TAG || !xpp.getName().equals("schemas")) {

					// deal finance item
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("schema")) {
						// The caption names the item for FinanceItem and marks the currency and
						// report columns.
						String sub = xpp.getAttributeValue(null, "caption");
						int pdred = -1;
						// Without indent: group schemas and visible plain schemas become columns;
						// hidden ones do not.
						if (xpp.getAttributeValue(null, "indent") == null) {
							if (xpp.getAttributeValue(null, "isGroup") != null && "true".equals(xpp.getAttributeValue(null, "isGroup"))) {
								schemaFileds.add(xpp.getAttributeValue(null, "id"));
								pdred = 1;
							} else {
								if (xpp.getAttributeValue(null, "visible") == null) {
									schemaFileds.add(xpp.getAttributeValue(null, "id"));
								} else {
									// Hidden schemas are skipped as columns; hidden ones whose
									// srcField is one of the listed rate names are recorded in ra.
									if ("False".equals(xpp.getAttributeValue(null, "visible"))) {
										String displayname = xpp.getAttributeValue(null, "srcField");


										String id = xpp.getAttributeValue(null, "id");
										if (id != null) {// avoid id null
											// Only these ten rate field names are collected, one
											// for each code in typeStrs.
											if ("CNYRate".equals(displayname) || "USDRate".equals(displayname) || "HKDRate".equals(displayname)
													|| "EURRate".equals(displayname) || "JPYRate".equals(displayname) || "GBPRate".equals(displayname) || "CADRate".equals(displayname)
													|| "AUDRate".equals(displayname) || "SGDRate".equals(displayname) || "TWDRate".equals(displayname)
													)
											{
												ra.put(xpp.getAttributeValue(null, "id"), xpp.getAttributeValue(null, "srcField"));
												eventType = xpp.next();
												continue;
											}
										}
										eventType = xpp.next();
										continue;
									}
									// A schema with visible set to a value other than "False" is
									// still added as a column.
									schemaFileds.add(xpp.getAttributeValue(null, "id"));
								}
								pdred = 3;
							}
						} else if ("2".equals(xpp.getAttributeValue(null, "indent"))) {
							// Indent 2 is level 1 when it has child ids, else level 3; indent 4
							// and 6 give levels 4 and 5. Other indent values add no column and no
							// item.
							if (xpp.getAttributeValue(null, "childIds") != null) {
								pdred = 1;
							} else {
								pdred = 3;
							}
							schemaFileds.add(xpp.getAttributeValue(null, "id"));
						} else if ("4".equals(xpp.getAttributeValue(null, "indent"))) {
							schemaFileds.add(xpp.getAttributeValue(null, "id"));
							pdred = 4;
						} else if ("6".equals(xpp.getAttributeValue(null, "indent"))) {
							schemaFileds.add(xpp.getAttributeValue(null, "id"));
							pdred = 5;
						}

						// Records the column positions of the two special captions; the currency
						// cell is read and the report cell removed after each row is built.
						if ("原始币种".equals(sub)) {
							currencyUnit = schemaFileds.size() - 1;
						}
						if ("原始报表".equals(sub)) {
							colUnit = schemaFileds.size() - 1;
						}
						// Every schema that got a level becomes a FinanceItem, except the report
						// column.
						if (pdred > -1 && !"原始报表".equals(sub))
						{
							itemRows.add(new FinanceItem(sub, pdred));
						}
					}
					eventType = xpp.next();
				}

			} else if ((eventType == XmlPullParser.START_TAG) && xpp.getName().equals("r")) {
				// Each r element starts a row whose first two cells are its date and reportType
				// attributes.
				List dataRow = new ArrayList<String>();

				HashMap<String, String> rates = new HashMap<String, String>();

				dataRow.add(xpp.getAttributeValue(null, "date"));
				dataRow.add(xpp.getAttributeValue(null, "reportType"));

				// Position of the last value placed; -1 means none yet.
				int curPosRecord = -1;
				eventType = xpp.next();
				while (eventType != XmlPullParser.END_TAG || !xpp.getName().equals("r")) {

					if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("f")) {
						String id = xpp.getAttributeValue(null, "id");

						// Ids not in the schema list are only considered as rate columns.
						int curPos = schemaFileds.indexOf(id);
						if (curPos > -1) {
							// Fills gaps with blanks so position p lands at index p + 2: with
							// nothing placed yet and p = 3, three blanks fill indices 2–4 and the
							// value goes to 5.
							for (int i = 0; i < curPos - curPosRecord - 1; i++) {
								dataRow.add("");
							}

							eventType = xpp.next();
							String value = xpp.getText();
							eventType = xpp.next();
							if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("f")) {
								// A position lower than the last one overwrites its slot instead
								// of appending; the value is only taken when the f element closes
								// right after its text.
								if (curPos < curPosRecord) {
									dataRow.set(curPos + 2, value);
								} else {
									dataRow.add(value);
								}
							} else {
								// When f contains nested elements, the loop walks forward until
								// the first inner f text is taken and the r and subject depths are
								// back to 0.
								boolean dataPattern = false;
								while (dataTDeep != 0 || dataSDeep != 0 || !dataPattern) {
									if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("r")) {
										dataTDeep++;
									}
									if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("r")) {
										dataTDeep--;
									}
									if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("subject")) {
										dataSDeep++;
									}
									if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("subject")) {
										dataSDeep--;
									}
									if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("f")) {
										eventType = xpp.next();
										if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("r")) {
											dataTDeep--;
										}
										String valueDigit = xpp.getText();
										eventType = xpp.next();
										if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("r")) {
											dataTDeep--;
										}
										if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("f") && !dataPattern) {
											if (curPos < curPosRecord) {
												dataRow.set(curPos + 2, valueDigit);
											} else {
												dataRow.add(valueDigit);
											}
											dataPattern = true;
										}
									}
									eventType = xpp.next();
								}
							}

							// Only forward positions advance the record, so later gap filling
							// stays relative to the furthest column.
							if (curPos >= curPosRecord) {
								curPosRecord = curPos;
							}

						} else {
							// deal rate
							if (id != null && ra.get(id) != null) {

								// Rate values are stored under their srcField name, e.g.
								// "USDRate", in this row's map.
								eventType = xpp.next();
								String value = xpp.getText();
								eventType = xpp.next();
								if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("f")) {
									rates.put(ra.get(id), value);
								}
							}
						}
					}
					eventType = xpp.next();
				}

				// Pads the row to schema length, so every row has schemaFileds.size() + 2 cells.
				for (int i = curPosRecord; i < schemaFileds.size() - 1; i++) {
					dataRow.add("");
				}

				// Only the first row with a currency cell sets rateStr and the display currency,
				// resets rateValue to 1 and sends the key-index request in that currency.
				if(!isRateGot){
					if((currencyUnit + 2 > -1) && currencyUnit + 2 < dataRow.size())
                    {
						rateStr = StockFinanceData.displayCurrency = (String) dataRow.get(currencyUnit + 2);

						rateValue = 1;
						requestHKData();
						isRateGot = true;
					}

				}

				// The report column is removed after the currency cell was read, so every later
				// column moves down by one; paraHKFinanceSingleSeasonData's positions assume this
				// removal.
				if((colUnit + 2 > -1) && (colUnit + 2 < dataRow.size()))
                {
					dataRow.remove(colUnit + 2);
				}

				// Rows and rate maps are added together, so rate row i belongs to data row i.
				dataRows.add(dataRow);
                staticDataRows.add(rates);
			}
			eventType = xpp.next();
		}

		/*
		 * 更新币种状态
		 */
		post(new Runnable() {

			@Override
			public void run() {
				try{
				   // Runs on the UI thread after parsing: finds the display currency in typeStrs,
				   // appends the suffix to that entry and marks it on the picker and both strips;
				   // if it is not found, the label is built from the code and nothing is selected.
				   int index = typeStrs.length;
				   for (int i = 0; i < typeStrs.length; i++) {
                       if (typeStrs[i].equals(StockFinanceData.displayCurrency)) {
                           index = i;
                           break;
                       }
                   }
				   // currencyUnitIndex records the found position, or -1 when the display currency
				   // is not one of the listed codes.
				   if (index < typeStrs.length) {
					   rateStr = typeStrs[index];
					   typeStrs[index] = typeStrs[index] + ResourceUtils2.getString(InfoTypeKeys.original);
					   tv_rate.setText(typeStrs[index]);
					   type_popview.refresh(index, typeStrs, typeValues);
					   // The in-tab strip is only marked, while the header strip uses select, the
					   // same call CurrencyClickListener makes.
					   StockFinanceData.currencyUnitIndex = index;
					   if(currencyTabView!=null){ //tab 联动
					       currencyTabView.markSelected(index,typeStrs[index]);
                       }
                       if(mHeaderCurrencyTabView !=null){ //tab 联动
                           mHeaderCurrencyTabView.select(index,typeStrs[index]);
                       }
                   }
                   else {
					   // The code is shown with the suffix and the picker is refreshed with no
					   // selection.
					   rateStr = StockFinanceData.displayCurrency;
					   tv_rate.setText(StockFinanceData.displayCurrency + ResourceUtils2.getString(InfoTypeKeys.original));
					   type_popview.refresh(-1, typeStrs, typeValues);
					   StockFinanceData.currencyUnitIndex = -1;
                   }
				}catch (Throwable e){
					Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockFinanceView$11",e);
				
				}
			}
		});
        // The rows go back to the caller; the post above may run before or after the caller uses
        // them.
        result.addAll(dataRows);

		return result;
	}

    /*
     * para operation
     */
    private String paraStringToFloat(Object obj) {
		// Formats a numeric string as an amount with length decimals; unparsable text counts as 0,
		// null gives "--". When the formatter returns the fixed string tested below, "--" is shown
		// instead.
		String valueR = "--";
		try {
            if (obj != null) {
                try {
                    valueR = NumberFormatter.formatAmount(NumberUtils2.parseFloat((String) obj, 0), length);
                    if (valueR.equalsIgnoreCase("92233720368547758.07亿")) {
                        return "--";
                    }
                    return valueR;
                } catch (Exception e) {
                    // Returns the raw string when formatting throws; a non-String argument makes
                    // this cast throw too, and the outer catch logs and returns null.
                    return obj != null ? (String) obj : "--";
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
            return null;
        }
        return "--";
    }
    /**
     * Like paraStringToFloat but divides by rate first, e.g. 1500 with rate 1.5 is formatted as
     * 1000. A rate of 0 gives an infinite float rather than an exception.
     */
    private String paraStringToFloatWithRate(Object obj, float rate) {
        String valueR = "--";
        try {
            if (obj != null) {
                try {
                    float value = NumberUtils2.parseFloat((String) obj, 0);
                    value /= rate;
                    valueR = NumberFormatter.formatAmount(value, length);
                    if (valueR.equalsIgnoreCase("92233720368547758.07亿")) {
                        return "--";
                    }
                    return valueR;
                } catch (Exception e) {
                    return obj != null ? (String) obj : "--";
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
            return null;
        }
        return "--";
    }

    /**
     * Formats a numeric string with length decimals and a percent sign; null or a formatting error
     * gives "--", and so does the same fixed formatter string tested in the amount helpers.
     */
    private String paraStringToFloatRate(Object obj) {
        try {
            if (obj != null) {
                try {
                    String r = NumberFormatter.formatNumber(NumberUtils2.parseFloat((String) obj, 0), length);
                    if (r.equalsIgnoreCase("92233720368547758.07亿")) {
                        return "--";
                    }
                    return r + "%";
                } catch (Exception e) {
                    return "--";
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
            return null;
        }
        return "--";
    }

	public static final String default_Value = "";
	public static final String default_Value_another = "--";
	/**
	 * Last replies parsed by this view; startRequestData skips all requests when the pair for the
	 * current type is non-null.
	 */
	private Object ab_finance_simple = null;
	private Object ab_finance_simple_single_season = null;
	private Object hk_finance_simple = null;
	private Object hk_finance_simple_single_season = null;

    /**
     * Rate basis: 0 historical per-report rates, 1 current rates; it selects how onDateItemClick
     * computes rateValue.
     */
    private int rateType = 0;

    /**
     * Builds a period label from a yyyyMMdd number: the year part is value / 10000 and the month
     * part (value % 10000) / 100 picks one of four labels, 0–3, 4–6, 7–9 or 10–12; e.g. month
     * digits 06 select the second label. A month above 12 leaves the label empty; a thrown
     * exception gives "--".
     */
    public static String getReportNews(String dateString) {
        try {
            int newsValue = 0;
            newsValue = NumberUtils2.toInt(dateString);
            // Month 0 falls in the first range as well, so a value with no month digits still gets
            // the first label.
            int newsIndex = (newsValue % 10000) / 100;
            String newsText = "";
            if (newsIndex >= 0 && newsIndex <= 3) {
                newsText = "\u4e00\u5b63\u62a5";
            } else if (newsIndex >= 4 && newsIndex <= 6) {
                newsText = "\u4e2d\u62a5";
            } else if (newsIndex >= 7 && newsIndex <= 9) {
                newsText = "\u4e09\u5b63\u62a5";
            } else if (newsIndex >= 10 && newsIndex <= 12) {
                newsText = "\u5e74\u62a5";
            }
            // The year is placed before the label with no separator.
            return newsValue / 10000 + newsText;
        } catch (Exception e) {
            return "--";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
        return null;
    }


    /**
     * Same month-range rule as getReportNews with a different set of four labels, after removing
     * dashes, so both yyyy-MM-dd and yyyyMMdd input work.
     */
    public static String getReportNewsSingleSeason(String dateString) {
        String newsText = "";
        try {
            // A null date throws here and the method returns "--".
            dateString = dateString.replace("-", "");
            int newsValue = 0;
            newsValue = NumberUtils2.toInt(dateString);
            int newsIndex = (newsValue % 10000) / 100;

            if (newsIndex >= 0 && newsIndex <= 3) {
                newsText = "\u7b2c\u4e00\u5b63\u5ea6";
            } else if (newsIndex >= 4 && newsIndex <= 6) {
                newsText = "\u7b2c\u4e8c\u5b63\u5ea6";
            } else if (newsIndex >= 7 && newsIndex <= 9) {
                newsText = "\u7b2c\u4e09\u5b63\u5ea6";
            } else if (newsIndex >= 10 && newsIndex <= 12) {
                newsText = "\u7b2c\u56db\u5b63\u5ea6";
            }
            return newsValue / 10000 + newsText;
        } catch (Exception e) {
            return "--";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(StockFinanceView.class.getName(), e);
        }
        return null;
    }
}
