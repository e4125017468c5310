/*
 * Builds a regional-allocation page whose query is a list of report dates chosen by a cycle
 * filter. getreportDateListStr maps a cycle index to a start date pushed back by 12, 36 or 60
 * steps of getShiftedDate. It ends at a date pushed back by 3 and turns the report dates in
 * between into a compact string. initTable puts that string and the China market name into both
 * parameter maps, then adds a trend chart and a card table. It also registers a cycle callback
 * that stores the new index, recomputes both lists and resubmits. tabIndex carries the selected
 * cycle from the first load into later callbacks.
 */
package wind.android.f9.fragment.fund

import a50.FragmentConfigFundRegionalConfigurationBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import app.config.DateFormatProvider
import app.config.ResourceStrings
import k40.ConfigXmlRes
import k40.StringIds
import tt.NumberFormatter
import ui.chart.WConfigChartsTablesNew
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * 基金地区配置：趋势图与卡片式表格，按周期筛选报告期
 * */
class ConfigFundRegionalConfigurationFragment : ConfigBaseFragment()
 {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConfigFundRegionalConfigurationBinding? {
        try {
            return FragmentConfigFundRegionalConfigurationBinding.inflate(inflater, container, false)
        }catch (e : Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundRegionalConfigurationFragment", e)
        }
        return null
    }

    var reportDateListStr : String = ""

    /**
     * Starts at 0, so the first load uses the -12 shift; only the cycle callback changes it.
     */
    private var tabIndex = 0

    /**
     * 按周期下标生成倒序、去空格的报告期列表字符串
     * */
    fun getreportDateListStr(tabIndex: Int) : String ?{
        try {
            // Indexes 0, 1 and 2 pick -12, -36 and -60; any other value, including a negative one,
            // falls back to -12.
            val startDate:String =  when(tabIndex){
                0->{DateFormatProvider.getInstance().getShiftedDate("yyyyMMdd",-12)}
                1->{DateFormatProvider.getInstance().getShiftedDate("yyyyMMdd",-36)}
                2->{DateFormatProvider.getInstance().getShiftedDate("yyyyMMdd",-60)}
                else->{DateFormatProvider.getInstance().getShiftedDate("yyyyMMdd",-12)}
            }
            // The end offset of -3 is independent of the cycle, so a longer cycle only moves the
            // start earlier.
            val endDate= DateFormatProvider.getInstance().getShiftedDate("yyyyMMdd",-3)
            val list=NumberFormatter.getReportDates(startDate,endDate,"yyyyMMdd")
            // The result is used as a list of lists: only when it has exactly two entries is the
            // first entry taken, as a reversed view; any other size gives an empty list, which
            // prints as "[]".
            val refereDate = if(list.size==2){list[0].asReversed()}else{listOf()}
            // List.toString renders "[A, B]", and removing the spaces gives "[A,B]"; for example,
            // a first entry [A, B] becomes "[B,A]".
            return refereDate.toString().replace(" ","")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundRegionalConfigurationFragment", e)
        }
        // On failure null is returned, and initTable and the callback put that null into the maps
        // as is.
        return null
    }
    override fun initTable() {
        try {
            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID, "1.1")
            chartsTablesNew?.multiTableMode()?.cardTableMode()
            // Each map computes its own copy of the same list, so both requests stay in step with
            // tabIndex.
            windTableParam0.put("reportDateList",getreportDateListStr(tabIndex))
            windTableParam0.put("country",ResourceStrings.getString(StringIds.market_china))
            windTableParam1.put("reportDateList",getreportDateListStr(tabIndex))
            windTableParam1.put("country",ResourceStrings.getString(StringIds.market_china))
            val f9WFundComparisonBinding = binding as FragmentConfigFundRegionalConfigurationBinding
            chartsTablesNew!!.addTrendChart(null, ConfigXmlRes.xml_chart_config_fund_regional_config_data0,
                windTableParam0)
            chartsTablesNew!!.addTable(null, ConfigXmlRes.xml_table_config_fund_regional_configuration,
                windTableParam1)
            //切换周期后重新生成报告期并刷新
            f9WFundComparisonBinding.cycleFilterView.addSelectedCallback {
                try {
                    // The selected cycle comes from the "cycleIndex" value and is stored so that
                    // later reloads keep it.
                    tabIndex = NumberFormatter.parseInt(it.getValue("cycleIndex").value)
                    windTableParam0.put("reportDateList",getreportDateListStr(tabIndex))
                    windTableParam1.put("reportDateList",getreportDateListStr(tabIndex))
                    // The maps are changed in place, so submit re-requests the chart and the table
                    // with the new report dates; its own try keeps a failure inside the listener.
                    chartsTablesNew!!.submit()
                }catch (e: Throwable){
                    Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundRegionalConfigurationFragment", e)
                }
            }
            chartsTablesNew?.addFilter(arrayOf(f9WFundComparisonBinding.cycleFilterView),
                "f9_filter_fundregional.json", windTableParam0, windTableParam1)
            chartsTablesNew!!.bindToRecyclerView(f9WFundComparisonBinding.recyclerView)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundRegionalConfigurationFragment", e)
        }
    }

    companion object {
        const val SERVICE_ID = 209L
    }
}
