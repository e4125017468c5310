/*
 * Base for DBQ tables built on BondFixedColumnsScrollTableView: it supplies the fixed-column
 * cells, the fixed header and the scroll headers, while subclasses such as
 * DbqBestQuoteTableAdapter supply the scrolling cells. Each factory inflates a view binding from
 * the parent's context and wraps it in a holder. On failure it logs the error and returns null
 * instead of a holder. The companion offers a shared way to open a security detail screen from any
 * DBQ table.
 */
package bond.dbq.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import welmevan.databinding.DbqTableBinding
import welmevan.databinding.DbqTableRowBinding
import com.selmetix.base.cache.F5Session
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.dbq.view.DbqFixedCellViewHolder
import com.selmetix.bondmarketimpl.dbq.view.DbqFixedRowViewHolder
import com.selmetix.bondmarketimpl.dbq.view.HeadCellViewHolder
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

/**
 * DBQ 表格adapter基类
 *
 */
abstract class DbqTableAdapter : BondFixedColumnsScrollTableView.CellAdapter() {

    companion object {
        /**
         * 跳转到证券详情页
         * @param windCode 要跳转的证券代码
         */
        fun openSpeedDetail(context: Context, windCode: String) {
            // The session's code list is set before startActivity, so it is already filled when
            // the detail screen starts; the array holds just this one code.
            try {
                F5Session.getInstance().setWindCodes(arrayOf(windCode))
                // setPackage limits the implicit action to activities in this app's own package;
                // if none matches, the thrown exception is caught and logged below.
                val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
                intent.setPackage(context.packageName)
                intent.putExtra("position", 0)
                context.startActivity(intent)
            } catch (ex: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.adapter.DBQTableAdapter\$Companion",ex)
            }
        }

    }

    /**
     * Every fixed column gets the same holder type, whatever fixedColumnIndex or reportCell hold.
     */
    override fun createFixedCell(parent: ViewGroup, reportCell: ReportCell, fixedColumnIndex: Int): BondFixedColumnsScrollTableView.FixedCellHolder? {
        try {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            return DbqFixedCellViewHolder(DbqTableBinding.inflate(inflater))
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.adapter.DBQTableAdapter",ex)
            return null
        }
    }

    /**
     * The fixed header and the scroll headers inflate the same DbqTableRowBinding layout but are
     * wrapped in different holder types.
     */
    override fun createFixedHeader(parent: ViewGroup, reportCell: ReportCell, fixedColumnIndex: Int): BondFixedColumnsScrollTableView.FixedHeaderHolder? {
        try {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            return DbqFixedRowViewHolder(DbqTableRowBinding.inflate(inflater))
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.adapter.DBQTableAdapter",ex)
            return null
        }
    }

    override fun createScrollHeader(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int): BondFixedColumnsScrollTableView.ScrollHeaderHolder? {
        try {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            return HeadCellViewHolder(DbqTableRowBinding.inflate(inflater))
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.adapter.DBQTableAdapter",ex)
            return null
        }
    }
}
