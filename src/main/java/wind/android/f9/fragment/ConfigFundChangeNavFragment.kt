/*
 * Shows one fund report view filtered by report period, chosen from a five-item tab strip.
 * initTable creates a WConfigChartsTables for service 207, version "1.1", fills the tabs from
 * tabTitleName and registers binding.reportView with windTableParam0. Each tab selection writes
 * the matching period code into that same windTableParam0 map under "reportPeriod" and calls
 * submit, so the report is requested again with the new period.
 */
package wind.android.f9.fragment

import databinding.ConfigFundChangeNavBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.config.ResourceUtils2
import res.ConfigXmlRes
import res.IdRes2
import res.StringIds
import ui.chart.WConfigChartsTables

class ConfigFundChangeNavFragment: ConfigBaseFragment() {
    
    override fun getChildrenFragmentContainerViewId(): Int {
        return IdRes2.children_container
    }

    override fun getChildrenFragmentContentViewId(): Int {
        return IdRes2.main_content
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? {
        return inflateBinding(inflater, group)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFundChangeNavBinding? {
        return ConfigFundChangeNavBinding.inflate(inflater, container, false)
    }

    override fun initTable() {
        val binding = binding as ConfigFundChangeNavBinding?
        chartsTables = WConfigChartsTables(this, 207L, "1.1")

        binding!!.tabView.addItem(tabTitleName)

        // The position indexes period, for example tapping position 1 (the annual report title)
        // puts "4".
        binding.tabView.setItemSelectListener { tabTitle, position ->
            windTableParam0.put("reportPeriod", period[position])
            chartsTables?.submit()
        }

        chartsTables?.add(binding.reportView, ConfigXmlRes.xml_report_config_fund_change_nav, windTableParam0)
    }

    /**
     * Order must stay aligned with period, since the listener looks up the period code by tab
     * position.
     */
    private val tabTitleName = arrayListOf(
        ResourceUtils2.getString(StringIds.all),
        ResourceUtils2.getString(StringIds.annual_report),
        ResourceUtils2.getString(StringIds.two_quarterly_report),
        ResourceUtils2.getString(StringIds.quarterly_report),
        ResourceUtils2.getString(StringIds.three_quarterly_report)
    )

    // 与tabTitleName一一对应的报告期参数
    private val period = arrayListOf("0", "4", "2", "1", "3")

}
