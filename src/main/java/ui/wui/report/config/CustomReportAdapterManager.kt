package ui.wui.report.config

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import ui.wui.report.model.ReportCell

/**
 * A report adapter for single columns (WConfigChartsTablesNew.addCustomTableAdapter): a subclass
 * changes a cell (its text, its extra text and their colours) and then lets this class bind it:
 * a text cell shows the cell's text followed by its extra text, each in its colour (0: the cell's
 * own colour).
 */
open class CustomReportAdapterManager : IWindConfigReportAdapter {
    override fun bindScrolledItemData(itemView: View?, data: List<ReportCell>?, columnIndex: Int): Boolean {
        val cell = data?.getOrNull(columnIndex) ?: return false
        val view = itemView as? TextView ?: return false
        val text = SpannableStringBuilder(cell.displayText())
        if (cell.columnFormatColor != 0) {
            text.setSpan(ForegroundColorSpan(cell.columnFormatColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val extra = cell.extraValue
        if (!extra.isNullOrEmpty()) {
            val start = text.length
            text.append(" ").append(extra)
            if (cell.extraFormatColor != 0) {
                text.setSpan(ForegroundColorSpan(cell.extraFormatColor), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view.text = text
        return true
    }
}
