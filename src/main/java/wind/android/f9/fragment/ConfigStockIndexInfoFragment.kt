/*
 * Shows service 364 data as one config preference layout in card table mode, with the request
 * language taken from the app's current locale.
 */
package wind.android.f9.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.util.AppLanguageUtils
import databinding.ConfigStockIndexInfoBinding
import res.ConfigXmlRes
import res.IdRes2
import ui.chart.WConfigChartsTablesNew

class ConfigStockIndexInfoFragment :
    ConfigBaseFragment() {
    companion object {
        private const val SERVICE_ID = 364L
    }

    override fun initTable() {
        windTableParam0.put("lan", if (AppLanguageUtils.isChinese()) "cn" else "en")
        val binding = binding as ConfigStockIndexInfoBinding
        // The list is found through the fragment's view by id rather than taken from the binding;
        // if the view does not exist yet this gives null, which is passed on to
        // bindToRecyclerView.
        val recyclerView = view?.findViewById<RecyclerView>(IdRes2.report_view)
        setChartsTablesNew(
            WConfigChartsTablesNew(this, SERVICE_ID)
                .multiTableMode()
                .cardTableMode()
        )
        getChartsTablesNew()?.addConfigPreferenceLayout(
            null,
            ConfigXmlRes.xml_table_config_stock_index_info,
            windTableParam0
        )
        getChartsTablesNew()?.bindToRecyclerView(recyclerView)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigStockIndexInfoBinding {
        return ConfigStockIndexInfoBinding.inflate(inflater, container, false)
    }
}
