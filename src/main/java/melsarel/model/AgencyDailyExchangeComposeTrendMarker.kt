/*
 * Declares a memberless class that exists only to carry the business binding annotation.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyDailyExchangeComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyDailyExchangeComposeTrendBusiness::class)
class AgencyDailyExchangeComposeTrendMarker()
