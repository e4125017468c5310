/*
 * Shows a Hong Kong ARD report as a scrolling table with a tab strip and three filters, for
 * subclasses that supply the report layout, service id and ARD type. initTable fills three
 * parameter maps from those values, binds the tab view, the filters and the report to them through
 * one WConfigChartsTables, and installs a custom cell adapter. The tab listener updates isTabAll,
 * and the adapter reads it on every cell to choose the view class, the multiplex type and how text
 * is bound. So the first tab uses plain text cells and the other tabs use ChangeItemRateView
 * cells.
 */
package wind.android.f9.fragment

import databinding.ConfigFinanceARDBaseHKBinding
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import utils.safeGet
import viewmodel.BondStockDistributionViewModel
import ui.chart.WConfigChartsTables
import ui.wui.report.config.IWindConfigReportAdapter
import ui.wui.report.model.ReportCell
import ui.wui.report.model.ReportColumn

abstract class ConfigFinanceARDBaseHKFragment: ConfigBaseFragment() {
    /**
     * True while the tab at position 0 is selected. The adapter callbacks read it on each call, so
     * it decides how cells are created and bound.
     */
    var isTabAll = true
    /**
     * Must run after binding is inflated, because it casts binding to
     * ConfigFinanceARDBaseHKBinding. Any exception is logged and the table stays partly set up.
     */
    override fun initTable() {
        try {
            // windTableParam0 and windTableParam2 share the same date range, from this fixed start
            // up to the view model's end date. windTableParam1 carries only the ARD type.
            windTableParam0.put("startDate","19900101")
            windTableParam0.put("endDate", BondStockDistributionViewModel.getEndDate())
            windTableParam0.put("ard_type", getARDType())
            windTableParam1.put("ard_type",getARDType())
            windTableParam2.put("startDate","19900101")
            windTableParam2.put("endDate", BondStockDistributionViewModel.getEndDate())
            windTableParam2.put("ard_type",getARDType())
            // Only windTableParam2, the map that drives the report, is limited to 5 rows per page.
            windTableParam2.put("pagesize",5)
            val _binding = binding as ConfigFinanceARDBaseHKBinding
            // Assigned before the !! calls below, so those calls are safe to dereference here.
            chartsTables = WConfigChartsTables(this, getServiceId())
            // The tab view takes both windTableParam0 and windTableParam2, so a tab change can
            // affect the report's query as well as its own.
            chartsTables!!.addScrollTabView(_binding.tabArd, { _, position ->
                try {
                    isTabAll = position == 0
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDBaseHKFragment", e)
                }
            }, windTableParam0, windTableParam2)
            chartsTables!!.addFilter(arrayOf(_binding.filterArdLeft, _binding.filterArdMiddle, _binding.filterArdRight), "f9_filter_finance_ard.json",windTableParam2)
            // The right filter is registered a second time so that its choice also reaches
            // windTableParam1.
            chartsTables!!.addFilter(_binding.filterArdRight,windTableParam1)
            chartsTables!!.add(_binding.reportViewArd, getReportXml(), windTableParam2)
            _binding.reportViewArd.addCustomReportAdapter(object :IWindConfigReportAdapter{
                override fun createScrolledItemView(
                    parent: ViewGroup,
                    cell: ReportCell,
                    viewType: Int
                ): View? {
                    // Returns a TextView on the first tab and a ChangeItemRateView on the others.
                    // It returns null only if creating the view throws.
                    try {
                        if(isTabAll) {
                            return TextView(requireContext())
                        }
                        return ChangeItemRateView(requireContext())
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDBaseHKFragment\$initTable\$4\$2", e)
                    }
                    return null
                }

                // Gives the default multiplex type on the first tab and the fixed value 98
                // otherwise, which keeps the two cell kinds from being reused in each other's
                // place.
                override fun tableMultiplexType(column: ReportColumn): Int {
                    try {
                        if(isTabAll) {
                            return super.tableMultiplexType(column)
                        }
                        return 98
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDBaseHKFragment\$initTable\$4\$2", e)
                    }
                    return 0
                }

                override fun bindScrolledItemData(
                    view: View,
                    item: List<ReportCell>,
                    position: Int
                ): Boolean {
                    // Returns true only on the path where a ChangeItemRateView is coloured. Other
                    // paths return whatever the default binding returns, and a thrown exception
                    // gives false.
                    try {
                        if(isTabAll) {
                            val cell = item.safeGet(position) as ReportCell
                            val text = cell.displayText()
                            if (TextUtils.isEmpty(text)) return super.bindScrolledItemData(
                                view,
                                item,
                                position
                            )
                            // Shows only the text before the first "&&": "12.5&&x" becomes "12.5".
                            // The default binding still runs afterwards.
                            if (text.contains("&&")) {
                                val startStr = text.split("&&")[0]
                                if (view is TextView) {
                                    view.text = startStr
                                }
                                return super.bindScrolledItemData(
                                    view,
                                    item,
                                    position
                                )
                            } else {
                                return super.bindScrolledItemData(
                                    view,
                                    item,
                                    position
                                )
                            }
                        }else{
                            // Non-first tabs colour the rate view from its cell. Any other view
                            // type falls back to the default binding.
                            if(view is ChangeItemRateView){
                                view.setTextColor(item.safeGet(position) as ReportCell)
                            }else{
                                return super.bindScrolledItemData(
                                    view,
                                    item,
                                    position
                                )
                            }
                        }
                        return true
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDBaseHKFragment\$initTable\$4\$2", e)
                    }
                    return false
                }

            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDBaseHKFragment", e)
        }
    }

    /**
     * Resource id of the report layout XML passed to chartsTables.add.
     */
    abstract fun getReportXml():Int

    /**
     * Service id given to WConfigChartsTables.
     */
    abstract fun getServiceId():Long

    /**
     * Written into all three parameter maps as "ard_type".
     */
    abstract fun getARDType():String

    /**
     * Records a tracking event, then inflates without attaching to the container. Returns null if
     * either step throws.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigFinanceARDBaseHKBinding? {
        try {
            UserActionTracker.track(
                "F9_HK_US_KEY_INDEX"
            )
            return ConfigFinanceARDBaseHKBinding.inflate(inflater, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDBaseHKFragment", e)
        }
        return null
    }
}
