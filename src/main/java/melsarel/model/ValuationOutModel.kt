/*
 * Output model wrapping a non-null list of BondF5ValuationItem entries, bound by annotation to
 * BondF5ValuationBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ValuationBusiness
import model.BondF5ValuationItem

@BondF5BusinessBinding(BondF5ValuationBusiness::class)
class ValuationOutModel(val items: List<BondF5ValuationItem>)
