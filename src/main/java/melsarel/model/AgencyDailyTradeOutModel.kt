/*
 * Output model wrapping a list of daily trade items, bound to the same daily trade business as the
 * input model.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyDailyTradeBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5AgencyDailyTradeBusiness::class)
class AgencyDailyTradeOutModel(
    val debtList: List<BondDailyTradeItem>
)
