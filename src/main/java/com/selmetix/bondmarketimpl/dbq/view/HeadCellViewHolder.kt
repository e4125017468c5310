/*
 * Shows one scrolled header cell of a fixed-column scrolling table as a title. The table calls
 * bindCell with the header's scrolled cells and a column index, and the cell's formatted value
 * goes into the title view. Failures are caught and logged.
 */
package com.selmetix.bondmarketimpl.dbq.view

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import welmevan.databinding.DbqTableRowBinding
import ui.wui.report.model.ReportCell

class HeadCellViewHolder(val binding: DbqTableRowBinding) :
    BondFixedColumnsScrollTableView.ScrollHeadCellViewHolder(binding.root) {
    /**
     * An index outside the list throws before the title is assigned, so the previous title stays
     * on screen.
     */
    override fun bindCell(scrolledCellList: MutableList<out ReportCell>, scrolledColumnIndex: Int) {
        kotlin.runCatching {
            val cell = scrolledCellList[scrolledColumnIndex]
            binding.tvTitle.text = cell.columnFormatValue
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollHeadCellViewHolder", it)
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
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollHeadCellViewHolder", it)
        }
    }
}
