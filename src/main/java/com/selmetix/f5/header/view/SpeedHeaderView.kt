/*
 * Builds a header for the instrument given by windCode(): a scrolling tab strip, a hidden "more"
 * list of interval choices, and a chart container that is emptied and refilled each time a tab is
 * chosen. Construction inflates the layout, reads the tab list from the f5HeaderTabs XML attribute
 * and fills both tab views. A tab pick flows through restoreSelectedTab into showHeaderTab, which
 * dispatches on the tab's f5Key to the one-day trend, five-day trend, day/week/month K-line,
 * underlying K-line fragment or the more-list toggle, while selectTabAt draws interval K-lines.
 * lastF5Key, lastF5Index and minuteSelected track what is on screen, and F5Session keeps the
 * choice so onAttachedToWindow and doVisible can rebuild it. doVisible registers the view on
 * BusProvider and doInvisible unregisters it; while registered, main-thread subscribers react to
 * key, zoom, adjustment and settings events.
 */
package com.selmetix.f5.header.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.ThrottleClickListener
import com.selmetix.base.cache.F5Session
import com.selmetix.base.config.systempopserver.SystemPopEvent
import com.selmetix.base.config.whitepage.WhitePagesManager
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.base.weight.F5LiveConstraintLayout
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.f5.header.F5HeaderConfig
import com.selmetix.f5.header.fragment.F5UnderlyingKlineFragment
import com.selmetix.f5.header.manager.RequestManager
import com.selmetix.f5.header.model.F5KlineIntervalViewEvent
import com.selmetix.f5.header.view.chart.charts.F5TrendChartMaskView
import com.selmetix.f5.header.view.chart.charts.SpeedFiveTrendChartView
import com.selmetix.f5.header.view.chart.charts.SpeedFiveTrendVolumeChartView
import com.selmetix.f5.header.view.chart.charts.SpeedKLineChartMaskView
import com.selmetix.f5.header.view.chart.charts.SpeedTrendChartMaskView
import com.selmetix.f5.header.view.charts.kline.F5KlineBaseChartView
import com.selmetix.f5.header.view.charts.kline.F5KlineChartView
import com.selmetix.f5.header.view.charts.kline.F5KlineIntervalFloatView
import com.selmetix.f5.header.view.charts.kline.F5KlineVerticalChartView
import com.selmetix.f5.header.view.charts.kline.F5TimelineSliderView
import com.selmetix.f5.header.view.charts.trend.F5CapitalFlowChartView
import com.selmetix.f5.header.view.charts.trend.F5DBLBChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendAmountChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendBasisChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendIVChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendMACDChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendMIVChartView
import com.selmetix.f5.header.view.charts.trend.F5TrendOverlapView
import com.selmetix.f5.header.view.charts.trend.F5TrendVolumeChartView
import com.selmetix.f5.header.view.charts.trend.F5WDBLBChartView
import com.selmetix.f5.header.view.selector.KLineIndexRangeSelector
import com.selmetix.f5.landscape.F5LandscapeConfig
import com.selmetix.f5.setting.FuturesKLineFloatingSettingView
import com.selmetix.f5.setting.KLineFloatingSettingView
import com.selmetix.f5.setting.KLineSettingAction
import com.selmetix.f5.setting.OverseasKLineFloatingSettingView
import com.selmetix.f5.setting.USKLineFloatingSettingView
import com.selmetix.f5.setting.USTKLineFloatingSettingView
import com.selmetix.f5.view.F5TrendScrollTabView
import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.permission.model.SpeedData
import java.util.ArrayList
import java.util.Locale
import java.util.Vector
import app.config.ConfigStore
import app.config.FeatureGate
import app.config.ListUtils
import app.config.ResourceUtils2.getDimension
import app.config.ResourceUtils2.getString
import app.config.StringUtils2
import assist.HeaderAssist
import assist.HeaderAssistImpl
import org.greenrobot.eventbus.ThreadMode
import events.ShowSettingEvent
import sectype.SecTypeChecks
import ui.chart.charts.BaseCoordinateChart
import ui.chart.combination.DefaultChartController
import ui.chart.combination.intf.IChartPart
import ui.chart.data.intf.IChartDataProvider
import ui.dialog.HomeGuideView
import ui.wui.rainbow.RainbowHeaderView
import ui.wui.weight.ScrollStockTabView
import theme.ThemeUtils
import res.DimenRes2
import res.DrawableRes2
import res.IdRes2
import res.LayoutIds
import res.StringRes2
import res.StyleableRes
import baseres.DimenRes
import eventbus.EventSubscribe
import bond.BondIndexChecker
import f5api.F5CommonInterface
import f5api.F5HeaderInterface
import f5api.ServiceProvider
import windinfo.android.f5.kline.KLineConfig
import auth.AppUtil
import d8.BusProvider
import action.EventIds
import action.StockTypeChecks
import headertab.HeaderTabConfig
import headertab.HeaderTabs
import chart.ChartController
import gesture.RangeGestureDetector

/**
 * F5 头部控件：顶部 tab 切换及分时、五日、K线图表的展示
 */
open class SpeedHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : F5LiveConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Top tab strip. Its pop options list (the intervals from headerTabConfigs) is also the list
     * that selectTabAt and F5Session.getMoreTabIndex index into.
     */
    private lateinit var headerTabLayout: F5TrendScrollTabView
    /**
     * Secondary list shown under the more tab. It is filled with the same pop options as
     * headerTabLayout, so a position in this list is a position in those options.
     */
    private lateinit var moreTabView: ScrollStockTabView
    /**
     * Chart host that clearContainer empties before every render. Each show method inflates its
     * layout into it, and its chart_container id is also where the underlying K-line fragment is
     * placed.
     */
    lateinit var container: ViewGroup
    /**
     * Host fragment whose child fragment manager holds the underlying K-line fragment. It must be
     * assigned before the underlying tab is shown; clearContainer checks isInitialized and skips
     * the fragment step when it is not set.
     */
    lateinit var mAttachFragment: Fragment
    /**
     * Filled by readAttributes and parsed again by parseHeaderTabs on every tab action; header
     * positions passed to showHeaderTab and restoreSelectedTab index into the parsed list.
     */
    var mTabArray: Array<CharSequence>? = null // tab数据
    /**
     * 更多tab是否被点击
     */
    private var minuteSelected = false
    /**
     * 缓存选中的tab
     */
    var lastF5Index = -1
    /**
     * -1000.0 is a sentinel meaning no height has been applied to the current K-line views.
     * adjustKlineHeight compares against it, and restoreSelectedTab resets it so freshly inflated
     * views receive the stored height.
     */
    private var lastKlineHeight: Double = -1000.0
    // 两次K线上/下调整的上报时间
    private var lastIndicatorInTime: Long? = null
    private var lastIndicatorOutTime: Long? = null
    /**
     * f5Key of the chart last rendered. showHeaderTab skips a rebuild when the picked tab has the
     * same key, and selectTabAt stores the chosen interval's key here and as the container's
     * kline_Key_id tag.
     */
    var lastF5Key: String? = null

    /**
     * Created only in initHeaderTabs for types 3 and 64, so every later use is a null-safe call
     * that does nothing for other types.
     */
    private var mHeaderAssist: HeaderAssist? = null
    /**
     * Result of the last updateAuthFlag call; onClick reads its productID when the delay label is
     * tapped.
     */
    private var speedData: SpeedData? = null

    /**
     * Both strings are resolved once, when the class is initialised, and shared by every header
     * instance, so later resource changes do not reach them.
     */
    companion object {
        val delayFifteenMin: String = getString(StringRes2.delay_fifteen_min)
        val delayCanBuy: String = getString(StringRes2.delay_can_buy)
    }

    /**
     * Must run before the second init block. initHeaderTabs and bindSettingButton use
     * headerTabLayout, moreTabView and views bound here; these are lateinit and would throw if
     * read first. Kotlin runs init blocks and property initialisers in declaration order.
     */
    init {
        inflateViews()
    }

    /**
     * Lazy, so the listener is created when initHeaderTabs first attaches it. A tap on a header
     * tab goes to restoreSelectedTab, and any failure is logged instead of propagating into the
     * tab view.
     */
    private val onTabSelectedListener: RainbowHeaderView.OnItemSelectListener by lazy {
        RainbowHeaderView.OnItemSelectListener { _, index ->
            try {
                restoreSelectedTab(index)
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
            }
        }
    }

    /**
     * Callback handed to every floating K-line setting view. The qe argument is not read; the
     * chart is rebuilt from KLineConfig's current klineKey through selectTabAt.
     * handleRestorationEvent also calls it directly after switching the adjustment mode.
     */
    private val floatingSettingListener: KLineFloatingSettingView.KLineSettingListener =
        object : KLineFloatingSettingView.KLineSettingListener {
            override fun onQEChanged(qe: Int) {
                val key = KLineConfig.getInstance().configModel.klineKey
                selectTabAt(key)
            }
        }

    /**
     * Runs after floatingSettingListener is assigned. readAttributes must come before
     * initHeaderTabs because the tab list comes from mTabArray.
     */
    init {
        readAttributes(context, attrs, defStyleAttr)
        initHeaderTabs()
        bindSettingButton()
    }

    /**
     * Reads the tab list from the XML attributes and recycles the TypedArray afterwards. With no
     * context, or no matching attribute, mTabArray stays null.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        try {
            val typedArray =
                context?.obtainStyledAttributes(
                    attrs,
                    StyleableRes.SpeedHeaderView,
                    defStyleAttr,
                    0
                )
            mTabArray = typedArray?.getTextArray(StyleableRes.SpeedHeaderView_f5HeaderTabs)
            typedArray?.recycle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * The header shows the parsed tab names, and the interval list from headerTabConfigs becomes
     * its pop options, which are then copied into moreTabView. A null parse result makes the !!
     * throw, so nothing is added and the error is only logged.
     */
    private fun initHeaderTabs() {
        try {
            headerTabLayout.apply {
                setShowImage(true)
                setPopOptions(headerTabConfigs)
                val headerTabs = parseHeaderTabs(mTabArray)!!
                val tabs: Vector<String> = Vector()
                headerTabs.forEach { tab -> ListUtils.safeAdd(tabs, tab.tabName) }
                // For types 3 and 64 the assist builds the item list, which is added with
                // addItem(…, 0). mHeaderAssist is kept for updateTrendStateTab and
                // restoreTabIndex.
                when (F5WindTypeCache.getInstance().getWindTypeFast(windCode())) {
                    // 这两类品种由 mHeaderAssist 提供首个tab
                    3, 64 -> {
                        mHeaderAssist = HeaderAssistImpl()
                        val initTabItems = mHeaderAssist!!.getInitTabItems(10000, tabs)
                        addItem(initTabItems, 0)
                    }
                    else -> addItem(tabs)
                }
                // Header taps go through onTabSelectedListener to restoreSelectedTab.
                setItemSelectListener(onTabSelectedListener)
            }
            moreTabView.apply {
                setDefaultInSelectedState()
                addItem(headerTabLayout.getPopOptions())
                // Picking an interval records the header's current tab as lastF5Index and its key
                // as lastF5Key, marks the more list as selected in F5Session, and then renders the
                // interval through selectTabAt using the list position.
                setItemSelectListener { _, index ->
                    try {
                        // lastF5Index now points at the more tab itself. When that tab's key is
                        // "minute", restoreSelectedTab can detect the later move away from it.
                        lastF5Index = headerTabLayout.getSelectedIndex()
                        val headerTabs = parseHeaderTabs(mTabArray)!!
                        val get = headerTabs[headerTabLayout.getSelectedIndex()]
                        lastF5Key = get.f5Key
                        F5Session.getInstance().setSelectedTab(get.tabName)
                        F5Session.getInstance().setMoreTabSelected(true)
                        selectTabAt(index)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Five-day trend: logs the view, empties the container with a fresh DefaultChartController,
     * inflates the five-day layout for the cached type and hooks up the landscape button.
     */
    private fun showFiveDayTrend() {
        try {
            UserActionTracker.track(
                "F5_FIVE_TREND",
                SkyUserAction.ParamItem("windCode", windCode())
            )
            val controller = DefaultChartController()

            clearContainer(controller)
            inflateFiveTrendView(this.container, controller, F5WindTypeCache.getInstance().getWindTypeFast(windCode()))

            bindLandButton(this.container)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", t)
        }
    }

    /**
     * 获取头部切换配置
     */
    private val headerTabConfigs: ArrayList<String>?
        get() = try {
            // Built anew on each read: seven fixed intervals, an optional four-hour entry, then
            // season, half year and year. With the four-hour entry the list holds 11 names and
            // SEASON sits at index 8; without it there are 10 names and SEASON is at 7.
            // selectTabAt maps by name, so this shift does not change which chart is drawn.
            // Returns null when building throws.
            val headerPop: ArrayList<String> = arrayListOf(
                F5HeaderConfig.ONE_MINITE.tabName,
                F5HeaderConfig.FIVE_MINITE.tabName,
                F5HeaderConfig.FIFTEEN_MINITE.tabName,
                F5HeaderConfig.HALF_HOUR.tabName,
                F5HeaderConfig.HOUR.tabName,
                F5HeaderConfig.NINTY_MINUTE.tabName,
                F5HeaderConfig.TWO_HOUR.tabName,
            )
            // Types 12, 37, 13 and 17 always get FOUR_HOUR; every other type asks hasFourHourTab.
            when (F5WindTypeCache.getInstance().getWindTypeFast(windCode())) {
                12, 37, 13, 17 -> ListUtils.safeAdd(headerPop, F5HeaderConfig.FOUR_HOUR.getTabName())
                else -> if (hasFourHourTab(windCode())) {
                    ListUtils.safeAdd(headerPop, F5HeaderConfig.FOUR_HOUR.tabName)
                }
            }
            headerPop.addAll(
                arrayListOf(
                    F5HeaderConfig.SEASON.tabName,
                    F5HeaderConfig.HALF_YEAR.tabName,
                    F5HeaderConfig.YEAR.tabName
                )
            )
            headerPop
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
            null
        }

    /**
     * Sets the theme-dependent gear icon and a throttled click handler on the layout around it.
     * showSettingDialog reaches the same handler through callOnClick.
     */
    fun bindSettingButton() {
        try {
            val ivSetting = findViewById<ImageView>(IdRes2.ivSetting)

            val layoutSetting = findViewById<FrameLayout>(IdRes2.layoutSetting)
            ivSetting.setBackgroundResource(
                ThemeUtils.getResId(
                    DrawableRes2.icon_setting_black,
                    DrawableRes2.icon_setting_white
                )
            )
            layoutSetting.setOnClickListener(
                ThrottleClickListener(
                    { v ->
                        try {
                            // When FeatureGate is enabled, the settings service handles the click,
                            // and the WhitePagesManager check, the analytics event and the
                            // floating views below are skipped.
                            if (FeatureGate.isEnabled()) {
                                ServiceProvider.get(F5HeaderInterface::class.java)
                                    .showKLineSetting(context, windCode())
                            } else {
                                if (!WhitePagesManager.isSettingEnabled()) return@ThrottleClickListener
                                UserAction.getInstance().sendEvent("922604360001",
                                    SkyUserAction.ParamItem("windcode", windCode()))
                                val windTypeFast = F5WindTypeCache.getInstance().getWindTypeFast(windCode())
                                // Branches are tested in order and the first match wins. A US
                                // stock that is also a treasury code gets the US view, and type 41
                                // is reached only when the futures check fails.
                                when {
                                    SecTypeChecks.isUsStock(windTypeFast) ->
                                        USKLineFloatingSettingView.show(context,
                                            windCode(),
                                            floatingSettingListener)
                                    BondIndexChecker.isTreasury(windCode()) ||
                                            BondIndexChecker.isTreasuryIndex(windCode()) ->
                                        USTKLineFloatingSettingView.show(
                                            context,
                                            windCode(),
                                            floatingSettingListener
                                        )
                                    //期货K线
                                    FuturesKLineFloatingSettingView.isSupported(windTypeFast) -> {
                                        FuturesKLineFloatingSettingView.show(
                                            context,
                                            windCode(),
                                            floatingSettingListener
                                        )
                                    }
                                    windTypeFast == 41
                                    -> OverseasKLineFloatingSettingView.show(
                                        context,
                                        windCode(),
                                        floatingSettingListener
                                    )
                                    //其他
                                    else -> {
                                        KLineFloatingSettingView.show(
                                            context,
                                            windCode(),
                                            floatingSettingListener
                                        )
                                    }
                                }
                            }

                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
                        }
                    },
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun clearFloatingSetting() {
        try {
            ConfigStore.getInstance().getBoolean("KEY_FLOATING_SETTING", false)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Open for subclasses. Returns null if HeaderTabs.parse throws; callers apply !! to the
     * result, so a failure ends the caller's try block and is logged.
     */
    open fun parseHeaderTabs(tabArray: Array<CharSequence>?): List<HeaderTabConfig>? {
        return try {
            HeaderTabs.parse(tabArray)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
            null
        }
    }

    /**
     * Maps day, week and month configs to their analytics action. Other configs give an empty
     * string and an exception gives null; showKlineTab passes either straight to the tracker.
     */
    fun getActionForConfig(headerConfig: HeaderTabConfig): String? {
        return try {
            when (headerConfig) {
                F5HeaderConfig.DAILY -> {
                    EventIds.ACTION_F5_DAY
                }
                F5HeaderConfig.WEEKLY -> {
                    EventIds.ACTION_F5_WEEK
                }
                F5HeaderConfig.MONTHLY -> {
                    EventIds.ACTION_F5_MONTH
                }
                else -> ""
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
            null
        }
    }

    /**
     * Null-safe lookup, so it does nothing when no K-line layout is in the container; doInvisible
     * calls it.
     */
    fun hideKlineHighlightMask() {
        try {
            findViewById<SpeedKLineChartMaskView?>(IdRes2.kLine_highlight_mask)?.hideHighlight()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Inflates the header layout into this view and binds the three lateinit views. If inflation
     * fails the fields stay unset, and later accesses throw inside their own try blocks.
     */
    fun inflateViews() {
        try {
            LayoutInflater.from(context)
                .inflate(LayoutIds.layout_view_speed_header, this)
            headerTabLayout = findViewById(IdRes2.headerTabLayout)
            moreTabView = findViewById(IdRes2.moreTabView)
            container = findViewById(IdRes2.chart_container)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Open hook for subclasses to choose the K-line layout per tab. View.inflate attaches the
     * layout to viewGroup and returns viewGroup, so the result is the container itself and later
     * findViewById calls on it search all of it.
     */
    open fun inflateKlineView(viewGroup: ViewGroup, headerConfig: HeaderTabConfig): View? {
        try {
            return inflate(
                context,
                LayoutIds.layout_view_speed_kline,
                viewGroup
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
        return null
    }


    /**
     * One-day trend layout. The handicap panel and the overlap margin are set by type; then the
     * trend chart, the sub-chart container and the highlight mask are registered on the one
     * controller passed in.
     */
    open fun inflateTrendView(
        viewGroup: ViewGroup, chartController: DefaultChartController, windTypeFastCode: Int
    ) {
        try {
            inflate(
                context,
                LayoutIds.layout_view_speed_trend,
                viewGroup
            )
            // The handicap and overlap views are looked up from this whole view, while the charts
            // below are looked up within viewGroup.
            val level2HandicapView = findViewById<F5RightTabView>(IdRes2.level2HandicapView)
            val overlapView = findViewById<F5TrendOverlapView>(IdRes2.overlapView)
            // No-handicap types hide the right panel and narrow types show it at 140 dp; other
            // types keep whatever the layout set.
            if (SecTypeChecks.isNoHandicapType(windTypeFastCode)) {
                level2HandicapView.setVisibility(View.GONE);
            } else if (SecTypeChecks.isNarrowHandicapType(windTypeFastCode)) {
                level2HandicapView.setVisibility(View.VISIBLE);
                level2HandicapView.getLayoutParams().width = SizeUtils.dp2px(140.0f);
                level2HandicapView.requestLayout();
            }
            // A wide-trend code with the panel hidden gets a 5 dp end margin, so the overlap spans
            // nearly the full width. Otherwise the margin equals f5_pankou_content_width, leaving
            // room for the panel. The check reads visibility after the branch above, so the 140 dp
            // case takes the panel-width margin.
            if (StockTypeChecks.isWideTrendCode(windCode()) && level2HandicapView.getVisibility() == View.GONE) {
                var rParams = overlapView.layoutParams as RelativeLayout.LayoutParams
                rParams.setMarginEnd(SizeUtils.dp2px(5.0f))
                overlapView.layoutParams = rParams;
            } else {
                var rParams = overlapView.layoutParams as RelativeLayout.LayoutParams
                rParams.setMarginEnd(getDimension(DimenRes.f5_pankou_content_width).toInt())
                overlapView.layoutParams = rParams;
            }

            val trendView = viewGroup.findViewById<F5TrendChartView>(IdRes2.trendView)
            val subChartContainerView =
                viewGroup.findViewById<F5SubChartContainerView>(IdRes2.trendSubChartContainer)
            val maskView = viewGroup.findViewById<F5TrendChartMaskView>(IdRes2.trend_highlight_mask)
            chartController.registerPart(trendView)
            chartController.registerPart(subChartContainerView)
            chartController.registerPart(maskView)
            // The list from getChartClasses decides which sub charts the container offers, in list
            // order.
            subChartContainerView.setChartClasses(getChartClasses(windTypeFastCode))
            val retract = findViewById<AppCompatImageView>(IdRes2.f5_trend_retract)
            // setTrendRetract(true) runs after the margins were computed and makes the panel
            // visible unless the panel is missing or reports isFixed; the retract toggle is then
            // hidden.
            setTrendRetract(true);
            retract.setVisibility(View.GONE);
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * f5五天图
     */
    open fun inflateFiveTrendView(
        viewGroup: ViewGroup, chartController: DefaultChartController, windTypeFastCode: Int
    ) {
        // Inflates into container and registers the five-day price chart, volume chart and mask on
        // the controller, so they share one controller.
        try {
            inflate(
                context,
                LayoutIds.layout_view_speed_five_trend,
                container
            )
            bindLandButton(container)
            val trendView = container.findViewById<SpeedFiveTrendChartView>(IdRes2.fiveTrendView)
            val trendVolumeView = container.findViewById<SpeedFiveTrendVolumeChartView>(IdRes2.fiveTrendVolumeView)
            val maskView = container.findViewById<SpeedTrendChartMaskView>(IdRes2.five_trend_highlight_mask)
            chartController.registerPart(trendView)
            chartController.registerPart(trendVolumeView)
            chartController.registerPart(maskView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Same layout as inflateKlineView. This overload takes the concrete F5HeaderConfig, which lets
     * subclasses customise selectTabAt's interval tabs separately.
     */
    open fun inflateKlineViewForConfig(
        viewGroup: ViewGroup, headerConfig: F5HeaderConfig
    ): View? {
        try {
            return inflate(
                context,
                LayoutIds.layout_view_speed_kline,
                viewGroup
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
        return null
    }

    /**
     * 更新权限标识
     */
    fun updateAuthFlag(windCode: String, windTypeFastCode: Int): Unit {
        try {
            val authFlag = findViewById<TextView>(IdRes2.authFlag)
            // Fetches permission data for the code and keeps it in speedData for onClick; a null
            // authFlag hides the label.
            speedData = AppUtil.getSpeedData(windCode, windTypeFastCode)
            if (speedData?.authFlag != null) {
                authFlag.visibility = View.VISIBLE
                val delay_fifteen_min = delayFifteenMin
                // The base delay text is coloured over its full length with a theme-dependent
                // colour.
                val spannableStringBuilder = SpannableStringBuilder(delay_fifteen_min)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        ThemeUtils.getColor(
                            -9408400, -14277082
                        )
                    ), 0, spannableStringBuilder.length, 34
                )
                // AUTH_DELAY, and AUTH_DELAY_CAN_BUY without a product ID, show only the delay
                // text. A can-buy flag with a product ID appends the purchase text in a second
                // colour and makes the label clickable.
                if (speedData?.authFlag == SpeedData.AuthFlag.AUTH_DELAY) {
                    authFlag.text = spannableStringBuilder
                } else if (speedData?.authFlag == SpeedData.AuthFlag.AUTH_DELAY_CAN_BUY && TextUtils.isEmpty(
                        speedData?.productID
                    )
                ) {

                    authFlag.text = spannableStringBuilder
                } else if (speedData?.authFlag == SpeedData.AuthFlag.AUTH_DELAY_CAN_BUY && !TextUtils.isEmpty(
                        speedData?.productID
                    )
                ) {
                    spannableStringBuilder.append(delayCanBuy)
                    // The second span starts at the delay text's length, so only the appended part
                    // is recoloured. For example, a 6-character delay text followed by 4 appended
                    // characters gives a span over indices 6 to 10.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(
                            ThemeUtils.getColor(
                                -16724737, -16724737
                            )
                        ), delay_fifteen_min.length, spannableStringBuilder.length, 34
                    )
                    authFlag.text = spannableStringBuilder
                    authFlag.setOnClickListener(this)
                }
            } else {
                authFlag.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * 获取副图的集合
     */
    open fun getChartClasses(windTypeFastCode: Int): List<Class<out BaseCoordinateChart?>?>? {
        return try {
            // List order is the sub-chart order. An amount type that is neither capital-flow nor
            // no-handicap yields [amount, MACD]. A capital-flow type that is not an amount type
            // yields [volume, DBLB, capital flow, MACD, WDBLB]. Volatility types then add IV and
            // MIV, and the basis chart goes last when the byte-converted code equals 13.
            val chartClasses: MutableList<Class<out BaseCoordinateChart?>?> = ArrayList()
            if (SecTypeChecks.isAmountType(windTypeFastCode)) {
                ListUtils.safeAdd(chartClasses, F5TrendAmountChartView::class.java)
            } else {
                ListUtils.safeAdd(chartClasses, F5TrendVolumeChartView::class.java)
            }
            if (SecTypeChecks.isCapitalFlowType(windTypeFastCode) || SecTypeChecks.isNoHandicapType(windTypeFastCode)) {
                ListUtils.safeAdd(chartClasses, F5DBLBChartView::class.java)
                ListUtils.safeAdd(chartClasses, F5CapitalFlowChartView::class.java)
                ListUtils.safeAdd(chartClasses, F5TrendMACDChartView::class.java)
                ListUtils.safeAdd(chartClasses, F5WDBLBChartView::class.java)
            } else if (SecTypeChecks.isAmountType(windTypeFastCode)) {
                ListUtils.safeAdd(chartClasses, F5TrendMACDChartView::class.java)
            }
            if (SecTypeChecks.isVolatilityType(windTypeFastCode)) {
                ListUtils.safeAdd(chartClasses, F5TrendIVChartView::class.java)
                ListUtils.safeAdd(chartClasses, F5TrendMIVChartView::class.java)
            }
            if (windTypeFastCode.toByte() == 13.toByte()) {
                ListUtils.safeAdd(chartClasses, F5TrendBasisChartView::class.java)
            }
            chartClasses
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
            null
        }
    }

    /**
     * Sets the interval view's code and subscribes to F5KlineIntervalViewEvent. A displayed event
     * opens the range selector between x1 and x2 on the given chart; any other event hides it.
     */
    fun initIntervalView(f5KlineChartView: F5KlineChartView) {
        try {
            val intervalView = findViewById<F5KlineIntervalFloatView?>(IdRes2.intervalView)
            intervalView?.setWindCode(windCode())
            observeEvent(
                F5KlineIntervalViewEvent::class.java
            ) { viewEvent: F5KlineIntervalViewEvent ->
                try {
                    if (viewEvent.display) {
                        initRangeSelector(
                            f5KlineChartView,
                            viewEvent.x1,
                            viewEvent.x2
                        )
                    } else {
                        hideRangeSelector()
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView\$initIntervalView\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * The flag is written only when the guide calls back, so until then every K-line render
     * schedules the guide again. post defers showing it until after the slider has been added to
     * the view tree.
     */
    fun scheduleKlineGuide(f5TimelineSliderView: F5TimelineSliderView, chartTabView: F5ChartTabView) {
        try {
            val configStore = ConfigStore.getInstance()
            val check = configStore.getBoolean("KEY_KLINE_GUIDE", false)
            if (!check) {
                f5TimelineSliderView.post(Runnable {
                    try {
                        HomeGuideView.showGuideView(
                            context,
                            f5TimelineSliderView,
                            getString(StringRes2.kline_guide_tips),
                            {
                                ConfigStore.getInstance().putBoolean("KEY_KLINE_GUIDE", true)
                            },
                            false
                        )
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
                    }
                })
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Wires the four K-line buttons to onClick, applies the stored retract state (default true) to
     * the newly inflated layout and sets the theme icons. A missing button makes findViewById
     * return null, so the call on it throws and the remaining steps are skipped.
     */
    fun bindKlineButtons(kLine: View) {
        try {
            val retract = kLine.findViewById<AppCompatImageView>(IdRes2.f5_kline_retract)
            retract.setOnClickListener(this)
            val inImageView = kLine.findViewById<AppCompatImageView>(IdRes2.f5_kline_in)
            inImageView.setOnClickListener(this)
            val outImageView = kLine.findViewById<AppCompatImageView>(IdRes2.f5_kline_out)
            outImageView.setOnClickListener(this)
            val landImageView = kLine.findViewById<AppCompatImageView>(IdRes2.f5_kline_land)
            landImageView.setOnClickListener(this)
            val alone = ConfigStore.getInstance().getBoolean(
                "f5_kline_retract",
                true
            )
            setKlineRetract(alone)
            inImageView.setImageResource(
                ThemeUtils.getResId(
                    DrawableRes2.f5_kline_in, DrawableRes2.f5_kline_in_white
                )
            )
            outImageView.setImageResource(
                ThemeUtils.getResId(
                    DrawableRes2.f5_kline_out, DrawableRes2.f5_kline_out_white
                )
            )
            landImageView.setImageResource(
                ThemeUtils.getResId(
                    DrawableRes2.f5_kline_land, DrawableRes2.f5_kline_land_w
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Shows the range selector over the chart, starting with the range computed from startX to
     * endX across the chart's full height. The provider lambda reads chart.dataProvider each time
     * it is asked, so it follows data reloads.
     */
    fun initRangeSelector(chart: F5KlineChartView, startX: Float, endX: Float) {
        try {
            val rs: KLineIndexRangeSelector =
                findViewById<KLineIndexRangeSelector>(IdRes2.rangeSelector).apply {
                    visibility = View.VISIBLE;setChartDataProvider(
                    IChartDataProvider { chart.dataProvider }
                );
                    setCurrentRange(
                        computeRange(
                            startX, endX, 0f, chart.height.toFloat()
                        )
                    );
                    // A single tap posts the closing interval event, which the observer from
                    // initIntervalView turns into hideRangeSelector. Returning true consumes the
                    // tap.
                    setSimpleTabListener(
                        object : RangeGestureDetector.SimpleTabListener() {
                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                try {
                                    postKlineIntervalEvent()
                                    return true
                                } catch (t: Throwable) {
                                    Logger.getInstance()
                                        .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView\$initRangeSelector\$1", t)
                                }
                                return false
                            }
                        })
                }

            // Changes to the selector redraw the master chart.
            rs.registerMaster(chart) { chart.invalidate() }

            // 主图坐标轴变化时关闭区间统计
            chart.registerAxisUpdateListener {
                // The visibility check stops axis updates from posting events once the selector is
                // already hidden.
                if (rs.visibility == View.VISIBLE) {
                    postKlineIntervalEvent()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Used by both trend layouts. It throws inside its own try if the container has no
     * f5_trend_land view.
     */
    fun bindLandButton(container1: View) {
        try {
            val landImageView = container1.findViewById<AppCompatImageView>(IdRes2.f5_trend_land)
            landImageView.setOnClickListener(this)
            landImageView.setImageResource(
                ThemeUtils.getResId(
                    DrawableRes2.f5_kline_land, DrawableRes2.f5_kline_land_w
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }


    /**
     * Four-hour tab rule for types outside the fixed list in headerTabConfigs. The suffix test is
     * case-insensitive: "x.shf" becomes "X.SHF" and matches. An empty code gives false; treasury
     * codes and type 14 also qualify.
     */
    fun hasFourHourTab(windCode: String): Boolean {
        return try {
            if (TextUtils.isEmpty(windCode)) {
                return false
            }
            val upperCase = windCode.uppercase(Locale.ROOT)
            if (((upperCase.endsWith(".WI") ||
                        upperCase.endsWith(".SHF")) ||
                        upperCase.endsWith(".DCE")) ||
                upperCase.endsWith(".CZC") ||
                upperCase.endsWith(".CFE") ||
                BondIndexChecker.isTreasury(windCode) ||
                F5WindTypeCache.getInstance().getWindTypeFast(windCode()) == 14
            ) {
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
            false
        }
    }

    /**
     * Turns key events into clicks on the K-line zoom buttons, so they run through onClick and its
     * throttled reporting. Nothing happens when no K-line layout is shown.
     */
    private fun handleTrendZoomEvent(event: SystemPopEvent?) {
        try {
            if (TextUtils.equals(event?.key, "F5TrendClickBig")) {
                findViewById<AppCompatImageView?>(IdRes2.f5_kline_in)?.performClick()
            } else if (TextUtils.equals(event?.key, "F5TrendClickSmall")) {
                findViewById<AppCompatImageView?>(IdRes2.f5_kline_out)?.performClick()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Cycles the price adjustment: weight 0 switches from none, 1 from forward and 2 from
     * backward, and each case then re-renders through floatingSettingListener. Any other weight
     * does nothing.
     */
    fun handleRestorationEvent(event: SystemPopEvent?) {
        try {
            if (TextUtils.equals(event?.key, "F5RestorationLabel")) {
                val weightKey = KLineConfig.getInstance().configModel.weight_Key
                when (weightKey) {
                    0 -> {
                        KLineSettingAction.switchFromNoAdjust()
                        floatingSettingListener.onQEChanged(2)
                    }
                    1 -> {
                        KLineSettingAction.switchFromForwardAdjust()
                        floatingSettingListener.onQEChanged(3)
                    }
                    2 -> {
                        KLineSettingAction.switchFromBackwardAdjust()
                        floatingSettingListener.onQEChanged(1)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * 选择指定位置的tab条目
     * @param position 位置
     */
    fun selectTabAt(position: Int) {
        try {
            // position indexes the pop options list, which is the same list moreTabView shows. The
            // name found there picks the interval config.
            val tabKey = ListUtils.safeGet(headerTabLayout.getPopOptions(), position)
            // 未匹配时按一分钟处理
            val headerTab: F5HeaderConfig = when (tabKey) {
                F5HeaderConfig.ONE_MINITE.getTabName() -> F5HeaderConfig.ONE_MINITE
                F5HeaderConfig.FIVE_MINITE.getTabName() -> F5HeaderConfig.FIVE_MINITE
                F5HeaderConfig.FIFTEEN_MINITE.getTabName() -> F5HeaderConfig.FIFTEEN_MINITE
                F5HeaderConfig.HALF_HOUR.getTabName() -> F5HeaderConfig.HALF_HOUR
                F5HeaderConfig.HOUR.getTabName() -> F5HeaderConfig.HOUR
                F5HeaderConfig.NINTY_MINUTE.getTabName() -> F5HeaderConfig.NINTY_MINUTE
                F5HeaderConfig.TWO_HOUR.getTabName() -> F5HeaderConfig.TWO_HOUR
                F5HeaderConfig.SEASON.getTabName() -> F5HeaderConfig.SEASON
                F5HeaderConfig.HALF_YEAR.getTabName() -> F5HeaderConfig.HALF_YEAR
                F5HeaderConfig.YEAR.getTabName() -> F5HeaderConfig.YEAR
                F5HeaderConfig.FOUR_HOUR.getTabName() -> F5HeaderConfig.FOUR_HOUR
                else -> F5HeaderConfig.ONE_MINITE
            }
            lastF5Key = headerTab.f5Key
            // Each render gets a new controller. clearContainer removes the old views and any
            // underlying fragment before the new layout is inflated.
            val c = ChartController(0)

            clearContainer(c)
            // The container tag records which key the inflated K-line belongs to.
            container.setTag(IdRes2.kline_Key_id, lastF5Key)
            val kline = inflateKlineViewForConfig(
                container, headerTab
            )
            // kline is the container (see inflateKlineView), so these lookups search everything
            // inflated into it. A null kline makes the !! throw and aborts the render.
            val klineView = kline!!.findViewById<F5KlineChartView>(IdRes2.klineView)
            c.registerPart(klineView as IChartPart)

            // The vertical chart is found from this view with the same id, and its delegate joins
            // the controller; the slider forwards its touches to that delegate.
            val klineView1 = findViewById<F5KlineVerticalChartView>(IdRes2.klineView)
            klineView1.delegate.registerController(c)

            val chartTabView = kline.findViewById<F5ChartTabView>(IdRes2.chartTabView)
            val timelineSliderView = findViewById<F5TimelineSliderView>(IdRes2.timeSliderView)
            timelineSliderView.setExternalChartTouchListener(klineView1.delegate.gestureListener)

            val floatMask =
                kline.findViewById<SpeedKLineChartMaskView>(IdRes2.kLine_highlight_mask)
            c.registerPart(floatMask);
            // The mask both joins the controller and intercepts the chart's gestures. setTabInfo
            // gives it the interval's ordinal and the code.
            klineView1.delegate.setGestureInterceptor(floatMask);
            floatMask.setTabInfo(headerTab.ordinal, windCode())
            initIntervalView(klineView1)
            chartTabView.setOnChartPartListener { part -> c.registerPart(part) }
            bindKlineButtons(kline)
            // The header shows the picked interval's name, and F5Session stores it as both the
            // selected tab and moreTabName; onAttachedToWindow uses these to restore this choice.
            headerTabLayout.setLastShowText(headerTab.tabName);
            F5Session.getInstance().setSelectedTab(headerTab.tabName);
            F5Session.getInstance().moreTabName = (headerTab.tabName)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun restoreSelectedTab(selectedIndex: Int) {
        try {
            // WhitePagesManager can block a tab index; a blocked pick leaves the current chart
            // untouched.
            if (!WhitePagesManager
                    .canAccessTab("f5_first_tab_index", "" + selectedIndex)
            ) {
                return
            }
            val headerTabs = parseHeaderTabs(mTabArray)!!
            val get = headerTabs[selectedIndex]
            // Tapping the one-day tab while it is already shown opens the state popup through
            // restoreTabIndex, hides the more list and skips the rebuild.
            val noChangeKey = lastF5Key == get.f5Key
            if (noChangeKey && lastF5Key == "one_day") {
                restoreTabIndex(headerTabLayout, selectedIndex)
                if (moreTabView != null) {
                    moreTabView.setDefaultInSelectedState()
                    moreTabView.visibility = View.GONE
                }
                return
            }

            // Clamped so headerTabs[lastF5Index] is valid before the first recorded pick.
            if (lastF5Index < 0) {
                lastF5Index = 0
            }
            // 上一次是分时而本次不是时，还原更多tab的状态
            if (headerTabs[lastF5Index].f5Key == "minute" && get.f5Key != "minute") {
                // After an interval pick, lastF5Index points at the "minute" tab, so a move to,
                // say, day K takes this branch.
                headerTabLayout.resetLastShowText()
                if (moreTabView != null) {
                    moreTabView.setDefaultInSelectedState()
                    moreTabView.visibility = View.GONE
                }
            }
            // showHeaderTab does the rendering and may still skip when the key is unchanged.
            showHeaderTab(selectedIndex)
            if (TextUtils.equals("day_k", get.f5Key) || TextUtils.equals("week_k", get.f5Key) || TextUtils.equals(
                    "month_k", get.f5Key
                )
            ) {
                // Day, week and month tabs inflate new K-line views at default sizes, so the
                // sentinel forces adjustKlineHeight to reapply the stored height.
                lastKlineHeight = -1000.0
                adjustKlineHeight()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun adjustKlineHeight() {
        try {
            // klineHeightKey is the extra height in dp. A first call with 0.0 returns because the
            // layout defaults already match, and a call with the value already applied does
            // nothing.
            val klineHeightKey = KLineConfig.getInstance().configModel.klineHeightKey
            if (lastKlineHeight == -1000.0 && klineHeightKey == 0.0) {
                return
            }
            if (lastKlineHeight != klineHeightKey) {
                lastKlineHeight = klineHeightKey
                val klineView = findViewById<F5KlineVerticalChartView>(IdRes2.klineView)
                val chartTabView = findViewById<F5ChartTabView>(IdRes2.chartTabView)
                val timelineSliderView = findViewById<F5TimelineSliderView>(IdRes2.timeSliderView)
                val linearLayout = findViewById<LinearLayout>(IdRes2.f5_kline_in_out_lly)
                val layoutParams = klineView.layoutParams as FrameLayout.LayoutParams
                val klineViewLayoutParams = chartTabView.layoutParams as FrameLayout.LayoutParams
                val timelineSliderViewParams =
                    timelineSliderView.layoutParams as FrameLayout.LayoutParams;
                val linearLayoutParams =
                    linearLayout.layoutParams as FrameLayout.LayoutParams
                // With klineHeightKey 20.0 at density 3 the extra height is 60 px. The chart
                // becomes f5_trend_height + 60, the slider's top margin becomes
                // f5_slider_margin_top + 60 and the zoom buttons' top becomes 190 dp + 60. The tab
                // view's top margin equals the new chart height, so it sits right below the chart.
                val klineAddHeight = SizeUtils.dp2px(klineHeightKey.toFloat())
                layoutParams.height =
                    (getDimension(DimenRes2.f5_trend_height) + klineAddHeight).toInt()
                timelineSliderViewParams.setMargins(
                    timelineSliderViewParams.leftMargin,
                    (getDimension(DimenRes2.f5_slider_margin_top) + klineAddHeight).toInt(),
                    timelineSliderViewParams.rightMargin,
                    timelineSliderViewParams.bottomMargin
                )
                linearLayoutParams.setMargins(
                    linearLayoutParams.leftMargin,
                    SizeUtils.dp2px(190.0f) + klineAddHeight,
                    linearLayoutParams.rightMargin,
                    linearLayoutParams.bottomMargin
                )
                // Each params object is assigned back, so the views lay out again with the new
                // sizes.
                klineView.layoutParams = layoutParams
                klineViewLayoutParams.setMargins(
                    klineViewLayoutParams.leftMargin,
                    layoutParams.height,
                    klineViewLayoutParams.rightMargin,
                    klineViewLayoutParams.bottomMargin
                )
                chartTabView.layoutParams = klineViewLayoutParams
                timelineSliderView.layoutParams = timelineSliderViewParams;
                linearLayout.layoutParams = linearLayoutParams
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Null-safe: it hides and detaches the selector only if the current layout has one.
     */
    fun hideRangeSelector() {
        try {
            var rs: KLineIndexRangeSelector? = findViewById(IdRes2.rangeSelector)
            rs?.visibility = View.GONE;
            rs?.detach();
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Paired with doVisible: stops bus events while hidden and clears any K-line highlight.
     */
    override fun doInvisible() {
        try {
            super.doInvisible()
            BusProvider.getInstance().unregister(this)
            hideKlineHighlightMask()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * After a speed response the view refreshes as if it had just become visible.
     */
    override fun doSpeedResp() {
        try {
            super.doSpeedResp()
            doVisible()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    override fun doVisible() {
        try {
            super.doVisible()
            // This is paired with BusProvider.getInstance().unregister(this) in doInvisible.
            BusProvider.getInstance().register(this)

            // Restores the selection from F5Session. position is the saved interval's index in the
            // pop options, or -1 when none was saved.
            val selectedIndex = headerTabLayout.getIndexByText(F5Session.getInstance().getSelectedTab())
            val position = F5Session.getInstance().getMoreTabIndex(headerTabLayout.getPopOptions())
            if (position != -1) {
                // The more list is hidden first. If the tab at minuteIndex has key "minute",
                // showHeaderTab calls toggleMoreTab, which finds the list gone and shows it again,
                // highlighting the saved interval when F5Session marks one.
                moreTabView.setVisibility(View.GONE)
                // minuteIndex is found by the localised "more" label text.
                val minuteIndex = headerTabLayout.getIndexByText(getString(StringRes2.more))
                headerTabLayout.setIndex(minuteIndex, false)
                showHeaderTab(minuteIndex)
                moreTabView.setIndex(position, true)
            } else {
                headerTabLayout.setIndex(selectedIndex, false)
                showHeaderTab(selectedIndex)
                moreTabView.setVisibility(View.GONE)
            }

            //清除浮层
            clearFloatingSetting()
            // Refreshes the first tab's state name for assist-backed types.
            updateTrendStateTab()

            // 当前为日K、周K、月K时重新应用K线高度
            if (TextUtils.equals(
                    getString(StringRes2.daily), headerTabLayout.getSelectedString()
                ) || TextUtils.equals(
                    getString(StringRes2.weekly), headerTabLayout.getSelectedString()
                ) || TextUtils.equals(
                    getString(StringRes2.monthly), headerTabLayout.getSelectedString()
                )
            ) {
                adjustKlineHeight()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }


    fun showKlineTab(get: HeaderTabConfig) {
        try {
            // The action is empty for tabs other than day, week and month.
            UserActionTracker.track(
                getActionForConfig(get),
                SkyUserAction.ParamItem("windCode", windCode())
            )
            // A fresh controller is made for each render, as in selectTabAt, and the container tag
            // is set before inflating.
            val controller = ChartController(0)
            clearContainer(controller)
            container.setTag(IdRes2.kline_Key_id, get.f5Key)
            val kline = inflateKlineView(container, get)

            val chartTabView = kline!!.findViewById<F5ChartTabView>(IdRes2.chartTabView)
            val f5Kline = kline.findViewById<F5KlineChartView>(IdRes2.klineView)
            // The slider forwards its touches to the K-line delegate found inside the inflated
            // layout, while the vertical chart looked up from this view joins the controller.
            val timelineSliderView = findViewById<F5TimelineSliderView>(IdRes2.timeSliderView)
            val delegate = f5Kline.delegate
            timelineSliderView.setExternalChartTouchListener(delegate.gestureListener)
            val f5Kline2: F5KlineBaseChartView = findViewById<F5KlineVerticalChartView>(IdRes2.klineView)
            controller.registerPart(f5Kline2)
            f5Kline2.delegate.registerController(controller)
            val floatMask = kline.findViewById<SpeedKLineChartMaskView>(IdRes2.kLine_highlight_mask)
            controller.registerPart(floatMask);
            delegate.setGestureInterceptor(floatMask);
            // Configs that are not F5HeaderConfig pass ordinal 0 to the mask.
            val config = get as? F5HeaderConfig
            floatMask.setTabInfo(config?.ordinal ?: 0, windCode());
            floatMask.setGestureDelegate(delegate)
            scheduleKlineGuide(timelineSliderView, chartTabView)
            initIntervalView(f5Kline)
            // Sub charts added later through the tab view join the same controller, and the mask
            // redraws to cover them.
            chartTabView.setOnChartPartListener { part ->
                controller.registerPart(part)
                floatMask.invalidate()
            }
            bindKlineButtons(kline)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * One-day trend: tracking, a cleared container with a new DefaultChartController, the trend
     * layout for the cached type, the landscape button and finally the delay label for the same
     * type.
     */
    fun showOneDayTrend() {
        try {
            UserActionTracker.track(
                EventIds.ACTION_PROT_TREND_DAY,
                SkyUserAction.ParamItem("windCode", windCode())
            )
            val controller = DefaultChartController();

            clearContainer(controller);
            val windTypeFast = F5WindTypeCache.getInstance().getWindTypeFast(windCode())
            inflateTrendView(
                this.container, controller, windTypeFast
            );
            bindLandButton(this.container);

            updateAuthFlag(windCode(), windTypeFast)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * 选择指定的按钮
     * @param position  位置
     */
    open fun showHeaderTab(position: Int) {
        try {
            // position indexes the parsed tab list; an index out of range throws and is logged.
            val headerTabs: List<HeaderTabConfig> = parseHeaderTabs(mTabArray)!!
            val get = headerTabs[position]
            // Skips when the same chart is already shown, unless the more list has been toggled.
            // When "minute" is tapped twice, lastF5Key never becomes "minute", so both taps reach
            // toggleMoreTab and open and then close the list.
            if (lastF5Key == get.f5Key && !minuteSelected) {
                return
            }
            // Non-minute tabs close the more list and record the index, key and session state
            // before rendering; the minute tab leaves all of these as they are.
            if (get.f5Key != "minute") {
                minuteSelected = false
                moreTabView.setVisibility(View.GONE)
                lastF5Index = headerTabLayout.getSelectedIndex()
                lastF5Key = get.f5Key
                F5Session.getInstance().setSelectedTab(get.tabName);

                F5Session.getInstance().setMoreTabSelected(false);
            }
            when (get.f5Key) {
                "one_day" -> {
                    showOneDayTrend()
                }
                "day_k", "week_k", "month_k" -> {
                    showKlineTab(get)
                }
                "five_days" -> {
                    showFiveDayTrend()
                }
                "underlying" -> {
                    // The underlying code arrives through a callback, and post moves the fragment
                    // swap onto the view's UI thread.
                    RequestManager.queryUnderlyingCode(windCode()) {
                            code -> post{
                        showUnderlyingKline(code)
                    }
                    }
                }
                "minute" -> {
                    toggleMoreTab()
                }
                else -> {
                }
            }

        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Selects a header tab from code through the tab view.
     */
    fun setHeaderTabIndex(index: Int) {
        try {
            headerTabLayout.setIndex(index)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * 更多tab显隐切换
     */
    fun toggleMoreTab() {
        try {
            // Setting minuteSelected lets showHeaderTab run again for the same key on the next
            // tap.
            minuteSelected = true;
            if (moreTabView.getVisibility() == View.VISIBLE) {
                moreTabView.setVisibility(View.GONE);
                // Closing the list while an interval is chosen keeps the header on the more tab.
                if (F5Session.getInstance().isMoreTabSelected()) {
                    return;
                }

                val moreIndex = moreTabView.getSelectedIndex()

                // Otherwise the header moves back to the tab shown before the list opened, if that
                // differs. The second setIndex argument is true only when the list has a
                // selection.
                if (lastF5Index != -1 && lastF5Index != headerTabLayout.getSelectedIndex()) {
                    if (moreIndex == -1) {
                        headerTabLayout.setIndex(lastF5Index, false)
                    } else {
                        headerTabLayout.setIndex(lastF5Index, true)
                    }
                    headerTabLayout.resetLastShowText()
                    F5Session.getInstance().setMoreTabSelected(false);
                }
            } else {
                moreTabView.setVisibility(View.VISIBLE);
                // Opening: highlights the saved interval when F5Session marks one; otherwise the
                // list is reset to its default state.
                if (F5Session.getInstance().isMoreTabSelected()) {
                    val position = F5Session.getInstance().getMoreTabIndex(headerTabLayout.getPopOptions())
                    if (position != -1) {
                        moreTabView.setIndex(position, false);
                    }
                } else {
                    moreTabView.setDefaultInSelectedState();
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * 展示正股K线
     */
    fun showUnderlyingKline(underlyingCode: String) {
        try {
            // Passes the underlying code and this header's own code to the fragment.
            val fragment: Fragment = F5UnderlyingKlineFragment()
            val bundle = Bundle()
            bundle.putString("F5_WIND_CODE", underlyingCode)
            bundle.putString("EXTRA_ORIGINAL_WIND_CODE", windCode())  // 传递原始 windCode
            fragment.arguments = bundle

            // Views are removed first, then the fragment replaces whatever sits in
            // chart_container. commitNowAllowingStateLoss runs the transaction at once and does
            // not throw after the host has saved its state. mAttachFragment must be set; otherwise
            // the access throws and is logged.
            container.removeAllViews()
            mAttachFragment.childFragmentManager
                .beginTransaction()
                .replace(
                    IdRes2.chart_container, fragment, "fragment_underlying_kline"
                )
                .commitNowAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Main-thread subscriber. The three handlers check different keys, so at most one acts on any
     * event.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun keyboardEvent(event: SystemPopEvent?) {
        try {
            keyboardTopTab(event)
            handleTrendZoomEvent(event)
            handleRestorationEvent(event)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun keyboardTopTab(event: SystemPopEvent?) {
        try {
            // Switches between header tabs 0 and 2 with listener notification: lastF5Index 0 goes
            // to 2, and any other value, including -1, goes to 0.
            if (TextUtils.equals(event?.key, "F5TopTab")) {
                if (lastF5Index == 0) {
                    headerTabLayout.setIndexNotify(2)
                } else {
                    headerTabLayout.setIndexNotify(0)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * K线是否缩回
     * @param alone
     */
    fun setKlineRetract(alone: Boolean) {
        try {
            // The flag is saved before the views change, so onClick's next toggle reads this
            // value. true shows the retract layout with the first icon; false hides it and shows
            // the second icon. Views are looked up null-safe, so the call also works before a
            // K-line is inflated.
            ConfigStore.getInstance().putBoolean("f5_kline_retract", alone)
            if (alone) {
                val retractKline: LinearLayout? =
                    findViewById<LinearLayout?>(IdRes2.f5_kline_retract_layout)
                retractKline?.setVisibility(View.VISIBLE)
                val retract: AppCompatImageView? =
                    findViewById<AppCompatImageView?>(IdRes2.f5_kline_retract)
                retract?.setImageResource(
                    ThemeUtils.getResId(
                        DrawableRes2.f5_kline_retract,
                        DrawableRes2.f5_kline_retract_w
                    )
                )
            } else {
                val retractKline = findViewById<LinearLayout?>(IdRes2.f5_kline_retract_layout)
                retractKline?.setVisibility(View.GONE)
                val retract: AppCompatImageView? =
                    findViewById<AppCompatImageView?>(IdRes2.f5_kline_retract)
                retract?.setImageResource(
                    ThemeUtils.getResId(
                        DrawableRes2.f5_kline_retract2,
                        DrawableRes2.f5_kline_retract2_w
                    )
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun setTrendRetract(alone: Boolean) {
        try {
            var rightTabView: F5RightTabView? = findViewById(IdRes2.level2HandicapView)
            // A missing or fixed panel returns before the flag is written.
            if (rightTabView == null || rightTabView.isFixed()) {
                return
            }
            ConfigStore.getInstance().putBoolean("f5_trend_retract", alone)
            if (alone) {
                rightTabView = findViewById<F5RightTabView?>(IdRes2.level2HandicapView)
                rightTabView?.visibility = View.VISIBLE
                var retract = findViewById<AppCompatImageView?>(IdRes2.f5_trend_retract)
                retract?.setImageResource(
                    ThemeUtils.getResId(
                        DrawableRes2.f5_trend_retract2,
                        DrawableRes2.f5_trend_retract2_w
                    )
                )
            } else {
                rightTabView = findViewById<F5RightTabView?>(IdRes2.level2HandicapView)
                rightTabView?.visibility = View.GONE
                var retract = findViewById<AppCompatImageView?>(IdRes2.f5_trend_retract)
                retract?.setImageResource(
                    ThemeUtils.getResId(
                        DrawableRes2.f5_trend_retract, DrawableRes2.f5_trend_retract_w
                    )
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun updateTrendStateTab() {
        try {
            // Only types 3 and 64 have mHeaderAssist; a null or empty state name leaves tab 0
            // unchanged.
            when (F5WindTypeCache.getInstance().getWindTypeFast(windCode())) {
                3, 64 -> {
                    // 首个tab展示 mHeaderAssist 给出的状态名
                    val headerStateName = mHeaderAssist?.getTrendStateShowName();
                    if (!TextUtils.isEmpty(headerStateName)) {
                        headerTabLayout.setTabString(0, headerStateName);
                    }
                }
                else -> {}
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            // Rebuilds the chart from F5Session when the view is attached.
            val selectedIndex = headerTabLayout.getIndexByText(F5Session.getInstance().getSelectedTab())
            // With an interval chosen from the more list, the header tab is found by the saved
            // interval name, relabelled with it and shown; the more list is then set to that
            // interval's position.
            if (F5Session.getInstance().isMoreTabSelected()) {
                val selectString = F5Session.getInstance().moreTabName
                val tabIndex = headerTabLayout.getIndexByText(selectString)
                headerTabLayout.setIndex(tabIndex, true)
                headerTabLayout.setTabString(tabIndex, selectString)
                showHeaderTab(tabIndex)

                val position = F5Session.getInstance().getMoreTabIndex(headerTabLayout.getPopOptions())
                moreTabView.setIndex(position, true)
            } else {
                // Otherwise the saved header tab is selected without notification and rendered
                // directly.
                headerTabLayout.setIndex(selectedIndex, false)
                showHeaderTab(selectedIndex)
                moreTabView.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    override fun onClick(v: View?) {
        try {
            if (v != null) {
                // f5_kline_in calls shrinkIndicators(true) and f5_kline_out calls it with false.
                if (v.id == IdRes2.f5_kline_in) {
                    val f5KlineVerticalChartView =
                        findViewById<F5KlineVerticalChartView>(IdRes2.klineView)
                    f5KlineVerticalChartView.shrinkIndicators(true)
                    // 一秒内重复点击只上报一次
                    if (lastIndicatorOutTime == null) {
                        UserActionTracker.track(
                            "ACTION_PROT_INDICATOR_OUT",
                            SkyUserAction.ParamItem("windCode", windCode())
                        )
                        lastIndicatorOutTime = System.currentTimeMillis()
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The first tap at time t reports and stores t. A tap at t+800 ms is not
                        // reported; one at t+1200 ms is reported and becomes the new reference.
                        if (currentTimeMillis - lastIndicatorOutTime!! > 1000) {
                            UserActionTracker.track(
                                "ACTION_PROT_INDICATOR_OUT",
                                SkyUserAction.ParamItem("windCode", windCode())
                            )
                            lastIndicatorOutTime = currentTimeMillis
                        }
                    }
                } else if (v.id == IdRes2.f5_kline_out) {
                    val f5KlineVerticalChartView =
                        findViewById<F5KlineVerticalChartView>(IdRes2.klineView)
                    f5KlineVerticalChartView.shrinkIndicators(false)
                    if (lastIndicatorInTime == null) {
                        UserActionTracker.track(
                            "ACTION_PROT_INDICATOR_IN",
                            SkyUserAction.ParamItem("windCode", windCode())
                        )
                        lastIndicatorInTime = System.currentTimeMillis()
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastIndicatorInTime!! > 1000) {
                            UserActionTracker.track(
                                "ACTION_PROT_INDICATOR_IN",
                                SkyUserAction.ParamItem("windCode", windCode())
                            )
                            lastIndicatorInTime = currentTimeMillis
                        }
                    }
                } else if (v.id == IdRes2.f5_trend_land || v.id == IdRes2.f5_kline_land) {
                    ServiceProvider.get(F5CommonInterface::class.java).openLandscape(context, windCode())
                } else if (v.id == IdRes2.f5_kline_retract) { // K线收缩
                    // Flips the stored retract flag (default true) and applies the opposite value
                    // through setKlineRetract.
                    val retract = ConfigStore.getInstance().getBoolean("f5_kline_retract", true)
                    setKlineRetract(!retract)
                } else if (v.id == IdRes2.authFlag) {
                    // An absent productID is passed as an empty string.
                    ServiceProvider.get(F5CommonInterface::class.java)
                        .openProductPage(context, speedData?.productID ?: "")
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Opens settings on request by invoking the setting layout's click listener, so the same gate
     * and type checks apply.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showSettingDialog(event: ShowSettingEvent?) {
        try {
            findViewById<FrameLayout?>(IdRes2.layoutSetting)?.callOnClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Called by restoreSelectedTab when the one-day tab is tapped again; currentTabIndex is the
     * tab whose label the picked state replaces.
     */
    fun restoreTabIndex(scrollTabView: F5TrendScrollTabView, currentTabIndex: Int) {
        try {
            // Only types with mHeaderAssist show this popup. The picked item's name replaces the
            // tab text, and a one-day pick is also passed to BusProvider.getInstance().post.
            mHeaderAssist?.showStatePopup(
                scrollTabView, context, scrollTabView.getItems(), false, currentTabIndex
            ) { tabItem ->
                try {
                    scrollTabView.setTabString(currentTabIndex, tabItem.showName)

                    if (StringUtils2.isEqual(
                            tabItem.tabName, F5LandscapeConfig.ONE_DAY.getTabName()
                        )
                    ) {
                        BusProvider.getInstance().post(tabItem)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    /**
     * Every render starts here. The underlying K-line fragment is removed synchronously first, and
     * only when mAttachFragment is set; then all views are removed and the given controller drops
     * its registered parts.
     */
    private fun clearContainer(chartController: DefaultChartController) {
        try {
            if (::mAttachFragment.isInitialized) {
                val attachFragmentChildFragmentManager = mAttachFragment.childFragmentManager
                attachFragmentChildFragmentManager
                    .findFragmentByTag("fragment_underlying_kline")
                    ?.let { fragment ->
                    attachFragmentChildFragmentManager
                            .beginTransaction()
                            .remove(fragment)
                            .commitNowAllowingStateLoss()
                }
            }
            container.removeAllViews()
            chartController.unregisterAll()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }

    fun postKlineIntervalEvent() {
        try {
            // Both flags are false and the coordinates zero. The observer in initIntervalView
            // hides the selector because display is false. The same event is also handed to
            // BusProvider.getInstance().post.
            postEvent(
                F5KlineIntervalViewEvent::class.java,
                F5KlineIntervalViewEvent(false, false, windCode(), 0f, 0f)
            )
            BusProvider.getInstance().post(
                F5KlineIntervalViewEvent(false, false, windCode(), 0f, 0f)
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.SpeedHeaderView", e)
        }
    }
}
