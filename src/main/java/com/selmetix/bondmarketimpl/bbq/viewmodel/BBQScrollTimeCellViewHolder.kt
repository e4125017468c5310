/*
 * Shows a time for one scrolled cell and can flash the cell when a row's time changes in place.
 * bindCell formats the value with formatTime and compares it with the text already shown. It
 * records the bound position in currentPosition so the next bind can tell a refresh of the same
 * row from a recycle onto another row. Taps open the detail screen through
 * BBQViewModelAdapter.openSpeedDetail.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.log.log1.Logger
import px.DateUtils2
import ui.wui.report.model.ReportCell

class BBQScrollTimeCellViewHolder(
    val binding: BondBrokerQuotesTimeCellBinding,
    private val flash: Boolean = false
) : BondFixedColumnsScrollTableView.ScrollCellViewHolder(binding.root) {
    /**
     * Starts at -1, so the first bind of a new holder never flashes.
     */
    private var currentPosition: Int = -1

    override fun bindCell(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int
    ) {
        try {
            val cell = scrolledCellList[scrolledColumnIndex]

            // Read before valueText is overwritten below, since this old value is what the flash
            // check compares against.
            val lastTime = binding.valueText.text.toString()
            val timeText = formatTime(cell.columnFormatValue)

            // Flash only when the same row is rebound over a previously shown, different time
            if (flash && currentPosition == position && DateUtils2.isValidText(lastTime) && lastTime != timeText) {
                binding.flashLayout.flash()
            }

            binding.valueText.text = timeText
            currentPosition = position

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQScrollTimeCellViewHolder", e)
        }
    }

    override fun onCellClick(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsScrollTableView.RowData?
    ) {
        try {
            if (rowData is BBQDataModel) {
                val windCode = rowData.guarantee.getCode()
                if (windCode != "--")
                    BBQViewModelAdapter.openSpeedDetail(binding.root.context, windCode)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQScrollTimeCellViewHolder", e)
        }
    }

    // Formats characters 8..14 of a 14-character timestamp as HH:mm:ss
    fun formatTime(value: String): String? {
        try {
            // Any length other than 14 gives "--"; a value ending in 093045 gives 09:30:45.
            return if (value.length != 14) "--"
            else value.substring(8, 10) + ":" + value.substring(10, 12) + ":" + value.substring(12, 14)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.BBQScrollTimeCellViewHolder", e)
        }
        // Reached only if formatting throws; bindCell then sets null as the text.
        return null
    }
}
