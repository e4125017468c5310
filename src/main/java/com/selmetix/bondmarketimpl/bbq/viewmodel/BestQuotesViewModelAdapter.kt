/*
 * Chooses the scroll cell holder for each column of the best quotes table by index, with the first
 * two columns depending on a config flag. Any failure is logged and yields null.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqBidCellBinding
import welmevan.databinding.DbqOfrCellBinding
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondbase.util.BestQuotesConfig
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

class BestQuotesViewModelAdapter : BBQViewModelAdapter() {
    override fun createScrollCellHolder(
        parent: ViewGroup,
        reportCell: ReportCell,
        scrollColumnIndex: Int
    ): BondFixedColumnsScrollTableView.ScrollCellViewHolder? {
        try {
            val inflater = LayoutInflater.from(parent.context)
            // Read on each holder creation, so a holder keeps the type picked when it was made
            // even if the flag changes later.
            val brokerColor = BestQuotesConfig.isEnabled()
            when (scrollColumnIndex) {
                // With the flag off, columns 0 and 1 get the header holder, which may itself be
                // null.
                0 -> return if (brokerColor) BBQScrollBidCellViewHolder(DbqBidCellBinding.inflate(inflater)) else inflateHeaderHolder(
                    inflater
                )

                1 -> return if (brokerColor) BBQScrollOfrCellViewHolder(DbqOfrCellBinding.inflate(inflater)) else inflateHeaderHolder(
                    inflater
                )

                // Column 2 shows times without flashing, since flash defaults to false; every
                // index from 3 up gets the default holder.
                2 -> return BBQScrollTimeCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater))
                else -> return  BBQScrollDefaultCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater))
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BestQuotesViewModelAdapter", e)
        }
        return null
    }
}
