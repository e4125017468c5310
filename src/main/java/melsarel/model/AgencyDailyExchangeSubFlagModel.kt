/*
 * Carries a single read-only sub flag and is bound by annotation to the agency daily exchange
 * compose trend business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyDailyExchangeComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyDailyExchangeComposeTrendBusiness::class)
open class AgencyDailyExchangeSubFlagModel(val sub: Boolean)
