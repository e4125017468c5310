package com.selmetix.f5.bottom.view.heavy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The heavy-holder statistics section, root of its bound layout. */
class ConfigF5HeavyHolderStatisticsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
