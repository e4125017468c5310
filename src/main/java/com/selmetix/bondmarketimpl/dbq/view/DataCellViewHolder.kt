/*
 * Shows one scrolled data cell of a fixed-column scrolling table as text. The table calls bindCell
 * with a row's scrolled cells and a column index, and the cell's formatted value goes into the
 * text view. Any failure is caught and logged under a fixed tag instead of being thrown.
 */
package com.selmetix.bondmarketimpl.dbq.view

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import ui.wui.report.model.ReportCell

class DataCellViewHolder(var binding: BondBrokerQuotesTimeCellBinding) :
    BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    /**
     * If scrolledColumnIndex is outside the list, the lookup throws inside runCatching before the
     * text is set, so the view keeps whatever text it showed last.
     */
    override fun bindCell(scrolledCellList: MutableList<out ReportCell>, scrolledColumnIndex: Int) {
        kotlin.runCatching {
            val cell = scrolledCellList[scrolledColumnIndex]
            binding.tvValue.text = cell.columnFormatValue
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollDataCellViewHolder", it)
        }
    }

    override fun onRowClick(
        scrolledCellList: MutableList<out ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsScrollTableView.TableRowData?
    ) {
        kotlin.runCatching {

        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollDataCellViewHolder", it)
        }
    }
}
