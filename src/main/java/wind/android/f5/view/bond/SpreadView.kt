package wind.android.f5.view.bond

import android.content.Context
import android.util.AttributeSet
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import edb.EdbRequestItem
import edb.EdbResultItem
import skydata.SkyResult
import ui.chart.charts.StandardTrendChart
import ui.chart.config.PolyLineConfig
import ui.chart.data.origin.TrendOriginData
import ui.chart.renderer.PolyLineRenderer
import ui.chart.utils.Palette

/**
 * The chart of China's and the US's government bond yields of one tenor (loadData), from the EDB
 * series of the tenor's two codes (getTenorCodes).
 */
class SpreadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardTrendChart(context, attrs) {

    /** Asks for the series of the tenor (in years, a key of getTenorCodes) and draws them. */
    fun loadData(tenor: Int) {
        val codes = getTenorCodes()[tenor] ?: return
        // Without a logged-in user no request is sent and the chart keeps what it shows.
        val authData = SkyProcessor.getInstance().getAuthData() ?: return
        val items = listOf(codes.first, codes.second).map { code ->
            EdbRequestItem().apply {
                this.code = code
                type = 1
            }
        }
        SkyFund.queryEdbData(authData.loginName, authData.UserID, "WFT.YH", true,
            SkyLogInfo("sino-us spread $tenor"), object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?) {
                    try {
                        val results = skyResult?.list?.filterIsInstance<EdbResultItem>() ?: return
                        val data = buildSeries(results, codes)
                        post { setData(data) }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.bond.SpreadView", e)
                    }
                }

                override fun OnSkyError(code: Int, serialNum: Int) {
                }
            }, *items.toTypedArray())
    }

    companion object {
        /**
         * 年限：(中债代码，美债代码)
         */
        private val tenorCodes = linkedMapOf(
            1 to Pair("M1000158", "M1001786"),
            2 to Pair("M1000159", "M1001787"),
            3 to Pair("M1000160", "M1001788"),
            5 to Pair("M1000162", "M1001789"),
            7 to Pair("M1000164", "M1001790"),
            10 to Pair("M1000166", "M1001791"),
            30 to Pair("M1000169", "M1001793")
        )

        @JvmStatic
        fun getTenorCodes(): Map<Int, Pair<String, String>> = tenorCodes

        /**
         * The two yield series (China's, then the US's) over the dates that both have a value, in
         * date order. A result's code is its last x value; each row is (date, ..., value).
         */
        @JvmStatic
        fun buildSeries(results: List<EdbResultItem>, codes: Pair<String, String>): List<TrendOriginData> {
            val byCode = results.filter { it.xValues.isNotEmpty() }.associateBy { it.xValues.last() }
            val sino = points(byCode[codes.first])
            val us = points(byCode[codes.second])
            val dates = sino.keys.filter { us.containsKey(it) }.sorted()
            if (dates.isEmpty()) return emptyList()
            return listOf(
                TrendOriginData().rowData("date", dates)
                    .columnData(codes.first, dates.map { sino.getValue(it) }.toDoubleArray())
                    .renderBy(PolyLineRenderer(PolyLineConfig(Palette.getChartColor(0)))),
                TrendOriginData().rowData("date", dates)
                    .columnData(codes.second, dates.map { us.getValue(it) }.toDoubleArray())
                    .renderBy(PolyLineRenderer(PolyLineConfig(Palette.getChartColor(1))))
            )
        }

        private fun points(result: EdbResultItem?): Map<String, Double> {
            val points = HashMap<String, Double>()
            result?.rows?.forEach { row ->
                val date = row.firstOrNull()
                val value = row.lastOrNull()?.trim()?.toDoubleOrNull()
                if (!date.isNullOrEmpty() && value != null && row.size > 1) points[date] = value
            }
            return points
        }
    }
}
