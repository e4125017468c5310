package com.selmetix.bondf5impl.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import ui.wui.report.config.OnItemClickListener
import ui.wui.report.model.ReportCell

/**
 * The cells of the same-issuer bonds' table: the bond's name in the fixed column, its values in
 * the scrolled ones. A tap on a scrolled column's title sorts the table by that column's key,
 * descending first, then ascending at each next tap; the new sort rule ("key:desc" or "key:asc")
 * goes to [onSortChanged]. A tap on a row goes to the item click listener with the row's index.
 */
class BondF5SameIssuerAdapter(private val onSortChanged: (String) -> Unit) : BondFixedColumnsScrollTableView.CellAdapter() {

    private var sortKey = ""
    private var descending = true
    private var itemClickListener: OnItemClickListener? = null

    /** The sort rule in force; "" when the table is not sorted. */
    fun getSortRule(): String = if (sortKey.isEmpty()) "" else "$sortKey:${if (descending) "desc" else "asc"}"

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun createFixedCell(parent: ViewGroup, reportCell: ReportCell, fixedColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.FixedCellHolder(cellView(parent, FIXED_WIDTH_DP, Gravity.START)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                (itemView as TextView).text = cells[columnIndex].columnFormatValue ?: "--"
            }

            override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int,
                                     rowData: BondFixedColumnsScrollTableView.RowData?) {
                itemClickListener?.onItemClick(itemView, cells, rowIndex, columnIndex)
            }
        }

    override fun createFixedHeader(parent: ViewGroup, reportCell: ReportCell, fixedColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.FixedHeaderHolder(cellView(parent, FIXED_WIDTH_DP, Gravity.START)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                (itemView as TextView).text = cells[columnIndex].columnFormatValue
            }
        }

    override fun createScrollHeader(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.ScrollHeaderHolder(cellView(parent, SCROLL_WIDTH_DP, Gravity.END)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                val cell = cells[columnIndex]
                val mark = if (cell.columnKey == sortKey) (if (descending) "↓" else "↑") else ""
                (itemView as TextView).text = cell.columnFormatValue + mark
                itemView.setOnClickListener {
                    descending = cell.columnKey != sortKey || !descending
                    sortKey = cell.columnKey ?: ""
                    onSortChanged(getSortRule())
                }
            }
        }

    override fun createScrollCell(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.ScrollCellHolder(cellView(parent, SCROLL_WIDTH_DP, Gravity.END)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                (itemView as TextView).text = cells[columnIndex].columnFormatValue ?: "--"
            }
        }

    private fun cellView(parent: ViewGroup, widthDp: Float, gravity: Int): TextView {
        val metrics = parent.resources.displayMetrics
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, metrics).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
            setPadding(padding, padding, padding, padding)
            this.gravity = gravity or Gravity.CENTER_VERTICAL
            textSize = 14f
            maxLines = 1
        }
    }

    private companion object {
        const val FIXED_WIDTH_DP = 110f
        const val SCROLL_WIDTH_DP = 90f
    }
}
