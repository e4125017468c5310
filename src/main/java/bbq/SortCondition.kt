package bbq

import app.config.NumberUtils2

/**
 * The order of the older BBQ list's rows (each a reply row's field values): its rules in turn, the
 * next deciding where one ties. A negative result puts the first row first.
 */
class SortCondition(private val rules: List<SortRule>) : Comparator<List<*>> {
    override fun compare(a: List<*>, b: List<*>): Int {
        for (rule in rules) {
            val result = rule.compare(a, b)
            if (result != 0) return result
        }
        return 0
    }
}

/**
 * One rule of a row order: the row's field at this index (its place among the tab's return
 * fields), direction 1 descending, 0 ascending. A missing value ("--", blank) goes last.
 */
abstract class SortRule(private val index: Int, private val direction: Byte) {
    /** The two values in their natural order. */
    protected abstract fun compareValues(a: String, b: String): Int

    fun compare(a: List<*>, b: List<*>): Int {
        val x = a.getOrNull(index)?.toString().orEmpty()
        val y = b.getOrNull(index)?.toString().orEmpty()
        val xMissing = x.isBlank() || x == "--"
        val yMissing = y.isBlank() || y == "--"
        if (xMissing || yMissing) return xMissing.compareTo(yMissing)
        val result = compareValues(x, y)
        return if (direction.toInt() == 1) -result else result
    }
}

/** A bond's name, in the order of its characters. */
class TextSortRule(index: Int, direction: Byte) : SortRule(index, direction) {
    override fun compareValues(a: String, b: String): Int = a.compareTo(b)
}

/** A code or an id, shorter ones first (so that "9" goes before "10"). */
class StringSortRule(index: Int, direction: Byte) : SortRule(index, direction) {
    override fun compareValues(a: String, b: String): Int = if (a.length != b.length) a.length - b.length else a.compareTo(b)
}

/** A decimal value (a yield, a change). */
class NumericSortRule(index: Int, direction: Byte) : SortRule(index, direction) {
    override fun compareValues(a: String, b: String): Int = NumberUtils2.parseDouble(a).compareTo(NumberUtils2.parseDouble(b))
}

/** A time, yyyyMMddHHmmss. */
class DateSortRule(index: Int, direction: Byte) : SortRule(index, direction) {
    override fun compareValues(a: String, b: String): Int = a.compareTo(b)
}

/** A count (deals of the day). */
class CountSortRule(index: Int, direction: Byte) : SortRule(index, direction) {
    override fun compareValues(a: String, b: String): Int = NumberUtils2.parseInt(a, 0).compareTo(NumberUtils2.parseInt(b, 0))
}
