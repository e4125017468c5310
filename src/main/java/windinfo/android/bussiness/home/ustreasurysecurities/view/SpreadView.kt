/*
 * Builds a LinearLayout around a StandardTrendChart inflated from the spread layout. It gives the
 * chart its data list and a no-data message. It also declares a tenor-to-code table, three series
 * maps and four title strings.
 */
package windinfo.android.bussiness.home.ustreasurysecurities.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.config.ResourceUtils2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import kotlin.jvm.JvmOverloads

import ui.chart.charts.StandardTrendChart
import ui.chart.data.origin.TrendOriginData

class SpreadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var chart: StandardTrendChart? = null
    private var valueView: TextView?=null
    private val series: MutableList<Map<String, Any>> = mutableListOf(
            mutableMapOf<String, Any>(),
            mutableMapOf<String, Any>(),
            mutableMapOf<String, Any>()
    )

    /**
     * This list instance is what initViews passes to chart.setData, so at that point it holds no
     * entries.
     */
    private val data: MutableList<TrendOriginData> = mutableListOf()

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

    companion object {
        // Companion values are resolved once, when the class is first initialised, so a later
        // locale or resource change does not update them.
        private val homeTitle:String= ResourceUtils2.getString(StringRes2.home_sino_us_spreads)
        private val interestTitle:String=ResourceUtils2.getString(StringRes2.sino_us_spreads_interest)
        private val debtZhongzhaiTitle:String=ResourceUtils2.getString(StringRes2.debt_zhongzhai)
        private val usDebtTitle:String=ResourceUtils2.getString(StringRes2.us_debt)
    }


    init {
        initViews()
    }

    private fun initViews() {
        val rootView = View.inflate(context, LayoutRes2.view_us_treasury_spread_chart, this)
        chart = rootView.findViewById(ViewIds.chart_spread)
        valueView=rootView.findViewById(ViewIds.tv_value)
        chart?.run {
            this.setData(data)
        }
        chart?.setNoDataMessage(ResourceUtils2.getString(StringRes2.no_data))
    }

}
