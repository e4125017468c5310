package com.selmetix.bondmarketimpl.dbq.view

import android.view.Gravity
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import ui.wui.report.model.ReportCell

/**
 * The quote source (broker) cell beside the bid or the offer of a DBQ table row. The bid's source
 * stands right of its column, next to the bid; the offer's stands left, next to the offer.
 */
class DBQScrollSourceCellViewHolder(val binding: BondBrokerQuotesTimeCellBinding, val source: Source) :
    BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {

    /** Which side of the quote the source belongs to. */
    enum class Source { Bid, Ofr }

    override fun bindCell(cells: MutableList<out ReportCell>, columnIndex: Int) {
        kotlin.runCatching {
            binding.tvValue.gravity = Gravity.CENTER_VERTICAL or
                (if (source == Source.Bid) Gravity.END else Gravity.START)
            binding.tvValue.text = cells[columnIndex].columnFormatValue
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollSourceCellViewHolder", it)
        }
    }
}
