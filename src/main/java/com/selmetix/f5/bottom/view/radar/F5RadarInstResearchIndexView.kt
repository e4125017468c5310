package com.selmetix.f5.bottom.view.radar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The radar tab's institutional-research index section, root of its bound layout. */
class F5RadarInstResearchIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
