/*
 * Charts a security's main-capital net inflow and outflow history as two histograms plus a
 * close-price line, and publishes a title carrying the interval's summed net flow. onInitParams
 * reads the code and tab index, then posts requestData, which registers the title communicator and
 * subscribes speedListModel to that code. The report table arrives through onMainReportData and
 * handleReportTable, which store mReportBean on the UI thread and call drawChart. Live snapshots
 * go through onSpeedCallback and applySpeedData, which update mClosePrice and mCurrentNetFlow and
 * redraw when the report has no row for today. drawChart merges the last N report rows with a
 * synthetic "today" row built from that live state, and stores the title in mTitleText, which the
 * communicator reads back.
 */
package com.selmetix.f5.bottom.view.capital

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.selmetix.f5.bottom.manager.ViewCommunicator
import com.selmetix.f5.bottom.model.F5ConfigTabIndexBaseModel
import com.selmetix.f5.bottom.model.capital.F5CapitalNetFlowHistoryBean
import com.selmetix.f5.bottom.model.capital.F5CapitalNetFlowHistoryModel
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.faster.model.Table
import com.selmetix.util.AppLanguageUtils

import eu.ISpeedCallback
import eu.SpeedListModel

import java.util.Calendar

import app.config.DateUtils3
import app.config.JsonUtils2
import app.config.ResourceUtils2
import app.config.isSameText
import app.config.safeGet

import f5.databinding.NetFlowHistoryBinding

import converter.Table2ModelConverter

import tt.NumberFormatter

import v7.ColorUtils2

import vc.R

import kotlin.math.abs

import ui.chart.config.AdaptiveAxisConfig
import ui.chart.config.DotLineConfig
import ui.chart.config.HistogramConfig
import ui.chart.data.origin.HistogramData
import ui.chart.data.origin.TrendOriginData
import ui.chart.enums.Flex
import ui.chart.renderer.EvenlyDotLineRenderer
import ui.chart.renderer.HistogramRenderer
import ui.chart.renderer.ZeroLineAxisRenderer
import ui.chart.rule.AroundZeroAxisRule
import ui.chart.rule.FixedTextAxisRule
import ui.chart.rule.UnitAxisRule
import ui.chart.rule.highlight.PolyLinePackager
import ui.chart.utils.CalculateUtil
import ui.chart.utils.Palette
import ui.utils.CalculateUtils
import ui.wui.groupreport.IInitParamsCallback
import ui.wui.groupreport.ITableDataCallback

/**
 *  F5 详情页
 *  资金流详情 - 净流入额历史
 */
class F5CapitalNetFlowHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ITableDataCallback, IInitParamsCallback, ISpeedCallback {

    /**
     * Set only by onInitParams; it is both the key looked up in the speed snapshot map and the key
     * passed to ViewCommunicator.obtain.
     */
    private var mWindCode: String? = null
    /**
     * Selects the row cap in getMaxItemNumber and the subtitle in getSubTitle; null or any other
     * value means every report row is drawn and the subtitle is empty.
     */
    private var mTabIndex: Int? = null    // 0: 5日  1: 10日  2: 20日  3: 60日

    // 标题互动
    private var mCommunicator: ViewCommunicator? = null
    /**
     * Last title built by drawChart; the communicator callback returns it on demand, so it stays
     * null until drawChart has had data to show.
     */
    private var mTitleText: CharSequence? = null

    /**
     * Inflated with attachToParent = true, so the layout's views become children of this
     * LinearLayout during construction.
     */
    private val binding: NetFlowHistoryBinding = NetFlowHistoryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Indicator ids subscribed for every code added in requestData; onSpeedCallback reads 3 and
     * 463–466 from each snapshot.
     */
    private val speedListModel = SpeedListModel().addIndicators(
        1,
        3,          // 最新价 (DI_NEWPRICE)
        390,
        463,        // DI_VIND_L2_AMOUNT1_IN
        464,        // DI_VIND_L2_AMOUNT1_OUT
        465,        // DI_VIND_L2_AMOUNT2_IN
        466,        // DI_VIND_L2_AMOUNT2_OUT
        467,
        468,
        469,
        470,
        392,
        395,
        398,
        401,
        187,
    )

    // region ========== 报表数据 ==========

    // 报表数据及主力净流入额、净流出额的名字
    private var mReportBean: F5CapitalNetFlowHistoryBean? = null

    // endregion

    // region ========== 请求数据 变化数据 ==========

    // 最新收盘价
    private var mClosePrice: Double? = null

    // 当前净流入额
    private var mCurrentNetFlow: Double? = null

    // endregion

    init {
        init()
    }

    private fun init() {

    }


    // ============================================== 对外方法 ==============================================

    /**
     * 注册互动Communicator
     */
    private fun registerCommunicator() {
        // Does nothing while mWindCode is null, so when the view attaches before onInitParams, the
        // call made from requestData is the one that actually obtains a communicator.
        try {
            mWindCode?.let { windCode ->
                mCommunicator = ViewCommunicator.obtain(windCode)?.apply {
                    // The callback reads mTitleText each time it is asked, so a title rebuilt
                    // later by drawChart is returned without registering again.
                    setCallback(object : ViewCommunicator.CommunicatorCallback {
                        // 提供标题文本
                        override fun getTitle(): CharSequence? {
                            try {
                                return mTitleText
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView\$registerCommunicator\$1\$1",
                                    e
                                )
                            }
                            return null
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    /**
     * 填充图表
     */
    private fun drawChart() {
        try {

            // Made visible on every draw, including a draw that has only the live row and no
            // report data.
            binding.trendChart.visibility = View.VISIBLE

            // Copied to a local so the null check and the abs test below smart-cast one stable
            // value while the field may change between posts.
            val currentNetFlow: Double? = mCurrentNetFlow
            // 是否缺少今日数据
            val model: F5CapitalNetFlowHistoryModel? =
                if (!hasTodayData() && currentNetFlow != null && abs(currentNetFlow) > 1e-6) {
                    // 当前最新净流入额 !== 0 && 没有今天的数据, 新构造1个
                    F5CapitalNetFlowHistoryModel().apply {
                        // Holds today's date text; parsing it back gives the millis of today's
                        // midnight, which is stored as the row's timestamp.
                        val stampInMillis = DateUtils3.getInstance().formatNow("yyyy-MM-dd")
                        reportTimestamp =
                            DateUtils3.getInstance().parseToMillis(stampInMillis, "yyyy-MM-dd").toString()
                        reportDate = stampInMillis
                    }
                } else {
                    null
                }

            // These four lists are parallel, one entry per x position; every append path below
            // adds to all four, so their lengths must stay equal.
            val xData = ArrayList<String>()
            val netFlowInData = ArrayList<Double>()
            val netFlowOutData = ArrayList<Double>()
            val closePriceData = ArrayList<Double>()
            // Accumulates the title total in yuan: report values are multiplied by their unit
            // scale, and the live flow, already in yuan, is added as is.
            var maxValue = 0.0                          // 区间净流入额合计（单位：元）
            var hasReportData = false
            // Becomes true when report rows were drawn or a live row was added; only then is the
            // title rebuilt.
            var shouldGetFlowUnit = false
            var netFlowInName = ""
            var netFlowOutName = ""
            var closePriceName = ""
            var netFlowUnit: String? = ""

            // 1. 报表数据, 通过时间戳判断按理也不会出现重复数据
            mReportBean?.run {

                netFlowInName = mainNetFlowInName
                netFlowOutName = mainNetFlowOutName
                closePriceName = this.closePriceName

                val dataModels = this.dataModels
                if (!dataModels.isNullOrEmpty()) {

                    // 根据tab数值做截取, 取最后X条数据作为: [ x, x......,x, today(可能不存在) ] 渲染
                    var startIndex: Int
                    // Example with 30 rows and tab 1 (cap 10): with a live row, startIndex = 30 −
                    // 10 + 1 = 21, giving 9 report bars plus today; without one it is 20, giving
                    // 10 report bars. With 3 rows and cap 5 the result −2 is clamped to 0. A cap
                    // of −1 keeps all rows.
                    val size = dataModels.size
                    val maxItemNumber: Int = getMaxItemNumber()

                    if (maxItemNumber < 0) {
                        startIndex = 0
                    } else {
                        startIndex = size - maxItemNumber + if (model == null) {
                            0
                        } else {
                            1
                        }
                        if (startIndex < 0) {
                            startIndex = 0
                        }
                    }

                    // 单位倍率, 用于流入流出加总
                    val unitScale = getUnitScale(true)
                    var netFlowIn: Double
                    var netFlowOut: Double
                    var index: Int = startIndex
                    while (index < size) {
                        dataModels.safeGet(index)?.let {
                            // parseFlow turns null or non-numeric text into NaN. NaN is left out
                            // of the sum but still appended, so every date keeps its bar slot.
                            netFlowIn = parseFlow(it.mainNetFlowIn)
                            netFlowOut = parseFlow(it.mainNetFlowOut)
                            if (!netFlowIn.isNaN()) {
                                maxValue += netFlowIn * unitScale
                            }
                            if (!netFlowOut.isNaN()) {
                                maxValue += netFlowOut * unitScale
                            }
                            // 1. 时间/日期
                            xData.add(it.reportDate ?: "")
                            // 2. 主力流入额
                            netFlowInData.add(netFlowIn)
                            // 3. 主力流出额
                            netFlowOutData.add(netFlowOut)
                            // 4. 收盘价
                            closePriceData.add(parseFlow(it.closePrice))
                        }
                        ++index
                    }

                    // 到此表格请求结束, 可以确认1个前提条件: 若存在数据则, 必定已拿到单位信息
                    netFlowUnit = getUnit(true)
                    shouldGetFlowUnit = true
                    hasReportData = true
                }
            }

            // 2. 补充"今日"数据, 今日缺少全量数据, 只需要补1个条目
            if (!shouldGetFlowUnit && model != null) {
                netFlowUnit = getUnit(false)
                shouldGetFlowUnit = true
            }

            if (model != null) {
                // The live row uses the report's scale when report rows exist, so its bar matches
                // their unit; otherwise it uses the live scale. A non-positive scale (0 comes from
                // getUnitScale's catch path) skips the division, and the row is then appended with
                // NaN values.
                getUnitScale(hasReportData).takeIf { it > 0 }?.apply {
                    // 避免单位倍率为0
                    currentNetFlow?.let {
                        // 单位倍率, 用于流入流出加总
                        maxValue += it
                        // A positive flow fills only the inflow field and a negative one only the
                        // outflow field, keeping its sign. For example, −25000 with scale 10000
                        // sets the outflow to −2.5, formatted to 2 decimals.
                        if (it > 0) {
                            model.mainNetFlowIn = NumberFormatter.formatDecimal(it / this, 2)
                        } else if (it < 0) {
                            // 当前网络流, 只会为负数或者正数, 直接user else也是可以的
                            model.mainNetFlowOut = NumberFormatter.formatDecimal(it / this, 2)
                        }
                    }
                    // The close price is copied only inside the positive-scale branch; otherwise
                    // the row's close price stays unset and plots as NaN.
                    mClosePrice?.let {
                        model.closePrice = NumberFormatter.formatDecimal(it, 2)
                    }
                }

                // 1. 时间/日期
                xData.add(model.reportDate ?: "")

                // 2. 主力流入额
                netFlowInData.add(parseFlow(model.mainNetFlowIn))

                // 3. 主力流出额
                netFlowOutData.add(parseFlow(model.mainNetFlowOut))

                // 4. 收盘价
                closePriceData.add(parseFlow(model.closePrice))
            }

            // 无表头名字兼容
            if (TextUtils.isEmpty(netFlowInName.trim())) {
                netFlowInName = ResourceUtils2.getString(R.string.main_net_flow)
            }
            if (TextUtils.isEmpty(netFlowOutName.trim())) {
                netFlowOutName = ResourceUtils2.getString(R.string.main_net_flow_out)
            }
            if (TextUtils.isEmpty(closePriceName.trim())) {
                closePriceName = ResourceUtils2.getString(R.string.close_right)
            }

            // 主力流入
            val creditSingleModel = HistogramData()
            creditSingleModel.rowData(
                ResourceUtils2.getString(R.string.time),
                xData,
                CalculateUtil.transformTime(xData),
            )
            creditSingleModel.columnData(
                netFlowInName, netFlowInData.toDoubleArray()
            )
            creditSingleModel.setLabel(netFlowInName)
            // Inflow bars take the rise/fall color for a positive value and outflow bars take it
            // for a negative one.
            creditSingleModel.renderBy(
                HistogramRenderer(HistogramConfig(ColorUtils2.getRiseFallColor(1.0)))
            )

            // 主力流出
            val creditBalanceModel = HistogramData()
            creditBalanceModel.rowData(
                ResourceUtils2.getString(R.string.time),
                xData,
                CalculateUtil.transformTime(xData),
            )
            creditBalanceModel.columnData(
                netFlowOutName, netFlowOutData.toDoubleArray()
            )
            creditBalanceModel.setLabel(netFlowOutName)
            creditBalanceModel.renderBy(
                HistogramRenderer(HistogramConfig(ColorUtils2.getRiseFallColor(-1.0)))
            )

            // 收盘价
            val closePriceModel = TrendOriginData()
            closePriceModel.rowData(
                ResourceUtils2.getString(R.string.time),
                xData,
                CalculateUtil.transformTime(xData),
            )
            closePriceModel.columnData(
                closePriceName,
                closePriceData.toDoubleArray(),
                false
            )
            closePriceModel.setLabel(closePriceName)
            closePriceModel.renderBy(
                EvenlyDotLineRenderer(
                    DotLineConfig(Palette.getChartColor(1))
                )
            )

            binding.trendChart.apply {
                // Axis, label and highlight settings are applied before the data is assigned on
                // the same chart instance.
                setAxisRender(ZeroLineAxisRenderer(AdaptiveAxisConfig()))
                getLabelConfig().paddingBottom = 0f
                getAxisConfig().apply {
                    paddingLeft = 0f
                    paddingRight = 0f
                    setXAxisTextAlign(Flex.SPACE_BETWEEN)
                    setXAxisRule(
                        FixedTextAxisRule.getInstanceFromTexts(xData, 3)
                    )
                    setLeftAxisRule(
                        UnitAxisRule("", AroundZeroAxisRule())
                    )
                    // The unit list holds the flow unit first and the yuan resource string second.
                    setUnitList(
                        arrayListOf(netFlowUnit, ResourceUtils2.getString(R.string.f5_yuan))
                    )
                }
                getTitleConfig().paddingBottom = 0f
                getHighlightConfig().highlightPackager = PolyLinePackager()
                // Order matters: the inflow histogram, the outflow histogram, then the close-price
                // line.
                data = arrayListOf(creditSingleModel, creditBalanceModel, closePriceModel)
            }

            if (shouldGetFlowUnit) {
                // Builds "subtitle total". netFlowStart and netFlowEnd are taken from the builder
                // length around the appended amount, so the span colors only the number, with a
                // color chosen by the sign of maxValue.
                val titleText = SpannableStringBuilder().apply {
                    // 标题
                    append(getSubTitle())
                    append(" ")

                    // 标题-当前净流入额格式化
                    val netFlowStart = length
                    // 当前净流入额(以元显示)
                    val netFlowText: String = NumberFormatter.formatAmount(maxValue, 2)
                    append(netFlowText)
                    val netFlowEnd = length

                    setSpan(
                        ForegroundColorSpan(ColorUtils2.getRiseFallColor(maxValue)),
                        netFlowStart,
                        netFlowEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                mTitleText = titleText
                // The stored field serves later getTitle calls; the notification pushes the new
                // text to a listener that is already showing it.
                mCommunicator?.notifyTitleChanged(titleText)
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    /**
     * 辅助请求时间范围
     */
    private fun getMaxItemNumber(): Int {
        try {
            // −1 means no cap in drawChart. The catch fallback of 0 would make startIndex equal to
            // size (plus 1), so no report rows would be drawn.
            return when (mTabIndex) {
                0 -> {  // 5日
                    5
                }
                1 -> {  // 10日
                    10
                }
                2 -> {  // 20日
                    20
                }
                3 -> {  // 60日
                    60
                }
                else -> {
                    -1
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return 0
    }

    /**
     * 获取单位, fromReport = true | false <--> 报表数据 | 速度数据
     */
    fun getUnit(fromReport: Boolean): String? {
        try {
            // A unit is used when both sides agree after trimming or only one side is non-empty;
            // that single unit is returned untrimmed. If the two units differ, both are empty, or
            // there is no bean, the result is "". The live path returns the unit half of the
            // language-specific pair for mCurrentNetFlow, or "" when that is null. An exception
            // returns null.
            if (fromReport) {
                mReportBean?.run {
                    val inUnit = mainNetFlowInUnit
                    val outUnit = mainNetFlowOutUnit
                    return if (
                        !TextUtils.isEmpty(inUnit) && !TextUtils.isEmpty(outUnit) &&
                        inUnit.trim().isSameText(outUnit.trim())
                    ) {
                        inUnit.trim()
                    } else if (!TextUtils.isEmpty(inUnit) && TextUtils.isEmpty(outUnit)) {
                        inUnit
                    } else if (!TextUtils.isEmpty(outUnit) && TextUtils.isEmpty(inUnit)) {
                        outUnit
                    } else {
                        ""
                    }
                }
            } else {
                mCurrentNetFlow?.let { flow ->
                    // 速度返回之时, 已经拿到数据, 可以进行数据转化
                    return if (AppLanguageUtils.isChinese()) {
                        CalculateUtils.getCNValueUnitPair(flow).second
                    } else {
                        CalculateUtils.getENValueUnitPair(flow).second
                    }
                }
            }
            return ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return null
    }

    /**
     * 获取单位映射值, fromReport = true | false <--> 报表数据 | 速度数据
     */
    fun getUnitScale(fromReport: Boolean): Long {
        // This uses the same unit selection as getUnit and must stay in sync with it, or labels
        // and scaling would disagree. The live path truncates the pair's numeric half to Long and
        // returns 1 when there is no live flow. An exception returns 0, which drawChart's takeIf
        // filters out.
        try {
            if (fromReport) {
                var unit = ""
                mReportBean?.run {
                    val inUnit = mainNetFlowInUnit
                    val outUnit = mainNetFlowOutUnit
                    unit = if (
                        !TextUtils.isEmpty(inUnit) && !TextUtils.isEmpty(outUnit) &&
                        inUnit.trim().isSameText(outUnit.trim())
                    ) {
                        inUnit.trim()
                    } else if (!TextUtils.isEmpty(inUnit) && TextUtils.isEmpty(outUnit)) {
                        inUnit
                    } else if (!TextUtils.isEmpty(outUnit) && TextUtils.isEmpty(inUnit)) {
                        outUnit
                    } else {
                        ""
                    }
                }
                return CalculateUtils.convertReportUnitToNumber(unit)
            } else {
                mCurrentNetFlow?.let { flow ->
                    // 速度返回之时, 已经拿到数据, 可以进行数据转化
                    return if (AppLanguageUtils.isChinese()) {
                        CalculateUtils.getCNValueUnitPair(flow).first.toLong()
                    } else {
                        CalculateUtils.getENValueUnitPair(flow).first.toLong()
                    }
                }
                return 1L
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return 0
    }

    /**
     * 获取tab的name
     */
    private fun getSubTitle(): String? {
        try {
            // Any other tab index gives an empty subtitle, so the title then starts with a space
            // before the amount.
            return when (mTabIndex) {
                0 -> {
                    ResourceUtils2.getString(R.string.main_flow_5)
                }
                1 -> {
                    ResourceUtils2.getString(R.string.main_flow_10)
                }
                2 -> {
                    ResourceUtils2.getString(R.string.main_flow_20)
                }
                3 -> {
                    ResourceUtils2.getString(R.string.main_flow_60)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return null
    }

    /**
     * 判断报表是否包含: 今日数据(报表不含今日数据时才需要添加实时数据)
     */
    fun hasTodayData(): Boolean {
        try {

            // Without a report the answer is false, which lets drawChart and applySpeedData add a
            // live "today" row before the report arrives.
            val reportBean = mReportBean ?: return false
            val dataModels = reportBean.dataModels
            val count = dataModels?.size ?: 0
            // 今日文字时间戳
            val todayStamp = DateUtils3.getInstance().formatNow("yyyy-MM-dd")
            // 转换日期
            val todayTime = Calendar.getInstance().apply {
                // Today is re-parsed from its formatted text, and only year, month and day are
                // compared, in the default Calendar's time zone.
                time = DateUtils3.getInstance().parse(
                    todayStamp, "yyyy-MM-dd"
                )
            }
            val todayYear = todayTime.get(Calendar.YEAR)
            val todayMonth = todayTime.get(Calendar.MONTH)
            val todayDate = todayTime.get(Calendar.DATE)

            // One Calendar is reused for every row; each iteration overwrites its millis before
            // reading any fields.
            val modelTime = Calendar.getInstance()
            for (i in 0 until count) {

                val model = dataModels?.safeGet(i) ?: continue
                // 转换日期, 无有效时间戳时视为今日数据
                val modelStamp: Long = model.reportTimestamp?.toLongOrNull() ?: return true
                if (modelStamp < 0) {
                    return true
                }

                modelTime.timeInMillis = modelStamp

                val modelYear = modelTime.get(Calendar.YEAR)
                val modelMonth = modelTime.get(Calendar.MONTH)
                val modelDate = modelTime.get(Calendar.DATE)

                if (todayYear == modelYear && todayMonth == modelMonth && todayDate == modelDate) {
                    // 同1天
                    return true
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return false
    }

    /**
     * 解析单值
     */
    fun parseFlow(
        data: String?,
    ): Double {
        try {
            // "1.5" parses to 1.5; null or "--" gives NaN, which the chart receives as a missing
            // value. The catch fallback is 0.0.
            return data?.toDoubleOrNull() ?: Double.NaN
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return 0.0
    }

    // ============================================== 生命周期 ===============================================
    public override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            // Registration also runs from requestData; whichever call runs after mWindCode is set
            // installs the callback.
            registerCommunicator()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    public override fun onDetachedFromWindow() {
        // The callback is cleared before super so the communicator no longer holds this view once
        // it is detached.
        try {
            // 释放互动
            mCommunicator?.setCallback(null)
            super.onDetachedFromWindow()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    // ============================================== 协议回调 ==============================================
    override fun onInitParams(params: Any?) {
        try {
            // Only a JSON string is handled; any other params type, or JSON that fails to parse,
            // leaves the view without a code and sends no request.
            if (params is String) {
                JsonUtils2.fromJson(
                    params, F5ConfigTabIndexBaseModel::class.java
                )?.run {
                    mWindCode = windCode
                    mTabIndex = tabIndex

                    mWindCode?.run {
                        // Posting defers the request to the view's message queue; `this` here is
                        // the wind code string from the run block.
                        post { requestData(this) }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    /**
     * 配置文件接口请求回调
     */
    override fun onMainReportData(data: Any?) {
        try {
            // A non-Table argument throws on the cast, and the error is caught and logged here;
            // null passes through to handleReportTable.
            handleReportTable(data as Table?)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    /**
     * 处理速度数据
     */
    override fun onSpeedCallback(map: MutableMap<String, IndicatorSnapshot>?): Boolean {
        try {
            if (map != null) {
                val windCode = mWindCode
                // Only the snapshot for the current code is used; any other map falls through to
                // the interface default.
                if (windCode != null && map.containsKey(windCode)) {
                    map[windCode]?.let { snapshot ->

                        // 最新价 (DI_NEWPRICE)
                        val closePrice = snapshot.getIndicatorValue(3).toDoubleOrNull()

                        // 净流入1 (DI_VIND_L2_AMOUNT1_IN)
                        val netMoneyIn1 = snapshot.getIndicatorValue(463).toDoubleOrNull()

                        // 净流入2 (DI_VIND_L2_AMOUNT2_IN)
                        val netMoneyIn2 = snapshot.getIndicatorValue(465).toDoubleOrNull()

                        // 净流出1 (DI_VIND_L2_AMOUNT1_OUT)
                        val netMoneyOut1 = snapshot.getIndicatorValue(464).toDoubleOrNull()

                        // 净流出2 (DI_VIND_L2_AMOUNT2_OUT)
                        val netMoneyOut2 = snapshot.getIndicatorValue(466).toDoubleOrNull()

                        // Parsed values are posted so the state updates and chart redraws run on
                        // the UI thread, the same thread where handleReportTable writes
                        // mReportBean.
                        post {
                            applySpeedData(
                                closePrice,
                                netMoneyIn1,
                                netMoneyIn2,
                                netMoneyOut1,
                                netMoneyOut2
                            )
                        }
                        // Returns true once the current code's snapshot has been handed off; the
                        // values are applied later by the posted task.
                        return true
                    }
                }
            }
            // 未命中当前代码时, 调用默认实现
            return super<ISpeedCallback>.onSpeedCallback(map)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
        return false
    }

    /**
     * 收集速度数据
     */
    override fun returnSpeedListModel(): SpeedListModel? {
        return try {
            // Always the same instance; its indicators are fixed at construction, and requestData
            // adds the code.
            this@F5CapitalNetFlowHistoryView.speedListModel
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
            null
        }
    }

    // =============================================== 数据伴生 ==============================================

    /**
     * 3. 请求数据
     */
    private fun requestData(windCode: String) {
        // Order: register the communicator, reset the model, then add the code.
        try {
            // 1.1 注册互动
            registerCommunicator()

            // 1.2
            speedListModel.reset()

            // 1.3 注册模型
            speedListModel.addWindCode(windCode)

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    /**
     * 4. 处理报表数据
     */
    fun handleReportTable(
        table: Table?,
    ) {
        try {
            // The interface default runs first, even for a null table, which then stops here.
            super<ITableDataCallback>.onMainReportData(table)

            table ?: return

            // Conversion runs on the calling thread; only the state write and drawing are posted.
            val list = Table2ModelConverter().convert(
                F5CapitalNetFlowHistoryModel::class.java, table
            )

            post {
                try {
                    // 3.1 保存报表数据
                    mReportBean = F5CapitalNetFlowHistoryBean().apply {
                        // 数据模型
                        dataModels = list.toTypedArray()
                        // 表头名字与单位
                        mainNetFlowInName = table.getHeader("MainNetFlowIn")?.colName ?: ""
                        mainNetFlowOutName =
                            table.getHeader("MainNetFlowOut")?.colName ?: ""
                        closePriceName = table.getHeader("ClosePrice")?.colName ?: ""
                        mainNetFlowInUnit = table.getHeader("MainNetFlowIn")?.cellUnit ?: ""
                        mainNetFlowOutUnit =
                            table.getHeader("MainNetFlowOut")?.cellUnit ?: ""
                    }
                    // 绘制表格
                    drawChart()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    /**
     * 5. 处理速度数据
     */
    private fun applySpeedData(
        closePrice: Double?,
        netMoneyIn1: Double?,
        netMoneyIn2: Double?,
        netMoneyOut1: Double?,
        netMoneyOut2: Double?
    ) {
        try {
            // Set when any value changed, so a snapshot with no parsable fields causes no redraw.
            var needReAccount = false
            closePrice?.let {
                mClosePrice = it
                needReAccount = true
            }

            if (
                netMoneyIn1 != null ||
                netMoneyIn2 != null ||
                netMoneyOut1 != null ||
                netMoneyOut2 != null
            ) {
                // Missing parts count as 0. For example in1 = 300, out1 = 100, in2 = 50 and out2
                // absent give 300 − 100 + 50 − 0 = 250. If all four are null, the previous flow is
                // kept.
                mCurrentNetFlow =
                    (netMoneyIn1 ?: 0.0) - (netMoneyOut1 ?: 0.0) + (netMoneyIn2 ?: 0.0) - (netMoneyOut2 ?: 0.0)
                needReAccount = true
            }

            // 仅在必要条件下再重新渲染图表, 因为需要判断是否能补1天数据, 所以直接重绘 (可以对key|change进行Map缓存, 避免无意义的绘制)
            if (needReAccount && !hasTodayData()) {
                drawChart()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5CapitalNetFlowHistoryView", e)
        }
    }

    companion object

}
