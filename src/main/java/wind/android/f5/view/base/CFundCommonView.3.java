package wind.android.f5.view.base;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.base.cache.F5Session;
import com.selmetix.base.ui.SpeedBaseView;
import com.selmetix.f5.bottom.utils.F5FundMessageRequest;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import highlight.HighlightRenderer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import chartres.StringIds;

import f5res.Drawables;
import f5res.InfoTypeKeys;

import indicator.IndicatorUtils;

import sectype.FundCodeUtil;
import sectype.SecTypeChecks;

import ui.ScrollStockTabView;
import ui.UINavigationBar;
import ui.bell.listview.DragRefreshListView;
import ui.chart.data.ui.HighlightData;
import ui.wui.rainbow.RainbowHeaderView;

import listeners.ViewDataListener;

import theme.ThemeUtils;

import f5api.F5CommonInterface;
import f5api.ServiceProvider;
import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.FundDetailAdapter;
import wind.android.f5.view.bottom.adapter.FundLcDetailAdapter;
import wind.android.f5.view.bottom.adapter.FundOtherDetailAdapter;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundHeaderViewWrapper;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedHeaderView;
import wind.android.f5.view.element.SpeedTopView;
import wind.android.f9.presenters.FundPresenter;

import windinfo.android.f5.model.indicator.IndicatorType;

import datasource.DefaultDataSource;

/**
 * Fund detail page built on CStockView. A DragRefreshListView holds the inflated fund layout as
 * its header, and a floating copy of the bottom tab bar sits over the list.
 */
public class CFundCommonView extends CStockView implements DragRefreshListView.DragRefreshListViewListener, AdapterView.OnItemClickListener, ISkyDataListenerEx, ViewDataListener, FundPresenter.Callback, View.OnTouchListener {
    /**
     * Static initialisers run once, when the class is initialised, so these keep whatever the
     * theme and header arrays held at that moment.
     */
    public static final Drawable selectedBackground = ResourceUtils2.getThemeDrawable(Drawables.bg_f5_financekey_selected_b, Drawables.bg_f5_financekey_selected_w);
    public static final Vector<String> fundDateStrings = new Vector(Arrays.asList(SpeedHeaderView.fund_date_string_new));
    public static final Vector<String> fundDateStringsAlt = new Vector(Arrays.asList(SpeedHeaderView.fund_date_string_new2));
    public TextView anchorView;

    public TextView changeTypeText;


    public RadioGroup radioGroup;

    public String latestDate;


    public WindPopularStockView popularStockView;

    public int refreshCount;

    public View headerView;
    public StockAdapter adapter;
    public TextView titleNameView;

    public LinearLayout etfFundLayout;
    public AppCompatTextView relatedFundNameView;
    public AppCompatTextView relatedPriceView;
    public float touchDownY;
    public AppCompatTextView relatedChangeRateView;
    public String fundName;
    public String fundSubtitle;
    public String fundDate;
    public float dragOffset;
    public TextView transparentTipsView;
    public SpeedTopView speedTopView;
    public FundTrendView trendView;
    public FundHeaderViewWrapper fundHeadView;
    public FundHeaderViewWrapper adjustHeader;
    public ScrollStockTabView floatingTabView;
    public ScrollStockTabView periodTabView;
    public Map<String, List<String>> categoryMap;
    public ui.wui.weight.ScrollStockTabView moreTabView;
    public final int[] defaultColumns = new int[]{131, 3, 81, 136};
    public boolean isAdjusted = false;
    /**
     * 3 is only the initial capacity; the list can still grow.
     */
    public final List<Object> dataList = new ArrayList(3);
    public String endDate = "";
    /**
     * The shown code only moves this from 0 to 1, so each auto-load branch in onScroll posts its
     * request at most once.
     */
    public int autoLoadCount = 0;
    public HighlightRenderer chartHelper = new HighlightRenderer(new DefaultDataSource());


    public String currentMarketKey = "";
    public boolean alternateMode = false;
    public boolean dataReady = false;
    public String lastText = "";
    public final DataCallbackListener dataListener = new DataCallbackListener();
    public String detailTitle = "";

    /**
     * Must run after moreTabView is assigned; if it is null, the exception is logged and no
     * listener is installed.
     */
    public final void setupSelectListener() {
        try {
            moreTabView.setItemSelectListener(new RainbowHeaderView.OnItemSelectListener() {
                public void onItemSelected(String title, int index) {
                    try {
                        // There is no default case, so an index outside 0..3 keeps the previous
                        // view mode but still triggers the refresh below.
                        switch (index) {
                            case 0:
                                CFundCommonView.setViewMode(CFundCommonView.this, -36);
                                break;
                            case 1:
                                CFundCommonView.setViewMode(CFundCommonView.this, -60);
                                break;
                            case 2:
                                CFundCommonView.setViewMode(CFundCommonView.this, -9999);
                                break;
                            case 3:
                                CFundCommonView.setViewMode(CFundCommonView.this, 0);
                        }

                        // In display mode 1 the current mode is read back and re-applied; every
                        // other mode only relaids out.
                        if (F5Session.getInstance().displayMode == 1) {
                            CFundCommonView.updateViewMode(CFundCommonView.this, CFundCommonView.getViewMode(CFundCommonView.this));
                        } else {
                            CFundCommonView.refreshLayout(CFundCommonView.this);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$4", e);
                    }

                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Builds the whole view tree. If initView2 already ran (dataReady), the old children are
     * removed first so a second call does not stack another list and floating bar. Any throw stops
     * the rest of the setup and is logged, leaving later fields unassigned.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView2() {
        try {
            if (this.dataReady) {
                this.removeAllViews();
            }

            this.headerView = LayoutInflater.from(this.getContext()).inflate(f5res.SpeedPages.speed_fund_view, null);
            this.titleNameView = (TextView)this.headerView.findViewById(f5res.IdRes2.title_name_id);
            // As ARGB ints, -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black
            // (0xFF000000).
            this.titleNameView.setTextColor(ThemeUtils.themeColor(-1, -16777216));
            this.transparentTipsView = (TextView)this.headerView.findViewById(f5res.IdRes2.transparent_tips);
            this.popularStockView = (WindPopularStockView)this.headerView.findViewById(f5res.IdRes2.popularStockView);
            this.adjustHeader = (FundHeaderViewWrapper)this.headerView.findViewById(f5res.IdRes2.fund_head_trend_id);
            this.fundHeadView = (FundHeaderViewWrapper)this.headerView.findViewById(f5res.IdRes2.fund_head_id);
            this.adjustHeader.setType(0);
            this.fundHeadView.setType(1);
            int secType = FundCodeUtil.getSecType(this.getWindCode());
            // contains() is a case-sensitive substring test, so "XT" or "J" anywhere in the code
            // hides the view, not only in a suffix.
            if (SecTypeChecks.isPopularStockType(secType) && !this.getWindCode().contains("XT") && !this.getWindCode().contains("J")) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                this.popularStockView.setVisibility(0);
                this.popularStockView.loadData(this.getWindCode());
            } else {
                this.popularStockView.setVisibility(8);
            }

            this.periodTabView = (ScrollStockTabView)this.headerView.findViewById(f5res.IdRes2.scrollTabView);
            this.periodTabView.setNeedMargin(false);
            this.periodTabView.setBottomLine(true);
            this.periodTabView.isShowPadLine = true;
            this.periodTabView.setWrapContent(false);
            Vector periodTabs = new Vector(Arrays.asList(SpeedHeaderView.portrait_fund_string_new));
            this.periodTabView.addItem(periodTabs);
            // Period tab touches go to onTouchRefresh. The bottom and floating bars use this
            // view's onTouch instead.
            this.periodTabView.setTouchListener((view, event) -> this.onTouchRefresh(view, event));
            this.scrollTabBottomView = (ScrollStockTabView)this.headerView.findViewById(f5res.IdRes2.scrollTabBottomView);
            this.scrollTabBottomView.setBottomLine(true);
            this.scrollTabBottomView.isShowPadLine = true;
            this.scrollTabBottomView.setNeedMargin(false);
            this.scrollTabBottomView.setWrapContent(false);
            Vector bottomTabs = new Vector();
            // The branch order here matches the adapter choice further down, so each tab set pairs
            // with its adapter. A ".OF" code is checked first and wins even if it is also of the
            // category type. A null model always falls to the last branch.
            if (this.model != null && !TextUtils.isEmpty(this.getWindCode()) && this.getWindCode().endsWith(".OF")) {
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.company_info));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.HeavyHoldings));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.reporting));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.f5_news));
            } else if (this.model != null && !TextUtils.isEmpty(this.getWindCode()) && this.isFundCategory(this.getWindCode())) {
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.company_info));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.reporting));
            } else {
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.company_info));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.FundManagers));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.FundCompany));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.f5_news));
            }

            // The same list also feeds the floating bar, so both bars show the same tabs at the
            // same indices.
            this.scrollTabBottomView.addItem(bottomTabs);
            this.scrollTabBottomView.setTouchListener(this);
            // Created in code and added to this view rather than the list header, so it stays
            // fixed while the header scrolls away. onScroll shows it only when the bottom bar has
            // passed under the navigation bar.
            this.floatingTabView = new ScrollStockTabView(this.getContext());
            this.floatingTabView.setNeedMargin(false);
            this.floatingTabView.setBottomLine(true);
            this.floatingTabView.isShowPadLine = true;
            this.floatingTabView.setTouchListener(this);
            if (SecTypeChecks.needsZoomText(secType)) {
                this.floatingTabView.setZoomText(true);
            }

            this.speedTopView = (SpeedTopView)this.headerView.findViewById(f5res.IdRes2.speedTopView);
            this.listView = new DragRefreshListView(this.getContext());
            this.listView.setDragRefreshListViewListener(this);
            this.listView.setAutoLoadMore(true);
            // A transparent cache colour hint stops the list painting a solid background while
            // scrolling.
            this.listView.setCacheColorHint(0);
            this.listView.setDividerHeight(0);
            // -1 is MATCH_PARENT for both width and height.
            this.addView(this.listView, new LinearLayout.LayoutParams(-1, -1));
            // The header is added here, well before setAdapter below; older ListView versions
            // reject addHeaderView after an adapter is set.
            this.listView.addHeaderView(this.headerView);
            this.listView.setHeaderViewEnable(false);
            this.listView.setSelector(Drawables.transparent);
            this.listView.setOnItemClickListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, NumberUtils2.dpToPx(30.0F));
            // Added after the list, so by child order it draws on top of it.
            this.addView(this.floatingTabView, params);
            this.floatingTabView.addItem(bottomTabs);
            this.etfFundLayout = (LinearLayout)this.headerView.findViewById(f5res.IdRes2.etf_fund_layout);
            this.relatedFundNameView = (AppCompatTextView)this.headerView.findViewById(f5res.IdRes2.relatedFundName);
            this.relatedPriceView = (AppCompatTextView)this.headerView.findViewById(f5res.IdRes2.relatedPrice);
            this.relatedChangeRateView = (AppCompatTextView)this.headerView.findViewById(f5res.IdRes2.relatedChangeRate);
            this.trendView = (FundTrendView)this.headerView.findViewById(f5res.IdRes2.fundTrendView);
            this.trendView.setShowAdjustSelection(false);
            this.trendView.headerView = this.adjustHeader.getHeaderView();
            // The chart is half as tall as the screen is wide, e.g. a 1080 px wide screen gives a
            // 540 px tall chart.
            this.trendView.getLayoutParams().height = UIScreen.getScreenWidth(this.getContext()) / 2;
            this.trendView.openProgressBar();
            // Touching the chart asks for trend data sized to the chart's maxCount. A double tap
            // forwards to listener.onClick with a null view, so that listener must accept null.
            this.trendView.setCanTouch(true, new SpeedBaseView.TouchCallback() {
                public boolean request() {
                    try {
                        CFundCommonView.getFundManager(CFundCommonView.this).sendTrendRequest(CFundCommonView.getTrendView(CFundCommonView.this).maxCount);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$5", e);
                    }

                    return false;
                }

                public void requestByQE(int type) {
                }

                public void updateSland(int type) {
                }

                public void doubleClick() {
                    try {
                        CFundCommonView.this.listener.onClick((View)null);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$5", e);
                    }

                }
            });
            // The trend view and the adjust header share one listener, so a selection from either
            // ends in onAdjustTypeSelected.
            this.trendView.listener = (view) -> this.onAdjustTypeSelected(view);
            this.adjustHeader.setSelectionListener(this.trendView.listener);
            // The adapter is only created while still null, so a later initView2 keeps the first
            // adapter. A null model leaves it null and the list gets a null adapter.
            if (this.adapter == null && this.model != null && !TextUtils.isEmpty(this.getWindCode())) {
                if (this.getWindCode().endsWith(".OF")) {
                    this.adapter = new FundDetailAdapter(0, this, this.getWindCode());
                } else if (this.isFundCategory(this.getWindCode())) {
                    this.adapter = new FundLcDetailAdapter(0, this, this.getWindCode());
                } else {
                    this.adapter = new FundOtherDetailAdapter(0, this, this.getWindCode());
                }
            }

            this.listView.setDragRefreshScrollListener(new DragRefreshListView.DragRefreshScrollListener() {
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        try {
                            // Shows the floating tab bar once the bottom tab bar has scrolled under the navigation bar
                            int[] location = new int[2];
                            if (CFundCommonView.this.floatingTabView != null && CFundCommonView.this.floatingTabView.size > 0) {
                                // 0 means not yet measured; the bar plus status bar height is
                                // computed once and reused.
                                if (CFundCommonView.this.navigationBarHeight == 0) {
                                    CFundCommonView.this.navigationBarHeight = UINavigationBar.DEF_BAR_HEIGHT + UIScreen.statusBarHeight;
                                }

                                CFundCommonView.this.scrollTabBottomView.getLocationOnScreen(location);
                                // Example: with a navigation height of 200 and the bottom bar's
                                // top at y=150, 150 - 200 < 0, so the floating bar shows and the
                                // list scrolls to the top bar.
                                CFundCommonView.this.floatingTabView.setVisibility(location[1] - CFundCommonView.this.navigationBarHeight < 0 ? View.VISIBLE : View.GONE);
                                if (location[1] - CFundCommonView.this.navigationBarHeight < 0) {
                                    CFundCommonView.this.scrollTopBar();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                        }

                        // Auto-load applies only to ".OF" fund pages while the first bottom tab is
                        // selected, and only until autoLoadCount becomes 1.
                        if (CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter) {
                            if (CFundCommonView.this.scrollTabBottomView.getSelectedIndex() == 0 && CFundCommonView.this.autoLoadCount == 0 && CFundCommonView.getTabIndex(CFundCommonView.this) == 2) {
                                CFundCommonView.this.autoLoadCount = 1;
                                MessageChannel.getDefault().post(new F5FundMessageRequest());
                            }

                            // Position 0 is the list header, so firstVisibleItem > 1 means the
                            // header and the first row have scrolled off the top.
                            if (firstVisibleItem > 1 && CFundCommonView.this.scrollTabBottomView.getSelectedIndex() == 0 && CFundCommonView.this.autoLoadCount == 0 && CFundCommonView.getTabIndex(CFundCommonView.this) == 0) {
                                CFundCommonView.this.autoLoadCount = 1;
                                MessageChannel.getDefault().post(new F5FundMessageRequest());
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$6", e);
                    }

                }

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    try {
                        if (CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter) {
                            // scrollState is the AbsListView scroll state: 0 idle, 1 touch scroll,
                            // 2 fling.
                            CFundCommonView.setTabIndex(CFundCommonView.this, scrollState);
                        }

                        if (CFundCommonView.this.listView.getChildCount() > 0) {
                            // getChildAt(0) is the first visible child, not adapter position 0, so
                            // the stored offset is that row's current top.
                            View firstChild = CFundCommonView.this.listView.getChildAt(0);
                            if (firstChild != null) {
                                CFundCommonView.this.listView.setOffsetY(firstChild.getTop());
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$6", e);
                    }

                }
            });
            this.listView.setAdapter(this.adapter);
            if (this.speedTopView != null) {
                if (this.model != null && !TextUtils.isEmpty(this.getWindCode())) {
                    if (SecTypeChecks.isMoneyFund(secType)) {
                        this.speedTopView.setIndicatorTitles(IndicatorUtils.toTitles(IndicatorType.MONEY_FUND));
                        ((TextView)this.headerView.findViewById(f5res.IdRes2.title_name_id)).setText(ResourceUtils2.getString(InfoTypeKeys.seven_day_earnings));
                    } else {
                        this.speedTopView.setIndicatorTitles(IndicatorUtils.toTitles(IndicatorType.FUND));
                    }
                } else {
                    this.speedTopView.setIndicatorTitles(IndicatorUtils.toTitles(IndicatorType.FUND));
                }

                this.speedTopView.setOnClickListener((View)null);
                // Category-type funds leave the top view without a touch handler. This return is
                // the method's last step, so nothing else is skipped.
                if (this.isFundCategory(this.getWindCode())) {
                    return;
                }

                this.speedTopView.setOnTouchListener((view, event) -> this.onPerformanceTouchAlt(view, event));
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Returns false for a null or empty code, and also when anything throws (the error is logged).
     */
    public final boolean isFundCategory(String windCode) {
        try {
            if (TextUtils.isEmpty(windCode)) {
                return false;
            }

            int secType = FundCodeUtil.getSecType(this.getWindCode());
            return secType == 56;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return false;
        }
    }

    /**
     * The first entry is the time label with the first highlight's x value. Each highlight whose y
     * value is not exactly the string "NaN" then adds "indicator:value". An Exception inside stops
     * the loop and returns the entries built so far; only an outer Throwable returns null.
     */
    public final List buildHighlightTexts(List highlights) {
        try {
            ArrayList texts = new ArrayList();

            try {
                ListUtils.add(texts, ResourceUtils2.getString(StringIds.time) + ":" + ((HighlightData)ListUtils.get(highlights, 0)).getXValue());

                for(int index = 0; index < highlights.size(); ++index) {
                    if (!"NaN".equals(((HighlightData)highlights.get(index)).getYValue())) {
                        ListUtils.add(texts, ((HighlightData)highlights.get(index)).getYIndicator() + ":" + ((HighlightData)ListUtils.get(highlights, index)).getYValue());
                        // For this x indicator the highlight also gets the event list looked up by
                        // the first highlight's x value, and that list's element at index 1 is
                        // added as text.
                        if (TextUtils.equals(((HighlightData)highlights.get(index)).getXIndicator(), "事件")) {
                            List events = (List)this.categoryMap.get(((HighlightData)ListUtils.get(highlights, 0)).getXValue());
                            HashMap extras = new HashMap();
                            extras.put("event", events);
                            ((HighlightData)highlights.get(index)).setExtraMap(extras);
                            ListUtils.add(texts, ((HighlightData)highlights.get(index)).getYIndicator() + ":" + (String)ListUtils.get(events, 1));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return texts;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * The three string fields start as "", so they reach openProductPerformance non-null unless
     * something assigned null.
     */
    public final void onOpenDetail(View view) {
        try {
            ((F5CommonInterface)ServiceProvider.get(F5CommonInterface.class)).openProductPerformance(this.getContext(), this.getWindCode(), this.detailTitle, this.currentMarketKey, this.endDate);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }


    public final void onRefreshClick(View view) {
        try {
            this.showDatePop();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    public final void onSwitchClick(View view) {
        try {
            this.openFundManager();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Type 4 toggles the extra tab row; any other type is a trend period. The first call also
     * marks the view as adjusted.
     */
    public final void onTabSelected(String title, int type) {
        try {
            if (!this.isAdjusted) {
                this.isAdjusted = true;
            }

            if (type == 4) {
                // Hiding resets the row to its default selection, so reopening starts from the
                // default.
                if (this.moreTabView.getVisibility() == View.VISIBLE) {
                    this.moreTabView.setDefaultInSelectedState();
                    this.moreTabView.setVisibility(View.GONE);
                } else {
                    this.moreTabView.setVisibility(View.VISIBLE);
                    if (this.moreTabView.getSelectedIndex() == -1) {
                        this.moreTabView.setDefaultInSelectedState();
                    }

                    // Items are added lazily the first time the row is shown empty.
                    if (this.moreTabView.getTabCount() == 0) {
                        this.addMoreTabItems();
                    }
                }
            } else {
                this.moreTabView.setDefaultInSelectedState();
                // Stored on the shared F5Session before refreshTrend runs, and not kept only on
                // this view.
                F5Session.getInstance().trendPeriod = type;
                this.moreTabView.setVisibility(View.GONE);
                this.refreshTrend();
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }
}
