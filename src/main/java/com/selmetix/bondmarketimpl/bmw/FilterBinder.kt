package com.selmetix.bondmarketimpl.bmw

import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.listener.IFilterSelectedCallback
import ui.filterview.view.CommonFilterView

/**
 * Puts a single choice of labels on a filter view: the label at selectedIndex shows, and picking
 * one tells onSelected its index.
 */
object FilterBinder {
    fun bind(
        filterView: CommonFilterView,
        key: String,
        labels: List<String>,
        selectedIndex: Int,
        onSelected: (Int) -> Unit
    ) {
        val item = FilterItem(key)
        item.options = labels.mapIndexed { index, label -> Option(label, index.toString(), index == selectedIndex) }
        filterView.clearSelectedCallback()
        filterView.initData(item)
        filterView.addSelectedCallback(IFilterSelectedCallback { selected ->
            val index = selected[key]?.value?.toIntOrNull() ?: return@IFilterSelectedCallback
            onSelected(index)
        })
    }
}
