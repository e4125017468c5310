package com.selmetix.bondmarketimpl.dbq.view

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import welmevan.databinding.DbqOfrCellBinding
import ui.wui.report.model.ReportCell

/**
 * The offer cell of a DBQ table row: the offer price (the cell's value, in its colour when the cell
 * gives one) and, under it, the volume (the cell's extra value).
 */
class DBQScrollOfrCellViewHolder(val binding: DbqOfrCellBinding) :
    BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {

    private val defaultPriceColors = binding.tvPrice.textColors

    override fun bindCell(cells: MutableList<out ReportCell>, columnIndex: Int) {
        kotlin.runCatching {
            val cell = cells[columnIndex]
            binding.tvPrice.text = cell.columnFormatValue
            if (cell.columnFormatColor != 0) {
                binding.tvPrice.setTextColor(cell.columnFormatColor)
            } else {
                binding.tvPrice.setTextColor(defaultPriceColors)
            }
            binding.tvVolume.text = cell.extraValue ?: ""
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollOfrCellViewHolder", it)
        }
    }
}
