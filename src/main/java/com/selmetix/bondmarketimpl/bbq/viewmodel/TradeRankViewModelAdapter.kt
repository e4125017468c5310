/*
 * Chooses the scroll cell holder for each column of the trade rank table by index. When the config
 * flag is on, columns 0 to 2 hold volume, name and price. Column 3 is a flashing time and later
 * columns get a default holder. Any failure is logged and yields null.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondbase.util.TradeRankConfig
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

class TradeRankViewModelAdapter : BBQViewModelAdapter() {
    override fun createScrollCellHolder(
        parent: ViewGroup,
        reportCell: ReportCell,
        scrollColumnIndex: Int
    ): BondFixedColumnsScrollTableView.ScrollCellViewHolder? {
        try {
            val inflater = LayoutInflater.from(parent.context)
            // Read per holder creation; when false, columns 0 to 2 fall back to
            // inflateHeaderHolder.
            val brokerColor = TradeRankConfig.isEnabled()
            when (scrollColumnIndex) {
                // Passing brokerColor = true equals passing the flag, because this branch runs
                // only when the flag is true.
                0 -> return if (brokerColor) BBQScrollVolumeCellViewHolder(
                    BondBrokerQuotesTimeCellBinding.inflate(inflater),
                    brokerColor = true
                )
                else inflateHeaderHolder(inflater)

                1 -> return if (brokerColor) BBQScrollNameCellViewHolder(
                    BondBrokerQuotesTimeCellBinding.inflate(inflater),
                    brokerColor = true
                )
                else inflateHeaderHolder(inflater)

                2 -> return if (brokerColor) BBQScrollPriceCellViewHolder(
                    BondBrokerQuotesTimeCellBinding.inflate(inflater),
                    brokerColor = true
                )
                else inflateHeaderHolder(inflater)

                // Unlike the best quotes table, this time column flashes when a row's time changes
                // while the same row stays bound.
                3 -> return BBQScrollTimeCellViewHolder(
                    BondBrokerQuotesTimeCellBinding.inflate(inflater),
                    flash = true
                )

                else -> return BBQScrollDefaultCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater))

            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeRankViewModelAdapter", e)
        }
        return null
    }
}
