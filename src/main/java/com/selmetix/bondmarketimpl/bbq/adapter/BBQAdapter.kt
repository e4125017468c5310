package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import bbq.SortCondition
import com.selmetix.bondbase.util.BondColorUtil
import welmevan.bridge.WelmeVanTextRes

/**
 * The older BBQ list's rows (BBQBaseFragment): each a reply row's field values in the tab's
 * return-field order, shown in the header's columns, a column taking the field that columnFields
 * names at its place. A sort rule keeps the rows in its order; a pushed row takes the place of the
 * same row held, else goes first (or where the sort rule puts it). A released adapter takes no
 * pushed rows until it is resumed.
 */
abstract class BBQAdapter(protected val context: Context) : BaseAdapter() {
    private val rows = ArrayList<List<*>>()
    private var nameList: Map<String, Int> = emptyMap()
    private var sortRule: SortCondition? = null
    private var selected = -1
    private var headerView: View? = null
    private var released = false
    private val headerIds = intArrayOf(
        WelmeVanTextRes.text0, WelmeVanTextRes.text1, WelmeVanTextRes.text2,
        WelmeVanTextRes.text3, WelmeVanTextRes.text4, WelmeVanTextRes.text5
    )

    /** The tab's return fields, in the order a row holds them. */
    protected abstract fun returnFields(): ShortArray

    /** The field of each column, in the header's order. */
    protected abstract fun columnFields(): ShortArray

    /** Whether two rows are the same (by default of the same bond). */
    protected open fun isSame(a: List<*>, b: List<*>): Boolean = field(a, "WindCode", 4550) == field(b, "WindCode", 4550)

    /** A column's text: the field's value, a time as HH:mm:ss. */
    protected open fun format(fieldId: Short, value: String): String =
        if (fieldId.toInt() == 4723 && value.length == 14) "${value.substring(8, 10)}:${value.substring(10, 12)}:${value.substring(12, 14)}" else value

    /** A row's field by its name in the reply, else by its id's place among the return fields; "--" where it has none. */
    protected fun field(row: List<*>, name: String?, fieldId: Int): String {
        val index = name?.let { nameList[it] } ?: returnFields().indexOf(fieldId.toShort())
        val value = row.getOrNull(index)?.toString()
        return if (value.isNullOrBlank()) "--" else value
    }

    fun setNameList(names: Map<String, Int>?) {
        nameList = names ?: emptyMap()
    }

    /** The rows from now on (none: null). */
    fun setData(result: List<*>?) {
        rows.clear()
        selected = -1
        appendItems(result.orEmpty())
    }

    fun appendItems(result: List<*>) {
        result.filterIsInstance<List<*>>().forEach { rows.add(it) }
        sortRule?.let { rows.sortWith(it) }
        notifyDataSetChanged()
    }

    /** Pushed rows: each in place of the same row held, else first or where the sort rule puts it. */
    fun addRealtimeItems(result: List<*>) {
        if (released) return
        val picked = rows.getOrNull(selected)
        for (row in result.filterIsInstance<List<*>>()) {
            rows.removeAll { isSame(it, row) }
            val rule = sortRule
            val at = if (rule == null) 0 else rows.indexOfFirst { rule.compare(row, it) <= 0 }.let { if (it < 0) rows.size else it }
            rows.add(at, row)
        }
        if (picked != null) selected = rows.indexOfFirst { isSame(it, picked) }
        notifyDataSetChanged()
    }

    /** Whether a row of the result is held already. */
    fun containsItem(result: List<*>): Boolean = result.filterIsInstance<List<*>>().any { row -> rows.any { isSame(it, row) } }

    /** The rows' order from now on (null: as the server gave them, from the next rows). */
    fun setSortRule(rule: SortCondition?) {
        sortRule = rule
        val picked = rows.getOrNull(selected)
        rule?.let { rows.sortWith(it) }
        if (picked != null) selected = rows.indexOfFirst { it === picked }
        notifyDataSetChanged()
    }

    /** The bond of the row picked; null when none is. */
    fun getWindCode(): String? = rows.getOrNull(selected)?.let { field(it, "WindCode", 4550) }?.takeIf { it != "--" }

    fun onItemSelected(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    /** The header whose shown columns the rows show. */
    fun setHeaderView(view: View) {
        headerView = view
    }

    /** The rows shown changed; nothing to do unless a tab acts on it. */
    open fun onScrolled(firstVisibleItem: Int, visibleItemCount: Int) {
    }

    fun onResumed() {
        released = false
        notifyDataSetChanged()
    }

    fun release() {
        released = true
    }

    override fun getCount(): Int = rows.size

    override fun getItem(position: Int): Any = rows[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val columns = columnFields()
        val row = convertView as? LinearLayout ?: LinearLayout(context).apply {
            repeat(columns.size) { addView(TextView(context).apply { gravity = Gravity.CENTER }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        }
        val data = rows[position]
        columns.forEachIndexed { i, fieldId ->
            val cell = row.getChildAt(i) as TextView
            cell.text = format(fieldId, field(data, null, fieldId.toInt()))
            cell.setTextColor(BondColorUtil.FontColors.getNormalTextColor())
            val headerCell = headerView?.findViewById<View>(headerIds[i])
            cell.visibility = headerCell?.visibility ?: View.VISIBLE
        }
        row.isSelected = position == selected
        return row
    }
}
