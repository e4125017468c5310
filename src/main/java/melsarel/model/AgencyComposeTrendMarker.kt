/*
 * An open class with no members that only carries a business binding annotation and can be
 * subclassed.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyHistoryComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyHistoryComposeTrendBusiness::class)
open class AgencyComposeTrendMarker
