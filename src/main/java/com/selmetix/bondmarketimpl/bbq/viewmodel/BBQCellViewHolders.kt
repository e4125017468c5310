package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.view.View
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondbase.util.BondColorUtil
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.BestQuoteModel
import ui.wui.report.model.ReportCell
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqBidCellBinding
import welmevan.databinding.DbqHeaderBinding
import welmevan.databinding.DbqOfrCellBinding
import welmevan.databinding.DbqTableBinding
import welmevan.databinding.DbqTableRowBinding

// The cells of the BBQ quote tables (best quotes, trade rank, trade detail). A tap on a row's cell
// opens the bond's quote page.

/** Opens the quote page of the row's bond; a row without a code ("--") opens nothing. */
private fun openRow(view: View, rowData: BondFixedColumnsScrollTableView.RowData?) {
    if (rowData is BBQDataModel) {
        val windCode = rowData.guarantee.getCode()
        if (windCode != "--") {
            BBQViewModelAdapter.openSpeedDetail(view.context, windCode)
        }
    }
}

private fun BondFixedColumnsScrollTableView.CellHolder.rowModel(): BBQDataModel? =
    tableAdapter()?.getRowData(position) as? BBQDataModel

/** The fixed column: the bond's name, and under it its remaining term where it has one. */
class BBQTableViewHolder(val binding: DbqTableBinding) : BondFixedColumnsScrollTableView.FixedColumnViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        val row = rowModel()
        binding.tvName.text = row?.name ?: cells[columnIndex].columnFormatValue
        val term = row?.guarantee?.getTerm()
        if (term == null || term == "--") {
            binding.tvTerm.visibility = View.GONE
        } else {
            binding.tvTerm.text = row.guarantee.formatTerm(term)
            binding.tvTerm.visibility = View.VISIBLE
        }
    }

    override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int, rowData: BondFixedColumnsScrollTableView.RowData?) {
        openRow(binding.root, rowData)
    }
}

/** The header above the fixed column: its title. */
class BBQTableRowViewHolder(val binding: DbqTableRowBinding) : BondFixedColumnsScrollTableView.FixedHeaderViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        binding.tvTitle.text = cells[columnIndex].columnFormatValue
    }
}

/** A header above the scrolled columns: its title. */
class BBQTableRowCellViewHolder(val binding: DbqTableRowBinding) : BondFixedColumnsScrollTableView.ScrollHeaderViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        binding.tvTitle.text = cells[columnIndex].columnFormatValue
    }
}

/** A plain value cell (where a table's own cells are turned off). */
class BBQHeaderViewHolder(val binding: DbqHeaderBinding) : BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        binding.tvValue.text = cells[columnIndex].columnFormatValue
    }

    override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int, rowData: BondFixedColumnsScrollTableView.RowData?) {
        openRow(binding.root, rowData)
    }
}

/** A best quote's bid: its yield and volume. */
class BBQScrollBidCellViewHolder(val binding: DbqBidCellBinding) : BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        val row = rowModel() as? BestQuoteModel
        binding.tvPrice.text = row?.bid?.price ?: cells[columnIndex].columnFormatValue
        binding.tvVolume.text = row?.bid?.volume ?: "--"
    }

    override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int, rowData: BondFixedColumnsScrollTableView.RowData?) {
        openRow(binding.root, rowData)
    }
}

/** A best quote's offer: its yield and volume. */
class BBQScrollOfrCellViewHolder(val binding: DbqOfrCellBinding) : BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        val row = rowModel() as? BestQuoteModel
        binding.tvPrice.text = row?.offer?.getPrice() ?: cells[columnIndex].columnFormatValue
        binding.tvVolume.text = row?.offer?.getAmount() ?: "--"
    }

    override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int, rowData: BondFixedColumnsScrollTableView.RowData?) {
        openRow(binding.root, rowData)
    }
}

/**
 * A value cell. With brokerColor the value is coloured by its sign (a rise in the buy colour, a
 * fall in the sell colour); otherwise it keeps the neutral colour.
 */
open class BBQScrollDefaultCellViewHolder(val binding: BondBrokerQuotesTimeCellBinding, private val brokerColor: Boolean = false) :
    BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
        val value = cells[columnIndex].columnFormatValue
        binding.valueText.text = value
        val number = value?.toDoubleOrNull()
        binding.valueText.setTextColor(
            when {
                !brokerColor || number == null || number == 0.0 -> BondColorUtil.FontColors.getNormalTextColor()
                number > 0 -> BondColorUtil.FontColors.getBuyColor()
                else -> BondColorUtil.FontColors.getSellColor()
            }
        )
    }

    override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int, rowData: BondFixedColumnsScrollTableView.RowData?) {
        openRow(binding.root, rowData)
    }
}

/** The trade-detail table's plain cell. */
typealias BBQScrollCellViewHolder = BBQScrollDefaultCellViewHolder

/** A trade's type, or a ranked bond's latest deal. */
class BBQScrollNameCellViewHolder(binding: BondBrokerQuotesTimeCellBinding, brokerColor: Boolean) : BBQScrollDefaultCellViewHolder(binding, brokerColor)

/** A trade's yield. */
class BBQScrollYieldCellViewHolder(binding: BondBrokerQuotesTimeCellBinding, brokerColor: Boolean) : BBQScrollDefaultCellViewHolder(binding, brokerColor)

/** A trade's change in basis points. */
class BBQScrollChangeCellViewHolder(binding: BondBrokerQuotesTimeCellBinding, brokerColor: Boolean) : BBQScrollDefaultCellViewHolder(binding, brokerColor)

/** A ranked bond's deals of the day. */
class BBQScrollVolumeCellViewHolder(binding: BondBrokerQuotesTimeCellBinding, brokerColor: Boolean) : BBQScrollDefaultCellViewHolder(binding, brokerColor)

/** A ranked bond's latest yield. */
class BBQScrollPriceCellViewHolder(binding: BondBrokerQuotesTimeCellBinding, brokerColor: Boolean) : BBQScrollDefaultCellViewHolder(binding, brokerColor)
