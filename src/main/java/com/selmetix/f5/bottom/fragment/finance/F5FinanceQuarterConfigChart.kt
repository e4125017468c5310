/*
 * A LinearLayout that holds two trend charts and shows one of them for a financial table: the
 * normal chart when the first row has a ReportQuarter value, otherwise the single chart.
 * onInitParams stores the config type for each chart. onMainReportData or bindQuarterTable later
 * configures the visible chart with that type, so the types must arrive first. Every method logs
 * and swallows its own errors.
 */
package com.selmetix.f5.bottom.fragment.finance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.faster.model.Table
import resources.IdRes2
import resources.LayoutIds
import ui.chart.WindConfigChart
import ui.chart.charts.StandardTrendChart
import ui.wui.groupreport.IInitParamsCallback
import ui.wui.groupreport.ITableDataCallback

class F5FinanceQuarterConfigChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ITableDataCallback, IInitParamsCallback {

    /**
     * Config type for normalChart, taken from params[0] in onInitParams; while it is null, the
     * normal chart is shown but not configured.
     */
    @JvmField
    var normalChartType: Int? = null
    @JvmField
    var singleChartType: Int? = null
    @JvmField
    var normalChart: StandardTrendChart? = null
    @JvmField
    var singleChart: StandardTrendChart? = null

    init {
        initViews()
    }


    private fun initViews() {
        try {
            orientation = VERTICAL

            val inflater = LayoutInflater.from(context)
            // Passing this as root attaches the inflated layout to this view, so both charts are
            // found among its children.
            val contentView: View = inflater.inflate(LayoutIds.view_f5_finance_quarter_chart, this)
            normalChart = contentView.findViewById(IdRes2.normal_chart_view)
            singleChart = contentView.findViewById(IdRes2.single_chart_view)

        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.finance.F5FinanceQuarterConfigChart", e)
        }
    }

    override fun onInitParams(params: Any?) {
        try {
            // Only an IntArray with at least two entries is used. For example, [3, 7] sets normal
            // 3 and single 7, while [3] or a List keeps the earlier types.
            if (params != null && params is IntArray) {
                val size = params.size
                if (size > 1) {
                    normalChartType = params[0]
                    singleChartType = params[1]
                }
            }

        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.finance.F5FinanceQuarterConfigChart", e)
        }
    }

    override fun onMainReportData(child: Any?) {
        try {
            // A child that is not a Table throws ClassCastException, which is logged; null passes
            // through and is ignored.
            bindQuarterTable(child as Table?)

        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.finance.F5FinanceQuarterConfigChart", e)
        }
    }

    fun bindQuarterTable(table: Table?) {
        try {
            // A null or empty table leaves both charts' visibility and content unchanged; only row
            // 0 decides which chart is used.
            if (table != null && table.table.rowCount() > 0) {
                //动态判断报告期，若无报告期，用单图，否则，用常规图
                val value = table.table.getValue(0, "ReportQuarter")
                if (value == null) {
                    if (normalChart != null) normalChart?.visibility = View.GONE
                    if (singleChart != null) singleChart?.visibility = View.VISIBLE

                    if (singleChartType != null) {
                        // The chart, its type and the table are passed to a new WindConfigChart,
                        // which is not kept.
                        WindConfigChart(singleChart, singleChartType!!, table)
                    }
                } else {
                    if (singleChart != null) singleChart?.visibility = View.GONE
                    if (normalChart != null) normalChart?.visibility = View.VISIBLE

                    if (normalChartType != null) {
                        WindConfigChart(normalChart, normalChartType!!, table)
                    }
                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.finance.F5FinanceQuarterConfigChart", e)
        }
    }
}
