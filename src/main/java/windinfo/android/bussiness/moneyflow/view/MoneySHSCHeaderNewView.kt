/*
 * Shows northbound and southbound monthly capital flow as two polylines in one trend chart.
 * Loading runs as a fixed chain. bindDateCallback asks the presenter for northbound data with
 * NorthCallback listening. NorthCallback builds northData and posts a southbound request with
 * SouthCallback listening. SouthCallback builds the second series and posts updateSouthChart,
 * which draws both series. northData carries state between the two steps, and dateCallback gets
 * the last time label once both series are drawn.
 */
package windinfo.android.bussiness.moneyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import app.config.ListUtils
import app.config.ResourceUtils2

import app.moneyflow.presenter.MoneySHSCPresenter

import com.selmetix.log.log1.Logger

import moneyflow.model.MoneyFlowTrendData
import moneyflow.model.MoneySHSCModel

import ui.chart.charts.StandardTrendChart
import ui.chart.config.AdaptiveAxisConfig
import ui.chart.config.DotLineConfig
import ui.chart.data.origin.TrendOriginData
import ui.chart.data.ui.HighlightData
import ui.chart.enums.Flex
import ui.chart.renderer.AdaptiveAxisRenderer
import ui.chart.renderer.EvenlyPolyLineRenderer
import ui.chart.rule.FixedTextAxisRule
import ui.chart.rule.highlight.HighlightContentPackager
import ui.chart.utils.CalculateUtil
import ui.chart.utils.Palette

/*-
 * 资金流向曲线显示
 */
class MoneySHSCHeaderNewView : ConstraintLayout {

    /**
     * Created by ensureDataSource. If it stays null, every request below is skipped through the
     * safe calls.
     */
    private var dataSource: MoneySHSCPresenter? = null

    /**
     * Found in the inflated layout during init. If it is null, all chart updates do nothing.
     */
    private var trendChart: StandardTrendChart? = null

    /**
     * Each listener is created once and installed on the presenter in turn, north first and then
     * south.
     */
    private val northCallback = NorthCallback()
    private val southCallback = SouthCallback()
    /**
     * Keeps the northbound series from the first load until the southbound series arrives. Both
     * are drawn only when this is non-null.
     */
    private var northData: TrendOriginData? = null
    private var dateCallback: DateCallback? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(
        context,
        attr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * The presenter is created before inflation, so it exists even if chart setup throws. The unit
     * list holds the same hundred-million label twice, and the custom packager builds the
     * highlight text.
     */
    private fun init(context: Context) {
        try {
            ensureDataSource()
            val view = LayoutInflater.from(context)
                .inflate(LayoutRes2.money_shsc_header_layout_new, this)
            trendChart = view.findViewById(ViewIds.standardTrendChart)
            trendChart?.run {
                titleConfig.run {
                    titleGravity = Gravity.LEFT
                    setContent(ResourceUtils2.getString(StringRes2.capital_flow_in_and_out_month))
                }
                setAxisRender(AdaptiveAxisRenderer(AdaptiveAxisConfig()))
                axisConfig.run {
                    unitList = arrayListOf(
                        ResourceUtils2.getString(StringRes2.a_hundred_million),
                        ResourceUtils2.getString(StringRes2.a_hundred_million)
                    )
                    xAxisTextAlign = Flex.SPACE_BETWEEN
                }
                highlightConfig.highlightPackager = HighlightPackager()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCHeaderNewView", e)
        }
    }

    private fun ensureDataSource() {
        try {
            if (dataSource == null) {
                dataSource = MoneySHSCPresenter()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCHeaderNewView", e)
        }
    }

    // 2 北向，其他 南向
    private fun getDirectionTitle(direction: Int): String {
        return if (2 == direction) {
            "资金流向-沪深港通-北向"
        } else {
            "资金流向-沪深港通-南向"
        }
    }

    fun clearDateCallback() {
        try {
            dateCallback = null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCHeaderNewView", e)
        }
    }

    /**
     * Starts the load chain. It stores the callback, requests northbound data (direction 2) and
     * installs NorthCallback. Calling it again restarts the chain and replaces the previous
     * callback.
     */
    fun bindDateCallback(callBackDate: DateCallback) {
        try {
            dateCallback = callBackDate
            dataSource?.requestMonthData(2, getDirectionTitle(2))
            dataSource?.setListener(northCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCHeaderNewView", e)
        }
    }

    /**
     * Second step of the chain. It requests southbound data (direction 1) and switches the
     * presenter's listener to SouthCallback. NorthCallback posts it to the UI thread.
     */
    private fun updateNorthChart() {
        try {
            dataSource?.requestMonthData(1, getDirectionTitle(1))
            dataSource?.setListener(southCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCHeaderNewView", e)
        }
    }

    inner class NorthCallback : MoneySHSCPresenter.SHSCListener {
        override fun onQuoteUpdated(data: MoneyFlowTrendData, maxValue: Double, minValue: Double) {
        }

        /**
         * A null or empty result ends the chain here, so no southbound request or redraw follows.
         * Each model's stockName becomes an x label and its ratio a y value, so three models give
         * three labels and a three-element array. The max and min values go unused.
         */
        override fun onMonthDataLoaded(data: List<MoneySHSCModel>?, max: Float, min: Float) {
            if (data == null || ListUtils.isEmpty(data)) {
                return
            }
            val timeList = mutableListOf<String>()
            val dataNumber = mutableListOf<Double>()
            data.forEach { model ->
                timeList.add(model.stockName)
                dataNumber.add(model.ratio.toDouble())
            }
            northData = TrendOriginData().apply {
                rowData(
                    ResourceUtils2.getString(StringRes2.time), timeList, CalculateUtil.transformTime(timeList)
                ).columnData(
                    ResourceUtils2.getString(StringRes2.north_capital), dataNumber.toDoubleArray()
                ).originSign(
                    ResourceUtils2.getString(StringRes2.north_capital),
                    ResourceUtils2.getString(StringRes2.north_capital)
                ).renderBy(
                    EvenlyPolyLineRenderer(DotLineConfig(Palette.getChartColor(0)).apply {
                        couldLabelClick = true
                    })
                )
            }
            // The north series is marked as left-side data, and the south series is marked false.
            northData?.setLeftData(true)
            // The south request is queued on the UI thread instead of being made inside this
            // callback.
            post { updateNorthChart() }
        }
    }

    inner class SouthCallback : MoneySHSCPresenter.SHSCListener {
        override fun onQuoteUpdated(data: MoneyFlowTrendData, maxValue: Double, minValue: Double) {
        }

        /**
         * Builds the southbound series the same way as NorthCallback, but with chart color 1 and
         * the south label. A null or empty result leaves the chart as it was.
         */
        override fun onMonthDataLoaded(data: List<MoneySHSCModel>?, max: Float, min: Float) {
            if (data == null || ListUtils.isEmpty(data)) {
                return
            }
            val timeList = mutableListOf<String>()
            val dataNumber = mutableListOf<Double>()
            data.forEach { model ->
                timeList.add(model.stockName)
                dataNumber.add(model.ratio.toDouble())
            }
            val southData = TrendOriginData().apply {
                rowData(
                    ResourceUtils2.getString(StringRes2.time), timeList, CalculateUtil.transformTime(timeList)
                ).columnData(
                    ResourceUtils2.getString(StringRes2.south_capital), dataNumber.toDoubleArray()
                ).originSign(
                    ResourceUtils2.getString(StringRes2.south_capital),
                    ResourceUtils2.getString(StringRes2.south_capital)
                ).renderBy(
                    EvenlyPolyLineRenderer(DotLineConfig(Palette.getChartColor(1)).apply {
                        couldLabelClick = true
                    })
                )
            }
            southData.setLeftData(false)
            // timeList is passed on so the x-axis labels follow the southbound dates.
            post { updateSouthChart(timeList, southData) }
        }
    }

    /**
     * Applies fixed x-axis texts from the southbound labels, passing 3 to the rule. Only if
     * northData exists does it report the last label (null when the list is empty) and draw north
     * then south.
     */
    private fun updateSouthChart(
        timeList: MutableList<String>,
        southData: TrendOriginData
    ) {
        try {
            trendChart?.axisConfig?.setXAxisRule(
                FixedTextAxisRule.getInstanceFromTexts(
                    timeList,
                    3
                )
            )
            if (northData != null) {
                dateCallback?.onDateChanged(timeList.lastOrNull())
                trendChart?.setData(arrayListOf(northData!!, southData))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCHeaderNewView", e)
        }
    }

    /**
     * Builds the tooltip lines. The first line is the first entry's x value, followed by
     * "indicator: value unit" for the first entry and, when there are two or more entries, for the
     * second. For example, north and south entries at one date give three lines with the date
     * first, and any entries past the second are ignored.
     */
    internal class HighlightPackager : HighlightContentPackager {

        override fun packHighlightContent(highlightData: List<HighlightData>?): MutableList<String> {
            val list = mutableListOf<String>()
            list.add(highlightData!![0].xValue)
            list.add("${highlightData[0].yIndicator}: ${highlightData[0].yValue}${highlightData[0].unit}")
            if (highlightData.size >= 2) {
                list.add("${highlightData[1].yIndicator}: ${highlightData[1].yValue}${highlightData[1].unit}")
            }
            return list
        }
    }

    /**
     * Because the default body is empty, implementers override onDateChanged only when they need
     * the date.
     */
    interface DateCallback {

        fun onDateChanged(currentDate: String?) {

        }
    }
}
