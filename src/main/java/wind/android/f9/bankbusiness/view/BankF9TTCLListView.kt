package wind.android.f9.bankbusiness.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import finance.FinanceItem
import wind.android.f9.view.base.FinancingTrendData

/**
 * The bank's top ten loan customers as a report list (BankF9ReportListView): its first column is
 * the report date, the others the shares of the loans. Each answer's report dates come in the date
 * bar under the title (binding.header.dateBar), where a tap picks one; and its share columns, oldest
 * date first, go as trend series to callBack. The title shows unless a parent report shows its own
 * (setHaveParentReport).
 */
class BankF9TTCLListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BankF9ReportListView(context, attrs) {

    interface DataCallback {
        fun onDataLoaded(dataList: List<FinancingTrendData>)
    }

    class Header(val title: TextView, val dateBar: DateBar)

    class Binding(val header: Header)

    var callBack: DataCallback? = null

    val binding = Binding(Header(titleView, DateBar(context)))

    init {
        addView(binding.header.dateBar, 1)
    }

    fun setHaveParentReport(haveParentReport: Boolean) {
        titleView.visibility = if (haveParentReport) View.GONE else View.VISIBLE
    }

    override fun onReportRows(rows: List<List<String>>) {
        binding.header.dateBar.setItems(rows.mapNotNull { it.firstOrNull() }.filter { it != "--" }.map { FinanceItem(it, 0) })
        val byDate = rows.filter { it.size > 1 }.sortedBy { it[0] }
        val series = (1 until (rows.firstOrNull()?.size ?: 0)).map { column ->
            FinancingTrendData().apply {
                color = SERIES_COLORS[(column - 1) % SERIES_COLORS.size]
                rowList = byDate.map { it[0] }
                setDataList(byDate.map { it[column].toDoubleOrNull() })
            }
        }
        callBack?.onDataLoaded(series)
    }

    /** A row of dates (each a FinanceItem whose caption is the date); a tap marks one and tells the listener. */
    class DateBar(context: Context) : HorizontalScrollView(context) {
        private val itemsView = LinearLayout(context)
        private var listener: ((Int, String, FinanceItem) -> Unit)? = null

        init {
            addView(itemsView)
        }

        fun setOnItemSelectedListener(listener: (index: Int, titleDate: String, item: FinanceItem) -> Unit) {
            this.listener = listener
        }

        fun setItems(items: List<FinanceItem>) {
            itemsView.removeAllViews()
            items.forEachIndexed { index, item ->
                itemsView.addView(TextView(context).apply {
                    text = item.caption
                    setPadding(24, 12, 24, 12)
                    setOnClickListener {
                        for (i in 0 until itemsView.childCount) {
                            (itemsView.getChildAt(i) as TextView).setTextColor(if (i == index) SELECTED_COLOR else Color.GRAY)
                        }
                        listener?.invoke(index, item.caption, item)
                    }
                    setTextColor(Color.GRAY)
                })
            }
        }
    }

    companion object {
        private val SERIES_COLORS = intArrayOf(Color.rgb(0xE8, 0x3A, 0x3A), Color.rgb(0x2D, 0x7C, 0xF6), Color.rgb(0xF5, 0xA6, 0x23))
        private val SELECTED_COLOR = Color.rgb(0x2D, 0x7C, 0xF6)
    }
}
