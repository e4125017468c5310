package wind.android.f9.view

import android.content.Context
import ui.wui.report.config.WindFixedMultiItemView
import ui.wui.report.model.ReportCell

/**
 * A cell of a profit sheet out of its colour mode (ProfitSheetReportFixedDataByColor): the value
 * and, under it, the cell's second text, each in the colour the report gives it.
 */
class MultiItemViewByColor(context: Context?) : WindFixedMultiItemView(context!!) {

    /** Shows a row's fixed (first) cell: its text in its colour. */
    fun bindReportCell(cell: ReportCell?) {
        oneTextView.text = cell?.displayText()
        cell?.columnFormatColor?.takeIf { it != 0 }?.let { oneTextView.setTextColor(it) }
        twoTextView.visibility = GONE
    }

    override fun setTextColor(dataBean: ReportCell?) {
        bindReportCell(dataBean)
        val extra = dataBean?.extraValue
        if (!extra.isNullOrEmpty() && extra != dataBean.displayText()) {
            twoTextView.text = extra
            dataBean.extraFormatColor.takeIf { it != 0 }?.let { twoTextView.setTextColor(it) }
            twoTextView.visibility = VISIBLE
        }
    }
}
