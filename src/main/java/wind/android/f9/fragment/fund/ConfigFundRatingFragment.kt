/*
 * Builds a fund-rating page with a trend chart above a card-style table, both filtered by date.
 * initTable fills windTableParam0 and windTableParam1 with the same start date, end date and
 * session id. It then creates the charts-and-tables helper in multi-table card mode and adds the
 * chart, fed by windTableParam0, and the table, fed by windTableParam1. The date filter is
 * attached to both maps, and the whole set is bound to the layout's RecyclerView. Any Throwable in
 * either method is logged and swallowed, and getViewBinding then returns null.
 */
package wind.android.f9.fragment.fund

import a50.FragmentConfigFundRatingBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import k40.ConfigXmlRes
import tt.NumberFormatter
import ui.chart.WConfigChartsTablesNew
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * 基金评级：趋势图与卡片式表格，按日期筛选
 * */
class ConfigFundRatingFragment: ConfigBaseFragment(){

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConfigFundRatingBinding? {
        try {
            return FragmentConfigFundRatingBinding.inflate(inflater,container,false)
        }catch (e : Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundRatingFragment", e)
        }
        return null
    }

    override fun initTable() {
        try{
            // The end date is today as a yyyyMMdd string, and it is also the anchor for the start
            // date.
            val date = NumberFormatter.getToday("yyyyMMdd")
            //F9 fundrating 加参数：start date、end date
            val start = NumberFormatter.shiftDate(-60,date,"yyyyMMdd")
            // Both maps get identical window and session values so that the chart and the table
            // query the same range; the filter added below is given both maps too.
            windTableParam0.put("startDate",start)
            windTableParam1.put("startDate",start)
            windTableParam0.put("endDate",date)
            windTableParam1.put("endDate",date)
            val sessionId = SkyProcessor.getInstance().getSessionId()
            windTableParam0.put("sessionId",sessionId)
            windTableParam1.put("sessionId",sessionId)
            val binding = this.binding as FragmentConfigFundRatingBinding
            // The helper must exist before the add and filter calls; if it were null, the `!!` at
            // the bind step would throw, and that is caught below.
            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID)
            chartsTablesNew?.multiTableMode()?.cardTableMode()
            val mRecyclerView = binding.recyclerView
            supportSticky(mRecyclerView)
            chartsTablesNew?.addTrendChart(null, ConfigXmlRes.xml_chart_config_fundrating, windTableParam0)
            chartsTablesNew?.addTable(null, ConfigXmlRes.f9_xml_table_fundrating, windTableParam1)
            //增加日期选择器
            chartsTablesNew?.addFilter(arrayOf(binding.dateFilter), "f9_filter_fundrating.json", windTableParam0, windTableParam1)
            //绑定RecyclerView
            chartsTablesNew!!.bindToRecyclerView(binding.recyclerView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundRatingFragment", e)
        }
    }

    companion object {
        /**
         * This id is passed to the helper constructor to select the backing service.
         */
        const val SERVICE_ID = 359L
    }

}
