package com.selmetix.bondmarketimpl.dbq.view

import android.view.View
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import welmevan.databinding.DbqTableBinding
import ui.wui.report.model.ReportCell

/**
 * The fixed (bond) cell of a DBQ table row: the bond's name, and its remaining term under it when
 * the cell carries one as its extra value.
 */
class DbqFixedCellViewHolder(val binding: DbqTableBinding) :
    BondFixedColumnsScrollTableView.FixedCellHolder(binding.root) {

    override fun bindCell(cells: MutableList<out ReportCell>, columnIndex: Int) {
        kotlin.runCatching {
            val cell = cells[columnIndex]
            binding.tvName.text = cell.columnFormatValue
            val term = cell.extraValue
            binding.tvTerm.text = term
            binding.tvTerm.visibility = if (term.isNullOrEmpty()) View.GONE else View.VISIBLE
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DbqFixedCellViewHolder", it)
        }
    }
}
