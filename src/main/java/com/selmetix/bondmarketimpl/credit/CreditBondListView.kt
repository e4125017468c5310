package com.selmetix.bondmarketimpl.credit

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import windinfo.android.brimelin.R

/**
 * A list of the credit bond market's bonds (or indexes) of one kind ("bidDev", "askDev",
 * "activeTKN", ...): request asks for its top rows (code, name, value, change), which are shown
 * at once; subscribe keeps their value and change up to date with the quote pushes. Without rows it
 * shows the "no data" line.
 */
open class CreditBondListView(context: Context, private val kind: String, private val count: Int = DEFAULT_COUNT) :
    LinearLayout(context), F5SpeedManager.QuoteCallback {

    /** One row: the bond's code and name, its value (e.g. the yield) and change (e.g. in bp). */
    class Row(val code: String, val name: String, var value: String, var change: String)

    private val rows = ArrayList<Row>()
    private val rowViews = LinearLayout(context).apply { orientation = VERTICAL }
    private val emptyView = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.no_data)
        setPadding(0, dp(16), 0, dp(16))
    }
    private var subscribed = false
    /** The request whose reply may still hand its codes to onRows; unsubscribe drops it. */
    private var pendingRequest: ISkyDataListenerEx? = null

    init {
        orientation = VERTICAL
        addView(rowViews, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        showRows()
    }

    fun getRows(): List<Row> = rows

    /**
     * Asks for the kind's top rows; when they arrive they are shown and onRows (when given) gets
     * their codes and the indicators to subscribe them with, unless unsubscribe came in between.
     */
    fun request(onRows: ((Array<String>, IntArray) -> Unit)? = null) {
        val command = "CreditBondList kind=$kind count=$count"
        SkyFund.request(command, SkyLogInfo("credit bond list $kind").apply { this.command = command },
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?) {
                    try {
                        setRows(parseRows(skyResult, count))
                        if (pendingRequest === this) onRows?.invoke(rows.map { it.code }.toTypedArray(), INDICATORS.clone())
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(CreditBondListView::class.java.name, e)
                    }
                }

                override fun OnSkyError(cmdId: Int, errorNo: Int) {
                    setRows(emptyList())
                }
            }.also { pendingRequest = it })
    }

    /** Subscribes the codes' quotes; pushes update the rows. */
    fun subscribe(codes: Array<String>) {
        subscribed = true
        F5SpeedManager.getInstance().subscribe(codes, INDICATORS, this)
    }

    fun unsubscribe() {
        pendingRequest = null
        if (subscribed) {
            subscribed = false
            F5SpeedManager.getInstance().unsubscribe(this)
        }
    }

    fun setRows(newRows: List<Row>) {
        synchronized(rows) {
            rows.clear()
            rows.addAll(newRows)
        }
        post { showRows() }
    }

    override fun onCallBack(map: MutableMap<String, IndicatorSnapshot>?) {
        if (map == null) return
        if (updateRows(rows, map)) post { showRows() }
    }

    private fun showRows() {
        rowViews.removeAllViews()
        val shown = synchronized(rows) { ArrayList(rows) }
        for (row in shown) {
            rowViews.addView(rowView(row), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        emptyView.visibility = if (shown.isEmpty()) VISIBLE else GONE
    }

    private fun rowView(row: Row): LinearLayout = LinearLayout(context).apply {
        orientation = HORIZONTAL
        setPadding(dp(12), dp(6), dp(12), dp(6))
        addView(cell(row.name, Gravity.START), LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        addView(cell(row.value, Gravity.END), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cell(row.change, Gravity.END).apply { setTextColor(changeColor(row.change)) },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun cell(text: String, gravity: Int) = TextView(context).apply {
        this.text = text
        this.gravity = gravity or Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        maxLines = 1
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val DEFAULT_COUNT = 5
        /** Latest value and change. */
        @JvmField
        val INDICATORS = intArrayOf(3, 80)

        /** Red for a rise, green for a fall, grey otherwise. */
        @JvmStatic
        fun changeColor(change: String): Int {
            val value = change.trim().trimEnd('%').toDoubleOrNull() ?: return Color.GRAY
            return when {
                value > 0 -> Color.rgb(0xE0, 0x4B, 0x2D)
                value < 0 -> Color.rgb(0x1A, 0xA0, 0x5A)
                else -> Color.GRAY
            }
        }

        /**
         * The reply's rows, at most count, in order. Columns are found by name (windCode, name,
         * value, change) when the reply names them, else in that order; a row without a code is
         * skipped and a missing value shows as "--".
         */
        @JvmStatic
        fun parseRows(result: SkyResult?, count: Int): List<Row> {
            val parsed = ArrayList<Row>()
            if (result == null) return parsed
            val names = result.nameMap
            val columns = listOf("windCode", "name", "value", "change").mapIndexed { i, n -> names[n] ?: i }
            for (row in result.data) {
                if (parsed.size >= count) break
                val cells: List<*> = when (row) {
                    is List<*> -> row
                    is Array<*> -> row.toList()
                    else -> continue
                }
                val cell = { i: Int -> cells.getOrNull(columns[i])?.toString()?.takeIf { it.isNotEmpty() } }
                val code = cell(0) ?: continue
                parsed.add(Row(code, cell(1) ?: code, cell(2) ?: "--", cell(3) ?: "--"))
            }
            return parsed
        }

        /** Puts the pushed value and change into the rows of their codes; true when a row changed. */
        @JvmStatic
        fun updateRows(rows: List<Row>, map: Map<String, IndicatorSnapshot>): Boolean {
            var changed = false
            for (row in rows) {
                val snapshot = map[row.code] ?: continue
                snapshot.getString(INDICATORS[0])?.takeIf { it.isNotEmpty() }?.let { row.value = it; changed = true }
                snapshot.getString(INDICATORS[1])?.takeIf { it.isNotEmpty() }?.let { row.change = it; changed = true }
            }
            return changed
        }
    }
}
