/*
 * Shows a detail page for one new stock or bond issue, given by the static windCode. onCreate
 * builds a NewStockView and binds the header views. It then asks BondStockDistributionViewModel
 * for a detail list, which comes back through messageHandler. A what 0 message fills the views by
 * fixed list positions and builds stockModel. A display name is then resolved through
 * FundCodeUtil, SkyStock or StockNameQuery and posted back as what 1 to set the title bar. Sharing
 * reads the same list and stockModel, so it needs the detail data to have arrived first.
 */
package windinfo.android.bussiness.iwind.calendar.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bond.BondStockDistributionViewModel;

import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.config.xml.NewStockModel;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.android.view.FixedWidthTextView;

import fundcode.FundCodeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import operate.ActionKeys;
import operate.BottomOperateAdapter;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import share.view.SharePopupTypeEnum;

import sharecontent.AxisTextLabels;
import sharecontent.ShareImageContent;
import sharecontent.ShareInfo;

import sharedialog.ShareDialogBuilder;

import shape.RoundRectDrawable;

import skydata.SkyResult;

import stockname.StockNameQuery;

import theme.ThemeColors;
import theme.ThemeUtils;

import ui.CTextView;
import ui.bell.listview.DragRefreshListView;
import ui.listener.TouchEventListener;

import app.config.FeatureGate;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f9.util.StockFinanceData;

import windinfo.android.bussiness.iwind.calendar.ui.view.NewStockView;
import windinfo.android.bussiness.iwind.calendar.ui.view.RoundRectLinearLayout;
import windinfo.android.f5.net.SkyStock;
import windinfo.android.f5.view.ScrollTabView;

/**
 * 打新要点
 *
 */
public class NewStockDetailActivity extends BaseActivity implements DragRefreshListView.DragRefreshListViewListener, TouchEventListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so it is shared by every instance and must be set before the activity starts.
	 * onCreate finishes the page when it is empty. It is the key for the detail request and is
	 * copied into stockModel.
	 */
	public static String windCode;
	/**
	 * Starts as "1", but onCreate overwrites it with the intent extra "stockType", which may be
	 * null. fillDetail fills stockModel one way for "0", another for "1", and leaves the price and
	 * date fields unset for any other value.
	 */
	public static String stockType = "1";
	/**
	 * Read only when FundCodeUtil's code info is updated after a SkyStock lookup finds a matching
	 * name; this class never assigns it.
	 */
	public static String querySource;

	/**
	 * Found through the activity's findViewById rather than contentView, so setContentView must
	 * already have run; initView styles it with 4dp corners.
	 */
	public RoundRectLinearLayout topLayout;
	public LinearLayout companyLayout;
	public TextView stockCodeView;
	public TextView buyPriceView;
	public TextView sellPercentView;
	public TextView traderAveragePriceView;
	public TextView businessAveragePriceView;
	public TextView mainSellTraderView;
	public TextView newStockSellAmountView;

	public TextView netSellAmountView;
	public TextView applyAmountLimitView;
	public TextView netSellDateView;
	public TextView choosedDateView;
	public TextView inMarketDateView;
	public TextView choosedPercentView;
	public CTextView companyAbstractView;
    public Button attentionButton;// 关注
    public Button shareButton;// 分享
	/**
	 * The detail row from a what 0 message. fillDetail and share read it by fixed positions up to
	 * index 22, so it must hold at least 23 entries. For example, 5 is the code, 15 the price, 7,
	 * 8 and 19 are dates, and 22 the name.
	 */
	public ArrayList<String> dataList;

	public View contentView;
	public DragRefreshListView listView;
	public ScrollTabView tabView;
	/**
	 * The root content view. Its titleView becomes contentView, and onResume refreshes it whenever
	 * it exists.
	 */
	public NewStockView stockView;

	/**
	 * These two live in the inflated finance_title bar, not in contentView, and stay null until
	 * the end of onCreate.
	 */
	public FixedWidthTextView bookNameView;
	public FixedWidthTextView stockNameView;
	/**
	 * Null until the first detail list is filled. share, touchEvent and onLoadMore dereference it,
	 * and handleMessage ignores what 1 while it is null.
	 */
	public NewStockModel stockModel = null;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the activity, the main thread. Network callbacks post here so that view updates
	 * happen on that thread.
	 */
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
            try {

                try {
                    // what 0 carries the detail list. A null payload is ignored, so data already
                    // shown stays on screen.
                    if (msg.what == 0 && msg.obj != null) {
                        dataList = (ArrayList<String>) msg.obj;
                        fillDetailSafely(NewStockDetailActivity.this);
                    }
                    // what 1 carries a display name. It is applied only once fillDetail has
                    // created stockModel and the navigation bar exists, so a name that arrives
                    // before the detail data is dropped.
                    if (msg.what == 1 && stockModel != null
                            && navigationBar != null) {
                        String bookName = "";
                        // A null or non-string payload, such as a missing entry in a
                        // StockNameQuery result, leaves the book name empty.
                        if (msg.obj != null && msg.obj instanceof String) {
                            bookName = (String) msg.obj;
                        }
                        // The code label gets the same width as the title view in onCreate: screen
                        // width minus three bar heights. For example, a 1080px screen with a 144px
                        // bar gives 1080 - 432 = 648px.
                        getStockNameView(NewStockDetailActivity.this).setTextWithWidth((UIScreen.getScreenWidth(NewStockDetailActivity.this) - navigationBar.barHeight
                                * 3), stockModel.windCode);
                        getBookNameView(NewStockDetailActivity.this).setText(bookName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$2", ex);
            }
        }
	};

	/**
	 * Static entry point used by the handler. Any throwable from fillDetail is logged here instead
	 * of reaching the looper.
	 */
	public static void fillDetailSafely(NewStockDetailActivity activity) {
        try {

            try {
                activity.fillDetail();
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Static accessor used by the handler. It returns the title-bar field, which is still null if
	 * onCreate did not reach the title setup.
	 */
	public static FixedWidthTextView getStockNameView(NewStockDetailActivity activity) {
        try {

            try {
                return activity.stockNameView;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return null;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Counterpart of getStockNameView for the book name label inside the same inflated title bar.
	 */
	public static FixedWidthTextView getBookNameView(
            NewStockDetailActivity activity) {
        try {

            try {
                return activity.bookNameView;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return null;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	public String windFriendLabel = ResourceUtils2.getString(StringRes2.nm_wind_friend);
	public String wechatLabel = ResourceUtils2.getString(StringRes2.nm_wechat);
	public String wechatTimelineLabel = ResourceUtils2.getString(StringRes2.nm_wechat_timeline);

	/**
	 * The single static pattern used by parseDate. It turns yyyy-MM-dd text into epoch
	 * milliseconds at local midnight in the device's default time zone.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/* (non-Javadoc)
	 * @see com.selmetix.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        try {

            try {
                try {
                    // The theme is applied before super.onCreate so that the dark or light style
                    // governs every view inflated afterwards.
                    ThemeUtils.applyTheme(this,StyleIds.AppTheme_F5_black,StyleIds.AppTheme_F5_white);
                    super.onCreate(savedInstanceState);
                    UserActionTracker.track(ActionKeys.DETAIL_PAGE);
                    // Without a code there is nothing to request or show, so the page closes
                    // before any view is built.
                    if (TextUtils.isEmpty(windCode)) {
                        finish();
                        return;
                    }
                    // NewStockView is built around the code, and its titleView holds every header
                    // field that initView looks up.
                    stockView = new NewStockView(this, windCode);
                    contentView = stockView.titleView;
                    setContentView(stockView);//必须在下面三个语句之前声明
                    // Replaces the static default on every launch. If the intent has no extra this
                    // becomes null, and fillDetail then fills neither model branch.
                    stockType = this.getIntent().getStringExtra("stockType");
                    // initView also starts the detail request. Handler messages run only after
                    // onCreate returns, so the listeners and the title bar below are in place
                    // before any reply is handled.
                    initView();
                    initListener();
                    // The callback is empty. fillDetail later reads FundCodeUtil.getCodeInfo for
                    // the same code to decide whether a SkyStock name search is needed.
                    FundCodeUtil.queryCodeInfo(windCode, new FundCodeUtil.ResultCallback() {
                        @Override
                        public void onResult(int queryId, String code) {
                            // do nothing
                        }
                    });
                    // The title layout is inflated without a parent and handed to the navigation
                    // bar. Its width uses the same formula as the code label in handleMessage.
                    View titleBarView = LayoutInflater.from(this).inflate(LayoutRes2.finance_title, null);
                    bookNameView = (FixedWidthTextView) titleBarView.findViewById(ViewIds.book_name);
                    stockNameView = (FixedWidthTextView) titleBarView.findViewById(ViewIds.stock_name);
                    navigationBar.setTitleView(titleBarView,UIScreen.getScreenWidth(NewStockDetailActivity.this) - navigationBar.barHeight * 3,navigationBar.barHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
	}

	/* (non-Javadoc)
	 * @see com.selmetix.base.BaseActivity#onDestroy()
	 */
	@Override
	public void onDestroy() {
        try {

            try {
                // The base destroy runs first, then the shared view-model state is cleared.
                super.onDestroy();
                // currentIndex is a static on the view model, so it would outlive this page; it is
                // set back to -1 when the page is destroyed.
                BondStockDistributionViewModel.currentIndex = -1;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
	}

	private void initView() {
        try {

            try {
                // Every header field is looked up inside contentView, the NewStockView title view,
                // not in the activity's own hierarchy.
                stockCodeView = (TextView) contentView
                        .findViewById(ViewIds.detail_buy_stock_code_id);
                buyPriceView = (TextView) contentView
                        .findViewById(ViewIds.detail_buy_price_id);
                sellPercentView = (TextView) contentView
                        .findViewById(ViewIds.detail_sell_percent_id);
                traderAveragePriceView = (TextView) contentView
                        .findViewById(ViewIds.detail_trader_average_price_id);
                businessAveragePriceView = (TextView) contentView
                        .findViewById(ViewIds.detail_business_average_price_id);
                mainSellTraderView = (TextView) contentView
                        .findViewById(ViewIds.detail_main_sell_trader_id);
                newStockSellAmountView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_sell_amount_id);
                netSellAmountView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_net_sell_amount_id);
                applyAmountLimitView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_apply_amount_limit_id);
                netSellDateView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_net_sell_date_id);
                choosedDateView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_choosed_date_id);
                inMarketDateView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_in_market_date_id);
                choosedPercentView = (TextView) contentView
                        .findViewById(ViewIds.detail_new_stock_choosed_percent_id);
                companyAbstractView = (CTextView) contentView
                        .findViewById(ViewIds.detail_new_stock_company_abstruct_id);
                attentionButton = (Button) contentView
                        .findViewById(ViewIds.detail_new_stock_attention_button_label_id);
                shareButton = (Button) contentView
                        .findViewById(ViewIds.detail_new_stock_share_button_label_id);
                // Both button backgrounds come from the theme drawables keyed "attention" and
                // "share", so they follow the dark or light mode.
                Drawable attentionDrawable = ThemeColors.getDrawable("attention");
                attentionButton.setBackgroundDrawable(attentionDrawable);

                Drawable shareDrawable = ThemeColors.getDrawable("share");
                shareButton.setBackgroundDrawable(shareDrawable);

                // messageHandler is handed over so the request can post its result back;
                // handleMessage fills the page from what 0 messages.
                if (windCode != null) {
                    BondStockDistributionViewModel.getInstance().requestDetail(messageHandler, windCode);
                }

                topLayout = (RoundRectLinearLayout) findViewById(ViewIds.detail_layout_top_id);
                // Four equal corner radii of 4dp each, converted to pixels for setStyle.
                int[] oritationRadius1 = new int[]{NumberUtils2.dipToPx(4), NumberUtils2.dipToPx(4), NumberUtils2.dipToPx(4), NumberUtils2.dipToPx(4)};

                // All three colours resolve from the same bg_black_color/bg_white_color pair,
                // picked by the current theme.
                int colorId1 = ResourceUtils2.getThemeColor(ColorIds.bg_black_color, ColorIds.bg_white_color);
                int colorId2 = ResourceUtils2.getThemeColor(ColorIds.bg_black_color, ColorIds.bg_white_color);
                int colorId3 = ResourceUtils2.getThemeColor(ColorIds.bg_black_color, ColorIds.bg_white_color);
                topLayout.setStyle(colorId1, colorId2, oritationRadius1, true, 1, colorId3);
                // The company block is styled here and again at the end of fillDetail.
                applyCompanyLayoutBackground();
                int lineColor = ResourceUtils2.getThemeColor(ColorIds.bg_black_color, ColorIds.bg_white_color);

                int splitLineColor = ResourceUtils2.getThemeColor(ColorIds.bg_black_color, ColorIds.bg_white_color);

                // Two divider pairs take their colours from the same theme pair as the
                // backgrounds.
                View divideHigh1 = contentView.findViewById(ViewIds.new_stock_detail_divide_high1);

                View divideLow1 = contentView.findViewById(ViewIds.new_stock_detail_top_divide_low1);
                View divideHigh2 = contentView.findViewById(ViewIds.new_stock_detail_divide_high2);
                View divideLow2 = contentView.findViewById(ViewIds.new_stock_detail_top_divide_low2);
                divideHigh1.setBackgroundColor(lineColor);
                divideLow1.setBackgroundColor(splitLineColor);
                divideHigh2.setBackgroundColor(lineColor);
                divideLow2.setBackgroundColor(splitLineColor);
                // The company abstract text colour comes from the theme key, with 0xffbfbfbf
                // passed as the default value.
                int companyColor = ThemeColors.getColor("new_stock_detail_company_color", 0xffbfbfbf);
                companyAbstractView.setTextColor(companyColor);
                // When the gate is on, sharing uses the share layout inside the page. Otherwise a
                // share icon goes on the navigation bar with a 22dp value, and any touch the bar
                // reports opens the share flow.
                if (FeatureGate.isEnabled()) {
                    contentView.findViewById(ViewIds.shareLayout).setVisibility(View.VISIBLE);
                } else {
                    int devide = (int) NumberUtils2.dipToPx(22);
                    navigationBar.setRightView(DrawableRes2.f5_share_normal, DrawableRes2.f5_share_white, devide);
                    navigationBar.setListener(new TouchEventListener() {

                        @Override
                        public void touchEvent(View view, MotionEvent event) {
                            try {

                                try {
                                    // Goes through the static wrapper so a failure in share is
                                    // logged rather than thrown into the touch dispatch.
                                    shareFromActivity(NewStockDetailActivity.this);
                                } catch (Throwable ex) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$5", ex);
                                }
                            } catch (Throwable ex) {
                                throw ex;
                            }
                        }
                    });
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	private void initListener() {
        try {

            try {
                // Sets the attention button text to the nm_add_self_stock string through
                // runOnUiThread before the click listeners are attached.
                setAddRalraTorText();
                attentionButton
                        .setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {

                                    try {
                                        // A click on attention only refreshes BottomOperateAdapter
                                        // and records the ATTENTION_CLICK action.
                                        BottomOperateAdapter.refresh();
                                        UserAction
                                                .getInstance()
                                                .onAction(
                                                        ActionKeys.ATTENTION_CLICK);
                                    } catch (Throwable ex) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$6", ex);
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                            }
                        });
                shareButton
                        .setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {

                                    try {
                                        // The share button and the navigation-bar icon both lead
                                        // to the same share method.
                                        shareFromActivity(NewStockDetailActivity.this);
                                    } catch (Throwable ex) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$7", ex);
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                            }
                        });
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	private void fillDetail() {
        try {

            try {
                // Each view shows the entry at a fixed index of dataList. Missing positions throw,
                // and the catch below stops the rest of the fill.
                stockCodeView.setText(dataList.get(5));
                buyPriceView.setText(BondStockDistributionViewModel
                        .formatValue(dataList.get(15)));
                sellPercentView.setText(BondStockDistributionViewModel
                        .formatValue(dataList.get(16)));
                // Shows the midpoint of entries 17 and 18. For example, 10 and 12 give "11.0"
                // before formatValue.
                traderAveragePriceView
                        .setText(BondStockDistributionViewModel.formatValue(averagePrice(
                                dataList.get(17), dataList.get(18))));
                businessAveragePriceView.setText(BondStockDistributionViewModel
                        .formatValue(dataList.get(21)));
                mainSellTraderView.setText(dataList.get(3));
                // Entries 0, 4 and 6 are multiplied by 10000 for display; see formatTenThousand.
                newStockSellAmountView
                        .setText(formatTenThousand(dataList.get(0)));
                netSellAmountView.setText(formatTenThousand(dataList.get(4)));
                applyAmountLimitView
                        .setText(formatTenThousand(dataList.get(6)));
                netSellDateView.setText(dataList.get(7));
                choosedDateView.setText(dataList.get(8));
                inMarketDateView.setText(dataList.get(19));
                String choosePercent = BondStockDistributionViewModel
                        .formatValue(dataList.get(10));
                // The empty statement leaves a "--" placeholder unchanged. Any other formatted
                // value gets a trailing percent sign, so "0.05" becomes "0.05%".
                if (choosePercent != null && choosePercent.equals("--"))
                    ;
                else {
                    choosePercent = choosePercent + "%";
                }
                choosedPercentView.setText(choosePercent);
                companyAbstractView.setText(dataList.get(11));

                // A new model replaces the previous one each time a detail list arrives, and it
                // later feeds handleMessage and share.
                stockModel = new NewStockModel();
                stockModel.stockType = stockType;
                stockModel.windCode = windCode;
                stockModel.stockName = dataList.get(22);
                // Entry 22 is also written to the static StockFinanceData.unitText, so the value
                // is visible beyond this activity.
                StockFinanceData.unitText = dataList.get(22);
                stockModel.stockCode = dataList.get(5);
                // Type "0" takes the price, entry 16, a range from entries 18 and 17, entry 10 and
                // the listing date from entry 19. Type "1" takes the price, amounts from entries
                // 6, 0 and 4, and the date from entry 20.
                if (stockType != null && stockType.equals("0")) {
                    stockModel.stockPrice = BondStockDistributionViewModel
                            .formatValue(dataList.get(15));
                    stockModel.limitOrProfit = BondStockDistributionViewModel
                            .formatValue(dataList.get(16));
                    // The range is written as the formatted entry 18, a hyphen, then the formatted
                    // entry 17. If either entry is null, it is "--".
                    if (dataList.get(17) != null
                            && dataList.get(18) != null) {
                        stockModel.myAmountOrPrice = BondStockDistributionViewModel
                                .formatValue(dataList.get(18))
                                + "-"
                                + BondStockDistributionViewModel
                                .formatValue(dataList.get(17));
                    } else {
                        stockModel.myAmountOrPrice = "--";
                    }
                    // 中签率/净卖出额
                    String choose = BondStockDistributionViewModel
                            .formatValue(dataList.get(10));
                    if (choose != null && choose.equals("--")) {
                        stockModel.netOrMiddle = choose;
                    } else {
                        stockModel.netOrMiddle = choose;
                    }
                    // 上市日
                    stockModel.stockDate = parseDate(dataList.get(19));
                } else if (stockType != null && stockType.equals("1")) {
                    stockModel.stockPrice = BondStockDistributionViewModel
                            .formatValue(dataList.get(15));
                    // 限购额
                    stockModel.limitOrProfit = BondStockDistributionViewModel.formatAmount(dataList.get(6));
                    stockModel.myAmountOrPrice = BondStockDistributionViewModel.formatAmount(dataList.get(0));
                    // 净卖出额
                    stockModel.netOrMiddle = BondStockDistributionViewModel.formatAmount(dataList.get(4));
                    String allocateDate = dataList.get(20);
                    stockModel.stockDate = parseDate(allocateDate);
                }
                // A non-empty short name from FundCodeUtil is shown directly, or re-queried
                // through StockNameQuery when the app language is foreign. An empty name starts a
                // SkyStock search for this code.
                String stockName = FundCodeUtil.getCodeInfo(stockModel.windCode).shortName;
                if (TextUtils.isEmpty(stockName)) {
                    SkyStock.queryStock(new ISkyDataListenerEx() {
                        @Override
                        public void OnSkyError(int id, int sCode) {

                        }

                        @Override
                        public void OnSkyCallback(SkyResult skyResult) {
                            try {

                                try {
                                    // Only the first item whose code equals the model's code and
                                    // that has a name is used. Its name is posted at once,
                                    // FundCodeUtil is updated, and StockNameQuery's later answer
                                    // posts a second what 1 that overwrites the first.
                                    for (int i = 0; i < skyResult.items.size(); i++) {
                                        SkyStock.StockItem stock = (SkyStock.StockItem) skyResult.items.get(i);
                                        String code = stockModel.windCode;

                                        if ((code != null && code.equals(stock.code)) && !TextUtils.isEmpty(stock.name)) {
                                            messageHandler.sendMessage(messageHandler.obtainMessage(1, stock.name));
                                            FundCodeUtil.updateCodeInfo(stockModel.windCode, querySource, -1, null);
                                            StockNameQuery.query(new String[]{stockModel.windCode}, new StockNameQuery.Callback() {
                                                @Override
                                                public void onQuery(Map<String, String> result) {
                                                    try {

                                                        try {
                                                            // If the result map has no entry for the code,
                                                            // handleMessage receives null and shows an empty
                                                            // book name.
                                                            messageHandler.sendMessage(messageHandler.obtainMessage(1, result.get(stockModel.windCode)));
                                                        } catch (Throwable ex) {
                                                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$3$1", ex);
                                                        }
                                                    } catch (Throwable ex) {
                                                        throw ex;
                                                    }
                                                }
                                            });
                                            break;
                                        }
                                    }
                                } catch (Throwable ex) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$3", ex);
                                }
                            } catch (Throwable ex) {
                                throw ex;
                            }
                        }
                    }, stockModel.windCode);
                } else {
                    // In a foreign language the FundCodeUtil name is not shown; only the
                    // StockNameQuery answer reaches the title bar.
                    if (AppLanguageUtils.isForeignLanguage()) {

                        String[] codes = new String[1];
                        codes[0] = stockModel.windCode;
                        StockNameQuery.query(codes, new StockNameQuery.Callback() {
                            @Override
                            public void onQuery(Map<String, String> result) {
                                try {

                                    try {
                                        messageHandler.sendMessage(messageHandler.obtainMessage(1, result.get(stockModel.windCode)));
                                    } catch (Throwable ex) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$4", ex);
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                            }
                        });
                    } else {
                        // The local short name is posted through the handler rather than set
                        // directly, so it reuses the same title-bar width logic.
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, stockName));
                    }
                }
                // The company block background is reapplied after the text is filled; the method
                // looks the layout up again itself.
                applyCompanyLayoutBackground();
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }
	/**
	 * Returns epoch milliseconds for yyyy-MM-dd text. A ParseException is logged and gives 0, and
	 * any other throwable is also logged and gives 0. For example, "abc" gives 0.
	 */
	public static long parseDate(String String) {
        try {

            try {
                try {
                    long longdate = 0;
                    longdate = dateFormat.parse(String).getTime();
                    return longdate;
                } catch (ParseException e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(NewStockDetailActivity.class.getName(), e);
                }
                return 0;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return 0;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Static wrapper used by both share triggers. It logs any throwable from share so the click or
	 * touch handler never sees it.
	 */
	public static void shareFromActivity(NewStockDetailActivity activity) {
        try {

            try {
                activity.share();
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/****************************************** 分享 ******************************************/

	private void share() {
        try {

            try {
                // Needs fillDetail to have run first. Before that, stockModel or dataList is null,
                // the throwable is logged, and no dialog appears.
                UserAction.getInstance().onAction(
                        ActionKeys.SHARE_CLICK);
                // The subject is "[label]name(code)". The content has four label:value lines: the
                // price from entry 15, then the dates from entries 7, 8 and 19 with the year
                // removed by stripYear.
                String subject = "[" + ResourceUtils2.getString(StringRes2.nm_share_new_stock) + "]"
                        + stockModel.stockName + "(" + stockModel.stockCode + ")";

                String content = ResourceUtils2.getString(StringRes2.nm_purchase_price) + ":" + BondStockDistributionViewModel.formatValue(dataList.get(15)) + "\n"
                        + ResourceUtils2.getString(StringRes2.nm_subscription_day) + ":" + stripYear(dataList.get(7)) + "\n"
                        + ResourceUtils2.getString(StringRes2.nm_ballot_date) + ":" + stripYear(dataList.get(8)) + "\n"
                        + ResourceUtils2.getString(StringRes2.new_stock_in_market_date) + ":" + stripYear(dataList.get(19));
                AxisTextLabels shareDataSheet = new AxisTextLabels("", subject, content);

                // The same price and full dates, with the year kept, are copied into stockModel so
                // that the image share can use them.
                stockModel.setStockPrice(BondStockDistributionViewModel.formatValue(dataList.get(15)));
                stockModel.setApplyDate(dataList.get(7));
                stockModel.setAllocationDate(dataList.get(8));
                stockModel.setListedDate(dataList.get(19));

                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setType(0);
                shareInfo.setPageId(11);
                // The model attached here travels with the image content built below.
                shareInfo.setModel(stockModel);

                ShareImageContent shareData = new ShareImageContent.Builder().setContent(shareDataSheet).setShareInfo(shareInfo)
                        .build();
                // The dialog is limited to three channels and uses the normal popup style.
                ShareDialogBuilder.with(NewStockDetailActivity.this).setPopupType(SharePopupTypeEnum.NORMAL_POPUPVIEW).setChannels(ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT,
                        ShareChannelEnum.SHARE_WECHAT_MOMENTS).setShareData(shareData).show();
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/****************************************** 分享 ******************************************/

	public final void setAddRalraTorText() {
        try {

            try {
                // runOnUiThread runs at once when already on the main thread and posts otherwise,
                // so this method can be called from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            try {
                                // Refreshes BottomOperateAdapter before relabelling the attention
                                // button.
                                BottomOperateAdapter.refresh();
                                getAttentionButton(
                                        NewStockDetailActivity.this)
                                        .setText(ResourceUtils2.getString(
                                                StringRes2.nm_add_self_stock));
                            } catch (Throwable ex) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity$8", ex);
                            }
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                });
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Static accessor used inside the Runnable. It returns the bound button, which is null until
	 * initView has run.
	 */
	public static Button getAttentionButton(NewStockDetailActivity activity) {
        try {

            try {
                return activity.attentionButton;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return null;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Multiplies the parsed value by 10000 and formats it with 0 decimals, so "1.5" becomes
	 * 15000.0 before formatting. Null or blank input gives "--". Unparsable text is logged and
	 * also gives "--".
	 */
	public final String formatTenThousand(String num) {
        try {

            try {
                try {
                    if (null == num || num.trim().length() == 0)
                        return "--";

                    return BondStockDistributionViewModel.formatNumber("" + Double.parseDouble(num) * 10000,
                            0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
                return "--";
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return null;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Returns the float mean of two numeric strings as text. For example, "10" and "12.5" give
	 * "11.25". Either argument null gives "0.0". If parsing throws, any value not yet parsed stays
	 * 0.
	 */
	public final String averagePrice(String minPrice, String maxPrice) {
        try {

            try {
                String price = "0.0";
                if (minPrice == null || maxPrice == null)
                    return price;
                float min = 0, max = 0;
                try {
                    min = NumberUtils2.parseFloat(minPrice, 0);
                    max = NumberUtils2.parseFloat(maxPrice, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
                price = "" + (min + max) / 2;
                return price;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return null;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * Reacts only to touches from tabView. It unwraps the StockAdapter inside the
	 * HeaderViewListAdapter and switches it to the selected tab for this code.
	 */
	@Override
	public void touchEvent(View v, MotionEvent e) {
        try {

            try {
                if (v == tabView) {
                    //刷新
                    if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                        ((StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                                .switchTab(stockModel.windCode, tabView.getSelectedIndex());
                    }
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	@Override
	public void onRefresh() {
		//no use
	}

	/**
	 * A load-more request is forwarded to the wrapped StockAdapter with the code and current tab,
	 * so paging follows the selected tab.
	 */
	@Override
	public void onLoadMore() {
        try {

            try {
                //点击加载更多
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                            .loadMore(stockModel.windCode, tabView.getSelectedIndex());
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * The position is shifted down by 2 before forwarding, so the adapter skips two leading list
	 * rows. For example, a tap at list position 2 reaches it as 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            try {
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                            .onItemClick(parent, view, position-2, id);
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	@Override
	public void onPause() {
        try {

            try {
                // After the base pause, BottomOperateAdapter is refreshed, as it is on attention
                // clicks.
                super.onPause();
                BottomOperateAdapter.refresh();
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
	}

	@Override
	public void onResume() {
        try {

            try {
                // stockView is null when onCreate finished early for an empty code or failed
                // before building it; in that case there is nothing to refresh.
                super.onResume();
                if (null != stockView) {
                    stockView.refresh();
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	
	/**
	 * Drops everything up to and including the first hyphen, so a yyyy-MM-dd value becomes MM-dd.
	 * Null, "null" and "--" are returned unchanged. Text without a hyphen comes back whole,
	 * because indexOf returns -1 and substring then starts at 0.
	 */
	public final String stripYear(String DateStr) {
        try {

            try {
                if (DateStr != null && !DateStr.equals("null")
                        && !DateStr.equals("--")) {
                    return DateStr.substring(DateStr.indexOf("-") + 1);
                }
                return DateStr;
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
                return null;
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

	/**
	 * 打新公司介绍窗口背景
	 */
	public final void applyCompanyLayoutBackground() {
        try {

            try {
                // Both colours come from the same theme pair. The layout is looked up again on
                // every call, and the method returns quietly when contentView has no company
                // layout.
                int color1 = ResourceUtils2.getThemeColor(ColorIds.bg_black_color,
                        ColorIds.bg_white_color);
                int color2 = ResourceUtils2.getThemeColor(ColorIds.bg_black_color,
                        ColorIds.bg_white_color);
                if ((this.companyLayout = (LinearLayout) this.contentView.findViewById(ViewIds.detail_new_stock_company_layout_id)) == null)
                    return;
                // Fill and stroke use the theme colours with the stroke inset by 1. The drawable
                // replaces any earlier background on each call.
                RoundRectDrawable drawable = new RoundRectDrawable(
                        this.companyLayout, 0, true);
                drawable.setFillColor(color2);
                drawable.setStrokeInset(1);
                drawable.setStrokeColor(color1);
                this.companyLayout.setBackgroundDrawable(drawable);
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity", ex);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }
}
