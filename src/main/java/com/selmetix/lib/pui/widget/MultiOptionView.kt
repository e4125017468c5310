package com.selmetix.lib.pui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of options (texts), one of which is picked: the picked one is bold and dark, the others
 * grey. A tap picks an option and tells the listener its index.
 */
class MultiOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var current = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setOptions(options: Array<String>, listener: (Int) -> Unit) {
        removeAllViews()
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        options.forEachIndexed { index, text ->
            addView(TextView(context).apply {
                this.text = text
                setPadding(pad, pad / 2, pad, pad / 2)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setOnClickListener {
                    setCurrentOption(index)
                    listener(index)
                }
            })
        }
        setCurrentOption(current.coerceAtMost(options.size - 1).coerceAtLeast(0))
    }

    /** setOptions with the option picked at first. */
    fun setOptions(options: Array<String>, listener: (Int) -> Unit, picked: Int) {
        current = picked
        setOptions(options, listener)
    }

    fun setCurrentOption(index: Int) {
        current = index
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.run {
                val picked = i == index
                setTypeface(null, if (picked) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(if (picked) 0xFF222222.toInt() else 0xFF999999.toInt())
                isSelected = picked
            }
        }
    }

    fun getCurrentOption(): Int = current
}
