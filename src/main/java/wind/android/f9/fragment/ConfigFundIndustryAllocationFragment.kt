/*
 * Shows a fund's industry allocation as a pie chart and a table in one recycler view, under a
 * scrolling date tab. initTable builds a WConfigChartsTablesNew for service 214 in multi-table
 * card mode, adds the pie on windTableParam1 and the table on windTableParam2, and ties the date
 * tab to windTableParam0, 1 and 2. customTableAdapter is attached to the table's two period-change
 * columns and rewrites those cells' extra value into a labelled change before the default binding
 * draws them.
 */
package wind.android.f9.fragment

import databinding.ConfigFundIndustryAllocationBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.config.ListUtils
import app.config.ResourceUtils2
import res.ChartColorRes
import res.ConfigXmlRes
import res.StringIds
import format.NumberFormatter
import ui.chart.WConfigChartsTablesNew
import ui.wui.report.config.CustomReportAdapterManager
import ui.wui.report.model.ReportCell

class ConfigFundIndustryAllocationFragment : ConfigBaseFragment() {

    /**
     * Color for unchanged cells, picked by ResourceUtils2.getThemeColor from one of two text color
     * resources.
     */
    var normalTextColor =
        ResourceUtils2.getThemeColor(ChartColorRes.wind_neutral_normal_text_color_black, ChartColorRes.wind_neutral_normal_text_color_white)

    /**
     * 报告日期
     */
    var reportDate: String = ""

    private var customTableAdapter = object : CustomReportAdapterManager() {
        override fun bindScrolledItemData(itemView: View?, data: List<ReportCell>?, columnIndex: Int): Boolean {
            val cell = ListUtils.getItem(data, columnIndex)
            if ("tna_the_period" == cell.getColumnKey() || "stocks_the_period" == cell.getColumnKey()) {
                val value = cell.extraValue

                // Every "-" is removed, so "-1.25" shows as "1.25" and the sign is carried by the
                // add or reduce label instead.
                val percent = value?.replace("-", "")

                // 大于0
                if (NumberFormatter.parseDouble(value) > 0) {
                    cell.setExtraFormatColor(-2355200)
                    cell.setExtraValue(ResourceUtils2.getString(StringIds.shareholders_add) + percent)
                } // 小于0
                else if (NumberFormatter.parseDouble(value) < 0) {
                    cell.setExtraFormatColor(-16347064)
                    cell.setExtraValue(ResourceUtils2.getString(StringIds.shareholders_reduce) + percent)
                } else {
                    cell.setExtraFormatColor(normalTextColor)
                    cell.setExtraValue(ResourceUtils2.getString(StringIds.shareholders_holdings))
                }
            }
            // Always delegates, so the default binding renders the edited cell, and its return
            // value is passed back as is.
            return super.bindScrolledItemData(itemView, data, columnIndex)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? {
        return inflateBinding(inflater, group)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFundIndustryAllocationBinding? {
        return ConfigFundIndustryAllocationBinding.inflate(inflater, container, false)
    }

    override fun initTable() {
        chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID)
        chartsTablesNew?.multiTableMode()?.cardTableMode()

        val binding = binding as ConfigFundIndustryAllocationBinding?

        // 行业配置
        chartsTablesNew!!.addPieChart(null, ConfigXmlRes.xml_pie_industry_allocation, windTableParam1)
        // 列表
        chartsTablesNew!!.addTable(null, ConfigXmlRes.xml_table_config_industry_allocation_group, windTableParam2)

        // Registered once per column key, both on windTableParam2 so they match the table added
        // above.
        chartsTablesNew?.addCustomTableAdapter(windTableParam2, customTableAdapter, "tna_the_period")
        chartsTablesNew?.addCustomTableAdapter(windTableParam2, customTableAdapter, "stocks_the_period")

        // 日期栏
        chartsTablesNew!!.addScrollTabView(binding!!.hkSegmentsDateTab, windTableParam0, windTableParam1, windTableParam2)

        chartsTablesNew!!.bindToRecyclerView(binding.recyclerView)
    }


    companion object {
        /**
         * 行业配置
         */
        const val SERVICE_ID = 214L
    }
}
