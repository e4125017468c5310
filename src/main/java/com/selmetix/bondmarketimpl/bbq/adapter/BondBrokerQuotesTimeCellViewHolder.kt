/*
 * Handles a broker-quotes table row and its time cells. onBindRow looks for a guarantee code in
 * the row and, when it is not "--", calls BBQViewModelAdapter.openSpeedDetail with the root view's
 * context. onBindCell turns the scrolled cell's value into a clock string with formatTime and
 * writes it to valueText. When flash is on, it flashes only if this holder is bound again to the
 * same position and the shown time has changed, using lastBoundPosition to tell those cases apart.
 */
package com.selmetix.bondmarketimpl.bbq.adapter

import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter
import com.selmetix.log.log1.Logger
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import px.DateUtils2
import ui.wui.report.model.ReportCell

class BondBrokerQuotesTimeCellViewHolder(
    private val binding: BondBrokerQuotesTimeCellBinding,
    private val header: Boolean,
    private val flash: Boolean = false
) : BondFixedColumnsHorizontalScrollTableView.RowViewHolder(binding.root, header) {
    /**
     * Starts at -1, which matches no position, so the first bind of a holder never flashes.
     */
    private var lastBoundPosition = -1
    override fun onBindRow(
        scrolledCellList: List<ReportCell>,
        scrolledColumnIndex: Int,
        rowIndex: Int,
        rowData: BondFixedColumnsHorizontalScrollTableView.TableRowData?
    ) {
        try {
            if (rowData is BBQDataModel) {
                val guarantee = rowData.guarantee.getCode()
                if (guarantee != "--") {
                    BBQViewModelAdapter.openSpeedDetail(binding.root.context, guarantee)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.adapter.BondBrokerQuotesTimeCellViewHolder", e)
        }
    }

    override fun onBindCell(scrolledCellList: List<ReportCell>, scrolledColumnIndex: Int) {
        try {
            val cell = scrolledCellList[scrolledColumnIndex]
            val from = binding.valueText.text.toString()
            val to = formatTime(cell.columnFormatValue)
            if (flash) {
                //最新时间有变化时闪烁
                if (lastBoundPosition == position && DateUtils2.isValidText(from) && from != to) {
                    binding.flashLayout.flash()
                }
            }
            binding.valueText.text = to
            lastBoundPosition = position
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.adapter.BondBrokerQuotesTimeCellViewHolder", e)
        }
    }

    /**
     * Only 14-character values are read. Characters 8–9, 10–11 and 12–13 become hh:mm:ss, so a
     * value ending in "093015" gives "09:30:15". Any other length gives "--".
     */
    fun formatTime(value: String): String? {
        return try {
            when (value.length) {
                14 -> {
                    val subSequence = value.substring(8, 10)
                    val subSequence1 = value.substring(10, 12)
                    val subSequence2 = value.substring(12, 14)
                    "$subSequence:$subSequence1:$subSequence2"
                }
                else -> "--"
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondmarketimpl.bbq.adapter.BondBrokerQuotesTimeCellViewHolder", e)
            null
        }
    }
}
