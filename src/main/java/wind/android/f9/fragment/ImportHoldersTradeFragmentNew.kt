/*
 * Sets up a screen that shows one chart and one report table for a single service, both driven by
 * one configuration-based charts-and-tables object. The view binding is inflated first. initTable
 * then registers title adapters on the report. Each adapter's column titles join a base label to a
 * unit suffix, taken from maps keyed by the scale constants. Finally initTable wires the chart,
 * the report, a date filter and a type filter into one card-mode setup. The type filter is handed
 * to every title adapter and to the chart value converter, so they all read the same selection. A
 * request failure with either of two specific codes hides the chart.
 */
package wind.android.f9.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import databinding.ImportHoldersTradeBinding

import com.selmetix.eagle.useraction.UserActionTracker

import java.util.HashMap

import app.config.ResourceUtils2

import res.ConfigXmlRes
import res.IdRes2
import res.StringIds

import ui.chart.IConfigCallback
import ui.chart.WConfigChartsTables

import wind.android.f9.util.ReportTitleAmountMoneyAdapter
import wind.android.f9.util.ChartValueConvertByKey
import wind.android.f9.util.ReportTitleStockNumberAdapter

class ImportHoldersTradeFragmentNew : ConfigBaseFragment() {

    companion object {
        /**
         * Service identifier passed, with the version string "1.1", when the charts-and-tables
         * object is created in initTable.
         */
        const val SERVICE_ID = 128L

        /**
         * Unit scale values used as keys of the title maps: 1, 1,000, 10,000, 1,000,000,
         * 100,000,000 and 1,000,000,000. Each key maps to a title ending in the matching unit
         * suffix.
         */
        const val ONE_VALUE = 1
        const val TEN_K_VALUE = 10000
        const val ONE_K_VALUE = 1000
        const val ONE_M_VALUE = 1000000
        const val ONE_B_VALUE = 1000000000
        const val HUNDRED_M_VALUE = 100000000
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ImportHoldersTradeBinding {
        // An analytics event is recorded each time the binding is created, before inflation.
        // Passing false means the inflated view is not attached to the container here.
        UserActionTracker.trackEvent("F9_HK_US_ZYGDMM")
        return ImportHoldersTradeBinding.inflate(inflater, container, false)
    }

    override fun getChildrenFragmentContainerViewId(): Int? {
        return IdRes2.children_container
    }

    override fun getChildrenFragmentContentViewId(): Int? {
        return IdRes2.main_content
    }

    /**
     * The column keys are arrays so they can be spread as vararg arguments to
     * addCustomReportAdapter. Each one holds a single key.
     */
    private val amountMoneyKey = arrayOf("_estimateMoney")

    private val changeNumberSharesKey = arrayOf("_changeHolderNumber")

    private val numberSharesKey = arrayOf("_changeNumber")

    override fun initTable() {
        // This assignment must come before the chain at the end of initTable, which dereferences
        // chartsTables with !!.
        chartsTables = WConfigChartsTables(this, SERVICE_ID, "1.1")

        val amountMoneyMap = HashMap<Int, String>()
        // Each title is the estimated-amount label followed by the suffix for that scale. For
        // example, key 10000 gets the estimated-amount label plus the ten-thousand amount suffix.
        amountMoneyMap[ONE_VALUE] = ResourceUtils2.getString(StringIds.estimated_amount) + ResourceUtils2.getString(StringIds.one_amt1)
        amountMoneyMap[ONE_K_VALUE] = ResourceUtils2.getString(StringIds.estimated_amount) + ResourceUtils2.getString(StringIds.one_k_amt1)
        amountMoneyMap[TEN_K_VALUE] = ResourceUtils2.getString(StringIds.estimated_amount) + ResourceUtils2.getString(StringIds.ten_k_amt1)
        amountMoneyMap[ONE_M_VALUE] = ResourceUtils2.getString(StringIds.estimated_amount) + ResourceUtils2.getString(StringIds.one_m_amt1)
        amountMoneyMap[HUNDRED_M_VALUE] = ResourceUtils2.getString(StringIds.estimated_amount) + ResourceUtils2.getString(StringIds.hundred_m_amt1)
        amountMoneyMap[ONE_B_VALUE] = ResourceUtils2.getString(StringIds.estimated_amount) + ResourceUtils2.getString(StringIds.one_b_amt1)
        (binding as ImportHoldersTradeBinding).reportView.addCustomReportAdapter(
            ReportTitleAmountMoneyAdapter((binding as ImportHoldersTradeBinding).typeFilter, amountMoneyMap),
            *amountMoneyKey
        )

        // These are the post-trade holdings titles. This map is registered under the key held in
        // changeNumberSharesKey, while the change-volume map built next is registered under
        // numberSharesKey.
        val numberSharesMap = HashMap<Int, String>()
        numberSharesMap[ONE_VALUE] = ResourceUtils2.getString(StringIds.no_shares_after_trade) + ResourceUtils2.getString(StringIds.one_share1)
        numberSharesMap[ONE_K_VALUE] = ResourceUtils2.getString(StringIds.no_shares_after_trade) + ResourceUtils2.getString(StringIds.one_k_share1)
        numberSharesMap[TEN_K_VALUE] = ResourceUtils2.getString(StringIds.no_shares_after_trade) + ResourceUtils2.getString(StringIds.ten_k_share1)
        numberSharesMap[ONE_M_VALUE] = ResourceUtils2.getString(StringIds.no_shares_after_trade) + ResourceUtils2.getString(StringIds.one_m_share1)
        numberSharesMap[HUNDRED_M_VALUE] = ResourceUtils2.getString(StringIds.no_shares_after_trade) + ResourceUtils2.getString(StringIds.hundred_m_share1)
        numberSharesMap[ONE_B_VALUE] = ResourceUtils2.getString(StringIds.no_shares_after_trade) + ResourceUtils2.getString(StringIds.one_b_share1)

        val changeNumberSharesMap = HashMap<Int, String>()
        changeNumberSharesMap[ONE_VALUE] = ResourceUtils2.getString(StringIds.change_vol) + ResourceUtils2.getString(StringIds.one_share1)
        changeNumberSharesMap[ONE_K_VALUE] = ResourceUtils2.getString(StringIds.change_vol) + ResourceUtils2.getString(StringIds.one_k_share1)
        changeNumberSharesMap[TEN_K_VALUE] = ResourceUtils2.getString(StringIds.change_vol) + ResourceUtils2.getString(StringIds.ten_k_share1)
        changeNumberSharesMap[ONE_M_VALUE] = ResourceUtils2.getString(StringIds.change_vol) + ResourceUtils2.getString(StringIds.one_m_share1)
        changeNumberSharesMap[HUNDRED_M_VALUE] = ResourceUtils2.getString(StringIds.change_vol) + ResourceUtils2.getString(StringIds.hundred_m_share1)
        changeNumberSharesMap[ONE_B_VALUE] = ResourceUtils2.getString(StringIds.change_vol) + ResourceUtils2.getString(StringIds.one_b_share1)

        (binding as ImportHoldersTradeBinding).reportView.addCustomReportAdapter(
            ReportTitleStockNumberAdapter((binding as ImportHoldersTradeBinding).typeFilter, numberSharesMap),
            *changeNumberSharesKey
        )
        (binding as ImportHoldersTradeBinding).reportView.addCustomReportAdapter(
            ReportTitleStockNumberAdapter((binding as ImportHoldersTradeBinding).typeFilter, changeNumberSharesMap),
            *numberSharesKey
        )

        // The chart uses parameter set 0, with a converter that applies the type filter to only
        // the two listed series keys. The report uses parameter set 1. Both filters are bound to
        // both parameter sets, so changing either one affects the chart and the report.
        chartsTables!!.cardTableMode(true)
            .add(
                (binding as ImportHoldersTradeBinding).chartView, ConfigXmlRes.xml_chart_config_import_holders_trade, getWindTableParam0(),
                ChartValueConvertByKey((binding as ImportHoldersTradeBinding).typeFilter, *arrayOf(
                    "_changeNumberRemove",
                    "_changeNumberAdd"
                ))
            )
            .add((binding as ImportHoldersTradeBinding).reportView, ConfigXmlRes.xml_table_config_import_holders_trade, getWindTableParam1())
            .addFilter(
                arrayOf((binding as ImportHoldersTradeBinding).dateFilter, (binding as ImportHoldersTradeBinding).typeFilter), "f9_filter_config_import_holders_trade.json",
                getWindTableParam0(), getWindTableParam1()
            )
            .addEmptyDataListener(object : IConfigCallback {
                override fun onRequestError(code: Int) {
                    // The base handling runs for every error code. Only 312 and 512 also hide the
                    // chart, and that change is queued with post instead of being applied inside
                    // the callback.
                    super.onRequestError(code)
                    // Hide the chart when the request fails with one of these error codes
                    if (code == 312
                        || code == 512
                    ) {
                        post {
                            (binding as ImportHoldersTradeBinding).chartView.visibility = View.GONE
                        }
                    }
                }
            })

    }

}
