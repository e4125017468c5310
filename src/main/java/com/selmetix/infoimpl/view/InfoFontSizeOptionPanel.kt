package com.selmetix.infoimpl.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.init.config.CommonValue
import windinfo.android.brimelin.R

/**
 * The font size panel of an info detail page: one option a size (small, standard, large, larger),
 * each a text zoom in percent of the page's own size; picking one tells the listener and marks it.
 * The pick is kept while the app runs, so the next page opens marked with it.
 */
class InfoFontSizeOptionPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnFontSizeChangedListener {
        fun onFontSizeChanged(percent: Float)
    }

    private var listener: OnFontSizeChangedListener? = null
    private var textColor = Color.BLACK
    private val options = ArrayList<TextView>()

    init {
        orientation = HORIZONTAL
        val names = intArrayOf(
            R.string.info_font_size_small, R.string.info_font_size_standard,
            R.string.info_font_size_large, R.string.info_font_size_larger
        )
        for (i in PERCENTS.indices) {
            val option = TextView(context)
            option.gravity = Gravity.CENTER
            option.setText(names[i])
            option.setPadding(0, 36, 0, 36)
            option.setOnClickListener { pick(PERCENTS[i]) }
            options.add(option)
            addView(option, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        showSelected()
    }

    fun setFontSizeChangedListener(listener: OnFontSizeChangedListener?) {
        this.listener = listener
    }

    /** The panel's colours in the page's skin. */
    fun setStyle(style: CommonValue.StyleType?) {
        val black = style == CommonValue.StyleType.STYLE_BLACK
        setBackgroundColor(if (black) 0xFF222222.toInt() else Color.WHITE)
        textColor = if (black) Color.WHITE else 0xFF333333.toInt()
        showSelected()
    }

    private fun pick(percent: Int) {
        selectedPercent = percent
        showSelected()
        listener?.onFontSizeChanged(percent.toFloat())
    }

    private fun showSelected() {
        for (i in options.indices) {
            options[i].setTextColor(if (PERCENTS[i] == selectedPercent) SELECTED_COLOR else textColor)
        }
    }

    companion object {
        private val PERCENTS = intArrayOf(85, 100, 115, 130)
        private const val SELECTED_COLOR = 0xFF1E6FD9.toInt()

        /** The size last picked, in percent. */
        @JvmStatic
        var selectedPercent = 100
            private set
    }
}
