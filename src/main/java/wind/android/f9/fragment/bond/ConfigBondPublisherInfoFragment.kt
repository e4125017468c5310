/*
 * Builds a bond publisher information screen from one preference layout, one pie chart and two
 * tables, all registered on a WConfigChartsTablesNew in multi-table mode and then bound to one
 * RecyclerView. Each section gets its own parameter map. The pie chart reads windTableParam1 and
 * also windTableParam4 for the data4 source, and both maps get the same start and end dates. The
 * finance table uses a local data3 map with an empty endDate. Any Throwable is logged under the
 * class name and not rethrown.
 */
package wind.android.f9.fragment.bond

import databinding.ConfigBondPublisherInfoBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2

import java.util.Calendar
import java.util.Date

import resources.ConfigXmlRes
import resources.StringIds

import formatutils.NumberFormatter

import ui.chart.WConfigChartsTablesNew
import ui.wui.report.config.WindTableSimpleParam
import ui.wui.report.model.ReportGroup

import wind.android.f9.fragment.ConfigBaseFragmentNew

class ConfigBondPublisherInfoFragment : ConfigBaseFragmentNew() {

    companion object{
        private const val SERVICE_ID = 157L
    }

    /**
     * Lateinit, so it is assigned only when initTable runs, and reading it earlier throws.
     */
    private lateinit var windTableParam4:WindTableSimpleParam

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigBondPublisherInfoBinding? {
        try {
            return ConfigBondPublisherInfoBinding.inflate(inflater, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondPublisherInfoFragment", e)
            return null
        }
    }

    /**
     * Moves the current moment by index years with Calendar.add, so -1 gives the same date and
     * time one year earlier. Returns null if this throws.
     */
    fun getYear(index:Int): Date? {
        try {
            val cal: Calendar = Calendar.getInstance();
            cal.add(Calendar.YEAR, index);
            return cal.time
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondPublisherInfoFragment", e)
            return null
        }
    }

    override fun initTable() {
        try {
            // The window is offsetDate(-2, today) up to today, both in yyyyMMdd, so the chart's
            // default range ends on the current date.
            val today = NumberFormatter.getNowDate("yyyyMMdd")
            windTableParam1.put("startDate", NumberFormatter.offsetDate(-2, today, "yyyyMMdd"))
            windTableParam1.put("endDate", today)

            // windCode!! throws when windCode is null, and the catch then logs it, so none of the
            // sections are built.
            val windTableParam = WindTableSimpleParam("data3", windCode!!)
            windTableParam.put("endDate", "")

            // Given the same date window as windTableParam1 so the data4 series used by the pie
            // chart covers the same period.
            windTableParam4 = WindTableSimpleParam("data4", windCode!!)
            val today4 = NumberFormatter.getNowDate("yyyyMMdd")
            windTableParam4.put("startDate", NumberFormatter.offsetDate(-2, today4, "yyyyMMdd"))
            windTableParam4.put("endDate", today4)


            val binding = binding as ConfigBondPublisherInfoBinding
            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID)
            chartsTablesNew?.apply {
                multiTableMode()

                addConfigPreferenceLayout(null, ConfigXmlRes.xml_prefence_config_bond_publisher_info_company, windTableParam0)

                // The ReportGroup uses the segments string and refers to data4 and its date field,
                // and the apply block adds windTableParam4 to the returned chart.
                addPieChart(null, ConfigXmlRes.xml_chart_config_bond_publisher_info, windTableParam1,
                    ReportGroup(ResourceUtils2.getString(StringIds.segments), "", false, "data4", "date")).apply {
                        addWindTableParam(windTableParam4)
                    }

                addTable(null, ConfigXmlRes.xml_table_config_publisher_info_shareholder, windTableParam2)
                addTable(null, ConfigXmlRes.xml_table_config_publisher_info_finance, windTableParam)
                bindToRecyclerView(binding.recyclerView)
                // Runs after bindToRecyclerView. The count check keeps removeItemDecorationAt(0)
                // from throwing IndexOutOfBoundsException when the list has no decoration.
                binding.recyclerView.apply {
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                } //去除自带分割线
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.bond.ConfigBondPublisherInfoFragment", e)
        }
    }
}
