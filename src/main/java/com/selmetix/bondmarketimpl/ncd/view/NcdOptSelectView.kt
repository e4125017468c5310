package com.selmetix.bondmarketimpl.ncd.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ResourceUtils2
import com.selmetix.bondmarketimpl.ncd.model.OptionsBean
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOptBaseViewModel
import welmevan.bridge.ColorRes2
import welmevan.databinding.NcdOptionsItemBinding

/**
 * One group of the NCD offer filter: its title above its options, four a row, of which one is
 * checked (the group's "all" when nothing else is). Tapping an option checks it; an option that
 * cannot be picked calls the unable block instead.
 */
class NcdOptSelectView(context: Context) : LinearLayout(context) {
    var viewModel: NcdOptBaseViewModel? = null
        private set
    private val titleView = TextView(context)
    private val grid = GridLayout(context).apply { columnCount = 4 }
    private var unableBlock: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        titleView.setTextColor(ResourceUtils2.getThemeColor(ColorRes2.wind_neutral_normal_text_color_black,
            ColorRes2.wind_neutral_normal_text_color_white))
        addView(titleView)
        addView(grid)
    }

    /** The checked option. */
    val selectData: OptionsBean
        get() = viewModel!!.optionList.first { it.isChecked }

    /** Shows the group's options with saved checked (or, with none saved, the checks they hold). */
    fun setData(saved: OptionsBean?, viewModel: NcdOptBaseViewModel) {
        this.viewModel = viewModel
        viewModel.initData()
        val options = viewModel.optionList
        if (saved != null) {
            options.forEach { it.isChecked = it.value == saved.value }
        }
        if (options.none { it.isChecked }) {
            options.first().isChecked = true
        }
        titleView.setText(viewModel.group.titleRes)
        grid.removeAllViews()
        for (option in options) {
            val item = NcdOptionsItemBinding.inflate(LayoutInflater.from(context), grid, true)
            item.tvOption.text = option.name
            item.tvOption.isSelected = option.isChecked
            item.tvOption.setTextColor(
                if (option.isChecked) ResourceUtils2.getThemeColor(ColorRes2.wind_selected_txt_black, ColorRes2.wind_selected_txt_white)
                else ResourceUtils2.getThemeColor(ColorRes2.wind_unselected_txt_black, ColorRes2.wind_unselected_txt_white))
            item.root.alpha = if (option.isEnabled) 1f else 0.4f
            item.root.setOnClickListener { pick(option) }
        }
    }

    private fun pick(option: OptionsBean) {
        if (!option.isEnabled) {
            unableBlock?.invoke()
            return
        }
        val viewModel = viewModel ?: return
        viewModel.optionList.forEach { it.isChecked = it === option }
        setData(null, viewModel)
    }

    fun setUnableBlock(unableBlock: (() -> Unit)?) {
        this.unableBlock = unableBlock
    }
}
