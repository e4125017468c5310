/*
 * Shows a time cell in a scrolling table and can flash it when the time changes. bindCell
 * reformats the cell's raw value with formatTime and compares it with the text already shown. It
 * flashes only when flashing is enabled and the same position is rebound. A row click on a
 * BBQDataModel row passes its guarantee code to DbqTableAdapter.openSpeedDetail.
 */
package com.selmetix.bondmarketimpl.dbq.view

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.log.log1.Logger
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import bond.dbq.adapter.DbqTableAdapter
import px.DateUtils2
import ui.wui.report.model.ReportCell

class TimeCellViewHolder(val binding: BondBrokerQuotesTimeCellBinding, private val flash: Boolean = false) :
    BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {

    /**
     * Position from the previous bind. Comparing it with the current position separates a refresh
     * of the same row from reuse of the holder for a different row.
     */
    private var lastPosition = -1
    override fun bindCell(scrolledCellList: MutableList<out ReportCell>, scrolledColumnIndex: Int) {
        kotlin.runCatching {
            val cell = scrolledCellList[scrolledColumnIndex]
            val old = binding.tvValue.text.toString()
            val data = formatTime(cell.columnFormatValue)
            // Flash only when the same position is rebound, not when the holder is recycled to
            // another row, and only if the old text passed DateUtils2.isValid and differs from the new.
            if (flash && lastPosition == position && DateUtils2.isValid(old) && old != data) {
                binding.flashView.flash()
            }
            binding.tvValue.text = data
            lastPosition = position
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollTimeCellViewHolder", it)
        }
    }

    override fun onRowClick(
        scrolledCellList: MutableList<out ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsScrollTableView.TableRowData?
    ) {
        kotlin.runCatching {
            // Rows of any other type, or a null row, do nothing on click.
            if (rowData is BBQDataModel) {
                val guarantee = rowData.guarantee
                val data = guarantee.getCode()
                // A code of "--" opens nothing.
                if (data != "--") {
                    DbqTableAdapter.openSpeedDetail(binding.root.context, data)
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollTimeCellViewHolder", it)
        }
    }

    /**
     * For example, "12345678093015" has length 14, and characters 8 to 13 give "09:30:15". Any
     * other length gives "--". The substring calls cannot go out of range because the length is
     * checked first. Null is returned only if the block itself fails.
     */
    fun formatTime(value: String): String? {
        return kotlin.runCatching {
            // 14 位时间串，取后 6 位格式化为 HH:mm:ss
            if (value.length != 14) {
                "--"
            } else "${value.substring(8, 10)}:${value.substring(10, 12)}:${value.substring(12, 14)}"
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.dbq.view.DBQScrollTimeCellViewHolder", it)
        }.getOrNull()
    }
}
