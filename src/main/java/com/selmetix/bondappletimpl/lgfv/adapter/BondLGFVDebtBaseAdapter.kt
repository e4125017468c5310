package com.selmetix.bondappletimpl.lgfv.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import ui.wui.report.config.OnItemClickListener
import ui.wui.report.model.ReportCell

/**
 * The cells of an LGFV table, column by column as the view model gives them (the fixed column
 * first): [widths] the lines a cell may take, [weights] its width in pixels, [flags] whether a tap
 * on its title sorts the table. A sorting title sorts by its column's key, descending first, then
 * ascending at each next tap; the new rule ("key:desc" or "key:asc") goes to [onSortChanged]. A
 * tap on a row's fixed cell goes to the item click listener.
 */
class BondLGFVDebtBaseAdapter(
    private val widths: List<Int>?,
    private val weights: List<Float>?,
    private val flags: List<Boolean>?,
    private val onSortChanged: (String) -> Unit
) : BondFixedColumnsScrollTableView.CellAdapter() {

    private var sortKey = ""
    private var descending = true
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun createFixedCell(parent: ViewGroup, reportCell: ReportCell, fixedColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.FixedCellHolder(cellView(parent, fixedColumnIndex, Gravity.START)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                (itemView as TextView).text = cells[columnIndex].columnFormatValue ?: "--"
            }

            override fun onCellClick(cells: List<ReportCell>, columnIndex: Int, rowIndex: Int,
                                     rowData: BondFixedColumnsScrollTableView.RowData?) {
                itemClickListener?.onItemClick(itemView, cells, rowIndex, columnIndex)
            }
        }

    override fun createFixedHeader(parent: ViewGroup, reportCell: ReportCell, fixedColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.FixedHeaderHolder(cellView(parent, fixedColumnIndex, Gravity.START)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                (itemView as TextView).text = cells[columnIndex].columnFormatValue
            }
        }

    override fun createScrollHeader(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.ScrollHeaderHolder(cellView(parent, scrollColumnIndex + 1, Gravity.END)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                val cell = cells[columnIndex]
                val mark = if (cell.columnKey == sortKey) (if (descending) "↓" else "↑") else ""
                (itemView as TextView).text = cell.columnFormatValue + mark
                if (flags?.getOrNull(columnIndex + 1) != true) return
                itemView.setOnClickListener {
                    descending = cell.columnKey != sortKey || !descending
                    sortKey = cell.columnKey ?: ""
                    onSortChanged("$sortKey:${if (descending) "desc" else "asc"}")
                }
            }
        }

    override fun createScrollCell(parent: ViewGroup, reportCell: ReportCell, scrollColumnIndex: Int) =
        object : BondFixedColumnsScrollTableView.ScrollCellHolder(cellView(parent, scrollColumnIndex + 1, Gravity.END)) {
            override fun bindCell(cells: List<ReportCell>, columnIndex: Int) {
                (itemView as TextView).text = cells[columnIndex].columnFormatValue ?: "--"
            }
        }

    private fun cellView(parent: ViewGroup, column: Int, gravity: Int): TextView {
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return TextView(parent.context).apply {
            val width = weights?.getOrNull(column)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            this.gravity = gravity or Gravity.CENTER_VERTICAL
            textSize = 14f
            maxLines = widths?.getOrNull(column) ?: 1
        }
    }
}
