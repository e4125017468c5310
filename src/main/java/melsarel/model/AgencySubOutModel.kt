/*
 * Carries one BondDailyTradeItem as the output bound to the agency business, with no logic of its
 * own.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5AgencyBusiness::class)
class AgencySubOutModel(
    val debt: BondDailyTradeItem
)
