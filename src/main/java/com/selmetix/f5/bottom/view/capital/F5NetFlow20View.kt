/*
 * Shows a capital flow card: a ring chart and rate and amount labels for eight inflow and outflow
 * buckets, a net flow histogram with a closing price line over a selectable day range, and
 * headline main and total flow figures. initData binds the views and observes FundDataCache. Each
 * update applies a summary quote first, then either history data or a realtime quote, and looks
 * values up by indicator code in parallel arrays. The quote handlers store figures in fields that
 * updateSummaryViews, updatePieChart and updateRangeLabels read later. The history handler fills
 * dateList, flowList and priceList, which updateChart slices by rangeIndex.
 */
package com.selmetix.f5.bottom.view.capital

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.config.DateUtils2
import app.config.ListUtils
import app.config.ResourceUtils2

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import com.selmetix.speed.data.RealQuoteItem
import com.selmetix.util.AppLanguageUtils

import fund.FundDataCache

import formatter.NumberFormatter

import ui.chart.charts.PieChart
import ui.chart.charts.TrendChart
import ui.chart.config.AdaptiveAxisConfig
import ui.chart.config.ColorsHistogramConfig
import ui.chart.config.DotLineConfig
import ui.chart.config.PieConfig
import ui.chart.config.PieLabelConfig
import ui.chart.data.origin.PieChartData
import ui.chart.data.origin.PieItem
import ui.chart.data.origin.TrendOriginData
import ui.chart.enums.Flex
import ui.chart.enums.Location
import ui.chart.renderer.ColorsHistogramRenderer
import ui.chart.renderer.EvenlyPolyLineRenderer
import ui.chart.renderer.ZeroLineAxisRenderer
import ui.chart.renderer.pie.ArcRenderer
import ui.chart.rule.AroundZeroAxisRule
import ui.chart.rule.FixedTextAxisRule
import ui.chart.rule.UnitAxisRule
import ui.chart.utils.CalculateUtil
import ui.chart.utils.ColorArray
import ui.chart.utils.Palette
import ui.wui.weight.ScrollStockTabView

import theme.ColorUtils2
import theme.ThemeUtils

import res.ColorResources
import res.DrawableRes2
import res.IdRes2
import res.LayoutIds
import res.StringRes2

import chartlabel.PieLabelRenderer

import parser.ValueParser

/**
 * Card view built on F5BaseCapitalItemVIew. inflateContent adds the layout, and initData binds the
 * views through initView, so the lateinit flowPieChart and the nullable label fields stay unset
 * until initData has run.
 */
class F5NetFlow20View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    F5BaseCapitalItemVIew(context, attrs, defStyleAttr) {
    /**
     * The observer in initData calls these entry points, and they only forward to the apply
     * methods, which also carry their own try/catch.
     */
    private fun dispatchHistoryData(it: FundDataCache) {
        try{
            applyHistoryData(it)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    private fun dispatchRealtimeQuote(item: RealQuoteItem) {
        try {
            applyRealtimeQuote(item)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    private fun dispatchSummaryQuote(item: RealQuoteItem) {
        try {
            applySummaryQuote(item)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Builds x-axis labels by dropping the first five characters of each date string. An entry
     * shorter than five characters throws, the catch logs it and null is returned for the whole
     * list; an empty input gives an empty list.
     */
    private fun formatDateLabels(dateList: List<String>): ArrayList<String>? {
        try {
            val stringList = ArrayList<String>()

            if (ListUtils.isNotEmpty(dateList)) {
                val size = dateList.size

                for (i in 0 until size) {
                    val s = ListUtils.get(dateList, i).substring(5)
                    ListUtils.add(stringList, s)
                }
            }

            return stringList
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
        return null
    }

    /**
     * Listener for the day-range tabs set up in initView; i is the tab position and matches the
     * rangeIndex cases in updateChart and updateRangeLabels.
     */
    private fun onDayRangeSelected(s: String, i: Int) {
        try {
            // Picking the tab that is already selected returns here, so the chart and caption are
            // only rebuilt when the range changes.
            if (rangeIndex == i) {
                return
            }

            rangeIndex = i
            updateChart()
            updateRangeLabels()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Follows the same order of steps as the observer in initData, but it runs through the post in
     * onDataChanged and calls the apply methods directly instead of the dispatch wrappers.
     */
    private fun handleObservedData(it: FundDataCache) {
        try {
            // Runs initData first, which binds the views through initView and registers the
            // FundDataCache observer again before the data is applied.
            initData()

            // The summary goes first because applySummaryQuote sets todayNetFlow at once, and
            // applyHistoryData reads it when the last history entry carries today's date.
            if (it.hasSummaryQuote()) {
                val realQuoteItem = it.getRealQuoteItem()
                realQuoteItem?.let { it1 -> applySummaryQuote(it1) }
            }

            // History data takes precedence over a realtime quote; the realtime path only runs
            // when the cache has no history.
            if (it.hasHistoryData()) {
                applyHistoryData(it)
            } else if (it.hasRealtimeQuote()) {
                val realQuoteItem = it.getRealQuoteItem()
                realQuoteItem?.let { it1 -> applyRealtimeQuote(it1) }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Applies a partial quote: when a code is present, its value replaces the matching field, and
     * absent codes leave the field from earlier calls in place. The main inflow, main outflow and
     * main net labels change only when one of their super or big codes arrived; the totals are
     * always recomputed from the fields.
     */
    private fun applyRealtimeQuote(realQuoteItem: RealQuoteItem) {
        try {
            val tvMainInflowPure = findViewById<TextView>(IdRes2.tv_main_inflow_pure)
            val tvMainInflow = findViewById<TextView>(IdRes2.tv_main_inflow)
            val tvMainOutflow = findViewById<TextView>(IdRes2.tv_all_outflow)
            val tvAllInflow = findViewById<TextView>(IdRes2.tv_all_inflow)
            val tvAllOutflow = findViewById<TextView>(IdRes2.tv_main_outflow)
            // indicators and value are parallel arrays: the value for a code sits at the same
            // position as the code.
            val indicators = realQuoteItem.indicators
            val values = realQuoteItem.value
            // indexOf returns -1 for a missing code, and every lookup in this method checks for
            // that before it indexes values.
            var indexOf = indicators.indexOf(401)

            if (indexOf != -1) {
                mainFlow60 = ValueParser.toFloat(values[indexOf])
            }

            // These flags record whether a super or big code came in for each direction; without
            // one, the matching main labels keep their previous text.
            var bigInFlow = false
            var bigOutFlow = false
            indexOf = indicators.indexOf(463)

            if (indexOf != -1) {
                superInflow = ValueParser.toFloat(values[indexOf])
                bigInFlow = true
            }

            indexOf = indicators.indexOf(465)

            if (indexOf != -1) {
                bigInflow = ValueParser.toFloat(values[indexOf])
                bigInFlow = true
            }

            indexOf = indicators.indexOf(467)

            if (indexOf != -1) {
                middleInflow = ValueParser.toFloat(values[indexOf])
            }

            indexOf = indicators.indexOf(469)

            if (indexOf != -1) {
                smallInflow = ValueParser.toFloat(values[indexOf])
            }

            if (bigInFlow) {
                val mainInFlow = superInflow + bigInflow
                tvMainInflow.text = formatFlowValue(mainInFlow)
                tvMainInflow.setTextColor(ColorUtils2.getTrendColor(mainInFlow))
            }

            indexOf = indicators.indexOf(464)

            if (indexOf != -1) {
                superOutflow = ValueParser.toFloat(values[indexOf])
                bigOutFlow = true
            }

            indexOf = indicators.indexOf(466)

            if (indexOf != -1) {
                bigOutflow = ValueParser.toFloat(values[indexOf])
                bigOutFlow = true
            }

            indexOf = indicators.indexOf(468)

            if (indexOf != -1) {
                middleOutflow = ValueParser.toFloat(values[indexOf])
            }

            indexOf = indicators.indexOf(470)

            if (indexOf != -1) {
                smallOutflow = ValueParser.toFloat(values[indexOf])
            }

            if (bigOutFlow) {
                val mainOutFlow = superOutflow + bigOutflow
                tvAllOutflow.text = "-" + formatFlowValue(mainOutFlow)
            }

            if (bigInFlow || bigOutFlow) {
                // Example: superInflow 300, bigInflow 200, superOutflow 100 and bigOutflow 150
                // give 500 - 250 = 250 for the main net label.
                val mainFlow = superInflow + bigInflow - (superOutflow + bigOutflow)
                tvMainInflowPure.text = formatFlowValue(mainFlow)
                tvMainInflowPure.setTextColor(ColorUtils2.getTrendColor(mainFlow))
            }

            // These sums also include the middle and small fields, which may still hold values
            // from an earlier summary or realtime call when their codes are absent.
            val inFlow = superInflow + bigInflow + middleInflow + smallInflow
            val outFlow = superOutflow + bigOutflow + middleOutflow + smallOutflow
            netFlow = inFlow - outFlow
            tvMainOutflow.text = "-" + formatFlowValue(outFlow)
            tvAllInflow.text = formatFlowValue(inFlow)
            // Passes the raw arrays on, so the bucket amount labels and the pie chart take the
            // same codes.
            updateFlowAmounts(indicators, values)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Applies a complete quote: all twelve codes must be present, because each lookup indexes
     * values with indexOf directly.
     */
    private fun applySummaryQuote(realQuoteItem: RealQuoteItem) {
        try {
            val indicators = realQuoteItem.indicators
            val values = realQuoteItem.value
            // A missing code yields index -1 and values[-1] throws. The catch below logs it,
            // fields assigned before that point keep their new values, and the posted view update
            // never runs.
            mainFlow5 = ValueParser.toFloat(values[indicators.indexOf(392)])
            mainFlow10 = ValueParser.toFloat(values[indicators.indexOf(395)])
            mainFlow20 = ValueParser.toFloat(values[indicators.indexOf(398)])
            mainFlow60 = ValueParser.toFloat(values[indicators.indexOf(401)])

            superInflow = ValueParser.toFloat(values[indicators.indexOf(463)])
            bigInflow = ValueParser.toFloat(values[indicators.indexOf(465)])
            middleInflow = ValueParser.toFloat(values[indicators.indexOf(467)])
            smallInflow = ValueParser.toFloat(values[indicators.indexOf(469)])
            val inFlow = superInflow + bigInflow + middleInflow + smallInflow
            val mainInFlow = superInflow + bigInflow
            superOutflow = ValueParser.toFloat(values[indicators.indexOf(464)])
            bigOutflow = ValueParser.toFloat(values[indicators.indexOf(466)])
            middleOutflow = ValueParser.toFloat(values[indicators.indexOf(468)])
            smallOutflow = ValueParser.toFloat(values[indicators.indexOf(470)])

            val mainOutFlow = superOutflow + bigOutflow
            val outFlow = superOutflow + bigOutflow + middleOutflow + smallOutflow

            // netFlow spans all four sizes and feeds the pie chart centre. todayFlow covers only
            // super plus big, and it becomes todayNetFlow, which applyHistoryData uses for today's
            // bar.
            netFlow = inFlow - outFlow
            val todayFlow = mainInFlow - mainOutFlow
            todayNetFlow = todayFlow
            // The fields change at once on the calling thread, but the text views change in a
            // posted runnable that runs later on the view's message queue.
            post {
                updateSummaryViews(todayFlow, inFlow, outFlow, mainInFlow, mainOutFlow, indicators, values)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Writes the summary figures into the headline text views and hides or shows the data block.
     * It then refreshes the bucket amounts and the range caption from the same arrays.
     */
    private fun updateSummaryViews(todayNetFlow: Float,
                                   inFlow: Float,
                                   outFlow: Float,
                                   mainInFlow: Float,
                                   mainOutFlow: Float,
                                   tListFields: IntArray,
                                   tListValues: DoubleArray
    ) {
        try {
            val tvMainInflowPure = findViewById<TextView>(IdRes2.tv_main_inflow_pure)
            val tvMainOutflow = findViewById<TextView>(IdRes2.tv_all_outflow)
            val tvAllInflow = findViewById<TextView>(IdRes2.tv_all_inflow)
            val tvMainInflow = findViewById<TextView>(IdRes2.tv_main_inflow)
            val tvAllOutflow = findViewById<TextView>(IdRes2.tv_main_outflow)
            var llData1 = findViewById<LinearLayout>(IdRes2.flow_data1_layout)
            // Hides the data block only when every figure is exactly zero, and shows it otherwise.
            if(todayNetFlow == 0.00f&&
                inFlow==0.00f&&
                outFlow==0.00f&&
                mainInFlow==0.00f&&
                mainOutFlow==0.00f&&
                mainFlow5==0.00f&&
                mainFlow10==0.00f&&
                mainFlow20==0.00f&&
                mainFlow60==0.00f){
                llData1.visibility=View.GONE
            } else {
                llData1.visibility=View.VISIBLE
            }

            // The net and main inflow text take an up or down colour from their sign through
            // getTrendColor.
            tvMainInflowPure.text = formatFlowValue(todayNetFlow)
            tvMainInflowPure.setTextColor(ColorUtils2.getTrendColor(todayNetFlow))
            tvMainInflow.text = formatFlowValue(mainInFlow)
            tvMainInflow.setTextColor(ColorUtils2.getTrendColor(mainInFlow))
            tvMainOutflow.text = "-" + formatFlowValue(outFlow)
            tvAllInflow.text = formatFlowValue(inFlow)
            tvAllOutflow.text = "-" + formatFlowValue(mainOutFlow)
            // This label gets a fixed fall colour whatever the value; only the choice between the
            // black and white resource varies.
            tvAllOutflow.setTextColor(ResourceUtils2.getColor(ColorResources.wind_green_fall_color_black, ColorResources.wind_green_fall_color_white))
            updateFlowAmounts(tListFields, tListValues)
            // Refreshes the range caption, because applySummaryQuote has just set the mainFlow5 to
            // mainFlow60 fields it reads.
            updateRangeLabels()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Takes the last N entries of dateList, flowList and priceList for the selected range. It then
     * rebuilds the trend chart as a net flow histogram plus a closing price line that share the
     * same x labels.
     */
    private fun updateChart() {
        try {
            var dates: List<String> = ArrayList()
            var netFlowValues: List<Double> = ArrayList()
            var closePrices: List<Double> = ArrayList()
            val size = ListUtils.size(dateList)
            val flowListSize = ListUtils.size(flowList)
            val priceListSize = ListUtils.size(priceList)

            when (rangeIndex) {
                // Each window needs strictly more than N entries in all three lists; otherwise the
                // lists stay empty, so exactly 5 dates with rangeIndex 0 plots nothing. Example:
                // with 25 entries, rangeIndex 1 takes indices 15 to 24.
                0 -> if (size > 5 && flowListSize > 5 && priceListSize > 5) {
                    dates = dateList.subList(size - 5, size)
                    netFlowValues = flowList.subList(flowListSize - 5, flowListSize)
                    closePrices = priceList.subList(priceListSize - 5, priceListSize)
                }

                1 -> if (size > 10 && flowListSize > 10 && priceListSize > 10) {
                    dates = dateList.subList(size - 10, size)
                    netFlowValues = flowList.subList(flowListSize - 10, flowListSize)
                    closePrices = priceList.subList(priceListSize - 10, priceListSize)
                }

                2 -> if (size > 20 && flowListSize > 20 && priceListSize > 20) {
                    dates = dateList.subList(size - 20, size)
                    netFlowValues = flowList.subList(flowListSize - 20, flowListSize)
                    closePrices = priceList.subList(priceListSize - 20, priceListSize)
                }

                // Index 3 uses the whole lists as they are, with no length check.
                3 -> {
                    dates = dateList
                    netFlowValues = flowList
                    closePrices = priceList
                }
            }

            // Bar colours come from the sign colours for +1 and -1, the same ones that
            // NetFlowHistogramData uses for its legend.
            val flowData = NetFlowHistogramData()
            flowData.rowData(ResourceUtils2.getString(StringRes2.time),
                    dates,
                    CalculateUtil.transformTime(dates)).columnData(ResourceUtils2.getString(StringRes2.main_net_flow), netFlowValues.toDoubleArray()).renderBy(ColorsHistogramRenderer(ColorsHistogramConfig().apply {
                colorPositive = ColorUtils2.getSignColor(1.00f)
                colorNegative = ColorUtils2.getSignColor(-1.00f)
            }))
            // The price line is drawn in chart colour 1, which matches the line entry in the
            // NetFlowHistogramData legend.
            val priceData = NetFlowTrendData()
            priceData.rowData(ResourceUtils2.getString(StringRes2.time),
                    dates,
                    CalculateUtil.transformTime(dates)).columnData(ResourceUtils2.getString(StringRes2.close_right),
                    closePrices.toDoubleArray(),
                    false).renderBy(EvenlyPolyLineRenderer(DotLineConfig(Palette.getChartColor(1))))
            val chartView = findViewById<TrendChart>(IdRes2.chart_net_flow)
            chartView.setAxisRender(ZeroLineAxisRenderer(AdaptiveAxisConfig()))
            chartView.labelConfig.paddingBottom=0f
            chartView.axisConfig.apply {
                paddingLeft = 0F
                paddingRight = 0F
                paddingBottom = 0F
                xAxisTextAlign = Flex.SPACE_BETWEEN
                // The x labels come from formatDateLabels on the same dates window, so they line
                // up with the bars.
                xAxisRule = FixedTextAxisRule.getInstanceFromTexts(formatDateLabels(dates),3)
                leftAxisRule = UnitAxisRule("", AroundZeroAxisRule())
                // unit holds the scale chosen in applyHistoryData, so the axis unit matches the
                // divided flow values.
                unitList = arrayListOf(unit,ResourceUtils2.getString(StringRes2.f5_rmb))
            }
            chartView.titleConfig.apply {
                paddingBottom=0f
            }
            // NetFlowHighlightPackager builds the highlight text: the x value first, then each
            // series value.
            chartView.highlightConfig.highlightPackager=NetFlowHighlightPackager()
            // Both series go in one list, the histogram first and the price line second.
            chartView.setData(arrayListOf<TrendOriginData>(flowData, priceData))
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Turns the eight bucket amounts into percentages of their sum and writes the rate labels. It
     * then redraws the ring chart with one slice per bucket and netFlow in the centre.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePieChart(flowDataArray: FloatArray) {
        try {
            var flowSum = 0.0

            for (aFlowDataArray in flowDataArray) {
                flowSum += aFlowDataArray
            }

            // A zero sum returns early, before any division, and leaves the rate labels and the
            // pie from the previous call.
            if (flowSum == 0.0) {
                return
            }

            val flowSize = flowPercents.size

            // Example: amounts 4, 3, 2, 1 for the inflows and 4, 3, 2, 1 for the outflows sum to
            // 20, so slot 0 becomes 4 / 20 * 100 = 20.
            for (i in 0 until flowSize) {
                flowPercents[i] = (flowDataArray[i] / flowSum * 100).toFloat()
            }

            // Slots 0 to 3 hold super, big, middle and small inflow; slots 4 to 7 hold small,
            // middle, big and super outflow, so the outflow order runs in reverse.
            tvSuperOutflowRate?.text = NumberFormatter.formatFloat(flowPercents[7], MAX_PRECISION) + "%"
            tvBigOutflowRate?.text = NumberFormatter.formatDouble(flowDataArray[6] / flowSum * 100, MAX_PRECISION) + "%"
            tvMiddleOutflowRate?.text = NumberFormatter.formatFloat(flowPercents[5], MAX_PRECISION) + "%"
            tvSmallOutflowRate?.text = NumberFormatter.formatFloat(flowPercents[4], MAX_PRECISION) + "%"
            tvSuperInflowRate?.text = NumberFormatter.formatFloat(flowPercents[0], MAX_PRECISION) + "%"
            tvBigInflowRate?.text = NumberFormatter.formatFloat(flowPercents[1], MAX_PRECISION) + "%"
            tvMiddleInflowRate?.text = NumberFormatter.formatDouble(flowDataArray[2] / flowSum * 100, MAX_PRECISION) + "%"
            tvSmallInflowRate?.text = NumberFormatter.formatFloat(flowPercents[3], MAX_PRECISION) + "%"

           val pieData1=PieChartData()
            val pieItem1 = ArrayList<PieItem>()
            // Each slice gets its share as a fraction, so 20 becomes 0.2, with the formatted
            // percentage as its text; the slice order follows the slot order.
            for (f in flowPercents) {
                pieItem1.add(PieItem("",(f/100).toDouble(), NumberFormatter.formatFloat(f, MAX_PRECISION)))
            }
            pieData1.items(pieItem1)
            pieData1.renderBy(
                ArcRenderer(
                    PieConfig().apply {
                        ring()
                        startAngle = -90f
                        paddingLeft = SizeUtils.dp2px(0f)
                        paddingRight = paddingLeft
                        // Eight colours in slot order: four reds for the inflow slots, then four
                        // greens for the outflow slots, each with a black and a white theme
                        // variant.
                        themeColorList = arrayOf(
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_red_8,ColorResources.wind_red_8_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_red_7,ColorResources.wind_red_7_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_red_6,ColorResources.wind_red_6_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_red_5,ColorResources.wind_red_5_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_green_5,ColorResources.wind_green_5_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_green_6,ColorResources.wind_green_6_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_green_7,ColorResources.wind_green_7_w)),
                            ColorArray(ResourceUtils2.getColor(ColorResources.wind_green_8,ColorResources.wind_green_8_w))
                        )
                    }
                )
            )
            flowPieChart.setLabelRender(
                PieLabelRenderer(
                   PieLabelConfig().apply {
                       location = Location.BOTH_ENDS
                   }
                )
            )
            // A netFlow above zero shows the inflow title; zero or below shows the outflow title.
            flowPieChart.centerConfig.run {
                if (netFlow > 0) {
                    title = ResourceUtils2.getString(StringRes2.f5_super_flow_in)
                } else {
                    title = ResourceUtils2.getString(StringRes2.f5_super_flow_out)
                }

                // netFlow stays in the raw quote units and is not divided by 10000 like the bucket
                // amounts; formatAmount picks the unit.
                subtitle = formatAmount(netFlow.toDouble(), MAX_PRECISION)
            }
            flowPieChart.setData(arrayListOf(pieData1))
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Copies each bucket code found in the arrays into its flowAmounts slot, divided by 10000, and
     * sets that bucket's amount label. Missing codes leave their slot as it was.
     */
    private fun updateFlowAmounts(tListFields: IntArray, tListValues: DoubleArray) {
        try {
            var index = tListFields.indexOf(464)

            if (index != -1) {
                flowAmounts[7] = ValueParser.toFloat(tListValues[index]) / 10000
                tvSuperOutflowValue?.text = NumberFormatter.formatFloat(flowAmounts[7], MAX_PRECISION)
                // The pie is redrawn after each slot, up to eight times per call, and the last
                // redraw reflects every slot updated in this call.
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(466)

            if (index != -1) {
                flowAmounts[6] = ValueParser.toFloat(tListValues[index]) / 10000
                tvBigOutflowValue?.text = NumberFormatter.formatFloat(flowAmounts[6], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(468)

            if (index != -1) {
                flowAmounts[5] = ValueParser.toFloat(tListValues[index]) / 10000
                tvMiddleOutflowValue?.text = NumberFormatter.formatFloat(flowAmounts[5], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(470)

            if (index != -1) {
                flowAmounts[4] = ValueParser.toFloat(tListValues[index]) / 10000
                tvSmallOutflowValue?.text = NumberFormatter.formatFloat(flowAmounts[4], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(463)

            if (index != -1) {
                flowAmounts[0] = ValueParser.toFloat(tListValues[index]) / 10000
                tvSuperInflowValue?.text = NumberFormatter.formatFloat(flowAmounts[0], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(465)

            if (index != -1) {
                flowAmounts[1] = ValueParser.toFloat(tListValues[index]) / 10000
                tvBigInflowValue?.text = NumberFormatter.formatFloat(flowAmounts[1], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(467)

            if (index != -1) {
                flowAmounts[2] = ValueParser.toFloat(tListValues[index]) / 10000
                tvMiddleInflowValue?.text = NumberFormatter.formatFloat(flowAmounts[2], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }

            index = tListFields.indexOf(469)

            if (index != -1) {
                flowAmounts[3] = ValueParser.toFloat(tListValues[index]) / 10000
                tvSmallInflowValue?.text = NumberFormatter.formatFloat(flowAmounts[3], MAX_PRECISION)
                updatePieChart(flowAmounts)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Binds the pie chart and the label fields and sets up the day-range tabs, whose four titles
     * follow rangeIndex 0 to 3.
     */
    private fun initView(){
        try {
            flowPieChart = findViewById(IdRes2.net_flow_pie_chart)
            tvSuperInflowRate = findViewById(IdRes2.tv_flow_in_super_rate)
            tvBigInflowRate = findViewById(IdRes2.tv_flow_in_big_rate)
            tvMiddleInflowRate = findViewById(IdRes2.tv_flow_in_middle_rate)
            tvSmallInflowRate = findViewById(IdRes2.tv_flow_in_small_rate)
            tvSuperOutflowRate = findViewById(IdRes2.tv_flow_out_super_rate)
            tvBigOutflowRate = findViewById(IdRes2.tv_flow_out_big_rate)
            tvMiddleOutflowRate = findViewById(IdRes2.tv_flow_out_middle_rate)
            tvSmallOutflowRate = findViewById(IdRes2.tv_flow_out_small_rate)
            tvSuperInflowValue = findViewById(IdRes2.tv_flow_in_super_value)
            tvBigInflowValue = findViewById(IdRes2.tv_flow_in_big_value)
            tvMiddleInflowValue = findViewById(IdRes2.tv_flow_in_middle_value)
            tvSmallInflowValue = findViewById(IdRes2.tv_flow_in_small_value)
            tvSuperOutflowValue = findViewById(IdRes2.tv_flow_out_super_value)
            tvBigOutflowValue = findViewById(IdRes2.tv_flow_out_big_value)
            tvMiddleOutflowValue = findViewById(IdRes2.tv_flow_out_middle_value)
            tvSmallOutflowValue = findViewById(IdRes2.tv_flow_out_small_value)
            dateLabel = findViewById(IdRes2.current_date_tv)
            dateFlowLabel = findViewById(IdRes2.current_date_flow_tv)
            val scrollStockTabView = findViewById<ScrollStockTabView>(IdRes2.date_tab_view)
            scrollStockTabView.addItem(
                listOf(
                    ResourceUtils2.getString(
                        StringRes2.five_days_
                    ),
                    ResourceUtils2.getString(StringRes2.ten_days),
                    ResourceUtils2.getString(StringRes2.twenty_days),
                    ResourceUtils2.getString(StringRes2.sixty_days)
                )
            )
            // Starts on rangeIndex, which stays 2 until a tab is picked.
            scrollStockTabView.setIndex(rangeIndex)
            scrollStockTabView.setItemSelectListener { s, i ->
                onDayRangeSelected(s, i)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }

    }
    override val isDefaultVisible: Boolean
        get() = true
    /**
     * Returns null if the string lookup throws.
     */
    override val title: String?
        get() = try {
            ResourceUtils2.getString(StringRes2.capital_flow)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
            null
        }
    override val isAutoRefresh: Boolean
        get() = false

    /**
     * Main flow figures for the range captions: mainFlow5, mainFlow10 and mainFlow20 come only
     * from the summary quote, while mainFlow60 can also come from a realtime quote.
     */
    private var mainFlow20 = 0f
    private var mainFlow60 = 0f
    /**
     * Sum of all inflows minus all outflows in raw quote units, shown in the pie centre.
     */
    private var netFlow = 0f

    /**
     * Set in initView; reading it before that throws, and the surrounding catch logs it.
     */
    private lateinit var flowPieChart: PieChart
    private var tvSuperInflowRate: TextView? = null
    private var tvBigInflowRate: TextView? = null
    private var tvMiddleInflowRate: TextView? = null
    private var tvSmallInflowRate: TextView? = null
    private var tvSuperOutflowRate: TextView? = null
    private var tvBigOutflowRate: TextView? = null
    private var tvMiddleOutflowRate: TextView? = null
    private var tvSmallOutflowRate: TextView? = null
    private var tvSuperInflowValue: TextView? = null
    private var tvBigInflowValue: TextView? = null
    private var tvMiddleInflowValue: TextView? = null
    private var tvSmallInflowValue: TextView? = null
    private var tvSuperOutflowValue: TextView? = null
    private var tvBigOutflowValue: TextView? = null
    private var tvMiddleOutflowValue: TextView? = null
    private var tvSmallOutflowValue: TextView? = null
    private var dateLabel: TextView? = null
    private var dateFlowLabel: TextView? = null

    /**
     * Latest per-size flows, kept between calls so that partial realtime quotes combine with
     * earlier values.
     */
    private var superInflow = 0f
    private var bigInflow = 0f
    private var superOutflow = 0f
    private var bigOutflow = 0f
    private var middleInflow = 0f
    private var smallInflow = 0f
    private var middleOutflow = 0f
    private var smallOutflow = 0f
    /**
     * Super plus big inflow minus outflow from the last summary quote; doInvisible resets it to 0.
     */
    private var todayNetFlow = 0f
    private var mainFlow5 = 0f
    private var mainFlow10 = 0f

    /**
     * Selected range, 0 to 3 for the four tabs.
     */
    private var rangeIndex = 2
    /**
     * Filled by applyHistoryData: flowList is already divided by unitDivisor, and priceList holds
     * the raw close values.
     */
    private var flowList: ArrayList<Double> = ArrayList()
    private var priceList: ArrayList<Double> = ArrayList()
    private var dateList: ArrayList<String> = ArrayList()
    /**
     * Eight bucket amounts divided by 10000, in the slot order used by updatePieChart, and their
     * percentages.
     */
    private var flowAmounts = FloatArray(8)
    private var flowPercents = FloatArray(8)
    /**
     * Axis unit text and the divisor applied to history flows; they start as empty and 1, and only
     * applyHistoryData changes them.
     */
    private var unit: String = ""
    private var unitDivisor: Double = 1.toDouble()

    /**
     * Formats an amount with len decimals. In English mode it hands the value to
     * formatAmountLocalized; otherwise it scales by magnitude and appends a unit string. It
     * returns null if anything throws.
     */
    fun formatAmount(f: Double, len: Int): String? {
        return try {
            // English mode formats amounts with localized units
            if(AppLanguageUtils.isEnglish()){
                return NumberFormatter.formatAmountLocalized(f, len)
            }else {
                // The sign is kept apart from the magnitude, so -25000 becomes a minus sign, then
                // 25000 / 10000 = 2.5 formatted, then the ten_thousand string.
                val abs = Math.abs(f)
                val s: String = if (f < 0) "-" else ""

                if (abs > 10000.0 * 1000.0) {
                    s + NumberFormatter.formatNumber(abs / (10000.0 * 10000.0), len) + ResourceUtils2.getString(
                        StringRes2.a_hundred_million
                    )
                } else if (abs > 10000.0) {
                    s + NumberFormatter.formatNumber(
                        abs / 10000.0,
                        len
                    ) + ResourceUtils2.getString(StringRes2.ten_thousand)
                } else {
                    // Magnitudes of 10000 or less are printed unscaled, with no unit.
                    s + NumberFormatter.formatNumber(abs, len)
                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
            null
        }
    }

    /**
     * Calls the base setup and binds the views. It then registers a FundDataCache observer that
     * applies a summary quote first, then history data, or a realtime quote when there is no
     * history.
     */
    override fun initData() {
        try {
            super.initData()
            initView()
            // Each run of initData registers a new observer; the block has its own catch, so a
            // failure in one update is only logged.
            observe(FundDataCache::class.java) {
                try {
                    if (it.hasSummaryQuote()) {
                        val realQuoteItem = it.getRealQuoteItem()
                        realQuoteItem?.let { it1 -> dispatchSummaryQuote(it1) }
                    }
                    if (it.hasHistoryData()) {
                        dispatchHistoryData(it)
                    } else if (it.hasRealtimeQuote()) {
                        val realQuoteItem = it.getRealQuoteItem()
                        realQuoteItem?.let { it1 -> dispatchRealtimeQuote(it1) }
                    }
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5NetFlow20View\$initData\$1",e)
                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    override fun onSelected() {
    }

    /**
     * Rebuilds the chart series from the cache: history items give the dates and flows, and the
     * fund list gives the close prices. The flows are scaled to a unit set by their largest
     * magnitude, and then either the chart or an empty view is shown.
     */
    fun applyHistoryData(it: FundDataCache) {
        try {
            val dateList = ArrayList<String>()
            val historyData = it.getHistoryData()
            val ts = historyData.itemList
            val tFundList = it.getFundList()
            val historyFlowData = ArrayList<Float>()
            val priceList = ArrayList<Double>()

            val tsSize = ts.size
            for (i in 0 until tsSize) {
                val objects = ts[i]
                var xLabel = ""
                var flowValue = 0f
                // An item is read only when it is an ArrayList with at least three elements, index
                // 0 giving the label and index 2 the flow; any other item yields an empty label
                // and 0.
                if (objects is ArrayList<*> && objects.size > 2) {
                    xLabel = objects[0] as String
                    flowValue = ValueParser.parseFloat(objects[2])
                }
                // For the last item, when its label equals today's formatted date, todayNetFlow
                // from the summary quote replaces the feed's flow.
                if (i == ts.size - 1) {
                    if (TextUtils.equals(xLabel, formatDate(DateUtils2.getCurrentDate()))) {
                        ListUtils.add(historyFlowData, todayNetFlow)
                    } else {
                        ListUtils.add(historyFlowData, flowValue)
                    }
                } else {
                    ListUtils.add(historyFlowData, flowValue)
                }
                ListUtils.add(dateList, xLabel)
            }

            // Prices come from index 2 of each fund list item, or 0.0 otherwise; updateChart pairs
            // them with the dates only by taking the same number of trailing entries.
            val fundListSize = tFundList.size
            for (i in 0 until fundListSize) {
                val objects = tFundList[i]
                var closePrice = 0.0
                if (objects is ArrayList<*> && objects.size > 2) {
                    closePrice = ValueParser.parseDouble(objects[2])
                }
                ListUtils.add(priceList, closePrice)
            }

            // Set only when the list is non-empty and every value is zero
            var hasEmptyData = false
            val historyFlowDataSize = historyFlowData.size
            for (i in 0 until historyFlowDataSize) {
                if (ListUtils.get(historyFlowData, i) != 0f) {
                    hasEmptyData = false
                    break
                }
                hasEmptyData = true
            }
            // Largest absolute flow. Double.MIN_VALUE is the smallest positive double, so an empty
            // list leaves max near zero.
            var max = Double.MIN_VALUE
            val historyFlowDataSizeLoop = historyFlowData.size
            for (i in 0 until historyFlowDataSizeLoop) {
                max = Math.max(max, Math.abs(ValueParser.parseDouble(ListUtils.get(historyFlowData, i))))
            }
            // Example: a largest flow of 350000000 is at least 100000000, so the unit becomes the
            // 100m string and each flow is divided by 1e8, giving 3.5. Below 10000 neither branch
            // runs, and unit and unitDivisor keep their previous values.
            if (max >= 10000 * 10000) {
                unit = ResourceUtils2.getString(StringRes2.f5_cny_100m)
                unitDivisor = 10000 * 10000.0
            } else if (max >= 10000.00) {
                unit =ResourceUtils2.getString(StringRes2.f5_ten_thousand)
                unitDivisor = 10000.0
            }
            val sharedList = ArrayList<Double>()
            val sharedSizeLoop = historyFlowData.size
            for (i in 0 until sharedSizeLoop) {
                val item = ListUtils.get(historyFlowData, i) / unitDivisor
                ListUtils.add(sharedList, item.toDouble())
            }
            // The fields are replaced by whole new lists, so the subList views in updateChart read
            // the new data.
            flowList = sharedList
            this.priceList = priceList
            this.dateList = dateList
            // When every flow is zero, an empty-data message replaces the chart; an empty list
            // still goes to updateChart.
            if (hasEmptyData) {
                showEmptyView(ResourceUtils2.getString(StringRes2.f5_trend_in_recent_20_empty_data))
            } else {
                updateChart()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Defers handleObservedData to the view's message queue, so it runs later on the UI thread.
     */
    fun onDataChanged(it: FundDataCache) {
        try {
            post {
                handleObservedData(it)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Clears todayNetFlow, so a later history load uses the feed value for today until a new
     * summary quote arrives.
     */
    override fun doInvisible() {
        try {
            super.doInvisible()
            todayNetFlow = 0f
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Inflates the card layout into llContent and gives the top and bottom blocks the card
     * background for the current theme.
     */
    override fun inflateContent(llContent: LinearLayout) {
        try {
            LayoutInflater.from(context).inflate(LayoutIds.f5_view_net_flow_20, llContent)
            val flowTopLayout = findViewById<LinearLayout>(IdRes2.flow_top_layout)
            val flowBottmLayout = findViewById<LinearLayout>(IdRes2.flow_bottm_layout)
            flowTopLayout .setBackgroundResource(ThemeUtils.pick(DrawableRes2.bg_card_component_black,DrawableRes2.bg_card_component_white))
            flowBottmLayout.setBackgroundResource(ThemeUtils.pick(DrawableRes2.bg_card_component_black,DrawableRes2.bg_card_component_white))

        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * Sets the range caption and the main flow for the selected tab, coloured by its sign; an
     * index outside 0 to 3 changes nothing.
     */
    fun updateRangeLabels() {
        try {
            when (rangeIndex) {
                0 -> {
                    dateLabel?.text = ResourceUtils2.getString(StringRes2.main_flow_5)
                    dateFlowLabel?.text = formatFlowValue(mainFlow5)
                    dateFlowLabel?.setTextColor(ColorUtils2.getTrendColor(mainFlow5))
                }
                1 -> {
                    dateLabel?.text = ResourceUtils2.getString(StringRes2.main_flow_10)
                    dateFlowLabel?.text = formatFlowValue(mainFlow10)
                    dateFlowLabel?.setTextColor(ColorUtils2.getTrendColor(mainFlow10))
                }
                2 -> {
                    dateLabel?.text = ResourceUtils2.getString(StringRes2.main_flow_20)
                    dateFlowLabel?.text = formatFlowValue(mainFlow20)
                    dateFlowLabel?.setTextColor(ColorUtils2.getTrendColor(mainFlow20))
                }
                3 -> {
                    dateLabel?.text = ResourceUtils2.getString(StringRes2.main_flow_60)
                    dateFlowLabel?.text = formatFlowValue(mainFlow60)
                    dateFlowLabel?.setTextColor(ColorUtils2.getTrendColor(mainFlow60))
                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(F5NetFlow20View::class.java.name,e)
        }
    }

    /**
     * MAX_PRECISION is the number of decimals used for rates, amounts and the pie centre.
     */
    companion object {
        private const val MAX_PRECISION = 2
    }
}
