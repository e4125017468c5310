/*
 * Input model holding one code string, tied by annotation to the daily trade business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyDailyTradeBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyDailyTradeBusiness::class)
class AgencyDailyTradeInModel(
    val windCode: String
)
