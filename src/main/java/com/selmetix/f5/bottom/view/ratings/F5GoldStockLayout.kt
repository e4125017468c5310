package com.selmetix.f5.bottom.view.ratings

import android.content.Context
import android.util.AttributeSet
import app.config.ResourceUtils2
import com.selmetix.f5.bottom.model.F5GoldStockDataOutModel
import com.selmetix.f5.bottom.view.F5ResearchLinesLayout
import windinfo.android.brimelin.R

/** The research tab's header of the brokers' gold-stock picks of the security, a line each. */
class F5GoldStockLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    F5ResearchLinesLayout(context, attrs, defStyleAttr, ResourceUtils2.getString(R.string.f5_research_gold_stock)) {

    fun setGoldStockData(model: F5GoldStockDataOutModel) {
        showLines(model.rows)
    }
}
