package sort

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView

/**
 * Orders a bond quote table's rows by its keys in turn (the next key decides where one ties). A
 * positive result puts the first row before the second: with direction 1 (descending) the larger
 * value goes first, with 0 (ascending) the smaller.
 */
class RowComparator(private val keys: List<SortKey>) : Comparator<BondFixedColumnsScrollTableView.TableRowData> {
    override fun compare(
        newData: BondFixedColumnsScrollTableView.TableRowData,
        oldData: BondFixedColumnsScrollTableView.TableRowData
    ): Int {
        for (key in keys) {
            val result = key.compare(newData, oldData)
            if (result != 0) return result
        }
        return 0
    }
}

/** One key of a row order: the column it reads (by the row's column name) and its direction. */
abstract class SortKey(val field: String, val direction: Byte) {
    /** Compares the two values in their natural order. */
    protected abstract fun compareValues(a: String, b: String): Int

    fun compare(a: BondFixedColumnsScrollTableView.TableRowData, b: BondFixedColumnsScrollTableView.TableRowData): Int {
        val result = compareValues(a.getColumnData(field)?.toString() ?: "--", b.getColumnData(field)?.toString() ?: "--")
        return if (direction.toInt() == 1) result else -result
    }

    /** A number's value; a missing one ("--" or text) below every number. */
    protected fun number(text: String): Double = text.toDoubleOrNull() ?: Double.NEGATIVE_INFINITY
}

/** Orders by a text value (a bond's name, a code). */
class NameSortKey(field: String, direction: Byte) : SortKey(field, direction) {
    override fun compareValues(a: String, b: String): Int = a.compareTo(b)
}

/** Orders by a decimal value (a yield, a change in basis points). */
class NumericSortKey(field: String, direction: Byte) : SortKey(field, direction) {
    override fun compareValues(a: String, b: String): Int = number(a).compareTo(number(b))
}

/** Orders by a count or a growing id (deals of the day, a trade's item id). */
class DealsSortKey(field: String, direction: Byte) : SortKey(field, direction) {
    override fun compareValues(a: String, b: String): Int = number(a).compareTo(number(b))
}

/** Orders by a time, yyyyMMddHHmmss; a missing one ("--") before every time. */
class TimeSortKey(field: String, direction: Byte) : SortKey(field, direction) {
    override fun compareValues(a: String, b: String): Int = when {
        a == b -> 0
        a == "--" -> -1
        b == "--" -> 1
        else -> a.compareTo(b)
    }
}
