/*
 * Shows a single card table of fund returns. getViewBinding records a user-action event and then
 * inflates the layout. initTable sets a start date of one step before the current date in
 * windTableParam0 and adds the return table fed by that map. It binds the helper to a refresh view
 * instead of a RecyclerView. Exceptions are logged, and getViewBinding then returns null.
 */
package wind.android.f9.fragment.fund

import a50.FragmentConfigFundReturnBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import app.config.DateFormatProvider
import app.config.DateUtils3
import k40.ConfigXmlRes
import ui.chart.WConfigChartsTablesNew
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * 基金收益率表格
 * */
class ConfigFundReturnFragment : ConfigBaseFragment() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConfigFundReturnBinding? {
        try{
            // The event is tracked before inflation, so it is recorded on every binding request,
            // even one where inflation then fails.
            UserActionTracker.track("F5_INFO_RETURN")
            return FragmentConfigFundReturnBinding.inflate(inflater, container, false)
        }catch (e : Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundReturnFragment", e)
        }
        return null
    }

    override fun initTable() {
        try {
            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID)
            chartsTablesNew?.multiTableMode()?.cardTableMode()
            // The current yyyyMMdd date is shifted by -1 via shiftDate; only windTableParam0
            // receives it, and windTableParam1 is left unused here.
            val start = DateFormatProvider.getInstance().shiftDate(
                DateUtils3.getInstance().getCurrentDate("yyyyMMdd"),
                "yyyyMMdd", -1)
            windTableParam0.put("startDate",start)
            val f9PageLayoutBinding = binding as FragmentConfigFundReturnBinding
            chartsTablesNew!!.addTable(null, ConfigXmlRes.xml_table_config_fund_return, windTableParam0)
            // Refreshing goes through this refresh view rather than a RecyclerView binding.
            chartsTablesNew!!.bindRefreshView(f9PageLayoutBinding.refreshView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundReturnFragment", e)
        }
    }

    companion object {
        const val SERVICE_ID = 222L
    }

}
