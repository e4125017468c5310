/*
 * Shows a finance detail report, using service 174, with a tab strip that filters it by reporting
 * period. The tab titles and the period codes are two parallel lists. Selecting a tab copies the
 * matching code into windTableParam0 and resubmits the query. The first load uses "All" with 20
 * rows per page.
 */
package wind.android.f9.fragment

import databinding.ConfigFinanceDetailBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import resources.ConfigXmlRes
import resources.StringIds
import ui.chart.WConfigChartsTables

class ConfigFinanceDetailFragment : ConfigBaseFragment() {

    /**
     * Query codes indexed by tab position. They must stay in the same order and at the same length
     * as tabTitleName, or a tab will send the wrong period or go out of range.
     */
    private val period = ArrayList<String>().apply {
        this.add("All")
        this.add("Ann")
        this.add("Semi")
        this.add("Q1")
        this.add("Q3")
    }
    /**
     * Localized titles shown in the tab view. Entry n here labels period[n].
     */
    private val tabTitleName = ArrayList<String>().apply {
        this.add( ResourceUtils2.getString(StringIds.all))
        this.add( ResourceUtils2.getString(StringIds.annual_report))
        this.add( ResourceUtils2.getString(StringIds.two_quarterly_report))
        this.add( ResourceUtils2.getString(StringIds.quarterly_report))
        this.add( ResourceUtils2.getString(StringIds.three_quarterly_report))
    }
    /**
     * Records a tracking event, then inflates without attaching to the container. Returns null if
     * either step throws.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFinanceDetailBinding? {
        try {
            UserActionTracker.track(
                "ACTION_F5_FINANCE_KEYINDEX"
            )
            return ConfigFinanceDetailBinding.inflate(inflater, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceDetailFragment", e)
        }
        return null
    }

    override fun initTable() {
        try {
            // Initial query values that match the first tab, "All", before any tab is selected.
            windTableParam0["tabValue"] = "All"
            windTableParam0["pagesize"] = 20
            val _binding = binding as ConfigFinanceDetailBinding
            // Assigned before the listener is registered, so submit inside the listener finds a
            // table to reload.
            this.chartsTables = WConfigChartsTables(this, serviceId = 174L)

            _binding.tabView.addItem(tabTitleName)
            _binding.tabView.setItemSelectListener { _, position ->
                try {
                    // Example: selecting position 1 sets tabValue to "Ann" and then reloads the
                    // report.
                    windTableParam0["tabValue"] = period[position]
                    chartsTables?.submit()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceDetailFragment", e)
                }
            }
            // The report reads windTableParam0, the same map the tab listener changes, so each
            // submit picks up the new tabValue.
            chartsTables?.add(
                _binding.reportView,
                ConfigXmlRes.xml_report_config_finance_detail,
                windTableParam0
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceDetailFragment", e)
        }
    }
}
