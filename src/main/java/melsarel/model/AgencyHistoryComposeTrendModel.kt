/*
 * Empty open marker class whose only content is its annotation binding it to
 * BondF5AgencyHistoryComposeTrendBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyHistoryComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyHistoryComposeTrendBusiness::class)
open class AgencyHistoryComposeTrendModel
