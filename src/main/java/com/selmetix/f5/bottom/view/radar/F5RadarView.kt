package com.selmetix.f5.bottom.view.radar

import android.content.Context
import android.util.AttributeSet
import com.selmetix.f5.base.weight.F5LiveLinearLayout

/**
 * A stock's radar on the quote detail page: its sections one under the other. The first commit
 * gives one section, the institutional-research index ([F5RadarInstResearchIndexView]).
 */
class F5RadarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    F5LiveLinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        addView(F5RadarInstResearchIndexView(context))
    }
}
