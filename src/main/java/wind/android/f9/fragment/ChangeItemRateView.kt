package wind.android.f9.fragment

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import tt.NumberFormatter
import ui.wui.report.model.ReportCell

/**
 * A value cell of the as-reported statements (ConfigFinanceARDBaseHKFragment) on a change tab:
 * it shows the change rate of the cell (the text after "&&", e.g. "3%" of "12.5&&3%"; the whole
 * text when there is no "&&"), red when it rose, green when it fell.
 */
class ChangeItemRateView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
    }

    fun setTextColor(cell: ReportCell) {
        val display = cell.displayText()
        val rate = if (display.contains("&&")) display.substringAfter("&&") else display
        text = rate
        val value = NumberFormatter.parseDouble(rate.replace("%", ""))
        setTextColor(
            when {
                value > 0 -> Color.rgb(0xE0, 0x2B, 0x2B)
                value < 0 -> Color.rgb(0x1A, 0x9B, 0x4B)
                else -> Color.GRAY
            }
        )
    }
}
