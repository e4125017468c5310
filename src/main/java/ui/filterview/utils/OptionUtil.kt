package ui.filterview.utils

import ui.filterview.data.FilterItem

/**
 * Reads a filter's result as key-value pairs: for a filter (or each group of its moreFilterList)
 * the value of its checked option under the filter's key.
 */
object OptionUtil {

    private fun groups(filter: FilterItem): List<FilterItem> =
        filter.moreFilterList?.takeIf { it.isNotEmpty() } ?: listOf(filter)

    /** The checked option's value of each filter that has one. */
    @JvmStatic
    fun getSelectedValue(filter: FilterItem): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for (group in groups(filter)) {
            group.options.firstOrNull { it.isChecked }?.let { result[group.key] = it.value }
        }
        return result
    }

    /** The first option's value of each filter that has no option checked. */
    @JvmStatic
    fun getDefResult(filter: FilterItem): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for (group in groups(filter)) {
            if (group.options.none { it.isChecked }) {
                group.options.firstOrNull()?.let { result[group.key] = it.value }
            }
        }
        return result
    }
}
