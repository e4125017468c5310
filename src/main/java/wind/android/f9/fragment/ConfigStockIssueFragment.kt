/*
 * Shows service 91 data, built with the version string "1.1", as a config preference layout
 * followed by a describe text view, in card table mode.
 */
package wind.android.f9.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.util.AppLanguageUtils
import databinding.ConfigStockIssueBinding
import res.ConfigXmlRes
import ui.chart.WConfigChartsTablesNew

class ConfigStockIssueFragment : ConfigBaseFragment() {

    companion object {
        const val SERVICE_ID_HK = 91L

    }

    override fun initTable() {
        // Only windTableParam0, which feeds the preference layout, gets the language; the describe
        // text view below reads windTableParam1, which this file never writes to.
        windTableParam0.put("lan", if (AppLanguageUtils.isChinese()) "cn" else "en")
        val binding = binding as ConfigStockIssueBinding
        setChartsTablesNew(WConfigChartsTablesNew(this, SERVICE_ID_HK, "1.1").multiTableMode().cardTableMode())
        getChartsTablesNew()?.addConfigPreferenceLayout(
            null,
            ConfigXmlRes.xml_table_config_stock_issue,
            windTableParam0)
        getChartsTablesNew()?.addDescribeTextView(windTableParam1, null)
        getChartsTablesNew()?.bindToRecyclerView(binding.recyclerView)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigStockIssueBinding {
        return ConfigStockIssueBinding.inflate(inflater, container, false)
    }
}
