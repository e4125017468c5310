/*
 * Shows a list of FilterOption rows as text labels styled by their selection state, and handles
 * its own item clicks to change that selection. Each click flips the clicked option first. The
 * rest of the list is then adjusted by one of three rules. If index 0 is an unlimited option, it
 * excludes the others: choosing it clears the rest, and choosing any other option clears it. If
 * index 0 is not unlimited, the list is single-select. Clearing the last selected option selects
 * index 0 again. After each click the whole list is redrawn.
 */
package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.selmetix.bondmarketimpl.bbq.model.FilterOption
import welmevan.databinding.WelmeVanBbqFilterOptionBinding
import welmevan.bridge.ColorRes2
import welmevan.bridge.DrawableRes2
import app.config.ResourceUtils2
import ui.wui.adapter.ListBaseAdapter

internal class BBQFilterGroupChildrenAdapter(context: Context) :
    ListBaseAdapter<FilterOption>(context),
    AdapterView.OnItemClickListener {
    override fun getDataList(): List<FilterOption> {
        return super.getDataList()
    }

    /**
     * Reuses recycled rows through the binding stored in the view's tag, so each row's layout is
     * inflated only once.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: WelmeVanBbqFilterOptionBinding
        if (convertView == null) {
            binding = WelmeVanBbqFilterOptionBinding.inflate(LayoutInflater.from(parent.context))
            // The binding must be stored here, because the reuse branch casts the tag back to this
            // binding type.
            binding.root.tag = binding
        } else {
            binding = convertView.getTag() as WelmeVanBbqFilterOptionBinding
        }
        val option: FilterOption = getItemData(position)
        binding.txtFilterOptionLabel.text = option.name
        if (option.isSelected) {
            // Both the black and the white variants are passed, and ResourceUtils2 decides which
            // one applies.
            binding.txtFilterOptionLabel.background =
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.wind_selected_background_black,
                    DrawableRes2.wind_selected_background_white
                )
            binding.txtFilterOptionLabel.setTextColor(
                ResourceUtils2.getStyleColor(
                    ColorRes2.wind_selected_txt_black,
                    ColorRes2.wind_selected_txt_white
                )
            )
        } else {
            binding.txtFilterOptionLabel.background =
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.wind_unselected_background_black,
                    DrawableRes2.wind_unselected_background_white
                )
            binding.txtFilterOptionLabel.setTextColor(
                ResourceUtils2.getStyleColor(
                    ColorRes2.wind_unselected_txt_black,
                    ColorRes2.wind_unselected_txt_white
                )
            )
        }
        return binding.root
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val clickedItem: FilterOption = getItemData(position)
        // The flip happens before the checks below, so they see the option's new state.
        val wasSelected = clickedItem.isSelected
        clickedItem.isSelected = !wasSelected

        // Index 0 is both the possible unlimited option and the option that is re-selected when
        // nothing is left selected.
        val first: FilterOption = getItemData(0)
        if (clickedItem.isSelected) {
            if (first.isUnlimited) {
                if (first != clickedItem) {
                    // 选中其他选项时取消选中不限
                    first.isSelected = false
                } else {
                    // 选中不限时其他的都取消选中
                    val number = getCount()
                    // The loop starts at 1 because index 0 is the unlimited option that was just
                    // selected.
                    for (i in 1 until number) {
                        val option: FilterOption = getItemData(i)

                        option.isSelected = false
                    }
                }
            } else {
                // 单选，其他的都取消选中
                val number = getCount()
                // Example: with A selected, clicking C leaves only C selected.
                for (i in 0 until number) {
                    val option: FilterOption = getItemData(i)
                    if (option != clickedItem) {
                        option.isSelected = false
                    }
                }
            }
        } else {
            // 至少选择一个
            var hasSelected = false
            val number = getCount()
            for (i in 0 until number) {
                val additional: FilterOption = getItemData(i)
                if (additional.isSelected) {
                    hasSelected = true
                }
            }
            if (!hasSelected) {
                first.isSelected = true
            }
        }
        // One redraw covers every flag changed above, not only the clicked row.
        notifyDataSetChanged()
    }
}
