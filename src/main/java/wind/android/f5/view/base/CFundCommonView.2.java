package wind.android.f5.view.base;

import ad.WindAdView;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import async.AsyncRunner;

import callback.ViewDataListener;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.ui.SpeedBaseView;
import com.selmetix.f5.bottom.utils.F5FundMessageRequest;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import datasource.DefaultDataSource;

import highlight.HighlightRenderer;

import indicator.IndicatorTitles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import login.LoginManager2;

import resources.ArrayIds;
import resources.DrawableIds;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import sectype.FundCodeUtil;
import sectype.SecTypeChecks;

import f5api.F5CommonInterface;
import f5api.ServiceProvider;

import theme.ThemeUtils;

import ui.ScrollStockTabView;
import ui.UINavigationBar;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;
import ui.chart.data.ui.HighlightData;
import ui.wui.rainbow.ThreeAdapterRainbowHeaderView;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.FundDetailAdapter;
import wind.android.f5.view.bottom.adapter.FundLcDetailAdapter;
import wind.android.f5.view.bottom.adapter.FundOtherDetailAdapter;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundHeaderViewWrapper;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedHeaderView;
import wind.android.f5.view.element.SpeedTopView;
import wind.android.f5.view.fund.FundPerformTrendView;
import wind.android.f5.view.fund.view.ScrollWrapTabView;
import wind.android.f9.presenters.FundPresenter;
import wind.android.f9.view.base.StockDatePopView;

import windinfo.android.f5.model.indicator.IndicatorType;

/**
 * Fund detail page. A header inflated from a layout sits inside a drag-refresh list, and a second
 * tab bar floats over the list. That second bar stands in for the header's own tab bar once the
 * header has scrolled under the navigation bar.
 */
public class CFundCommonView extends CStockView
        implements DragRefreshListView.DragRefreshListViewListener, AdapterView.OnItemClickListener,
                   ISkyDataListenerEx, ViewDataListener, FundPresenter.FundPresenterListener, View.OnTouchListener {
    /**
     * Resolved once when the class loads, so the theme variant picked then is kept for every
     * instance.
     */
    public final static Drawable selectedBackground = ResourceUtils2.getThemeDrawable(
            DrawableIds.bg_f5_financekey_selected_b, DrawableIds.bg_f5_financekey_selected_w);
    /**
     * Mutable Vector copies of the header's string arrays. These are the titles for the date tabs
     * and the type tabs.
     */
    public static final Vector<String> fundDateStrings = new Vector<>(Arrays.asList(SpeedHeaderView.fund_date_string_new));
    public static final Vector<String> fundTypeStrings = new Vector<>(Arrays.asList(SpeedHeaderView.fund_type_string_new));
    public View headerView;

    public ui.wui.weight.ScrollStockTabView moreTabView;
    public AppCompatTextView relatedFundNameView;
    public AppCompatTextView relatedPriceView;
    public AppCompatTextView relatedChangeRateView;
    public WindPopularStockView popularStockView;


    public SpeedTopView speedTopView;

    public final int[] defaultColumns = {131, 3, 81, 136};
    public StockAdapter adapter;

    public RadioGroup radioGroup;

    public CheckBox checkBox;

    public FundHeaderViewWrapper adjustHeader,fundHeadView;
    public FundTrendView trendView;

    public float lastRate;
    public TextView titleNameView;
    public LinearLayout etfFundLayout;
    public int autoLoadCount = 0;
    public StandardTrendChart trendChart;
    public StandardTrendChart trendChart2;

    public final List<Object> dataList = new ArrayList<>(3);
    public String endDate="";
    public List<HighlightData> highlightData =new ArrayList<>();
    public HighlightRenderer chartHelper = new HighlightRenderer(new DefaultDataSource());

    public String fundName, fundCode;
    public String fundSubtitle;

    public String latestDate;
    public String dataDate;

    public String superpositionIndex;
    public TextView transparentTipsView;
    public FundPerformTrendView performTrendView;
    public ImageView imageView;

    public RelativeLayout chartContainer;

    public TextView sectorTopButton;

    public  ScrollWrapTabView dateTabView;

    public ScrollWrapTabView leftTabView;

    public LinearLayout contentLayout;

    public ScrollStockTabView floatingTabView;

    public String currentMarketKey="";

    public final StockDatePopView.DatePickListener datePopListener;
    public final DataCallbackListener dataListener = new DataCallbackListener();
    public String detailTitle = "";

    /**
     * Parses and formats eight-digit year-month-day strings with no separators.
     */
    public final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public TextView changeTypeText;

    public  final List<String> indexCodes= Arrays.asList(
            "000001.SH","399001.SZ","399006.SZ",
            "000300.SH","399005.SZ","000905.SH",
            "000016.SH","HSI.HI"
    );                                              //指数

    public final List<String> changeTypeNames= Arrays.asList(
            ResourceUtils2.getStringArray(ArrayIds.fund_index_change_type)
    );

    public final List<Integer> changeTypeIds= Arrays.asList(0,1,2,3,4,5,6,7,-1);

    public List<List<String>> groupedValues;
    public int selectedPosition;
    public boolean loaded = false;

    /**
     * Everything runs inside one try. An exception at any step stops the rest of the setup and is
     * only logged, leaving later fields unset.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            headerView = inflater.inflate(LayoutIds.speed_fund_view_ex, null);
            moreTabView =  headerView.findViewById(ViewIds.moreCommonFundTabView);
            titleNameView = headerView.findViewById(ViewIds.title_name_id);
            performTrendView=headerView.findViewById(ViewIds.fundPerformanceView);
            trendChart2=headerView.findViewById(ViewIds.chart_fund_perform);
            radioGroup=headerView.findViewById(ViewIds.radioGroup);
            checkBox=headerView.findViewById(ViewIds.fund_manager_rbtn);

            trendChart2.setOnTouchListener(this);
            imageView=headerView.findViewById(ViewIds.chart_fund_perform_land);
            imageView.setOnClickListener(v -> this.onOpenDetail(v));

            // -1 is opaque white and -16777216 is opaque black, as ARGB ints. These are the two
            // theme variants of the title colour.
            titleNameView.setTextColor(ThemeUtils.getColor(-1, -16777216));
            // This drawable is shared by the refresh button and by the date tabs' selected state.
            contentLayout = headerView.findViewById(ViewIds.ll_net_value);
            transparentTipsView = headerView.findViewById(ViewIds.transparent_tips);
            popularStockView = headerView.findViewById(ViewIds.popularStockView);

            adjustHeader = headerView.findViewById(ViewIds.fund_head_trend_id);
            adjustHeader.setType(0);

            fundHeadView=headerView.findViewById(ViewIds.fund_head_id);
            fundHeadView.setType(1);


            int secType = FundCodeUtil.getSecType(getWindCode());
            // The popular-stock panel needs a supporting security type, and the whole code must
            // contain neither "XT" nor "J". Visibility is set in both branches.
            if (SecTypeChecks.supportsPopularStock(secType) && !getWindCode().contains("XT") && !getWindCode().contains("J")) {
                popularStockView.setVisibility(View.VISIBLE);
                popularStockView.loadStocks(getWindCode());
            } else {
                popularStockView.setVisibility(View.GONE);
            }

            WindAdView windAdView = headerView.findViewById(ViewIds.windAdView);
            // The ad slot id depends on the login's VIP status.
            if (LoginManager2.getInstance().isVipUser())
                windAdView.setMarketAdId(162);
            else {
                windAdView.setMarketAdId(132);
            }

            endDate = getSuperpositionIndex();

            sectorTopButton = headerView.findViewById(ViewIds.plateTextView);

            chartContainer=headerView.findViewById(ViewIds.addManagerRl);
            changeTypeText=headerView.findViewById(ViewIds.manager_name);

            sectorTopButton.setOnClickListener(v -> onRefreshClick(v));
            changeTypeText.setOnClickListener(v -> onSwitchClick(v));

            sectorTopButton.setBackground(selectedBackground);

            dateTabView=headerView.findViewById(ViewIds.scrollTabView);
            dateTabView.setForceWrapContent(false);
            dateTabView.setVisibleArrow(true);
            dateTabView.setWrapContent(false);
            dateTabView.setPaddingLR(NumberUtils2.dpToPx(1.0F));
            dateTabView.setForceWrapContent(true);
            dateTabView.setCustomItemTextSize(13f);
            // Clicking the already selected tab stays off while items are added. It is switched on
            // right after addItems, before the select listener is attached.
            dateTabView.setAllowSelectedAnswerClick(false);


            // If the padding or drawable lookups fail, they fall back to 0 padding and a null
            // drawable instead of breaking the tab view.
            dateTabView.setThreeRainbowAdapter(new ThreeAdapterRainbowHeaderView.BaseAdapter() {
                @Override
                public int getPadding() {
                    try {
                        return SizeUtils.dp2px(2);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$1", throwable);
                        return 0;
                    }
                }

                @Override
                public Drawable getSelectedDrawable(int bgId, int totalCount) {
                    try {
                        return CFundCommonView.getSelectedBackground();
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$1", throwable);
                        return null;
                    }
                }
            });

            dateTabView.addItems(fundDateStrings);
            dateTabView.setAllowSelectedAnswerClick(true);
            dateTabView.setItemSelectListener((title, index) -> onTabSelected(title,index));


            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> refreshCheckState(buttonView,isChecked));


            leftTabView=(ScrollWrapTabView) headerView.findViewById(ViewIds.tab_type);
            leftTabView.setVisibleArrow(true);
            leftTabView.setWrapContent(false);
            leftTabView.setPaddingLR(NumberUtils2.dpToPx(1.0F));
            leftTabView.setForceWrapContent(true);
            leftTabView.setCustomItemTextSize(16);
            leftTabView.setAllowSelectedAnswerClick(false);

            leftTabView.addItems(fundTypeStrings);
            leftTabView.setItemSelectListener((title, index) -> showTabPage(title,index));

            setupSelectListener();

            scrollTabBottomView = headerView.findViewById(ViewIds.scrollTabBottomView);
            scrollTabBottomView.setBottomLine(true);
            scrollTabBottomView.isShowPadLine = true;
            scrollTabBottomView.setNeedMargin(false);
            scrollTabBottomView.setNeedArrow(false);


            // The tab titles depend on the code. ".OF" codes get four tabs, fund-category codes
            // get two, and everything else gets four different ones. A null model or an empty code
            // always lands in the last branch.
            Vector<String> vector = new Vector<>();
            if ((model != null) && (!TextUtils.isEmpty(getWindCode())) && (getWindCode().endsWith(".OF"))) {
                vector.add(ResourceUtils2.getString(StringIds.company_info));
                vector.add(ResourceUtils2.getString(StringIds.HeavyHoldings));
                vector.add(ResourceUtils2.getString(StringIds.reporting));
                vector.add(ResourceUtils2.getString(StringIds.f5_news));
            } else if ((model != null) && (!TextUtils.isEmpty(getWindCode())) && isFundCategory(getWindCode())) {
                vector.add(ResourceUtils2.getString(StringIds.company_info));
                vector.add(ResourceUtils2.getString(StringIds.reporting));
            } else {
                vector.add(ResourceUtils2.getString(StringIds.company_info));
                vector.add(ResourceUtils2.getString(StringIds.FundManagers));
                vector.add(ResourceUtils2.getString(StringIds.FundCompany));
                vector.add(ResourceUtils2.getString(StringIds.f5_news));
            }

            // The same vector feeds the in-list tab bar and the floating one, so a tab index means
            // the same page in both.
            scrollTabBottomView.addItem(vector);
            scrollTabBottomView.setTouchListener(this);

            floatingTabView=new ScrollStockTabView(getContext());
            floatingTabView.setNeedMargin(false);
            floatingTabView.setBottomLine(true);
            floatingTabView.isShowPadLine = true;

            floatingTabView.setTouchListener(this);
            if (SecTypeChecks.supportsZoomText(secType)) {
                floatingTabView.setZoomText(true);
            }


            speedTopView = headerView.findViewById(ViewIds.speedTopView);
            // -1 in the layout params below is MATCH_PARENT, so the list fills this view.
            listView = new DragRefreshListView(getContext());
            listView.setDragRefreshListViewListener(this);
            listView.setAutoLoadMore(true);
            listView.setCacheColorHint(0);
            listView.setDivider(null);
            addView(listView, new LinearLayout.LayoutParams(-1, -1));
            // The header is added before setAdapter further down. Older ListView versions accept
            // addHeaderView only before an adapter is set.
            listView.addHeaderView(headerView);
            listView.setHeaderViewEnable(false);
            listView.setSelector(DrawableIds.transparent);
            listView.setOnItemClickListener(this);
            RelativeLayout.LayoutParams floatingTabViewLayoutParams = new RelativeLayout.LayoutParams(-1,NumberUtils2.dpToPx(30.0F));

            // Added after the list, so it is drawn on top of it. It is 30dp tall and full width.
            addView(floatingTabView, floatingTabViewLayoutParams);

            floatingTabView.addItem(vector);



            etfFundLayout =  headerView.findViewById(ViewIds.etf_fund_layout);
            relatedFundNameView =  headerView.findViewById(ViewIds.relatedFundName);
            relatedPriceView =  headerView.findViewById(ViewIds.relatedPrice);
            relatedChangeRateView =  headerView.findViewById(ViewIds.relatedChangeRate);
            trendChart = headerView.findViewById(ViewIds.retraceTrendView);
            trendView = headerView.findViewById(ViewIds.fundTrendView);
            trendView.setShowAdjustSelection(false);

            trendView.headerView=adjustHeader.getHeaderView();

            // The trend view takes half the screen height, e.g. 960px on a 1920px-tall screen.
            trendView.getLayoutParams().height=UIScreen.getScreenHeight(getContext())/2;

            trendView.openProgressBar();

            trendView.setCanTouch(true, new SpeedBaseView.TouchCallback() {
                @Override
                public void doubleClick() {
                    try {
                        final F5CommonInterface instance = ServiceProvider.getService(F5CommonInterface.class);
                        instance.openF10Page(CFundCommonView.this.getContext(), CFundCommonView.this.getWindCode());
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$2", throwable);
                    }
                }

                @Override
                public boolean request() {
                    try {
                        CFundCommonView.getSpeedFundManager(CFundCommonView.this)
                                .sendTrendRequest(CFundCommonView.getTrendView(CFundCommonView.this).maxCount);
                        // Always returns false, even after the trend request has been sent.
                        return false;
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$2", throwable);
                        return false;
                    }
                }

                @Override
                public void requestByQE(int range) {
                }

                @Override
                public void updateSland(int zoomInd) {

                }
            });
            // The same listener is set on the adjust header, so a selection in either place goes
            // through onAdjustTypeClick.
            trendView.listener = v -> onAdjustTypeClick(v);

            adjustHeader.setSelectionListener(trendView.listener);
            // The adapter is built only once, and only with a model and a non-empty code.
            // Otherwise it stays null and the list is given no adapter.
            if (adapter == null) {

                if ((model != null) && (!TextUtils.isEmpty(getWindCode()))) {
                    if (getWindCode().endsWith(".OF"))
                        adapter = new FundDetailAdapter(0, this, getWindCode());
                    else if (isFundCategory(getWindCode()))
                        adapter = new FundLcDetailAdapter(0, this, getWindCode());
                    else {
                        adapter = new FundOtherDetailAdapter(0, this, getWindCode());
                    }
                }

            }

            listView.setDragRefreshScrollListener(new DragRefreshListView.DragRefreshScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        try {
                            int[] location = new int[2];
                            if ((floatingTabView != null) && (floatingTabView.size > 0)) {
                                // The navigation bar height is computed on the first scroll event
                                // and reused afterwards; 0 means "not yet computed".
                                if (navigationBarHeight == 0) {
                                    navigationBarHeight = UINavigationBar.DEF_BAR_HEIGHT
                                            + UIScreen.statusBarHeight;
                                }
                                scrollTabBottomView.getLocationOnScreen(location);
                                // the floating tab bar shows once the list's own tab bar has scrolled under the navigation bar
                                floatingTabView.setVisibility(location[1] - navigationBarHeight < 0 ? View.VISIBLE : View.GONE);
                                if (location[1] - navigationBarHeight < 0) {
                                    scrollTopBar();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(getClass().getName(),e);
                        }
                        // autoLoadCount works as a one-shot latch. The first branch that fires
                        // sets it to 1, and no further request is posted from here. Both branches
                        // require the first bottom tab to be selected.
                        if ((CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter)) {
                            if ((scrollTabBottomView.getSelectedIndex() == 0) && (autoLoadCount == 0))
                                if (CFundCommonView.getTabIndex(CFundCommonView.this) == 2) {
                                    autoLoadCount = 1;
                                    MessageChannel.getDefault().post(new F5FundMessageRequest());
                                }
                            // When idle (state 0) with the list scrolled past its first two rows,
                            // the request is posted after 200 ms.
                            if ((firstVisibleItem > 1) && (scrollTabBottomView.getSelectedIndex() == 0) && (autoLoadCount == 0)) {
                                if (CFundCommonView.getTabIndex(CFundCommonView.this) == 0) {
                                    autoLoadCount = 1;
                                    AsyncRunner.getInstance().postDelayed(() -> {
                                        try {
                                            MessageChannel.getDefault().post(new F5FundMessageRequest());
                                        } catch (Throwable throwable) {
                                            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$3", throwable);
                                        }
                                    }, 200L);
                                }
                            }

                        }
                    }catch (Throwable throwable){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$3", throwable);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    try {
                        if ((CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter)) {
                            // Stores the raw scroll state (0 idle, 1 touch scroll, 2 fling), which
                            // the auto-load checks in onScroll read back.
                            CFundCommonView.setTabIndex(CFundCommonView.this, scrollState);
                        }
                        // Records the top offset of the first visible child. An empty list leaves
                        // the previous offset in place.
                        if (listView.getChildCount() > 0) {
                            View childAt = listView.getChildAt(0);
                            if (childAt != null) {
                                listView.setOffsetY(childAt.getTop());
                            }
                        }
                    }catch (Throwable throwable){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$3", throwable);
                    }
                }
            });
            listView.setAdapter(adapter);


            if (speedTopView != null) {
                if ((model != null) && (!TextUtils.isEmpty(getWindCode()))) {
                    // Index-type codes get the G indicator titles. All others, including a missing
                    // model or code, get E.
                    if (SecTypeChecks.isIndexType(secType)) {
                        speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.G));
                    } else {
                        speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.E));
                    }
                } else {
                    speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.E));
                }

                speedTopView.setOnClickListener(null);
                // For fund-category codes this returns before the touch listener is set, and
                // afterInitView() is skipped as well.
                if (isFundCategory(getWindCode())) {
                    return;
                }
                speedTopView.setOnTouchListener((v, event) -> onPerformanceTouch(v,event));
            }

            afterInitView();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    public final void registerMessageHandler(){
        try {
            // Messages sent with code 104 are routed to syncTabSelection.
            AsyncRunner.dispatch(msg->syncTabSelection(msg)).withCode(104);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    public final void addMoreTabItems(){
        try {
            // Adds the fixed "more" tab titles. Each call adds them again.
            List<String> asList = Arrays.asList(SpeedHeaderView.FUND_MORE_TAB);
            moreTabView.addItem(asList);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }


}
