package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selmetix.bondf5impl.ui.view.BondF5LiveLinearLayoutView
import com.selmetix.bondf5impl.ui.view.agency.BondF5AgencyDailyTradeView
import com.selmetix.bondf5impl.ui.view.agency.BondF5CFETSDailyChartView
import com.selmetix.bondf5impl.ui.view.agency.BondF5ShFixTradeDetailView
import com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView
import com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView
import com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSPriceQuotationView
import com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView
import com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.base.weight.F5LiveLinearLayout

/**
 * The bond quote page's quotes (the "quotes" header tab of BondF5SpeedHeaderView): the bond's coupon
 * line (BondF5HeaderInterestRateBondView), then the panels of the bond's trading venue, one under
 * the other. An interbank bond (.IB) shows the CFETS panels: the market makers' two-way quotes, the
 * dealers' quotes (BondF5InterbankDealerQuotesView), the quotes of the day, the historical quotes and
 * the daily chart (BondF5CFETSDailyChartView), then the brokers' deals of the day; a Shenzhen bond
 * (.SZ) the exchange's non-matched quotes (five levels) and deals; a Shanghai bond (.SH) the deals of
 * the Shanghai fixed income platform. The Beijing exchange's panels are not in this build, so a bond
 * of another venue shows its coupon line alone.
 *
 * The panels are made once the view is placed, for the code it shows (windCode()), and share its
 * code and the bond page's event hub (the view model of the bond F5 pages, which binds the business
 * that each request names), kept by the view's activity; each then asks its business for its data.
 */
class BondF5QuotesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BondF5LiveLinearLayoutView(context, attrs) {

    init {
        orientation = VERTICAL
    }

    override fun initData() {
        val code = windCode()
        hub = bondPageViewModel(code)
        addPanel(BondF5HeaderInterestRateBondView(context), code)
        if (code.endsWith(".SZ", ignoreCase = true)) {
            addPanel(BondF5FiveLevelQuotesSZSENonMatchFiveLevelView(context), code)
            val deals = BondF5SSZTradeNoMatchView(context)
            deals.getLifeViewUtil().setWindCode(code)
            deals.getLifeViewUtil().setViewModel(hub)
            addView(deals, LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        if (code.endsWith(".IB", ignoreCase = true)) {
            addPanel(BondF5CFETSPriceQuotationView(context).apply {
                type = BondF5CFETSPriceQuotationView.TYPE_PRICE_LIST
            }, code)
            addPanel(BondF5InterbankDealerQuotesView(context), code)
            addPanel(BondF5CFETSIntradayPriceView(context), code)
            addPanel(BondF5CFETSHistoricalPriceView(context), code)
            val daily = BondF5CFETSDailyChartView(context)
            daily.getLifeViewUtil().setWindCode(code)
            daily.getLifeViewUtil().setViewModel(hub)
            addView(daily, LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addPanel(BondF5AgencyDailyTradeView(context), code)
        }
        if (code.endsWith(".SH", ignoreCase = true)) {
            addPanel(BondF5ShFixTradeDetailView(context), code)
        }
    }

    private var hub: BaseViewModel? = null

    /** The activity's bond page view model, for the code; the page's own hub outside an activity. */
    private fun bondPageViewModel(code: String): BaseViewModel? {
        var owner: Context? = context
        while (owner is ContextWrapper && owner !is ViewModelStoreOwner) {
            owner = owner.baseContext
        }
        val model = (owner as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it).get(BondF5SameIssuerViewModel::class.java)
        } ?: return getLifeViewUtil().getViewModel()
        model.windCode = code
        return model
    }

    private fun addPanel(panel: F5LiveLinearLayout, code: String) {
        panel.getLifeViewUtil().setWindCode(code)
        panel.getLifeViewUtil().setViewModel(hub)
        addView(panel, LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
