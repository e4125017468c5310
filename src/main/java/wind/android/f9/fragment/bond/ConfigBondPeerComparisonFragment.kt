/*
 * Sets up a bond peer comparison screen by giving two parameter maps the same default filter
 * values and building a WConfigChartsTablesNew in multi-table mode for SERVICE_ID. It then
 * attaches one table and four filter views to the inflated layout. The table and the filters share
 * windTableParam1, while the report-date filter's request is bound to windTableParam0. Every step
 * sits in a try/catch that logs any Throwable under the class name, so a failed inflate gives a
 * null binding and a failed setup stops at the failing call.
 */
package wind.android.f9.fragment.bond

import databinding.ConfigBondPeerComparisonBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selmetix.log.log1.Logger

import resources.ConfigXmlRes

import ui.chart.WConfigChartsTablesNew
import ui.filterview.view.CommonFilterView

import wind.android.f9.fragment.ConfigBaseFragment

class ConfigBondPeerComparisonFragment : ConfigBaseFragment() {

    companion object{
        const val SERVICE_ID = 238L
    }

    /**
     * Returns null instead of throwing when inflation fails, after logging the error.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigBondPeerComparisonBinding? {
        try {
            return ConfigBondPeerComparisonBinding.inflate(inflater, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondPeerComparisonFragment", e)
            return null
        }
    }

    override fun initTable() {
        try {
            // Both maps get identical defaults, and these keys are what the filters below change.
            windTableParam0.put("industryIndex", "3")//行业
            windTableParam0.put("regionFilter", "0")//省、直辖市、自治区（地区范围）
            windTableParam0.put("bondGradeFilter", "0")//债券信用评级
            windTableParam0.put("mainGradeFilter", "0")//主体信用等级
            windTableParam0.put("reportPeriod", "0")//截止日期

            windTableParam1.put("industryIndex", "3")//行业
            windTableParam1.put("regionFilter", "0")//省、直辖市、自治区（地区范围）
            windTableParam1.put("bondGradeFilter", "0")//债券信用评级
            windTableParam1.put("mainGradeFilter", "0")//主体信用等级
            windTableParam1.put("reportPeriod", "0")//截止日期


            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID)
            chartsTablesNew?.multiTableMode()
            // The cast assumes getViewBinding produced this binding type, and a mismatch throws
            // into the catch below.
            val binding = binding as ConfigBondPeerComparisonBinding
            chartsTablesNew!!.addTable(null,  ConfigXmlRes.xml_table_config_bond_peercomparison, windTableParam1)
            chartsTablesNew!!.bindToRecyclerView(binding.recyclerView)

            // The filter views are configured from the named JSON and write their selections into
            // windTableParam1, the same map the table was added with.
            chartsTablesNew?.addFilter(arrayOf<CommonFilterView>(binding.industryTypeFilter,binding.reportDateTypeFilter,binding.regionTypeFilter,binding.rateTypeFilter), "f9_filter_config_bond_peercomparison.json", windTableParam1)
            chartsTablesNew?.bindFilterRequest(binding.reportDateTypeFilter,windTableParam0)
            // These puts run after the filter calls, so both maps end this method with
            // reportPeriod "0", whatever those calls put there.
            windTableParam0.put("reportPeriod", "0")//报告期
            windTableParam1.put("reportPeriod", "0")//报告期
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondPeerComparisonFragment", e)
        }
    }
}
