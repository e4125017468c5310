package com.selmetix.f5.bottom.fragment.capital

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import f5.databinding.CapitalFragmentBinding
import resources.ConfigResourceIds
import resources.StringRes2
import ui.chart.WChartType
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.report.config.WindTableMiddlewareParam
import ui.wui.report.config.WindTableParam
import ui.wui.report.model.ReportGroup

/**
 * The capital flow page of a security listed outside the mainland (MiddlewareF5CapitalHKFragment,
 * MiddlewareF5CapitalUSFragment): the base's groups plus the two that such a market has, the top
 * ten brokers (its rows, then their totals) and the short selling (its ratio and its value over
 * time). The sets follow the base's naming: data2/data3 for the brokers, data6/data7 for the short
 * selling (data0, 1, 4, 5 are the base's, data8, 9 the HK page's); the report service is the one
 * the capital pages ask (this build's id, as the finance tab's 339).
 */
abstract class MiddlewareF5CapitalAbroadFragment : MiddlewareF5CapitalFragment() {

    private var capitalBinding: CapitalFragmentBinding? = null

    /** The page's list binding, as the base inflates it (null before its view is made). */
    protected val binding: CapitalFragmentBinding
        get() = capitalBinding!!

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CapitalFragmentBinding? =
        super.getViewBinding(inflater, container).also { capitalBinding = it }

    override fun getServiceId(): Long = SERVICE_ID

    override fun getServiceVersion(): String = SERVICE_VERSION

    /** The brokers' rows; null when there is no code. */
    fun generateTopTenBrokersInfoParam(): WindTableParam? = middlewareParam("data2")

    /** The brokers' totals; null when there is no code. */
    fun generateTopTenBrokersAdditionalParam(): WindTableParam? = middlewareParam("data3")

    /** The short selling ratio over time; null when there is no code. */
    fun generateShortStocksRatioParam(): WindTableParam? = middlewareParam("data6")

    /** The short selling value over time; null when there is no code. */
    fun generateShortStocksValueParam(): WindTableParam? = middlewareParam("data7")

    private fun middlewareParam(name: String): WindTableParam? {
        return try {
            WindTableMiddlewareParam(name, getWindCode()!!, userId)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalAbroadFragment::class.java.name, t)
            null
        }
    }

    /** A titled group: the brokers' table fed by infoParam, then their totals fed by additionalParam; null on a failure. */
    fun topTenBrokers(infoParam: WindTableParam?, additionalParam: WindTableParam?): WindGroupMultiBuilder? {
        return try {
            WindGroupMultiBuilder(requireContext(), infoParam!!, binding.recyclerView).apply {
                addTitle(ReportGroup(getString(StringRes2.f5_capital_top_ten_brokers), "", true))
                setTable(ConfigResourceIds.capital_top_ten_brokers_table, infoParam)
                setTable(ConfigResourceIds.capital_top_ten_brokers_total_table, additionalParam!!, false)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalAbroadFragment::class.java.name, t)
            null
        }
    }

    /** A titled group: the short selling ratio's trend (ratioParam), then its value's (valueParam); null on a failure. */
    fun shortStocks(ratioParam: WindTableParam?, valueParam: WindTableParam?): WindGroupMultiBuilder? {
        return try {
            WindGroupMultiBuilder(requireContext(), ratioParam!!, binding.recyclerView).apply {
                addTitle(ReportGroup(getString(StringRes2.f5_short_data), "", true))
                addChart(WindChartTabModel(WChartType.StandardTrendChart, ConfigResourceIds.capital_short_stocks_ratio_trend_chart, ratioParam))
                addChart(WindChartTabModel(WChartType.StandardTrendChart, ConfigResourceIds.capital_short_stocks_value_trend_chart, valueParam!!))
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalAbroadFragment::class.java.name, t)
            null
        }
    }

    companion object {
        const val SERVICE_ID = 340L
        const val SERVICE_VERSION = "1.0"
    }
}
