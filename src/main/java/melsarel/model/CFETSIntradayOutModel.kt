/*
 * Output model wrapping a list of PriceItem entries, bound by annotation to
 * BondF5CFETSIntradayBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSIntradayBusiness
import entity.PriceItem

@BondF5BusinessBinding(BondF5CFETSIntradayBusiness::class)
class CFETSIntradayOutModel(val priceList: List<PriceItem>)
