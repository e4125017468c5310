package com.selmetix.bondbase.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A popup list from the bottom of the screen to pick one of a field's options: setOptions gives
 * the options and who hears the pick, show opens it over a view of the screen. A tap on an option
 * hands its position and text to the listener and closes the popup.
 */
class BondSingleSelectionPopupView(private val context: Context) {

    /** Hears the option picked. */
    interface OnOptionSelectedListener {
        fun onOptionSelected(position: Int, selectedValue: String)
    }

    private val list = LinearLayout(context)
    val popup = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.DKGRAY)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
    }

    fun setOptions(options: List<String>, listener: OnOptionSelectedListener) {
        list.removeAllViews()
        val padding = (14 * context.resources.displayMetrics.density).toInt()
        options.forEachIndexed { position, option ->
            val item = TextView(context)
            item.text = option
            item.setTextColor(Color.WHITE)
            item.gravity = Gravity.CENTER
            item.setPadding(padding, padding, padding, padding)
            item.setOnClickListener {
                popup.dismiss()
                listener.onOptionSelected(position, option)
            }
            list.addView(item)
        }
    }

    /** The option views, in order. */
    fun optionViews(): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    fun show(anchor: View) {
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}
