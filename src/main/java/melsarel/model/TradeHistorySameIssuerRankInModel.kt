/*
 * Takes the same four inputs as TradeHistorySameIssuerInModel, but specialType is private, so code
 * outside the class cannot read it through a property.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TradeHistorySameIssuerBusiness

@BondF5BusinessBinding(BondF5TradeHistorySameIssuerBusiness::class)
class TradeHistorySameIssuerRankInModel(
    val windCode: String,
    val startDate: String,
    val endDate: String,
    private val specialType: String,
)
