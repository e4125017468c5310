/*
 * Output model holding a list of price items, bound to the same historical business as its input
 * model.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSHistoricalBusiness
import entity.PriceItem

@BondF5BusinessBinding(BondF5CFETSHistoricalBusiness::class)
class CfetsHistoricalOutModel(
    val priceList: List<PriceItem>,
)
