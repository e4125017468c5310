/*
 * Sets up a screen that shows one chart and one report table for a single service, using one
 * configuration-driven charts-and-tables object with no custom title adapters, value converters or
 * error callback. The binding is inflated after a tracking event. initTable then registers the
 * chart with parameter set 0 and the report with parameter set 1, and binds the date and type
 * filters to both sets.
 */
package wind.android.f9.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import databinding.ImportantShareBinding

import com.selmetix.eagle.useraction.UserActionTracker

import res.ConfigXmlRes
import res.IdRes2

import ui.chart.WConfigChartsTables

class ImportantShareFragmentNew : ConfigBaseFragment() {

    companion object {
        const val SERVICE_ID = 125L
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ImportantShareBinding {
        UserActionTracker.trackEvent("F5_INFO_IMPORTANTSHARE")
        return ImportantShareBinding.inflate(inflater, container, false)
    }

    override fun getChildrenFragmentContainerViewId(): Int? {
        return IdRes2.children_container
    }

    override fun getChildrenFragmentContentViewId(): Int? {
        return IdRes2.main_content
    }

    override fun initTable() {
        chartsTables = WConfigChartsTables(this, SERVICE_ID, "1.1")
        // chartsTables is assigned on the line above, so the !! cannot fail here. Card mode is
        // switched on before the views are added.
        chartsTables!!.cardTableMode(true)
            .add((binding as ImportantShareBinding).chartView, ConfigXmlRes.xml_chart_config_important_share, getWindTableParam0())
            .add((binding as ImportantShareBinding).reportView, ConfigXmlRes.xml_table_config_important_share, getWindTableParam1())
            .addFilter(
                arrayOf((binding as ImportantShareBinding).dateFilter, (binding as ImportantShareBinding).typeFilter), "f9_filter_important_share.json",
                getWindTableParam0(), getWindTableParam1()
            )


    }

}
