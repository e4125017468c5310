/*
 * Shows the fund finance detail report for service 201, version "1.1", with a five-item tab strip
 * that picks the report period. initTable seeds "reportPeriod" in windTableParam0, adds the tab
 * titles, then hooks the report view to that map. Selecting a tab overwrites "reportPeriod" from
 * period and calls submit.
 */
package wind.android.f9.fragment

import databinding.ConfigFundFinanceDetailBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.config.ResourceUtils2
import res.ConfigXmlRes
import res.IdRes2
import res.StringIds
import ui.chart.WConfigChartsTables

class ConfigFundFinanceDetailFragment : ConfigBaseFragment() {

    override fun getChildrenFragmentContainerViewId(): Int {
        return IdRes2.children_container
    }

    override fun getChildrenFragmentContentViewId(): Int {
        return IdRes2.main_content
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? {
        return inflateBinding(inflater, group)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFundFinanceDetailBinding? {
        return ConfigFundFinanceDetailBinding.inflate(inflater, container, false)
    }

    override fun initTable() {

        // Seeded before add so the first request matches the first tab, whose title is
        // StringIds.all and whose code is "0".
        windTableParam0.put("reportPeriod", "0")

        val binding = binding as ConfigFundFinanceDetailBinding?
        chartsTables = WConfigChartsTables(this, 201L, "1.1")

        // The !! throws if the base class holds no binding, and the following lines rely on the
        // smart cast it gives.
        binding!!.tabView.addItem(tabTitleName)

        // For example, position 3 (the quarterly report title) sets "1" and position 4 sets "3".
        binding.tabView.setItemSelectListener { tabTitle, position ->
            windTableParam0.put(
                "reportPeriod", period[position]
            )
            chartsTables?.submit()
        }

        chartsTables?.add(binding.reportView, ConfigXmlRes.xml_report_config_fund_finance_detail, windTableParam0)
    }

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
