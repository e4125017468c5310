/*
 * Input model for the valuation business carrying the priceYldPairKeys value as one string.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ValuationBusiness

@BondF5BusinessBinding(BondF5ValuationBusiness::class)
class ValuationDetailInModel(
    val priceYldPairKeys: String,
)
