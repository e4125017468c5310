package com.selmetix.f5.bottom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.f5.base.live.BaseViewModel

/**
 * The base of the research tab's headers (F5ResearchFragment): a column of text lines, the first
 * its title; it keeps the tab's view model ([initViewModel]) and shows the lines its data gives.
 */
open class F5ResearchLinesLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int, title: String) :
    LinearLayout(context, attrs, defStyleAttr) {

    /** The tab's view model; null until [initViewModel]. */
    var viewModel: BaseViewModel? = null
        private set

    init {
        orientation = VERTICAL
        showLines(emptyList())
        (getChildAt(0) as TextView).text = title
    }

    fun initViewModel(model: BaseViewModel) {
        viewModel = model
    }

    /** Shows the lines under the title, in place of the ones shown before. */
    fun showLines(lines: List<String>) {
        if (childCount == 0) {
            addView(TextView(context))
        }
        removeViews(1, childCount - 1)
        for (line in lines) {
            addView(TextView(context).also { it.text = line })
        }
    }
}
