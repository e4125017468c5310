/*
 * Sets up a bond issue screen as one card-style table inside a WindGroupMultiBuilder that is
 * attached to the report view's RecyclerView. The table is requested through windTableParam0 with
 * a language code. After the group is added, the fragment enables sticky support and binds the
 * report view for refresh handling. Any Throwable is logged under the class name and not rethrown.
 */
package wind.android.f9.fragment.bond

import databinding.ConfigBondsIssueBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils

import resources.ConfigXmlRes

import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindGroupMultiBuilder

import wind.android.f9.fragment.ConfigBaseFragment

class ConfigBondsIssueFragment : ConfigBaseFragment() {

    companion object{
        const val SERVICE_ID = 137L
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigBondsIssueBinding? {
        try {
            return ConfigBondsIssueBinding.inflate(inflater, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondsIssueFragment", e)
            return null
        }
    }

    override fun initTable() {
        try {
            // Sends "cn" when the app language is Chinese and "en" for every other language.
            windTableParam0.put("lan", if(AppLanguageUtils.isChinese()) "cn" else "en")

            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID).multiTableMode().cardTableMode()
            val binding = binding as ConfigBondsIssueBinding
            // Pull-to-refresh is turned off on the report view before that view is passed to
            // bindRefreshView below.
            binding.reportView.setEnableRefresh(false)
            // With no context, no group builder is added, but sticky support and the refresh
            // binding still run on an empty list.
            context?.let {
                val builder = WindGroupMultiBuilder(it,windTableParam0, binding.reportView.recyclerView)
                builder.setTable(ConfigXmlRes.xml_table_config_bond_issue,windTableParam0)
                chartsTablesNew?.addGroupBuilder(builder)
            }
            supportSticky(binding.reportView.recyclerView)
            chartsTablesNew?.bindRefreshView(binding.reportView)
            // Called last, after the group builder and refresh view are in place.
            chartsTablesNew?.setLimitFragmentProgress(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondsIssueFragment", e)
        }
    }
}
