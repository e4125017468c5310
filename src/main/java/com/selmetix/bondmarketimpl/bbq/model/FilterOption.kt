package com.selmetix.bondmarketimpl.bbq.model

/**
 * One node of the BBQ filter tree: a group (title, its rows as children), a row of options
 * (children), or an option (name, selected or not). An "unlimited" option first in its row stands
 * for no restriction and excludes the others.
 */
class FilterOption(
    var name: String = "",
    var title: String = "",
    var isUnlimited: Boolean = false,
    var isSelected: Boolean = false
) {
    val children: MutableList<FilterOption> = mutableListOf()
}
