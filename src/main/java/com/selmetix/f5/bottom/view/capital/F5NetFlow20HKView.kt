/*
 * Shows a capital-flow card for a quote. The card lists inflow and outflow amounts in four
 * order-size tiers, their totals, the main figures (super plus big tiers) and a ring chart of each
 * tier's share. initData binds the views and then observes FundDataCache. A summary quote triggers
 * a full read of every indicator, and its UI refresh is posted to the view's queue; a realtime
 * quote without history data triggers a partial read that overwrites only the indicators it
 * carries. Both paths keep per-tier amounts in fields and end in updateFlowRateViews, which fills
 * the tier amount texts and redraws the pie, using netFlow for its centre.
 */
package com.selmetix.f5.bottom.view.capital

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import liveview.LiveViewBase
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.speed.data.RealQuoteItem
import com.selmetix.util.AppLanguageUtils
import app.config.ResourceUtils2
import fund.FundDataCache
import formatter.NumberFormatter
import ui.chart.charts.PieChart
import ui.chart.config.PieConfig
import ui.chart.config.PieLabelConfig
import ui.chart.data.origin.PieChartData
import ui.chart.data.origin.PieItem
import ui.chart.enums.Location
import ui.chart.renderer.pie.ArcRenderer
import ui.chart.utils.ColorArray
import theme.ColorUtils2
import theme.ThemeUtils
import res.ColorResources
import res.DrawableRes2
import res.IdRes2
import res.LayoutIds
import res.StringRes2
import colorres.ColorRes2
import chartlabel.PieLabelRenderer
import ye.toFloatValue

/**
 * 资金流向
 */
class F5NetFlow20HKView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : F5BaseCapitalItemVIew(context, attrs, defStyleAttr), LiveViewBase {

    /**
     * Ratios read by the full update from codes 398 and 401, with 401 also refreshed by the
     * realtime path. They are read only to decide whether the overview card is hidden.
     */
    private var mainFlowRatioA = 0f
    private var mainFlowRatioB = 0f
    /**
     * Total inflow minus total outflow across all four tiers. Both update paths set it before they
     * reach updateFlowRateViews, and updatePieChart reads it for the chart's centre title and
     * subtitle.
     */
    var netFlow = 0f
    /**
     * Assigned in initView; updatePieChart writes to it, so initView has to run before any cache
     * data is handled.
     */
    lateinit var flowPieChart: PieChart

    //流入比率
    private var inSuperRateText: TextView? = null
    private var inBigRateText: TextView? = null
    private var inMiddleRateText: TextView? = null
    private var inSmallRateText: TextView? = null

    //流出比率
    private var outSuperRateText: TextView? = null
    private var outBigRateText: TextView? = null
    private var outMiddleRateText: TextView? = null
    private var outSmallRateText: TextView? = null

    //金额
    private var inSuperValueText: TextView? = null
    private var inBigValueText: TextView? = null
    private var inMiddleValueText: TextView? = null
    private var inSmallValueText: TextView? = null

    /**
     * The amount texts show a tier amount divided by 10000, formatted with 2 as the decimal
     * argument; updateFlowRateViews writes them.
     */
    private var outSuperValueText: TextView? = null
    private var outBigValueText: TextView? = null
    private var outMiddleValueText: TextView? = null
    private var outSmallValueText: TextView? = null

    /**
     * Raw tier amounts kept between updates. The realtime path overwrites only the ones whose
     * indicator is present, so the totals it computes can mix new values with values kept from
     * earlier items.
     */
    private var superInFlow = 0f   // 超大单流入
    private var bigInFlow = 0f     // 大单流入
    private var superOutFlow = 0f  // 超大单流出
    private var bigOutFlow = 0f    // 大单流出
    private var middleInFlow = 0f  // 中单流入
    private var smallInFlow = 0f   // 小单流入
    private var middleOutFlow = 0f // 中单流出
    private var smallOutFlow = 0f  // 小单流出

    /**
     * Main net inflow: super plus big inflow minus super plus big outflow. Only the full update
     * sets it, and doInvisible resets it to zero.
     */
    var mainNetFlow = 0f //主力净流入
    private var mainFlowRatioY = 0f
    private var mainFlowRatioZ = 0f
    /**
     * Tier amounts divided by 10000. Slots 0 to 3 hold super, big, middle and small inflow; slots
     * 4 to 7 hold small, middle, big and super outflow. This order matches the pie colours: four
     * red shades, then four green.
     */
    private var flowAmounts = FloatArray(8) //金额
    /**
     * Each slot's share of the sum of all eight amounts, as a percent; it is recomputed on every
     * chart redraw.
     */
    private var flowPercents = FloatArray(8) //百分比

    /**
     * initView runs before observe so the handlers find their views already bound. One cache
     * update can run both branches: the full read for a summary quote, and then, when there is no
     * history data, the partial realtime read applied on top.
     */
    override fun initData() {
        super.initData()
        initView()
        observe(FundDataCache::class.java) { data ->
            //静态数据
            if (data.hasSummaryQuote()) {
                data.getRealQuoteItem()?.let { item -> onFlowDataUpdate(this, item) }
            }

            //实时变化的数据
            if (!data.hasHistoryData() && data.hasRealtimeQuote()) {
                data.getRealQuoteItem()?.let { item -> onMainFlowUpdate(this, item) }
            }

        }

    }


    /**
     * Binds the tier rate and amount texts and the pie chart from the inflated content. The
     * overview texts are not cached here; each refresh looks them up again.
     */
    private fun initView() {
                flowPieChart = findViewById(IdRes2.net_flow_pie_chart)
                inSuperRateText = findViewById(IdRes2.tv_flow_in_super_rate)
                inBigRateText = findViewById(IdRes2.tv_flow_in_big_rate)
                inMiddleRateText = findViewById(IdRes2.tv_flow_in_middle_rate)
                inSmallRateText = findViewById(IdRes2.tv_flow_in_small_rate)
                outSuperRateText = findViewById(IdRes2.tv_flow_out_super_rate)
                outBigRateText = findViewById(IdRes2.tv_flow_out_big_rate)
                outMiddleRateText = findViewById(IdRes2.tv_flow_out_middle_rate)
                outSmallRateText = findViewById(IdRes2.tv_flow_out_small_rate)
                inSuperValueText = findViewById(IdRes2.tv_flow_in_super_value)
                inBigValueText = findViewById(IdRes2.tv_flow_in_big_value)
                inMiddleValueText = findViewById(IdRes2.tv_flow_in_middle_value)
                inSmallValueText = findViewById(IdRes2.tv_flow_in_small_value)
                outSuperValueText = findViewById(IdRes2.tv_flow_out_super_value)
                outBigValueText = findViewById(IdRes2.tv_flow_out_big_value)
                outMiddleValueText = findViewById(IdRes2.tv_flow_out_middle_value)
                outSmallValueText = findViewById(IdRes2.tv_flow_out_small_value)
    }


    /**
     * The helpers take the view as an explicit argument. The two handlers only forward to the
     * instance update methods.
     */
    companion object {
        //刷新实时数据
        private fun onMainFlowUpdate(view: F5NetFlow20HKView, item: RealQuoteItem){
            view.updateFlowValues(item)
        }

        //刷新静态数据
        private fun onFlowDataUpdate(view: F5NetFlow20HKView, item: RealQuoteItem){
            view.updateFlowDataAsync(item)
        }

        //资金流总览部分 刷新静态数据
        private fun refreshFlowViews(
            view: F5NetFlow20HKView,
            mainFlow: Float,
            totalInflow: Float,
            totalOutflow: Float,
            mainInflow: Float,
            mainOutflow: Float,
            indicators: IntArray,
            value: DoubleArray
        ) {
            val tvMainInflowPure = view.findViewById<TextView>(IdRes2.tv_main_inflow_pure) //主力净流入
            val tvAllOutflow = view.findViewById<TextView>(IdRes2.tv_all_outflow) //总流出
            val tvAllInflow = view.findViewById<TextView>(IdRes2.tv_all_inflow) // 总流入
            val tvMainInflow = view.findViewById<TextView>(IdRes2.tv_main_inflow) // 主力流入
            val tvMainOutflow = view.findViewById<TextView>(IdRes2.tv_main_outflow) // 主力流出
            val flowCard = view.findViewById<LinearLayout>(IdRes2.flow_data1_layout)

            // The card is hidden only when all five amounts and all four stored ratios are exactly
            // zero. Otherwise it is shown again.
            if (mainFlow == 0f && totalInflow == 0f && totalOutflow == 0f && mainInflow == 0f && mainOutflow == 0f
                && view.mainFlowRatioY == 0f && view.mainFlowRatioZ == 0f && view.mainFlowRatioA == 0f && view.mainFlowRatioB == 0f
            ) {
                flowCard.visibility= View.GONE
            } else {
                flowCard.visibility = View.VISIBLE
            }

            // apply runs on the formatted string only to set the text colour from the sign of the
            // value before the text is assigned. Main outflow below always gets the theme's fall
            // colour, and total outflow is shown with a leading minus sign and no colour change.
            tvMainInflowPure.text = view.formatFlowValue(mainFlow).apply {
                tvMainInflowPure.setTextColor(ColorUtils2.getTrendColor(mainFlow))
            }
            tvMainInflow.text = view.formatFlowValue(mainInflow).apply {
                tvMainInflow.setTextColor(ColorUtils2.getTrendColor(mainInflow))
            }
            tvAllOutflow.text = "-${view.formatFlowValue(totalOutflow)}"
            tvAllInflow.text = view.formatFlowValue(totalInflow)

            tvMainOutflow.text = view.formatFlowValue(mainOutflow).apply {
                tvMainOutflow.setTextColor(
                    ResourceUtils2.getThemeColor(ColorRes2.wind_green_fall_color_black, ColorResources.wind_green_fall_color_white)
                )
            }
            // The tier amounts and the chart are refreshed from the same indicator arrays as the
            // overview.
            view.updateFlowRateViews(indicators, value)
        }
    }

    /**
     * 更新实时资金流入流出
     */
    private fun updateFlowValues(realQuoteItem: RealQuoteItem) {
        // Partial update. Only the texts whose source indicators are present are rewritten, except
        // the totals, which are always recomputed from the stored fields.
        val tvMainInflowPure = findViewById<TextView>(IdRes2.tv_main_inflow_pure) //主力净流入
        val tvMainInflow = findViewById<TextView>(IdRes2.tv_main_inflow) //主力流入
        val tvAllOutflow = findViewById<TextView>(IdRes2.tv_all_outflow) //总流出
        val tvAllInflow = findViewById<TextView>(IdRes2.tv_all_inflow) // 总流入
        val tvMainOutflow = findViewById<TextView>(IdRes2.tv_main_outflow) //主力流出

        // These flags record whether a super or big tier code was found for inflow or outflow.
        // When neither is found, the main texts keep what they showed before.
        var hasSuperInflow = false
        var hasSuperOutflow = false

        val indicators = realQuoteItem.indicators
        val value = realQuoteItem.value

        // indexOf returns -1 for an absent code, and then the matching field keeps its previous
        // value.
        var index = indicators.indexOf(401)
        if (index != -1) mainFlowRatioB = value[index].toFloatValue()

        index = indicators.indexOf(463)
        if (index != -1) { superInFlow = value[index].toFloatValue(); hasSuperInflow = true }

        index = indicators.indexOf(465)
        if (index != -1) { bigInFlow = value[index].toFloatValue(); hasSuperInflow = true }

        index = indicators.indexOf(467)
        if (index != -1) middleInFlow = value[index].toFloatValue()

        index = indicators.indexOf(469)
        if (index != -1) smallInFlow = value[index].toFloatValue()

        // 主力流入 = 超大单流入 + 大单流入
        if (hasSuperInflow) {
            val mainFlow = superInFlow + bigInFlow
            tvMainInflow.text = formatFlowValue(mainFlow)
            tvMainInflow.setTextColor(ColorUtils2.getTrendColor(mainFlow))
        }

        index = indicators.indexOf(464)
        if (index != -1) { superOutFlow = value[index].toFloatValue(); hasSuperOutflow = true }

        index = indicators.indexOf(466)
        if (index != -1) { bigOutFlow = value[index].toFloatValue(); hasSuperOutflow = true }

        index = indicators.indexOf(468)
        if (index != -1) middleOutFlow = value[index].toFloatValue()

        index = indicators.indexOf(470)
        if (index != -1) smallOutFlow = value[index].toFloatValue()

        if (hasSuperOutflow) {
            tvMainOutflow.text = formatFlowValue(superOutFlow + bigOutFlow)
        }

        if (hasSuperInflow || hasSuperOutflow) {
            // Example: super in 100, big in 50, super out 30 and big out 20 give 150 minus 50 =
            // 100, coloured by getTrendColor for a positive value.
            val pureInflow = superInFlow + bigInFlow - (superOutFlow + bigOutFlow)
            tvMainInflowPure.text = formatFlowValue(pureInflow)
            tvMainInflowPure.setTextColor(ColorUtils2.getTrendColor(pureInflow))
        }

        // Both totals always sum all four stored tier fields, including fields that this item did
        // not update.
        val totalInflow = superInFlow + bigInFlow + middleInFlow + smallInFlow
        val totalOutflow = superOutFlow + bigOutFlow + middleOutFlow + smallOutFlow
        // Updated before updateFlowRateViews runs, so the pie centre reflects this item's totals.
        netFlow = totalInflow - totalOutflow
        tvAllOutflow.text = "-${formatFlowValue(totalOutflow)}"
        tvAllInflow.text = formatFlowValue(totalInflow)

        updateFlowRateViews(indicators, value)
    }

    /**
     * 更新静态数据
     */
    private fun updateFlowDataAsync(realQuoteItem: RealQuoteItem) {
        // 更新流入流出数据
        val indicators = realQuoteItem.indicators
        val value = realQuoteItem.value

        // Every code is read without a presence check, so this path expects the summary quote to
        // carry all twelve indicators it reads.
        mainFlowRatioY = value[indicators.indexOf(392)].toFloatValue()
        mainFlowRatioZ = value[indicators.indexOf(395)].toFloatValue()
        mainFlowRatioA = value[indicators.indexOf(398)].toFloatValue()
        mainFlowRatioB = value[indicators.indexOf(401)].toFloatValue()
        superInFlow = value[indicators.indexOf(463)].toFloatValue()
        bigInFlow = value[indicators.indexOf(465)].toFloatValue()
        middleInFlow = value[indicators.indexOf(467)].toFloatValue()
        smallInFlow = value[indicators.indexOf(469)].toFloatValue()

        val totalInflow = superInFlow + bigInFlow + middleInFlow + smallInFlow
        val mainInflow = superInFlow + bigInFlow

        superOutFlow = value[indicators.indexOf(464)].toFloatValue()
        bigOutFlow = value[indicators.indexOf(466)].toFloatValue()
        middleOutFlow = value[indicators.indexOf(468)].toFloatValue()
        smallOutFlow = value[indicators.indexOf(470)].toFloatValue()

        val mainOutflow = superOutFlow + bigOutFlow
        val totalOutflow = superOutFlow + bigOutFlow + middleOutFlow + smallOutFlow

        netFlow = totalInflow - totalOutflow //净流入
        // Same result as mainInflow minus mainOutflow computed above, stored so that doInvisible
        // can clear it.
        mainNetFlow = mainInflow - mainOutflow
        val mainFlow = mainNetFlow

        //UI更新
        post {
            // The refresh is posted, so the views change on the view's queue; the computed locals
            // and the same arrays are captured for it.
            refreshFlowViews(this, mainFlow, totalInflow, totalOutflow, mainInflow, mainOutflow,  indicators, value)
        }

    }


    /**
     * 更新圆弧饼状图
     */
    @SuppressLint("SetTextI18n")
    private fun updatePieChart(flowDataArray: FloatArray) {
        // Sum of the eight slots as a Double. When it is zero the method returns before touching
        // texts or chart, so they keep their previous content.
        val total = flowDataArray.sumOf { it.toDouble() }
        if (total == 0.0) {
            return
        }
        // Example: slots [2, 1, 1, 0, 0, 0, 0, 0] give a total of 4 and percents 50, 25, 25 and
        // five zeros.
        for (i in flowPercents.indices) {
            flowPercents[i] = (flowDataArray[i] / total * 100).toFloat()
        }

        // The rate texts map slots back to tiers: slot 7 is super outflow, 6 big, 5 middle, 4
        // small, and slots 0 to 3 are inflow from super to small. Slots 6 and 2 are recomputed in
        // Double from the raw slot instead of read from flowPercents.
        outSuperRateText?.text = NumberFormatter.formatFloat(flowPercents[7], 2) + "%"
        outBigRateText?.text = NumberFormatter.formatDouble(flowDataArray[6].toDouble() / total * 100, 2) + "%"
        outMiddleRateText?.text = NumberFormatter.formatFloat(flowPercents[5], 2) + "%"
        outSmallRateText?.text = NumberFormatter.formatFloat(flowPercents[4], 2) + "%"
        inSuperRateText?.text = NumberFormatter.formatFloat(flowPercents[0], 2) + "%"
        inBigRateText?.text = NumberFormatter.formatFloat(flowPercents[1], 2) + "%"
        inMiddleRateText?.text = NumberFormatter.formatDouble(flowDataArray[2].toDouble() / total * 100, 2) + "%"
        inSmallRateText?.text = NumberFormatter.formatFloat(flowPercents[3], 2) + "%"


        // 将需要显示的数据存入List<PieItem>
        val newData = flowPercents.map { PieItem("", (it / 100).toDouble(), NumberFormatter.formatFloat(it, 2)) }
        val data = PieChartData().apply {
            items(newData)
        }
        // A ring starting at -90 degrees with zero side padding. The eight theme colours follow
        // slot order, so a change to the slot layout in updateFlowRateViews must be matched here.
        PieConfig().apply {
            ring()
            startAngle = -90f
            paddingLeft = SizeUtils.dp2px(0f)
            paddingRight = paddingLeft
            themeColorList = arrayOf(
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_red_8,
                            ColorResources.wind_red_8_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_red_7,
                            ColorResources.wind_red_7_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_red_6,
                            ColorResources.wind_red_6_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_red_5,
                            ColorResources.wind_red_5_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_green_5,
                            ColorResources.wind_green_5_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_green_6,
                            ColorResources.wind_green_6_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_green_7,
                            ColorResources.wind_green_7_w
                        )
                    ),
                    ColorArray(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_green_8,
                            ColorResources.wind_green_8_w
                        )
                    )
                )
        }.let { data.renderBy(ArcRenderer(it)) }

        PieLabelConfig().apply {
            location = Location.BOTH_ENDS
        }.let {
            // A new label renderer is built on every redraw, with labels placed by
            // Location.BOTH_ENDS.
            flowPieChart.labelRender = PieLabelRenderer(it)
        }

        flowPieChart.centerConfig.apply {
            // Zero or negative net flow takes the outflow title, and only a strictly positive
            // value takes the inflow title.
            if (netFlow > 0) {
                title = ResourceUtils2.getString(StringRes2.f5_super_flow_in)
            } else {
                title =  ResourceUtils2.getString(StringRes2.f5_super_flow_out)
            }

            // The subtitle uses the raw netFlow, not the amounts divided by 10000, and
            // formatFlowAmount picks its unit string.
            subtitle = formatFlowAmount(netFlow.toDouble(), 2)
        }
        flowPieChart.data = arrayListOf(data)
    }

    /**
     * 更新金额和比率
     */
    private fun updateFlowRateViews(indicators: IntArray, value: DoubleArray) {
        // Each present code writes its slot and its text, then redraws the whole chart. One item
        // can therefore redraw up to eight times, and slots with absent codes keep their earlier
        // values.
        var index = indicators.indexOf(464)
        if (index != -1) {
            // Example: a raw value of 25000 becomes 2.5 in the slot before it is formatted.
            flowAmounts[7] = value[index].toFloatValue() / 10000
            outSuperValueText?.text = NumberFormatter.formatFloat(flowAmounts[7], 2)
            updatePieChart(flowAmounts)
        }

        index = indicators.indexOf(466)
        if (index != -1) {
            flowAmounts[6] = value[index].toFloatValue() / 10000
            outBigValueText?.text = NumberFormatter.formatFloat(flowAmounts[6], 2)
            updatePieChart(flowAmounts)
        }

        index = indicators.indexOf(468)
        if (index != -1) {
            flowAmounts[5] = value[index].toFloatValue() / 10000
            outMiddleValueText?.text = NumberFormatter.formatFloat(flowAmounts[5], 2)
            updatePieChart(flowAmounts)
        }

        index = indicators.indexOf(470)
        if (index != -1) {
            flowAmounts[4] = value[index].toFloatValue() / 10000
            outSmallValueText?.text = NumberFormatter.formatFloat(flowAmounts[4], 2)
            updatePieChart(flowAmounts)
        }
        index = indicators.indexOf(463)
        if (index != -1) {
            flowAmounts[0] = value[index].toFloatValue() / 10000
            inSuperValueText?.text = NumberFormatter.formatFloat(flowAmounts[0], 2)
            updatePieChart(flowAmounts)
        }
        index = indicators.indexOf(465)
        if (index != -1) {
            flowAmounts[1] = value[index].toFloatValue() / 10000
            inBigValueText?.text = NumberFormatter.formatFloat(flowAmounts[1], 2)
            updatePieChart(flowAmounts)
        }
        index = indicators.indexOf(467)
        if (index != -1) {
            flowAmounts[2] = value[index].toFloatValue() / 10000
            inMiddleValueText?.text = NumberFormatter.formatFloat(flowAmounts[2], 2)
            updatePieChart(flowAmounts)
        }
        index = indicators.indexOf(469)
        if (index != -1) {
            flowAmounts[3] = value[index].toFloatValue() / 10000
            inSmallValueText?.text = NumberFormatter.formatFloat(flowAmounts[3], 2)
            updatePieChart(flowAmounts)
        }
    }
    // 单位名称转换  万 | 亿
    private fun formatFlowAmount(amount: Double, decimalPlaces: Int): String? {
        // English locales defer to formatWithUnit. Otherwise the absolute value is scaled by size
        // and a unit string is appended, with a minus sign placed in front for negative input.
        return if (AppLanguageUtils.isEnglish()) {
            NumberFormatter.formatWithUnit(amount, decimalPlaces)
        } else {
            val absAmount = Math.abs(amount)
            val sign = if (amount < 0) "-" else ""
            // Amounts above 10000000 are divided by 100000000 and given the a_hundred_million
            // string.
            if (absAmount > 10000000) { // 1e7
                sign + NumberFormatter.formatNumber(absAmount / 100000000, decimalPlaces) + ResourceUtils2.getString(
                    StringRes2.a_hundred_million
                )
            } else if (absAmount > 10000) {
                // Example: -25000 passes the 10000 test and gives the minus sign, 2.5 formatted
                // with decimalPlaces, and the ten_thousand string.
                sign + NumberFormatter.formatNumber(
                    absAmount.toDouble() / 10000,
                    decimalPlaces
                ) + ResourceUtils2.getString(StringRes2.ten_thousand)
            } else {
                // Amounts of 10000 or less, zero included, are formatted unscaled with only the
                // sign added.
                sign + NumberFormatter.formatNumber(absAmount.toDouble(), decimalPlaces)
            }
        }
    }


    override val title: String
        get() = ResourceUtils2.getString(StringRes2.capital_flow)

    /**
     * The card is shown by default and is not auto refreshed; its data arrives through the
     * FundDataCache observer set up in initData.
     */
    override val isDefaultVisible get() = true

    override val isAutoRefresh get() = false


    override fun doVisible() {
        super.doVisible()
    }

    /**
     * Hiding clears only mainNetFlow. The other fields, slots and views keep their last values
     * until the next update.
     */
    override fun doInvisible() {
        super.doInvisible()
        mainNetFlow = 0f
    }

    override fun onSelected() {
    }


    /**
     * Inflates the content layout into llContent, then picks the black or white card drawable for
     * the top layout from the theme.
     */
    override fun inflateContent(llContent: LinearLayout) {
        LayoutInflater.from(context)
            .inflate(
                LayoutIds.f5_view_net_flow_hk_20,
                llContent
            )
        val flowCard1 = findViewById<LinearLayout>(IdRes2.flow_top_layout)
        flowCard1.setBackgroundResource(
            ThemeUtils.pick(
                DrawableRes2.bg_card_component_black,
                DrawableRes2.bg_card_component_white
            )
        )
    }


}
