package com.selmetix.lib.pui.widget.dropdown

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The options of a drop-down filter's grid: each option can be checked on its own; reset clears
 * them all.
 */
class ConstellationAdapter(private val context: Context, private val items: List<String>) : BaseAdapter() {

    private val checked = mutableSetOf<Int>()

    /** The checked options, in their order. */
    val checkedItems: List<String>
        get() = checked.sorted().map { items[it] }

    fun reset() {
        checked.clear()
        notifyDataSetChanged()
    }

    fun setCheckItem(position: Int) {
        checked.add(position)
        notifyDataSetChanged()
    }

    fun toggle(position: Int) {
        if (!checked.remove(position)) {
            checked.add(position)
        }
        notifyDataSetChanged()
    }

    fun isChecked(position: Int) = position in checked

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val density = context.resources.displayMetrics.density
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            val padding = (8 * density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val on = isChecked(position)
        view.text = items[position]
        view.setTextColor(if (on) Color.rgb(0xE0, 0x3C, 0x3C) else Color.rgb(0x33, 0x33, 0x33))
        view.background = GradientDrawable().apply {
            cornerRadius = 4 * density
            setColor(if (on) Color.rgb(0xFD, 0xEC, 0xEC) else Color.rgb(0xF2, 0xF2, 0xF2))
        }
        return view
    }
}
