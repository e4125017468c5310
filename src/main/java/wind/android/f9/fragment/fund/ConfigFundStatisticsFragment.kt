/*
 * Builds a fund-statistics page from two group builders that share one RecyclerView. The first
 * group draws a pie chart fed by windTableParam0. The second group has a direct-financing title
 * and a table fed by windTableParam1, with cells formatted by FundStatisticsCellFormatter. Both
 * groups are registered on the helper in that order, and the helper is then bound to the
 * RecyclerView. requestData is overridden to call submit on the helper.
 */
package wind.android.f9.fragment.fund

import a50.FragmentConfigFundStatisticsBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import k40.ConfigXmlRes
import k40.StringIds
import ui.chart.IConfigCallback
import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.report.model.ReportGroup
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * 基金统计：饼图分组与直接融资表格分组
 * */
class ConfigFundStatisticsFragment : ConfigBaseFragment() , IConfigCallback {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConfigFundStatisticsBinding? {
        try {
            return FragmentConfigFundStatisticsBinding.inflate(inflater, container, false)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundStatisticsFragment", e)
        }
        return null
    }

    override fun initTable() {
        try {
            val f9WFundComparisonBinding = binding as FragmentConfigFundStatisticsBinding
            // Service id 148 is passed inline, and the global empty view is turned off for this
            // page.
            chartsTablesNew = WConfigChartsTablesNew(this, 148L).multiTableMode().cardTableMode().setAllowGlobalEmptyView(false)
            // If the fragment has no context, neither builder is created or added, yet the bind
            // below still runs.
            this
                .context?.also { context ->
                    val directTableBuilder: WindGroupMultiBuilder =
                        WindGroupMultiBuilder(context, windTableParam0, f9WFundComparisonBinding.recyclerView).apply {
                            addChart(WChartType.PieChart, ConfigXmlRes.xml_chart_config_fund_statistics, windTableParam0)
                        }
                    val indirectTableBuilder: WindGroupMultiBuilder = WindGroupMultiBuilder(context,
                        windTableParam1,
                        f9WFundComparisonBinding.recyclerView)
                        .apply {
                            // The group title comes from resources; the other two constructor
                            // arguments are passed as fixed values.
                            val groupTitle =
                                ReportGroup(ResourceUtils2.getString(StringIds.fund_statistics_title_direct_financing),
                                    "",
                                    false)
                            addTitle(groupTitle)
                            // The formatter is passed so that the two amount columns show two
                            // decimals.
                            setTable(ConfigXmlRes.xml_table_config_fund_statistics, windTableParam1, null, FundStatisticsCellFormatter())
                        }
                    // The order of addition sets the display order: pie group first, titled table
                    // second.
                    chartsTablesNew?.apply {
                        addGroupBuilder(directTableBuilder)
                        addGroupBuilder(indirectTableBuilder)
                    }

                }
            chartsTablesNew?.bindToRecyclerView(f9WFundComparisonBinding.recyclerView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundStatisticsFragment", e)
        }
    }

    /**
     * A reload resubmits every registered group; if the helper is null, nothing happens.
     */
    override fun requestData(){
        try {
            chartsTablesNew?.submit()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundStatisticsFragment", e)
        }
    }
}
