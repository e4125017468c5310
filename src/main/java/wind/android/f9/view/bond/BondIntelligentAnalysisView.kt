package wind.android.f9.view.bond

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ResourceUtils2
import windinfo.android.brimelin.R

/**
 * The top of a bond's intelligent analysis (the F5 tab BondF5IntelligentAnalysisFragment puts it
 * over its comments, spread chart and debt penetration, through F9CommonService). The first commit
 * gives it no data of its own: it shows the analysis's title.
 */
class BondIntelligentAnalysisView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.text = ResourceUtils2.getString(R.string.f5_tab_intelligent_analysis)
        addView(titleView)
    }
}
