/*
 * Shows a trend chart and a table from service 218, both filtered by a keyIndex picked from a tab
 * bar. initTable builds the container, wires the tabs, adds the chart with windTableParam0 and the
 * table with windTableParam1, then binds both to the recycler view. Selecting a tab stores that
 * tab's keyIndex and calls requestData, which copies it into both maps and submits.
 */
package wind.android.f9.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ConfigStockIndexForcastBinding
import res.ConfigXmlRes
import res.IdRes2
import res.StringIds
import app.config.ResourceUtils2
import ui.chart.WConfigChartsTablesNew

class ConfigStockIndexForcastFragment :
    ConfigBaseFragment() {

    companion object {
        const val SERVICE_ID = 218L
    }

    /**
     * Tab labels; a tab's position pos also indexes tabItemsIndex, so both lists must keep the
     * same order and length of four, or a selection reads the wrong key or goes out of range.
     */
    private val tabItems = mutableListOf<String>(
        ResourceUtils2.getString(StringIds.main_business_income),
        ResourceUtils2.getString(StringIds.net_profit_attributable_to_parent),
        ResourceUtils2.getString(StringIds.eps_diluted),
        "PE"
    )

    // keyIndex value sent to the service for each tab, by tab position
    private val tabItemsIndex = mutableListOf<String>(
        "0",
        "8",
        "4",
        "6"
    )

    var keyIndex = ""

    override fun initTable() {
        setChartsTablesNew(
            WConfigChartsTablesNew(
                this, SERVICE_ID,
                "1.2"
            )
        )
        getChartsTablesNew()?.multiTableMode()?.cardTableMode()
        windTableParam0.put("keyIndex", keyIndex)
        windTableParam1.put("keyIndex", keyIndex)
        val binding = binding as ConfigStockIndexForcastBinding
        binding.tabView?.apply {
            addItem(tabItems)
            setItemSelectListener { _, pos ->
                keyIndex = tabItemsIndex[pos]
                requestData()
            }
        }
        getChartsTablesNew()!!.addTrendChart(
            null,
            ConfigXmlRes.xml_chart_config_stock_index_forcast,
            windTableParam0
        )
        getChartsTablesNew()!!.addTable(null, ConfigXmlRes.xml_table_config_stock_index_procast, windTableParam1)
        getChartsTablesNew()!!.bindToRecyclerView(binding.recyclerView)
    }

    override fun getChildrenFragmentContentViewId(): Int? {
        return IdRes2.recyclerView
    }

    override fun getChildrenFragmentContainerViewId(): Int? {
        return IdRes2.children_container
    }

    /**
     * Runs only when windCode is set. keyIndex is put again because each map holds the value from
     * its last put, not the variable itself.
     */
    override fun requestData() {
        if (windCode != null) {
            windTableParam0.put("keyIndex", keyIndex)
            windTableParam1.put("keyIndex", keyIndex)
            getChartsTablesNew()?.submit()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigStockIndexForcastBinding {
        return ConfigStockIndexForcastBinding.inflate(inflater, container, false)
    }
}
