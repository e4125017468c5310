/*
 * Chooses the cell holder for each scrollable column of the trade-detail table and passes it
 * column-visibility flags taken from preferences. Both flags start true, and observers registered
 * during construction update them. createViewHolder reads the flags when it creates a holder, so a
 * later preference change affects only holders created afterwards. If no BondPreferenceService is
 * available, no observer is registered and both flags stay true.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.init.component.ComponentFactory
import com.selmetix.log.log1.Logger
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import preference.BondPreferenceService
import ui.wui.report.model.ReportCell

public class TradeDetailViewModelAdapter : BBQViewModelAdapter() {
    /**
     * The service may be null, so the observers in init are registered only when it exists.
     */
    private val preferenceService: BondPreferenceService? = ComponentFactory.getService(BondPreferenceService::class.java)
    private var showYieldColumn: Boolean = true
    private var showChangeColumn: Boolean = true
    
    init {
        preferenceService?.observeShowChangeColumn { it: Boolean ->
            try {
                this.showChangeColumn = it
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailViewModelAdapter\$1", th)
            }
        }

        preferenceService?.observeShowYieldColumn { it: Boolean ->
            try {
                this.showYieldColumn = it
            } catch (th2: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailViewModelAdapter\$2", th2)
            }
        }
    }

    public override fun createViewHolder(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int): BondFixedColumnsScrollTableView.CellHolder? {
        return try {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Columns 0 to 4 get the name, yield, change, source and time holders, and any other
            // index gets the generic holder. Column 2 receives showChangeColumn, column 3 receives
            // showYieldColumn, and columns 0, 1 and 4 receive false.
            when (scrollColumnIndex) {
                0 -> BBQScrollNameCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(layoutInflater), false)
                1 -> BBQScrollYieldCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(layoutInflater), false)
                2 -> BBQScrollChangeCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(layoutInflater), showChangeColumn)
                3 -> BBQScrollSourceCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(layoutInflater), showYieldColumn)
                4 -> BBQScrollTimeCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(layoutInflater), false)
                else -> BBQScrollCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(layoutInflater))
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailViewModelAdapter", th)
            // If inflating or building the holder throws, the error is logged and null is
            // returned, which the signature allows.
            null
        }
    }
}
