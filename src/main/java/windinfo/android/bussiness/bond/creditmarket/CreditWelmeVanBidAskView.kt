/*
 * Stacks two titled quote sections vertically: a bid title over a CreditBidDevView, then an ask
 * title over a CreditAskDevView. The init block builds all four children through initChildViews
 * before adding them, because the lateinit fields stay unset until then. Each title's more click
 * sends its own route key to MarketJumpRouter. subscribeAll and unsubscribeAll forward
 * requestAndSub and unSub to both data views, so the owner decides when live data flows.
 */
package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import android.widget.LinearLayout

import com.selmetix.bondmarketimpl.credit.CreditAskDevView
import com.selmetix.bondmarketimpl.credit.CreditBidDevView
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.util.MarketJumpRouter

import ids.StringRes

import config.ResourceUtils

class CreditWelmeVanBidAskView(context: Context) : LinearLayout(context) {

    lateinit var titleViewBid: CreditWelmeVanTitleView //买盘标题
    lateinit var bidBidView: CreditBidDevView
    lateinit var titleViewAsk: CreditWelmeVanTitleView //卖盘标题
    lateinit var askDevView: CreditAskDevView

    init {
        // Must come before the addView calls: the lateinit children are assigned only inside
        // initChildViews, and reading one earlier throws UninitializedPropertyAccessException.
        initChildViews()
        addView(titleViewBid)
        addView(bidBidView)
        addView(titleViewAsk)
        addView(askDevView)
    }

    fun subscribeAll() {
        try {
            // Both calls share one try, so a throw from the ask view skips subscribing the bid
            // view; the exception is logged, not rethrown.
            askDevView.requestAndSub()
            bidBidView.requestAndSub()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanBidAskView", e)
        }
    }

    fun unsubscribeAll() {
        try {
            // Acts on the same two views as subscribeAll, with the ask side first; the same
            // shared-try rule applies.
            askDevView.unSub()
            bidBidView.unSub()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanBidAskView", e)
        }
    }

    fun initChildViews() {
        try {
            // Full width and content height, so the vertical stack grows with its children.
            val llpBox = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            orientation = VERTICAL
            layoutParams = llpBox
            bidBidView = CreditBidDevView(context)
            titleViewBid = CreditWelmeVanTitleView(context)
                .apply {
                    setTitle(ResourceUtils.getString(StringRes.bond_market_home_credit_bid))
                    setMoreClickListener {
                        try {
                            // The two null arguments send no extra data with the jump; only the
                            // route key differs between the bid and ask titles.
                            MarketJumpRouter.jump("act_credit_bond_abnormal_bid", null, null)
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanBidAskView", e)
                        }
                    }
                }
            askDevView = CreditAskDevView(context)
            titleViewAsk = CreditWelmeVanTitleView(context)
                .apply {
                    setTitle(ResourceUtils.getString(StringRes.bond_market_home_credit_ask))
                    setMoreClickListener {
                        try {
                            MarketJumpRouter.jump("act_credit_bond_abnormal_ask", null, null)
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanBidAskView", e)
                        }
                    }
                }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanBidAskView", e)
        }
    }
}
