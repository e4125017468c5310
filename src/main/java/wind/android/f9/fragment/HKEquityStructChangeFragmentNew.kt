/*
 * Builds the Hong Kong or US equity-structure screen as one card-mode, multi-table
 * WConfigChartsTablesNew for service 89. It holds a titled group with a trend chart, followed by a
 * table. The security type derived from windCode picks the chart config. Both parameter maps get
 * end=5 before the chart and table receive them, and binding and submit run last.
 */
package wind.android.f9.fragment

import a50.HkEquityStructChangeBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.eagle.useraction.UserActionTracker
import app.config.ResourceUtils2
import k40.ConfigXmlRes
import k40.StringIds
import tt.FundCodeUtil
import tt.SecTypeChecks
import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.report.model.ReportGroup

class HKEquityStructChangeFragmentNew:ConfigBaseFragment() {
    companion object{
        const val SERVICE_ID=89L
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): HkEquityStructChangeBinding {
        return HkEquityStructChangeBinding.inflate(inflater,container,false)
    }
    private var secType: Int=0

    override fun initTable() {
        // secType is stored on the fragment before the chart config below is chosen from it.
        secType= FundCodeUtil.getSecType(windCode)
        //埋点
        UserActionTracker.track("F9_HK_US_GBJG")
        chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID)
        val wConfigMulti = chartsTablesNew!!.cardTableMode().multiTableMode()
        // windTableParam0 already has end=5 when the builder gets it, and the chart below is given
        // the same map.
        val groupBuilder = WindGroupMultiBuilder(requireContext(),windTableParam0.apply { put("end",5) },(binding as HkEquityStructChangeBinding).recyclerview)
        val equity = ReportGroup(ResourceUtils2.getString(StringIds.hk_equity_struct_change),"",true)
        equity.onCreateListener=ReportGroupCreateListener(groupBuilder,this)
        groupBuilder.addTitle(equity)
        val standardTrendType = WChartType.StandardTrendChart
        // US security types take the US chart config; every other type, Hong Kong included, takes
        // the HK one.
        val chartXML = if (SecTypeChecks.isUsSecurity(secType)) ConfigXmlRes.xml_chart_config_us_equity_struct_change else ConfigXmlRes.xml_chart_config_hk_equity_struct_change
        windTableParam0.put("end",5)
        groupBuilder.addChart(WindChartTabModel(standardTrendType, chartXML, windTableParam0))

        // addGroupBuilder returns the multi-table config, so the table is appended after the chart
        // group and reads windTableParam1 with end=5.
        wConfigMulti.addGroupBuilder(groupBuilder)
            .addTable(null, ConfigXmlRes.xml_table_config_hk_equity_struct_change_new,windTableParam1.apply { put("end",5) })
        chartsTablesNew!!.bindToRecyclerView((binding as HkEquityStructChangeBinding).recyclerview)
        chartsTablesNew!!.submit()
    }
}
