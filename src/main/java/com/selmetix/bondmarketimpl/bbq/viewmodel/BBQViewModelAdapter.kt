/*
 * Base table adapter that creates the fixed-column, fixed-header and scroll-header holders plus a
 * header holder, leaving scroll cell holders to subclasses. Each factory inflates a view binding
 * from the given context and wraps it in its holder. If anything throws, the factory logs the
 * error and returns null. The companion's openSpeedDetail is the shared tap target of the scroll
 * cell holders: it stores one code in the F5Session instance, then starts the detail activity.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import welmevan.databinding.DbqHeaderBinding
import welmevan.databinding.DbqTableBinding
import welmevan.databinding.DbqTableRowBinding
import com.selmetix.base.cache.F5Session
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

abstract class BBQViewModelAdapter : BondFixedColumnsScrollTableView.ViewModelAdapter() {
    override fun createFixedColumnHolder(
        parent: ViewGroup,
        reportCell: ReportCell,
        fixedColumnIndex: Int
    ): BondFixedColumnsScrollTableView.FixedColumnViewHolder? {
        try {
            // Fixed column cells use the table layout, while both header factories below inflate
            // the row layout with different holder classes.
            val binding = DbqTableBinding.inflate(LayoutInflater.from(parent.context))
            return BBQTableViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter", e)
        }
        return null
    }

    override fun createFixedHeaderHolder(
        parent: ViewGroup,
        reportCell: ReportCell,
        fixedColumnIndex: Int
    ): BondFixedColumnsScrollTableView.FixedHeaderViewHolder? {
        try {
            val binding = DbqTableRowBinding.inflate(LayoutInflater.from(parent.context))
            return BBQTableRowViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter", e)
        }
        return null
    }

    override fun createScrollHeaderHolder(
        parent: ViewGroup,
        reportCell: ReportCell,
        scrollColumnIndex: Int
    ): BondFixedColumnsScrollTableView.ScrollHeaderViewHolder? {
        try {
            val binding = DbqTableRowBinding.inflate(LayoutInflater.from(parent.context))
            return BBQTableRowCellViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter", e)
        }
        return null
    }

    /**
     * Not an override; subclasses call it to fill scroll columns when their config flag is off, so
     * its nullable result can become their holder.
     */
    fun inflateHeaderHolder(layoutInflater: LayoutInflater): BBQHeaderViewHolder? {
        try {
            val binding = DbqHeaderBinding.inflate(layoutInflater)
            return BBQHeaderViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter", e)
        }
        return null
    }

    companion object {
        fun openSpeedDetail(context: Context, windCode: String) {
            try {
                // Set before startActivity; the array holds just this one code, and the position
                // extra of 0 is that code's index.
                F5Session.getInstance().setWindCodes(arrayOf(windCode))
                val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
                // Limiting the implicit action to this app's own package keeps the intent from
                // resolving to other apps.
                intent.setPackage(context.packageName)
                intent.putExtra("position", 0)
                context.startActivity(intent)
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter" + "\$Companion", e)
            }
        }
    }
}
