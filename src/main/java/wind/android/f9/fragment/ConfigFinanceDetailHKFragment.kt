/*
 * Shows the Hong Kong finance detail report from service 176 in one report view, with no tabs or
 * filters. getViewBinding records a tracking event and inflates the layout. initTable then binds
 * the report to windTableParam0.
 */
package wind.android.f9.fragment

import databinding.ConfigFinanceDetailHKBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import resources.ConfigXmlRes
import ui.chart.WConfigChartsTables

class ConfigFinanceDetailHKFragment : ConfigBaseFragment() {

    /**
     * Returns null if tracking or inflation throws, after logging the error.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFinanceDetailHKBinding? {
        try {
            UserActionTracker.track(
                "F9_HK_US_KEY_INDEX"
            )
            return ConfigFinanceDetailHKBinding.inflate(inflater, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceDetailHKFragment", e)
        }
        return null
    }

    /**
     * Casts binding to ConfigFinanceDetailHKBinding, so it must run after getViewBinding has
     * succeeded.
     */
    override fun initTable() {
        try {
            val _binding = binding as ConfigFinanceDetailHKBinding
            this.chartsTables = WConfigChartsTables(this, serviceId = 176L)
            // windTableParam0 gets no extra keys here, so the query uses only whatever the base
            // fragment already put in it.
            chartsTables?.add(
                _binding.reportView,
                ConfigXmlRes.xml_report_config_finance_detail_hk,
                windTableParam0
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceDetailHKFragment", e)
        }
    }
}
