/*
 * Result model for the bound business that carries only a list of price items.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSXBondBusiness
import entity.PriceItem

@BondF5BusinessBinding(BondF5CFETSXBondBusiness::class)
class CfetsXBondOut(
    val priceList: List<PriceItem>
)
