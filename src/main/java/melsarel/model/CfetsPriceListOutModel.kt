/*
 * Holds the PriceItem list produced for the same double quote business that CfetsDoubleQuoteQuery
 * is bound to.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSDoubleQuoteBusiness
import entity.PriceItem

@BondF5BusinessBinding(BondF5CFETSDoubleQuoteBusiness::class)
class CfetsPriceListOutModel(val priceList: List<PriceItem>)
