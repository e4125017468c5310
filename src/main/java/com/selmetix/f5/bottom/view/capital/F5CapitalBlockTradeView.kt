package com.selmetix.f5.bottom.view.capital

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The capital tab's block-trade section, root of its bound layout. */
class F5CapitalBlockTradeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
