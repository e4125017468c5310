/*
 * Renders the broker name for one scrolled cell and opens a detail screen on tap. bindCell sets
 * the name and its color from the cell's code. It then uses the row at this holder's position to
 * decide whether the name or the secondary view is visible. onCellClick passes the tapped row's
 * code to BBQViewModelAdapter.openSpeedDetail, and both methods log and swallow any throwable.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.view.View
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondbase.util.BondBrokerHelper
import com.selmetix.bondbase.util.TradeSourceHelper
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

class BBQScrollSourceCellViewHolder(
    val binding: BondBrokerQuotesTimeCellBinding,
    private val brokerColor: Boolean
) : BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    override fun bindCell(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int
    ) {
        try {
            val cell = scrolledCellList[scrolledColumnIndex]
            binding.valueText.text =
                BondBrokerHelper.nameForCode(cell.columnFormatValue)
            // With brokerColor false every code gets the same neutral color; with true the color
            // follows the code.
            binding.valueText.setTextColor(if (brokerColor) BondBrokerHelper.fontColorForCode(cell.columnFormatValue) else BondBrokerHelper.FontColors.neutralTextColor)

            // The row comes from the adapter by this holder's position, not from scrolledCellList,
            // so visibility depends on the row model while the text depends on the cell.
            val tradeModel = tableAdapter().getRowData(position)
            // Rows that are not TradeDetailModel skip the toggle and keep whatever visibility the
            // recycled view already had.
            if (tradeModel is TradeDetailModel) {
                val type = tradeModel.tradeDetail.tradeType
                val sourceName =
                    BondBrokerHelper.nameForCode(tradeModel.tradeDetail.source)

                // Show the source name only when it applies to this trade type
                if (TradeSourceHelper.showsSourceName(sourceName, type)) {
                    binding.valueText.visibility = View.VISIBLE
                    binding.secondaryView.visibility = View.GONE
                } else {
                    binding.valueText.visibility = View.GONE
                    binding.secondaryView.visibility = View.VISIBLE
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQScrollSourceCellViewHolder", e)
        }
    }

    override fun onCellClick(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsScrollTableView.RowData?
    ) {
        try {
            if (rowData is BBQDataModel) {
                val windCode = rowData.guarantee.getCode()
                // A code equal to "--" is skipped, so tapping such a row opens nothing.
                if (windCode != "--")
                    BBQViewModelAdapter.openSpeedDetail(binding.root.context, windCode)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQScrollSourceCellViewHolder", e)
        }
    }

}
