/*
 * Smart-label panel for one stock code. The base live container gets the code and FundModel2 as
 * its model type, then the init block inflates the layout into this view and adds a smart tag view
 * to its container.
 */
package wind.android.f5.view.bottom.subview

import android.content.Context
import android.view.LayoutInflater

import com.selmetix.f5.base.weight.F5LiveContainer
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.header.view.unitbar.F5SmartTagView

import m20.IdRes2
import m20.LayoutIds

import fund.FundModel2

class StockSmartLabelView @JvmOverloads constructor(context: Context, var windCode: String): F5LiveContainer<FundModel2>(context, windCode) {

    override fun getModelClass(): Class<FundModel2> = FundModel2::class.java

    init {
        LayoutInflater.from(this.context).inflate(LayoutIds.stock_view_smart_label, this)
        val view = F5SmartTagView(context)
        findViewById<F5LiveLinearLayout>(IdRes2.stock_smart_label_container).addView(view)
    }

}
