/*
 * Holds one immutable sub flag under the agency-history compose-trend binding; the class is open,
 * so it may be subclassed.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyHistoryComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyHistoryComposeTrendBusiness::class)
open class AgencyHistoryComposeTrendSubInModel(val sub: Boolean)
