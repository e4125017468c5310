package com.selmetix.bondmarketimpl.option.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.filterview.data.FilterItem
import ui.filterview.listener.OnPositiveCallback

/**
 * The option pricing's institution picker: a bottom sheet listing the options of the filter it is
 * given (argument "FilterItem"); a tap checks one option and unchecks the others, and the confirm
 * button reaches the positive callback, which reads the choice from [getFilterItem].
 */
class BondOptionInstitutionSelect : BottomSheetDialogFragment() {
    private var positive: OnPositiveCallback? = null
    private var list: LinearLayout? = null

    fun setOnPositiveCallback(callback: OnPositiveCallback) {
        positive = callback
    }

    fun getFilterItem(): FilterItem? = arguments?.getSerializable("FilterItem") as FilterItem?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val filter = getFilterItem()
        if (filter?.isShowTitle == true) content.addView(text(filter.name.orEmpty(), Color.DKGRAY))
        val options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list = options
        content.addView(ScrollView(context).apply { addView(options) })
        content.addView(text(getString(windinfo.android.brimelin.R.string.bond_option_confirm), Color.rgb(0x34, 0x98, 0xDB)).apply {
            gravity = Gravity.CENTER
            setOnClickListener { positive?.onPositive() }
        })
        refresh()
        return content
    }

    private fun text(s: String, color: Int) = TextView(requireContext()).apply {
        text = s
        setTextColor(color)
        setPadding(24, 20, 24, 20)
    }

    /** Lists the filter's options again, the checked one marked. */
    fun refresh() {
        val options = list ?: return
        options.removeAllViews()
        val filter = getFilterItem() ?: return
        for (option in filter.options) {
            options.addView(text(option.name.orEmpty(), if (option.isChecked) Color.rgb(0x34, 0x98, 0xDB) else Color.GRAY).apply {
                setOnClickListener {
                    filter.options.forEach { it.isChecked = it === option }
                    refresh()
                }
            })
        }
    }
}
