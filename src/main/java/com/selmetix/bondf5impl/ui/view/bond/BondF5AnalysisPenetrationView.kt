package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ResourceUtils2
import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel
import res.StringRes2
import util.NumberUtils

/**
 * The debt penetration of a bond's intelligent analysis: its overview, remaining days and short and
 * long cash flows, one section each: the section's title, then how many items the server holds for
 * it, or the no-data text when it holds none.
 */
class BondF5AnalysisPenetrationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val overview = section(StringRes2.bond_f5_penetration_overview)
    private val remainingDay = section(StringRes2.bond_f5_penetration_remaining_day)
    private val cashFlowShort = section(StringRes2.bond_f5_penetration_cash_flow_short)
    private val cashFlowLong = section(StringRes2.bond_f5_penetration_cash_flow_long)

    init {
        orientation = VERTICAL
    }

    fun setOverviewData(models: List<BondF5IntelligentAnalysisPenetrationModel>?) = show(overview, models)

    fun setRemainingDayData(models: List<BondF5IntelligentAnalysisPenetrationModel>?) = show(remainingDay, models)

    fun setCashFlowShortData(models: List<BondF5IntelligentAnalysisPenetrationModel?>?) = show(cashFlowShort, models?.filterNotNull())

    fun setCashFlowLongData(models: List<BondF5IntelligentAnalysisPenetrationModel>?) = show(cashFlowLong, models)

    private fun show(body: TextView, models: List<BondF5IntelligentAnalysisPenetrationModel>?) {
        body.text = if (models.isNullOrEmpty()) ResourceUtils2.getString(StringRes2.bond_f5_null_value)
        else ResourceUtils2.getString(StringRes2.bond_f5_penetration_count, models.size)
    }

    /** Adds a section's title and its body, which shows no data until its data comes; the body. */
    private fun section(titleId: Int): TextView {
        val padding = NumberUtils.dp(8f)
        addView(TextView(context).apply {
            text = ResourceUtils2.getString(titleId)
            textSize = 15f
            setPadding(padding, padding, padding, 0)
        })
        val body = TextView(context).apply {
            text = ResourceUtils2.getString(StringRes2.bond_f5_null_value)
            textSize = 13f
            setPadding(padding, padding, padding, padding)
        }
        addView(body)
        return body
    }
}
