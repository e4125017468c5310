package com.selmetix.bondmarketimpl.dbq.view

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import welmevan.databinding.DbqTableRowBinding
import ui.wui.report.model.ReportCell

/**
 * The header cell above the fixed column of a DBQ table: its title.
 */
class DbqFixedRowViewHolder(val binding: DbqTableRowBinding) :
    BondFixedColumnsScrollTableView.FixedHeaderHolder(binding.root) {

    override fun bindCell(cells: MutableList<out ReportCell>, columnIndex: Int) {
        kotlin.runCatching {
            binding.tvTitle.text = cells[columnIndex].columnFormatValue
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DbqFixedRowViewHolder", it)
        }
    }
}
