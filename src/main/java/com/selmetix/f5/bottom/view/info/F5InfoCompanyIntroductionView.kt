package com.selmetix.f5.bottom.view.info

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The info tab's company-introduction section, root of its bound layout. */
class F5InfoCompanyIntroductionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
