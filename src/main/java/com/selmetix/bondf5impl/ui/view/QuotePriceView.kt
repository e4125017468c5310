package com.selmetix.bondf5impl.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import windinfo.android.brimelin.R

/**
 * A bid or offer price of a market quotes row: the price, and the "best" mark shown beside it when
 * it is the best of the list.
 */
class QuotePriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The views of the price: its value and its best mark. */
    class Binding(val valueText: TextView, val bestMark: TextView)

    private val binding = Binding(
        TextView(context).apply { textSize = 13f; setTextColor(0xFFCCCCCC.toInt()) },
        TextView(context).apply {
            textSize = 10f
            setTextColor(0xFFF0554F.toInt())
            setText(R.string.bond_f5_quotes_best_mark)
            visibility = GONE
        }
    )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(binding.valueText)
        addView(binding.bestMark)
    }

    fun getBinding(): Binding = binding

    /** Shows the price as format gives it, "--" when there is none. */
    fun bindPrice(price: QuotesItem.Price, format: (String?) -> String?) {
        binding.valueText.text = format(price.value)?.takeIf { it.isNotEmpty() } ?: "--"
    }

    fun showBestMark() {
        binding.bestMark.visibility = VISIBLE
    }

    fun hideBestMark() {
        binding.bestMark.visibility = GONE
    }
}
