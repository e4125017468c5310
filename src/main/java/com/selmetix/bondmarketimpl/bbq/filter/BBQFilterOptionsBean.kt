package com.selmetix.bondmarketimpl.bbq.filter

/**
 * One option of the BBQ filter: its name as shown, the value it filters by, whether it is its
 * group's "all" option (no restriction), its group, whether it can be picked (an empty cell that
 * fills a row cannot), and the query values it stands for when they are more than its value
 * (null: its value).
 */
class BBQFilterOptionsBean(
    var checked: Boolean,
    val name: String?,
    val value: String?,
    val isAll: Boolean,
    val group: BBQOptType,
    val enabled: Boolean,
    val fieldValues: List<String>?
) {
    /** The values that this option puts in its field's condition. */
    fun queryValues(): List<String> = fieldValues ?: listOfNotNull(value)
}
