package com.selmetix.f5.bottom.view.finance

import android.content.Context
import android.util.AttributeSet
import app.config.ResourceUtils2
import com.selmetix.f5.bottom.model.F5FinanceEpsOutModel
import com.selmetix.f5.bottom.view.F5ResearchLinesLayout
import windinfo.android.brimelin.R

/** The research tab's header of the security's earnings per share, a line per row of the table. */
class F5FinancePayoffView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    F5ResearchLinesLayout(context, attrs, defStyleAttr, ResourceUtils2.getString(R.string.f5_research_eps)) {

    fun setProfitTableData(model: F5FinanceEpsOutModel) {
        showLines(model.rows)
    }
}
