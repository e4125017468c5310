/*
 * Lists service 78 results for the current windCode in a filterable table. initTable fills
 * windTableParam0 with today's date, the code as index, the sort order and fundTypeStr. It then
 * builds a container holding the table plus a filter driven by the type filter view and a JSON
 * file, and binds it to the recycler view.
 */
package wind.android.f9.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ConfigStockIndexTrackBinding
import dateutil.NumberFormatter
import res.ConfigXmlRes
import ui.chart.WConfigChartsTablesNew

class ConfigStockIndexTrackFragment :
    ConfigBaseFragmentNew() {

    companion object {
        private const val SERVICE_ID = 78L
    }

    private var date = ""

    private var index: String? = null

    private var sort = "2=desc"

    override fun initTable() {
        date = NumberFormatter.getToday()
        index = windCode
        windTableParam0.apply {
            put("date", date)
            put("index", index)
            put("sort", sort)
            put("fundTypeStr", "")
        }
        val binding = binding as ConfigStockIndexTrackBinding
        // The table here and the filter below are handed the same windTableParam0 object rather
        // than separate copies.
        val builder = WConfigChartsTablesNew(this, SERVICE_ID).multiTableMode()
            .addTable(
                null,
                ConfigXmlRes.xml_table_config_stock_index_track,
                windTableParam0
            )
        setChartsTablesNew(
            builder.addFilter(
                arrayOf(
                    binding.typeFilter
                ),
                "f9_filter_index_track.json",
                windTableParam0
            )
                .cardTableMode()
                .bindToRecyclerView(binding.recyclerView)
        )
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigStockIndexTrackBinding {
        return ConfigStockIndexTrackBinding.inflate(inflater, container, false)
    }
}
