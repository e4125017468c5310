/*
 * Builds the scrolling cells of the DBQ best-quote table, choosing one holder type per scroll
 * column index, while the fixed cells and the headers come from DbqTableAdapter.
 */
package bond.dbq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqBidCellBinding
import welmevan.databinding.DbqOfrCellBinding
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.dbq.view.DBQScrollBidCellViewHolder
import com.selmetix.bondmarketimpl.dbq.view.DBQScrollOfrCellViewHolder
import com.selmetix.bondmarketimpl.dbq.view.DBQScrollSourceCellViewHolder
import com.selmetix.bondmarketimpl.dbq.view.DataCellViewHolder
import com.selmetix.bondmarketimpl.dbq.view.TimeCellViewHolder
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

/**
 * DBQ 最优行情表格
 */
class DbqBestQuoteTableAdapter : DbqTableAdapter()  {

    /**
     * Column map: 0 bid source, 1 bid, 2 offer, 3 offer source, 4 time, and any higher index a
     * generic data cell; columns 0, 3, 4 and beyond all inflate the same time-cell layout but wrap
     * it in different holders.
     */
    override fun createScrollCell(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int): BondFixedColumnsScrollTableView.ScrollCellHolder? {
        try {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            return when (scrollColumnIndex) {

                // Both source columns share one holder class and differ only in the Source value
                // passed, Bid here and Ofr in column 3.
                0 -> DBQScrollSourceCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), DBQScrollSourceCellViewHolder.Source.Bid)
                1 -> DBQScrollBidCellViewHolder(DbqBidCellBinding.inflate(inflater))

                2 -> {
                    DBQScrollOfrCellViewHolder(DbqOfrCellBinding.inflate(inflater))
                }

                3 -> DBQScrollSourceCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), DBQScrollSourceCellViewHolder.Source.Ofr)
                4 -> TimeCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater))
                else -> DataCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater))

            }
        } catch (ex: Throwable) {
            // On any failure the error is logged and null is returned, so the caller receives no
            // cell for this column.
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.adapter.DBQBestQuoteTableAdapter",ex)
            return null
        }
    }
}
