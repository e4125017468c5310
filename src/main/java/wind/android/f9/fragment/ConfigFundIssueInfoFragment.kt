/*
 * Lists a fund's issue information as a single config preference layout for service 203, version
 * "1.1", shown in card mode inside the fragment's recycler view, with windTableParam0 as its
 * request parameters.
 */
package wind.android.f9.fragment

import databinding.ConfigFundIssueInfoBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selmetix.eagle.useraction.UserActionTracker
import res.ConfigXmlRes
import ui.chart.WConfigChartsTablesNew

class ConfigFundIssueInfoFragment : ConfigBaseFragment() {

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? {
        return inflateBinding(inflater, group)
    }

    override fun initTable() {
        chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID, "1.1")

        chartsTablesNew?.multiTableMode()?.cardTableMode()

        // The !! throws if the base class holds no binding.
        val binding: ConfigFundIssueInfoBinding = (binding as ConfigFundIssueInfoBinding?)!!

        chartsTablesNew!!.addConfigPreferenceLayout(
            null,
            ConfigXmlRes.xml_table_config_fund_issueinfo,
            windTableParam0
        )

        chartsTablesNew!!.bindToRecyclerView(binding.recyclerView)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFundIssueInfoBinding? {
        // Logs one user action event each time the binding is inflated, before the layout is
        // created.
        UserActionTracker.track("F5_INFO_PRODUCT_INTRODUCTION")
        return ConfigFundIssueInfoBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * 发行信息
         */
        const val SERVICE_ID = 203L
    }
}
