package ui.wui.report.config

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ui.wui.report.model.ReportCell

/**
 * A value cell of a configured report that shows two texts, one over the other: the value
 * (oneTextView) and a second text (twoTextView, hidden until a page shows one). setTextColor
 * shows a cell; by default its text in the first view only.
 */
open class WindFixedMultiItemView(context: Context) : LinearLayout(context) {
    val oneTextView: TextView = TextView(context)
    val twoTextView: TextView = TextView(context)

    init {
        orientation = VERTICAL
        addView(oneTextView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(twoTextView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        twoTextView.visibility = GONE
    }

    open fun setTextColor(dataBean: ReportCell?) {
        oneTextView.text = dataBean?.displayText()
        twoTextView.visibility = GONE
    }
}
