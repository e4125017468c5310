/*
 * An open class with no members, bound as a marker to the agency daily compose trend business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyDailyComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyDailyComposeTrendBusiness::class)
open class AgencyDailyTrendModel
