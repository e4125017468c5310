package windinfo.android.bussiness.bond.creditmarket

import res.StringRes
import util.ResourceUtils

/**
 * The tabs of the home credit bond card, in tab order.
 */
enum class CreditWelmeVanTabType(private val titleRes: Int) {
    IndexAndSpread(StringRes.bond_market_home_credit_tab_index_spread),
    TknAndGvn(StringRes.bond_market_home_credit_tab_tkn_gvn),
    BidAndAsk(StringRes.bond_market_home_credit_tab_bid_ask),
    HIGH_YTM(StringRes.bond_market_home_credit_tab_high_ytm);

    val title: String
        get() = ResourceUtils.getString(titleRes)
}
