package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ValuationBusiness

/**
 * The valuation tab's request for the bond's valuations (first load or refresh); answered with
 * ValuationOutModel.
 */
@BondF5BusinessBinding(BondF5ValuationBusiness::class)
class ValuationRequest(val refresh: Boolean)
