package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ValuationBusiness
import model.BondF5DetailItem

/**
 * A valuation's history for the valuation detail page, newest first; withEmbeddedData when the
 * rows carry a second set of values (the exercise valuation beside the maturity one).
 */
@BondF5BusinessBinding(BondF5ValuationBusiness::class)
class ValuationDetailResult(val items: List<BondF5DetailItem>, val withEmbeddedData: Boolean)
