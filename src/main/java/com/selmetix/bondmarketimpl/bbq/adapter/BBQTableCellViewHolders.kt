package com.selmetix.bondmarketimpl.bbq.adapter

import android.view.View
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView
import com.selmetix.bondbase.util.BondColorUtil
import com.selmetix.bondmarketimpl.bbq.model.BestQuoteModel
import res.StringRes2
import ui.wui.report.model.ReportCell
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqBidCellBinding
import welmevan.databinding.DbqOfrCellBinding
import welmevan.databinding.DbqTableRowBinding

// The cells of the older BBQ tables (BBQTableAdapter).

private fun BondFixedColumnsHorizontalScrollTableView.RowViewHolder.bbqAdapter(): BBQTableAdapter? =
    tableAdapter()?.adapter as? BBQTableAdapter

/** A cell of a row: a tap on its row makes the row its table's current row. */
abstract class BBQCellViewHolder(view: View, header: Boolean) : BondFixedColumnsHorizontalScrollTableView.RowViewHolder(view, header) {
    override fun onBindRow(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsHorizontalScrollTableView.TableRowData?
    ) {
        bbqAdapter()?.setCurrentRow(rowData)
    }
}

/** A column's title. A tap on a sortable one sorts by its column; the sorted column shows its direction. */
class HeaderViewHolder(
    private val binding: DbqTableRowBinding,
    header: Boolean,
    private val sortable: Boolean = true
) : BondFixedColumnsHorizontalScrollTableView.RowViewHolder(binding.root, header) {
    private var title: String? = null

    init {
        binding.root.setOnClickListener {
            val field = title
            if (sortable && field != null) {
                bbqAdapter()?.onHeaderClick(field)
            }
        }
    }

    override fun onBindCell(scrolledCellList: List<ReportCell>, scrolledColumnIndex: Int) {
        val text = scrolledCellList[scrolledColumnIndex].columnFormatValue
        title = text
        val adapter = bbqAdapter()
        binding.tvTitle.text = when {
            adapter == null || adapter.sortField != text -> text
            adapter.sortDirection == 2 -> "$text ↑"
            else -> "$text ↓"
        }
    }

    override fun onBindRow(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsHorizontalScrollTableView.TableRowData?
    ) {
    }
}

/** A value cell. With colored the value takes the colour of its sign (a rise, a fall). */
open class PlainCellViewHolder(
    private val binding: BondBrokerQuotesTimeCellBinding,
    header: Boolean,
    private val colored: Boolean = false
) : BBQCellViewHolder(binding.root, header) {
    override fun onBindCell(scrolledCellList: List<ReportCell>, scrolledColumnIndex: Int) {
        val value = scrolledCellList[scrolledColumnIndex].columnFormatValue
        binding.valueText.text = value
        val number = value?.toDoubleOrNull()
        binding.valueText.setTextColor(
            when {
                !colored || number == null || number == 0.0 -> BondColorUtil.FontColors.getNormalTextColor()
                number > 0 -> BondColorUtil.FontColors.getBuyColor()
                else -> BondColorUtil.FontColors.getSellColor()
            }
        )
    }
}

/** A trade's or a ranked bond's value cell. */
typealias NameCellViewHolder = PlainCellViewHolder

typealias RateCellViewHolder = PlainCellViewHolder

typealias StatusCellViewHolder = PlainCellViewHolder

/** A trade's yield: shown only while its column shows. */
open class YieldCellViewHolder(
    binding: BondBrokerQuotesTimeCellBinding,
    header: Boolean,
    visible: Boolean,
    colored: Boolean = false
) : PlainCellViewHolder(binding, header, colored) {
    init {
        binding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

/** A trade's change in basis points, coloured by its sign: shown only while its column shows. */
class ChangeCellViewHolder(binding: BondBrokerQuotesTimeCellBinding, header: Boolean, visible: Boolean) :
    YieldCellViewHolder(binding, header, visible, true)

/** A cell of a column the user may not see: the no-permission text in place of its value. */
class NoPermissionCellViewHolder(private val binding: BondBrokerQuotesTimeCellBinding, header: Boolean) :
    BBQCellViewHolder(binding.root, header) {
    override fun onBindCell(scrolledCellList: List<ReportCell>, scrolledColumnIndex: Int) {
        binding.valueText.setText(StringRes2.bond_f5_no_permission)
    }
}

/** A best quote's bid: its yield and volume. */
class BondBrokerQuotesBidCellViewHolder(private val binding: DbqBidCellBinding, header: Boolean) :
    BBQCellViewHolder(binding.root, header) {
    override fun onBindCell(scrolledCellList: List<ReportCell>, scrolledColumnIndex: Int) {
        val row = tableAdapter()?.getRowData(position) as? BestQuoteModel
        binding.tvPrice.text = row?.bid?.price ?: scrolledCellList[scrolledColumnIndex].columnFormatValue
        binding.tvVolume.text = row?.bid?.volume ?: "--"
    }
}

/** A best quote's offer: its yield and volume. */
class BondBrokerQuotesOfrCellViewHolder(private val binding: DbqOfrCellBinding, header: Boolean) :
    BBQCellViewHolder(binding.root, header) {
    override fun onBindCell(scrolledCellList: List<ReportCell>, scrolledColumnIndex: Int) {
        val row = tableAdapter()?.getRowData(position) as? BestQuoteModel
        binding.tvPrice.text = row?.offer?.getPrice() ?: scrolledCellList[scrolledColumnIndex].columnFormatValue
        binding.tvVolume.text = row?.offer?.getAmount() ?: "--"
    }
}
