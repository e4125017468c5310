/*
 * Shows one EDB indicator: its header figures, a trend chart with an optional forecast series,
 * data, statistics and news tabs, related indicators, an alert subscription toggle, favorites with
 * group moves, an info popup and screenshot sharing. onCreate resolves the indicator from the
 * "item" and "code" extras, then wires the controls and calls initModel, which registers the
 * view-model observers. The observers chain the requests: responseData leads to requestEdbDetail,
 * resultParseData issues requestForecastValue, detailData issues requestEdbData, and forecastData
 * triggers the chart rebuild. refreshChartData rebuilds the shared parallel lists (dates, values,
 * forecast changes, shifted values, data points), which the chart, the summary, the data tab and
 * the statistics tab all read. Almost every step runs inside a try or runCatching that discards
 * errors, so a failure leaves the screen partly updated.
 */
package windinfo.android.bussiness.edb

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import async.AsyncRunner
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.CommonValue
import app.config.ListUtils
import app.config.NumberUtils2
import commonutils.ResourceUtils2
import app.config.ToastUtils2
import windinfo.android.bussiness.edb.EdbDetailBinding
import databinding.EdbInfoPopupBinding
import dateutils.DateFormatter
import formatutils.DateUtils2
import kotlinx.coroutines.flow.collectLatest
import message.MessageParser
import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import share.impl.CommonImageUtil
import share.view.SharePopupTypeEnum
import sharecontent.ShareImageContent
import sharecontent.ShareInfo
import sharedialog.ShareDialogBuilder
import app.event.EventNames
import ui.chart.config.PolyLineConfig
import ui.chart.data.origin.TrendOriginData
import ui.chart.data.ui.HighlightData
import ui.chart.enums.Flex
import ui.chart.renderer.PolyLineRenderer
import ui.chart.rule.AroundZeroAxisRule
import ui.chart.rule.FixedTextAxisRule
import ui.chart.rule.highlight.HighlightContentPackager
import ui.chart.rule.highlight.PolyLinePackager
import ui.chart.utils.Palette
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.data.WFilterMode
import ui.listener.TouchEventListener
import v7.ThemeUtils
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager
import windinfo.android.bussiness.edb.domain.model.EDBStarModel
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx
import windinfo.android.bussiness.edb.domain.model.EdbDetailResultParseModel
import windinfo.android.bussiness.edb.domain.model.EdbDetailViewModel
import windinfo.android.bussiness.edb.domain.model.EdbRelatedRequestParam
import windinfo.android.common.BaseActivity4WindInfo
import windinfo.android.utils.StatisticsUtils

@Route(path = "/windinfo/edb")
class EdbDetailNewActivity : BaseActivity4WindInfo(), TouchEventListener {
    /**
     * Assigned first in onCreate; every UI method goes through it, so nothing may touch it before
     * inflation.
     */
    private lateinit var binding: EdbDetailBinding
    internal val viewModel by viewModels<EdbDetailViewModel>()

    /** The page's view binding, for the helpers that act on its views. */
    internal fun binding(): EdbDetailBinding = binding

    /**
     * Assigned only in initView. The detailData observer writes the title into it, so initView
     * must have run before that observer fires.
     */
    private lateinit var titleView: View
    /**
     * The indicator shown. It comes from the "item" extra, or from the first tree item in
     * responseData, or is built from code alone when the catalog has no match.
     */
    private var selectedItem: EDBTreeItemEx? = null
    /**
     * Indicator code used by every request. An explicit "code" extra takes precedence over the
     * item's own code.
     */
    internal var code: String? = null
    private var infoPopup: PopupWindow? = null
    private var hintPopup: PopupWindow? = null
    private var sectionPopup: PopupWindow? = null
    /**
     * The four name and unit fields are filled by the detailData observer and read only when
     * addFavorite builds the star model.
     */
    private var name = ""
    private var unit = ""
    private var enName = ""
    private var enUnit = ""

    /**
     * Gates showAlreadyAddedHint so the hint appears once per favorite action. addFavorite sets it
     * to true and the hint resets it to false after showing.
     */
    private var firstVisit = true
    /**
     * Precision reported by detailData; it is null until that arrives, and resolvedPrecision falls
     * back then.
     */
    private var precise: Int? = null
    /**
     * Forecast rows from forecastData. Column 3 holds the row date and column 4 its value.
     */
    private var rawValues: ArrayList<ArrayList<String>>? = null

    /**
     * Dashed formats are for display; compact formats are the server forms, chosen by date length
     * (6 characters for month, 8 for day).
     */
    private val dateFormat = "yyyy-MM-dd"
    private val compactDateFormat = "yyyyMMdd"
    private val monthFormat = "yyyyMM"
    private val monthDisplayFormat = "yyyy-MM"

    /**
     * Start of the requested range in compact form. It starts as the first four characters of
     * DateFormatter.todayString() plus "0101", the same value that time-range index 0 produces.
     */
    private var startDate: String? = null
    /**
     * Tab fragments are created lazily by showFragment and reused after that.
     */
    private var dataFragment: EDBDataFragment? = null
    private var statisticsFragment: EDBStatisticsFragment? = null
    private var newsFragment: EDBNewsFragment? = null
    private var currentFragment: EDBBaseFragment? = null

    /**
     * Actual values in parse order, index-aligned with dataItems and the first entries of
     * dateLabels.
     */
    private var valueList: MutableList<Double> = mutableListOf()
    /**
     * Series for filter option "0". With n actual points it holds n+1 entries: n-1 NaN, then the
     * last actual value, then the last forecast value. The chart therefore draws only one segment,
     * from the last real point to the forecast. Example: n=3 gives [NaN, NaN, v3, f].
     */
    private var shiftedValueList: MutableList<Double> = mutableListOf()
    /**
     * Forecast series for filter option "1". It is NaN-padded at the front so that its last entry
     * lines up with the extra date label appended by appendRows.
     */
    private var changeList: MutableList<Double> = mutableListOf()
    /**
     * X labels: one per actual point, plus the date of the last forecast row when forecast rows
     * exist.
     */
    private var dateLabels: MutableList<String> = mutableListOf()

    private var dataItems: MutableList<EdbDataPoint> = mutableListOf()
    private var displayItems: MutableList<EdbDataPoint> = mutableListOf()
    /**
     * Captured once when the activity is created, in compact form; it is the end of every data
     * request.
     */
    private var todayDate = DateFormatter.today(compactDateFormat)

    /**
     * The first onTimeRangeSelected call only records startDate. Later calls also reload, and the
     * initial load comes from the detailData observer instead.
     */
    private var skipFirstLoad: Boolean = true

    /**
     * Default range is year-to-date, used when no tab selection changes it.
     */
    init {
        startDate = DateFormatter.todayString().substring(0, 4) + "0101"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EdbDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        if (intent != null) {
            // A wrong-typed extra becomes null through the safe cast rather than throwing.
            val itemData = intent.getSerializableExtra("item")
            if (itemData != null) {
                selectedItem = itemData as? EDBTreeItemEx
            }
            code = intent.getStringExtra("code")
        }
        // With neither an item nor a code, it returns before any observers, tabs or filter are set
        // up, so the page stays empty.
        if (selectedItem == null && TextUtils.isEmpty(code)) {
            return
        } else if (selectedItem != null && !TextUtils.isEmpty(code)) {
            selectedItem?.setCode(code)
            selectedItem?.isStared =
                EDBPlateData.getInstance().containsStarCode(selectedItem?.code)
            updateStarState()
        } else if (selectedItem != null && TextUtils.isEmpty(code)) {
            code = selectedItem?.code
            selectedItem?.isStared =
                EDBPlateData.getInstance().containsStarCode(selectedItem?.code)
            //判断是否收藏
            updateStarState()
        }
        // initSubscribe needs code, so it must come after the extras are resolved. Time-range
        // setup comes before initModel so startDate is final before the first data request.
        initSubscribe()
        setupTimeRangeTabs()
        setupTabs()
        setupFilter()
        initModel()
    }

    override fun onDestroy() {
        // Dismissing the info popup keeps its window from staying attached after the activity
        // ends.
        infoPopup?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens.
        UserActionTracker.track(EventNames.findEdbDetail)
    }
    /**
     * Two entry paths: with an item, the view is built and detail is requested at once; without
     * one, the item is fetched by code first and the responseData observer then continues the same
     * way.
     */
    private fun initModel() {
        if (selectedItem == null) {
            // 如果通过push进来的，selectedItem为null，先根据code获取一些基本数据，再走正常流程
            viewModel.requestItem(code)
        } else {
            initView()
            viewModel.requestEdbDetail(code)
        }

        viewModel.responseData.observe(this) {
            try {
                // A null or empty tree list means the code is not in the catalog. A bare item
                // carrying only the code is built so initView still has something to show.
                if (it?.treeItemList == null || it.treeItemList?.isEmpty() == true) {
                    //不在目录的
                    selectedItem = EDBTreeItemEx()
                    selectedItem?.code = code
                } else {
                    selectedItem = it.treeItemList?.get(0)
                    selectedItem?.isStared =
                        EDBPlateData.getInstance().containsStarCode(selectedItem?.code)
                    updateStarState()
                }
                initView()
                viewModel.requestEdbDetail(code)
            } catch (e : Throwable) {

            }
        }
        // The header is filled from the parsed values. The forecast is requested from startDate to
        // one day past todayDate, so rows dated tomorrow fall inside the range.
        viewModel.resultParseData.observe(this) {
            try {
                binding.headerView.showModel(it, resolvedPrecision)
                viewModel.requestForecastValue(code, startDate,
                    DateFormatter.addDays(1, todayDate, compactDateFormat))
            } catch (e : Throwable) {

            }
        }
        // Caches the names and units for favorites and sets the title, preferring nameDisplay over
        // the item name. It then requests the data for startDate..todayDate.
        viewModel.detailData.observe(this) {
            try {
                name = DateUtils2.nullToEmpty(it?.name)
                enName = DateUtils2.nullToEmpty(it?.enName)
                enUnit = DateUtils2.nullToEmpty(it?.enUnit)
                unit = DateUtils2.nullToEmpty(it?.unit)
                titleView.findViewById<TextView>(ViewIds.title).text = it?.nameDisplay() ?: selectedItem?.name
                precise = it?.precise
                binding.headerView.precise = preciseValue
                viewModel.requestEdbData(code, startDate, todayDate)
            } catch (e : Throwable) {

            }
        }
        viewModel.forecastData.observe(this) {
            try {
                // The filter row's visibility doubles as the flag that forecast rows exist. The
                // chart branch below and the summary rely on it.
                if (it?.rows.isNullOrEmpty()) {
                    binding.filterLayout.visibility = View.GONE
                } else {
                    binding.filterLayout.visibility = View.VISIBLE
                    // Rows that are not an ArrayList of ArrayList<String> give null through the
                    // safe cast, which sends refreshChartData down the history-only path.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        rawValues = it?.rows as? ArrayList<ArrayList<String>>
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                }
                // 从原始数据中分析数据
                refreshChartData()
                // 向图表绑定数据
                if (binding.filterLayout.visibility == View.GONE){
                    // Without forecast rows only the actual series is drawn. Otherwise the option
                    // currently selected in the filter decides the second series.
                    renderChart(dateLabels, valueList, null)
                }else{
                    updateChartForFilter()
                }
                // Runs after refreshChartData because it reads dateLabels and displayItems, which
                // are rebuilt there.
                updateSummary(viewModel.resultParseData.value?.values)
            } catch (e : Throwable) {

            }
        }
        // Shows the related-indicator strip only when the list is non-empty.
        viewModel.relatedInfoData.observe(this) {
            try {
                if (!it?.edbIndexInfoList.isNullOrEmpty()) {
                    binding.relatedLayout.visibility = View.VISIBLE
                    binding.relatedRecyclerView.adapter =
                        it?.let { it1 ->
                            EdbRelatedListAdapter(it1.edbIndexInfoList) { indexInfo ->
                                //跳转到对应得详情页
                                val intent = Intent(this, EdbDetailNewActivity::class.java)
                                // Opens another instance of this screen with only "code", so it
                                // takes the path that fetches the item by code.
                                intent.putExtra("code", indexInfo.code)
                                startActivity(intent)
                            }
                        }
                    binding.relatedRecyclerView.layoutManager = LinearLayoutManager(this)
                        .apply { orientation = LinearLayoutManager.HORIZONTAL }
                } else {
                    binding.relatedLayout.visibility = View.GONE
                }
            } catch (e : Throwable) {

            }
        }
        // Issued once during setup, independent of the detail and data chain.
        viewModel.requestEdbRelatedInfo(EdbRelatedRequestParam(code.toString(), 20))
        viewModel.alertSubscribedData.observe(this) {
            try {
                // true means an alert is active: the checked star icon matching the theme and the
                // unsubscribe label are shown.
                if (it) {
                    // 订阅
                    if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                        binding.subscribeIcon.setImageResource(DrawableRes2.ic_star_check_black)
                    }else{
                        binding.subscribeIcon.setImageResource(DrawableRes2.ic_star_check_white)
                    }
                    binding.subscribeText.text = ResourceUtils2.getString(StringRes2.edb_unsubscribe)
                } else {
                    // 取消订阅
                    if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                        binding.subscribeIcon.setImageResource(DrawableRes2.icon_star_black_v2)
                    }else{
                        binding.subscribeIcon.setImageResource(DrawableRes2.icon_star_white_v2)
                    }
                    binding.subscribeText.text = ResourceUtils2.getString(StringRes2.edb_subscribe)
                }
            } catch (e : Throwable) {

            }
        }
        // Collection pauses while the activity is below STARTED. collectLatest cancels the
        // handling of an event if a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collectLatest {
                EdbEventHandler(this@EdbDetailNewActivity).handle(it)
            }
        }
    }

    /**
     * Does nothing until selectedItem exists. The responseData observer calls it again once the
     * item is known.
     */
    private fun initView() {
        if (selectedItem == null) return
            val inflate = LayoutInflater.from(this)
                .inflate(LayoutRes2.view_edb_detail_title, null)
            titleView = inflate
            inflate.findViewById<ImageView>(ViewIds.tip_iv).setImageResource(
                ThemeUtils.getThemeRes(
                    DrawableRes2.indicator_comments_b,
                    DrawableRes2.indicator_comments_w
                )
            )
            // The title view is placed in the navigation bar, with this activity as its touch
            // listener so touchEvent receives the title touches.
            navigationBar.setTitleView(inflate)
            navigationBar.setListener(this)

            binding.headerView.setData(selectedItem)
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                binding.shareIcon.setImageResource(DrawableRes2.edb_share_v2)
            }else{
                binding.shareIcon.setImageResource(DrawableRes2.market_share_white_v2)
            }
            binding.shareLayout.setOnClickListener { onShareClicked(it) }

    }

    /**
     * Alias for precise, read by resolvedPrecision and the header.
     */
    private val preciseValue get() = precise

    /**
     * Precision order: detailData's value, then the first parsed value's originPrecise, then 2.
     * Example: precise null and no parsed values gives 2.
     */
    private val resolvedPrecision: Int
        get() {
            val p = preciseValue
            if (p != null) return p
            val fromApi = viewModel.resultParseData.value?.values
            return if (fromApi.isNullOrEmpty()) 2 else fromApi.first().originPrecise()
        }

    /**
     * Fills the header indicators. It returns early when either the parsed values or the labels
     * are empty.
     */
    private fun updateSummary(dataList: List<EdbDetailResultParseModel.DataValue>?) {
        if (dataList.isNullOrEmpty() || dateLabels.isNullOrEmpty()) return
        // 值
        val valueList = dataList.map { it.value }
        val currentValue = valueList.lastOrNull() ?: 0.0
        // With a single value the previous value is 0.0. Example: values [1.0, 1.5, 2.0] give
        // current 2.0 and previous 1.5.
        val previousValue = if (valueList.size > 1) valueList[valueList.size - 2] else 0.0
        // 日期
        val currentDate = dateLabels[valueList.size - 1]
        // Despite the name, this holds the value from one period back per frequency, not a date.
        val previousDate = getPreviousPeriodValue(currentDate, dateLabels, valueList)
        // 涨跌
        val change = displayItems.firstOrNull { it.date == currentDate }?.change ?: 0.0
        binding.headerView.updateIndicators(currentValue, previousValue, previousDate, change, resolvedPrecision)
    }


    /**
     * Statistics cover actual values only; the forecast is never in valueList.
     */
    private fun updateStatistics() {
        statisticsFragment?.setStatistics(StatisticsUtils.toStatisticsData(valueList), resolvedPrecision)
    }

    /**
     * Rebuilds every derived list from resultParseData and rawValues. Everything is cleared first
     * so that repeated forecast responses do not append twice.
     */
    private fun refreshChartData() {
        runCatching {
            //先清空所有数据
            valueList.clear()
            shiftedValueList.clear()
            changeList.clear()
            dateLabels.clear()
            dataItems.clear()
            displayItems.clear()

            // Without parsed values the lists stay empty, and renderChart then shows the empty
            // view.
            val values = viewModel.resultParseData.value ?: return@runCatching
            val values1 = values.values
            // The first date's length picks the history format: 6 for month and 8 for day. An
            // empty values list throws here, and runCatching discards the error.
            val length = values1[0].date.length
            val rawValues = this.rawValues
            // History only when there are no forecast rows, or when the first row is too short to
            // hold the date in column 3.
            if (rawValues.isNullOrEmpty() || rawValues[0].isEmpty() || rawValues[0].size < 4) {
                loadDataWithFallback(values, length)
            } else {
                val normalizedLength = rawValues[0][3].length
                // When the forecast date length differs from the history's, the history is parsed
                // in the other format. Example: forecast dates of 6 characters make the history
                // parse as yyyyMMdd.
                if (normalizedLength != length) {
                    if (normalizedLength == 6) {
                        parseValues(values, compactDateFormat, dateFormat)
                        appendRows(monthFormat, rawValues, monthDisplayFormat)
                    } else if (normalizedLength == 8) {
                        // Forecast rows of 8 characters with a different history length: the
                        // history is parsed as months.
                        parseValues(values, monthFormat, monthDisplayFormat)
                        appendRows(compactDateFormat, rawValues, dateFormat)
                    }
                } else {
                    // Equal lengths: both use the same format pair. Any length other than 6 or 8
                    // parses nothing.
                    if (normalizedLength == 6) {
                        parseValues(values, monthFormat, monthDisplayFormat)
                        appendRows(monthFormat, rawValues, monthDisplayFormat)
                    } else if (normalizedLength == 8) {
                        parseValues(values, compactDateFormat, dateFormat)
                        appendRows(compactDateFormat, rawValues, dateFormat)
                    }
                }
            }


            //组装displayItems
            if (ListUtils.sizeOf(changeList) > 0) {
                // With forecast entries, each data point takes the change at its index, and n NaN
                // are seeded for the shifted series.
                for (i in dataItems.indices) {
                    val edbDataPoint = EdbDataPoint()
                    edbDataPoint.date = dataItems[i].date
                    edbDataPoint.value = dataItems[i].value
                    edbDataPoint.change = changeList[i]
                    displayItems.add(edbDataPoint)
                    shiftedValueList.add(Double.NaN)
                }
                // Dropping one NaN and appending the last actual and the last forecast value gives
                // n+1 entries, matching dateLabels.
                shiftedValueList.removeFirst()
                shiftedValueList.add(valueList.last())
                shiftedValueList.add(changeList.last())
            } else {
                // History only: the points are shown without change values.
                displayItems.addAll(dataItems)
            }
            // The data tab lists the newest first. Its precision falls back to the first value's
            // originPrecise, not to 2 as resolvedPrecision does.
            dataFragment?.setData(displayItems.reversed(), precise ?: values.values[0].originPrecise())


            // Statistics are refreshed only when that tab is showing; showFragment(1) refreshes
            // them on switch.
            val currentFragment = currentFragment
            if (currentFragment is EDBStatisticsFragment) {
                updateStatistics()
            }
        }
    }

    /**
     * Adds the forecast column and one extra date label, taken from the last row only, no matter
     * how many rows there are.
     */
    private fun appendRows(
        srcFormat: String,
        rows: ArrayList<ArrayList<String>>,
        showFormat: String
    ) {
        try {
            // Values of zero or below are stored as NaN, so they leave a gap in the chart.
            for (list in rows) {
                changeList.add(DateUtils2.parseDouble(list[4]).takeIf { it > 0 } ?: Double.NaN)
            }
            // Front padding so the forecast ends one slot past the actual data. Example: 4 points
            // and 1 row with 3.2 give [NaN, NaN, NaN, NaN, 3.2]. A negative count adds nothing.
            val padCount = dataItems.size - changeList.size + 1
            for (i in 0 until padCount) {
                changeList.add(0, Double.NaN)
            }
            dateLabels.add(
                DateFormatter.convert(
                    NumberUtils2.normalize(rows[rows.size - 1][3]),
                    srcFormat,
                    showFormat
                )
            )
        } catch (e: Throwable) {

        }
    }


    /**
     * History-only path; changeList stays empty, so no forecast series can be drawn.
     */
    private fun loadDataWithFallback(model: EdbDetailResultParseModel, length: Int) {
        if (length == 6) {
            parseValues(model, monthFormat, monthDisplayFormat)
        } else if (length == 8) {
            parseValues(model, compactDateFormat, dateFormat)
        }
    }


    /**
     * Appends to dataItems, dateLabels and valueList in step, which keeps one index meaning the
     * same point in all three.
     */
    private fun parseValues(
        model: EdbDetailResultParseModel,
        srcFormat: String,
        showFormat: String
    ) {
        for (value in model.values) {
            val edbDataPoint = EdbDataPoint()
            edbDataPoint.date =
                DateFormatter.convert(
                    value.date,
                    srcFormat,
                    showFormat
                )
            edbDataPoint.value = value.value
            dataItems.add(edbDataPoint)
            dateLabels.add(edbDataPoint.date)
            valueList.add(edbDataPoint.value)
        }
    }

    /**
     * Tab order must match the index mapping in onTimeRangeSelected.
     */
    private fun setupTimeRangeTabs() {
        try {
            binding.timeRangeTabView.apply {
                addItem(
                    arrayListOf(
                        ResourceUtils2.getString(StringRes2.ytd_chg),
                        ResourceUtils2.getString(StringRes2.edb_one_year),
                        ResourceUtils2.getString(StringRes2.edb_three_year),
                        ResourceUtils2.getString(StringRes2.edb_five_year),
                        ResourceUtils2.getString(StringRes2.edb_all)
                    )
                )
                setItemSelectListener { text, index ->
                    onTimeRangeSelected(
                        text,
                        index
                    )
                }
                // Starts on index 1. If that selection reaches onTimeRangeSelected, startDate
                // moves to one year back without a request, since skipFirstLoad is still set.
                setIndex(1)
            }
        } catch (e: Throwable) {

        }
    }


    /**
     * Tab positions 0 to 2 map directly to the showFragment indices.
     */
    private fun setupTabs() {
        binding.tabView.apply {
            try {
                addItem(
                    arrayListOf(
                        ResourceUtils2.getString(StringRes2.data),
                        ResourceUtils2.getString(StringRes2.edb_statistical),
                        ResourceUtils2.getString(StringRes2.f5_news)
                    )
                )
                setItemSelectListener { text, index -> onTabSelected(text, index) }
                // The data tab is shown first, before any data arrives; refreshChartData fills it
                // later.
                showFragment(0)
            } catch (e: Throwable) {

            }
        }
    }

    private fun onTabSelected(text: String, index: Int) {
        showFragment(index)
    }

    /**
     * Single-choice filter for the forecast series. The option values "0", "1" and "2" are what
     * updateChartForFilter switches on, and "0" starts selected.
     */
    private fun setupFilter() {
        val filterView = binding.filterView
        val filterItem = FilterItem("type")
        filterItem.setModel(WFilterMode.SINGLE_CHOICE.value)
        filterItem.setOptions(
            arrayListOf(
                Option(
                    ResourceUtils2.getString(StringRes2.edb_contact), "0",
                    true
                ),
                Option(
                    ResourceUtils2.getString(StringRes2.edb_overlay), "1"
                ),
                Option(
                    ResourceUtils2.getString(StringRes2.no_show), "2"
                )
            )
        )
        filterView.initData(filterItem)
        filterView.addSelectedCallback { onFilterSelected(it) }
    }

    private fun onFilterSelected(selectMap: MutableMap<String?, Option>) {
        updateChartForFilter()
    }

    /**
     * Redraws the chart for the selected option. It returns when no option is selected.
     */
    private fun updateChartForFilter() {
        val item: Option? = binding.filterView.getSelected().get(0)
        var type: String? = item?.value ?: return
        try {
            when (type) {
                "0" -> {
                    // "0" draws the shifted series: one segment from the last actual value to the
                    // forecast.
                    renderChart(dateLabels, valueList, shiftedValueList.toDoubleArray())
                }

                "1" -> {
                    // "1" draws the NaN-padded forecast points.
                    renderChart(dateLabels, valueList, changeList.toDoubleArray())
                }

                "2" -> {
                    // 不显示
                    renderChart(dateLabels, valueList, null)
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Draws the actual series and, when given, a second forecast series over the same x labels. An
     * empty valueList only shows the empty view.
     */
    private fun renderChart(
        dateList: List<String>,
        valueList: List<Double>,
        forecastValueList: DoubleArray?
    ) {
        try {
            if (valueList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                return
            }
            binding.emptyView.visibility = View.GONE
            //原始数据
            val trendOriginData = TrendOriginData()
            val edbInfo = viewModel.detailData.value
            // Series name falls back from nameDisplay to the item name to an empty string. It also
            // serves as the series' originSign.
            val seriesName = edbInfo?.nameDisplay() ?: selectedItem?.name ?: ""
            trendOriginData.rowData(getString(StringRes2.time), dateList)
                .columnData(seriesName, valueList.toDoubleArray())
                .originSign(seriesName)
                .renderBy(PolyLineRenderer(PolyLineConfig(Palette.getChartColorArray(0)).apply {
                    setCouldLabelClick(true)
                }))
            // Left unused when there is no forecast; only the setData branch below decides what is
            // shown.
            val forecastData = TrendOriginData()
            if (forecastValueList != null) {
                forecastData.rowData(getString(StringRes2.time), dateList)
                    .run {
                        //预测数据
                        val edbForecast = getString(StringRes2.edb_forecast)
                        columnData(edbForecast, forecastValueList)
                            .originSign(edbForecast)
                            .renderBy(PolyLineRenderer(PolyLineConfig(Palette.getChartColorArray(1)).apply {
                                setCouldLabelClick(true)
                            }))
                    }
            }
            // Three x labels spread between the ends, a y-axis rule around zero, and the unit
            // shown above the y axis.
            binding.trendChart.apply {
                axisConfig.apply {
                    //X轴显示规则
                    setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(dateList, 3))
                    //X轴显示数量
                    setXSplitCount(3)
                    //Y轴零刻度附近规则
                    setLeftAxisRule(AroundZeroAxisRule())
                    //X轴内容间隔样式
                    setXAxisTextAlign(Flex.SPACE_BETWEEN)
                    //Y轴上方显示单位
                    setUnitList(
                        arrayListOf(
                            viewModel.detailData.value?.unitDisplay().orEmpty()
                        )
                    )
                }
                highlightConfig.apply {
                    // With a forecast, the highlight packager gets the second-to-last label, which
                    // is the last actual date. There the shifted series repeats the actual value,
                    // so that final line is dropped.
                    setHighlightPackager(
                        if (forecastValueList != null && dateList.size > 1)
                            DateHighlightPackager(dateList[dateList.size - 2])
                        else
                            PolyLinePackager()
                    )
                }
                if (forecastValueList != null) {
                    setData(listOf(trendOriginData, forecastData))
                } else {
                    setData(listOf(trendOriginData))
                }
            }

        } catch (e: Throwable) {

        }
    }

    /**
     * Builds highlight text: an "x:value" header line, then one "indicator:value+unit" line per
     * series. The last line is removed when the tapped x value equals date.
     */
    class DateHighlightPackager(val date: String) : HighlightContentPackager {
        override fun packHighlightContent(highlightData: List<HighlightData>): List<String>? {
            val contents = mutableListOf<String>()
            try {
                contents.add(highlightData[0].xIndicator.plus(":").plus(highlightData[0].xValue))
                highlightData.forEach {
                    // Series with a NaN y position are skipped, so padding points add no line.
                    if (it.yPosition.isNaN()) {
                        //点击空数据
                        return@forEach
                    }
                    contents.add(
                        it.yIndicator.plus(":").plus(it.yValue).plus(it.unit)
                    )
                }
                // 点中该日期时去掉最后一项
                if (highlightData[0].xValue == date) {
                    // Tapping the configured date removes the last line, which is the forecast
                    // series' repeat of the actual value there.
                    contents.removeLast()
                }
            } catch (e: Throwable) {

            }
            return contents
        }

    }

    /**
     * Returns the value one period back, used as the header's previous-period figure. It returns
     * 0.0 when there is no item, the frequency is unknown, there is no match, or an error occurs.
     */
    private fun getPreviousPeriodValue(
        date: String,
        dateList: List<String>,
        valueList: List<Double>
    ): Double {
        try {
            val item = selectedItem ?: return 0.0
            // timeFrequency is turned into a string first, so a null code becomes "null", which
            // getFrequencyName maps to an empty string.
            val frequency: String = getFrequencyName(item.timeFrequency.toString())
            var resolvedFrequency = frequency
            // An empty name falls back to the item's raw frequency text; both Chinese and English
            // names are matched below.
            if (resolvedFrequency.isEmpty()) {
                resolvedFrequency = item.frequency.orEmpty()
            }
            when (resolvedFrequency) {
                "周", "Weekly" -> {
                    // Weekly: the label exactly 52 weeks earlier must exist in dateList.
                    val previousYearDate =
                        DateFormatter.addWeeks(-52, date, dateFormat) ?: return 0.0
                    val previousYearIndex = dateList.indexOf(previousYearDate)
                    // The size check rejects a match on the appended forecast label, which has no
                    // entry in valueList.
                    if (previousYearIndex == -1 || previousYearIndex >= valueList.size) {
                        return 0.0
                    }
                    return valueList[previousYearIndex]
                }

                "日", "Daily" -> {
                    // Daily: the exact date one year earlier must exist, otherwise the result is
                    // 0.0.
                    val previousDate: String =
                        DateFormatter.addYears(-1, date, dateFormat) ?: return 0.0
                    val previousIndex = dateList.indexOf(previousDate)
                    if (previousIndex == -1 || previousIndex >= valueList.size) {
                        return 0.0
                    }
                    return valueList[previousIndex]
                }

                "月", "季", "年", "半年", "Monthly", "Year", "Quarterly", "Semi Annual" -> {
                    // Monthly and longer: one year earlier, reduced to year-month, matches the
                    // first label with that prefix, so any day in that month counts.
                    val previousDate: String =
                        DateFormatter.addYears(-1, date, dateFormat) ?: return 0.0
                    var previousIndex = -1
                    val previousMonthDate =
                        DateFormatter.convert(
                            previousDate,
                            dateFormat,
                            monthDisplayFormat
                        )
                    for (i in dateList.indices) {
                        if (dateList[i].startsWith(previousMonthDate) == true) {
                            previousIndex = i
                            break
                        }
                    }
                    if (previousIndex == -1 || previousIndex >= valueList.size) {
                        return 0.0
                    }
                    return valueList[previousIndex]
                }

                else -> return 0.0
            }
        } catch (e: Throwable) {
            return 0.0
        }
    }

    /**
     * Reacts only to ACTION_UP from a sender whose tag is the Int 200. It then builds a fresh
     * metadata popup each time.
     */
    override fun touchEvent(sender: View?, event: MotionEvent?) {
        if (sender == null || event == null) return
        try {
            if (event.action == MotionEvent.ACTION_UP) {
                // 弹出提示
                if (sender.tag is Int && sender.tag == 200) {
                    val bind = EdbInfoPopupBinding.inflate(layoutInflater)
                    bind.root
                        .setBackgroundColor(
                            ResourceUtils2.getThemeColor(
                                ColorIds.wind_menu_divider_color_black,
                                ColorIds.wind_menu_divider_color_white
                            )
                        )
                    bind.nameText.text = viewModel.detailData.value?.nameDisplay() ?: selectedItem?.name
                    bind.closeView.setOnClickListener { infoPopup?.dismiss() }
                    // Fields are filled only when detailData has arrived. The compact begin, end
                    // and update dates are shown in dashed form.
                    viewModel.detailData.value?.let {
                        bind.frequencyText.text = getFrequencyName(it.timeFrequency) // 更新频率
                        bind.beginDateText.text =
                            DateFormatter.convert(it.beginYear, compactDateFormat, dateFormat) // 开始时间
                        bind.endDateText.text = DateFormatter.convert(it.endYear, compactDateFormat, dateFormat) // 结束时间
                        bind.updateDateText.text = DateFormatter.convert(it.upDate, compactDateFormat, dateFormat) // 更新时间
                        bind.meaningText.text = it.meaningDisplay()
                        bind.unitText.text = it.unitDisplay()
                        bind.countryText.text = it.countryDisplay()
                        bind.sourceText.text = it.sourceDisplay()
                    }
                    // The fourth argument makes the popup focusable. It opens at the bottom of the
                    // content view, and the close button dismisses it.
                    infoPopup = PopupWindow(bind.root, MATCH_PARENT, WRAP_CONTENT, true)
                    infoPopup?.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0)
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * Does nothing without a code. The code is captured in the click listener.
     */
    private fun initSubscribe() {
        try {
            val c = code ?: return
            // Queries the current alert state; the alertSubscribedData observer draws the result.
            viewModel.checkEdbAlert(c)
            binding.subscribeLayout.setOnClickListener {
                // The subscription check runs inside AlertDataManager.execute, so add or delete is
                // chosen from its state at click time.
                AlertDataManager.getInstance().execute {
                    if (AlertDataManager.getInstance().isSubscribed(c)) {
                        viewModel.deleteEdbAlert(c)
                    } else {
                        viewModel.addEdbAlert(c)
                    }
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * Builds the group picker once and reuses it on later calls.
     */
    private fun showEditSectionPopup(context: Context) {
        try {
            if (sectionPopup == null) {
                @SuppressLint("InflateParams") val layout: View = LayoutInflater.from(context)
                    .inflate(LayoutRes2.view_edit_section, null)
                val popup = PopupWindow(context)
                popup.width = MATCH_PARENT
                popup.height = WRAP_CONTENT
                popup.setBackgroundDrawable(
                    ThemeUtils.getThemeDrawable(
                        context.resources,
                        DrawableRes2.bg_pop_black,
                        DrawableRes2.bg_pop_white
                    )
                )
                popup.isFocusable = true
                popup.isTouchable = true
                popup.isOutsideTouchable = false
                popup.contentView = layout
                sectionPopup = popup
                // 取消键
                layout.findViewById<View>(ViewIds.cancel_tv)
                    .setOnClickListener { sectionPopup?.dismiss() }
                val groupData = EDBPlateData.getInstance().getGroups()
                // With no groups it returns before the list is wired and before the popup is
                // shown.
                if (groupData.isNullOrEmpty()) return

                // 获取收藏分组
                val adapter = EDBGroupAdapter(this)
                val sectionListView = layout.findViewById<ListView>(ViewIds.section_listview)
                sectionListView.adapter = adapter
                // Moves the item when the tapped group is not the currently selected one: it is
                // added to the tapped group, then removed from the selected group.
                sectionListView.setOnItemClickListener { parent, view, position, id ->
                    if (position != EDBPlatePresenter.currentGroupIndex) {
                        // Both success and failure callbacks are empty, so the star state shown
                        // here does not change.
                        viewModel.addStarToGroup(EDBStarModel().apply {
                            Code = selectedItem?.code
                            Name = selectedItem?.name
                            Unit = selectedItem?.unit
                        }, position, {
                        }, {
                        })
                        viewModel.removeStarFromGroup(selectedItem?.code.orEmpty(), EDBPlatePresenter.currentGroupIndex, {
                        }, {
                        })
                    }
                    // The tapped group becomes MessageParser.groupIndex, and the toast names it
                    // even when no move happened.
                    MessageParser.groupIndex = position
                    ToastUtils2.show(getString(StringRes2.already_add_to) + adapter.getGroup(position).Name)
                    sectionPopup?.dismiss()
                }
                // The adapter receives all groups plus the name of the current group.
                adapter.setData(
                    groupData,
                    EDBPlateData.getInstance().getGroup(EDBPlatePresenter.currentGroupIndex).Name
                )
            }
            // Opens centered over mainBody.
            sectionPopup?.showAtLocation(mainBody, Gravity.CENTER, 0, 0)
        } catch (t: Throwable) {

        }
    }

    // 底部弹窗
    private fun showAlreadyAddedHint(context: Context) {
        // Shows the "added to group" hint once per favorite action, and only when the current
        // group exists.
        try {
            val item = EDBPlateData.getInstance().getGroup(EDBPlatePresenter.currentGroupIndex)
            if (item != null && firstVisit) {
                val string = ResourceUtils2.getString(StringRes2.already_add_to) + "\"" + item.Name + "\""
                // The popup and its text are set up on first use only; the edit link opens the
                // group picker.
                if (hintPopup == null) {
                    val layout: View = LayoutInflater.from(context)
                        .inflate(LayoutRes2.view_edit_section_hint, null)
                    val popup = PopupWindow()
                    popup.width = MATCH_PARENT
                    popup.height = WRAP_CONTENT
                    popup.setBackgroundDrawable(
                        ThemeUtils.getThemeDrawable(
                            context.resources,
                            DrawableRes2.bg_pop_black,
                            DrawableRes2.bg_pop_white
                        )
                    )
                    popup.isFocusable = true
                    popup.isTouchable = true
                    popup.isOutsideTouchable = false
                    popup.contentView = layout
                    hintPopup = popup
                    layout.findViewById<TextView>(ViewIds.hint_tv).text = string
                    layout.findViewById<View>(ViewIds.edit_tv).setOnClickListener {
                        showEditSectionPopup(
                            this@EdbDetailNewActivity
                        )
                    }
                }
                // Placed above the navigation bar plus 70 dp, so the bottom navigation area does
                // not cover it.
                hintPopup?.showAtLocation(
                    mainBody,
                    Gravity.BOTTOM,
                    0,
                    BarUtils.getNavBarHeight() + ConvertUtils.dp2px(70f)
                )
                // Scheduled with a delay of 3000 to dismiss the hint if it is still showing.
                AsyncRunner.create {
                    if (hintPopup?.isShowing == true) {
                        hintPopup?.dismiss()
                    }

                }.sendMessageDelayed(0, 3000)
                firstVisit = false
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Adds the indicator to the current group using the names cached from detailData.
     */
    private fun addFavorite() {
        try {
            val starModel = EDBStarModel()
            starModel.Code = selectedItem?.code
            starModel.Name = name
            starModel.enName = enName
            starModel.enUnit = enUnit
            starModel.Unit = unit
            firstVisit = true
            // The hint is shown before the request completes, so it appears even when the add
            // later fails.
            showAlreadyAddedHint(this)
            // On success, the star state, toast and broadcast run through AsyncRunner; the failure
            // callback is empty, so nothing changes on failure.
            viewModel.addStarToGroup(starModel, EDBPlatePresenter.currentGroupIndex, {
                AsyncRunner.create {
                    selectedItem?.isStared = true
                    updateStarState()
                    ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.add_favorite_success), Toast.LENGTH_SHORT)
                    // Broadcasts this action so any receiver registered for it learns that the
                    // favorites changed.
                    sendBroadcast(Intent("INTENT_ACTION_EDBCHANGE"))
                }.sendMessage(0)
            }, {
            })
        } catch (t: Throwable) {
        }
    }

    /**
     * Removes the indicator from the current group; it is a no-op when the item has no code.
     */
    private fun cancelFavorite() {
        try {
            selectedItem?.code?.let { code ->
                viewModel.removeStarFromGroup(code, EDBPlatePresenter.currentGroupIndex, {
                    // As in addFavorite, only the success path updates the star, shows the toast
                    // and broadcasts.
                    AsyncRunner.create {
                        selectedItem?.isStared = false
                        updateStarState()
                        ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.info_cancel_favorite_success), Toast.LENGTH_SHORT)
                        sendBroadcast(Intent("INTENT_ACTION_EDBCHANGE"))
                    }.sendMessage(0)
                }, {
                })
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Sets icon and label from isStared and re-installs the click listener on each call.
     */
    private fun updateStarState() {
        try {
            if (selectedItem?.isStared == true) {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                    binding.favoriteIcon.setImageResource(DrawableRes2.disk_tab_collect_selected_black)
                }else{
                    binding.favoriteIcon.setImageResource(DrawableRes2.disk_tab_collect_selected_white)
                }
                binding.favoriteText.text = ResourceUtils2.getString(StringRes2.cancel_favorite)
            } else {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                    binding.favoriteIcon.setImageResource(DrawableRes2.disk_tab_collect_unselected_black)
                }else{
                    binding.favoriteIcon.setImageResource(DrawableRes2.disk_tab_collect_unselected_white)
                }
                binding.favoriteText.text = ResourceUtils2.getString(StringRes2.favorite)
            }
            binding.favoriteLayout.setOnClickListener {
                // Only an explicit false adds; true or null both cancel.
                if (selectedItem?.isStared == false) {
                    addFavorite()
                } else {
                    cancelFavorite()
                }
            }
        } catch (e: Throwable) {

        }
    }

    private fun onTimeRangeSelected(text: String, index: Int) { // 重新请求数据
        // The index follows the tab order in setupTimeRangeTabs: 0 is year-to-date, 1 goes one
        // year back, 2 three years, 3 five years and 4 fifty years.
        startDate = when (index) {
            // Offsets count back from todayDate in compact form; an unknown index keeps the
            // current startDate.
            1 -> DateFormatter.addYears(-1, todayDate, compactDateFormat)
            2 -> DateFormatter.addYears(-3, todayDate, compactDateFormat)
            3 -> DateFormatter.addYears(-5, todayDate, compactDateFormat)
            4 -> DateFormatter.addYears(-50, todayDate, compactDateFormat)
            0 -> DateFormatter.todayString().substring(0, 4) + "0101"
            else -> startDate
        }
        // Only the range request is reissued, still ending at todayDate.
        if(skipFirstLoad){
            skipFirstLoad=false
        }else {
            viewModel.requestEdbData(code, startDate, todayDate)
        }

    }


    /**
     * Maps the codes "1" to "6" to localized names. Any other value, including null, gives an
     * empty string, which makes getPreviousPeriodValue fall back to the raw frequency.
     */
    private fun getFrequencyName(frequency: String?): String {
        return when (frequency) {
            "1" -> ResourceUtils2.getString(StringRes2.edb_daily)
            "2" -> ResourceUtils2.getString(StringRes2.edb_weekly)
            "3" -> ResourceUtils2.getString(StringRes2.edb_monthly)
            "4" -> ResourceUtils2.getString(StringRes2.edb_quarterly)
            "5" -> ResourceUtils2.getString(StringRes2.edb_half_year)
            "6" -> ResourceUtils2.getString(StringRes2.edb_year)
            else -> ""
        }
    }


    private fun onShareClicked(view: View) {
        showShare()
    }

    /**
     * Captures the content view as an image and opens the share sheet for it.
     */
    private fun showShare() {
        // An empty image path ends the callback without showing anything.
        CommonImageUtil.saveViewToImage(
            this,
            contentView,
            null, null,
            false
        ) callback@{ path: String? ->
            if (TextUtils.isEmpty(path)) {
                return@callback
            }
            // Type and mode are fixed values passed to ShareInfo.
            val info = ShareInfo()
            info.setType(8)
            info.setMode(0)

            info.setImagePath(path)
            val shareImageContent = ShareImageContent.Builder().setShareInfo(info).build()
            // Offers three channels in a normal popup share dialog.
            ShareDialogBuilder.with(this@EdbDetailNewActivity)
                .setPopupType(SharePopupTypeEnum.NORMAL_POPUPVIEW)
                .setChannels(
                    ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT,
                    ShareChannelEnum.SHARE_WECHAT_MOMENTS
                )
                .setContent(shareImageContent)
                .show()
        }
    }

    /**
     * Switches the visible tab fragment in one transaction: hide the current one, create the
     * target if needed, then add or show it.
     */
    private fun showFragment(index: Int) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            currentFragment?.let {
                transaction.hide(it)
            }
            // An unknown index leaves currentFragment unchanged, so the one just hidden is shown
            // again.
            when (index) {
                0 -> {
                    if (dataFragment == null) {
                        dataFragment = EDBDataFragment()
                    }
                    currentFragment = dataFragment
                }

                1 -> {
                    if (statisticsFragment == null) {
                        statisticsFragment = EDBStatisticsFragment()
                    }
                    currentFragment = statisticsFragment
                }

                2 -> {
                    if (newsFragment == null) {
                        // The news fragment gets the item name at creation only; later name
                        // changes do not reach it.
                        newsFragment = EDBNewsFragment().apply {
                            arguments = Bundle().apply {
                                putString("edb_name", selectedItem?.name)
                            }
                        }


                    }
                    currentFragment = newsFragment
                }
            }

            // The first display adds the fragment to the container; later ones only show it.
            currentFragment?.let {
                if (!it.isAdded) {
                    transaction.add(ViewIds.container, it)
                } else {
                    transaction.show(it)
                }
                // The statistics tab is refreshed on every switch to it, because refreshChartData
                // updates it only while it is current.
                if (index == 1) {
                    updateStatistics()
                }
            }
            transaction.commit()
        } catch (e: Throwable) {

        }
    }

}
