package com.selmetix.infoimpl.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import bottombar.InfoBottomViewAdapter
import com.selmetix.init.config.CommonValue

/**
 * The bottom bar of an info detail page: one button per entry of its adapter (InfoBottomViewAdapter),
 * side by side; viewHolderMap holds each button's holder by the entry's id.
 */
class InfoBottomNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val viewHolderMap: MutableMap<String, ViewHolder> = LinkedHashMap()
    private var adapter: InfoBottomViewAdapter? = null

    init {
        orientation = HORIZONTAL
    }

    fun setInfoBottomViewAdapter(adapter: InfoBottomViewAdapter?) {
        this.adapter = adapter
        adapter?.attach(this)
    }

    /** Shows the adapter's buttons again, in its order. */
    fun showButtons(buttons: List<InfoBottomViewAdapter.Button>) {
        removeAllViews()
        viewHolderMap.clear()
        for (button in buttons) {
            val holder = ViewHolder(TextView(context), button)
            viewHolderMap[button.id] = holder
            addView(holder.view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    class ViewHolder(val view: TextView, val button: InfoBottomViewAdapter.Button) {
        init {
            view.gravity = Gravity.CENTER
            view.setText(button.textRes)
            view.isEnabled = button.enabled
            view.setOnClickListener { button.onClick() }
        }

        fun applyStyle(style: CommonValue.StyleType) {
            val color = if (style == CommonValue.StyleType.STYLE_BLACK) Color.WHITE else 0xFF333333.toInt()
            view.setTextColor(if (button.enabled) color else Color.GRAY)
        }
    }
}
