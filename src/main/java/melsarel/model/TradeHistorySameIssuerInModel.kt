/*
 * Holds windCode, start and end dates and specialType, all non-null strings, as input bound to
 * BondF5TradeHistorySameIssuerBusiness; no date format is checked here.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TradeHistorySameIssuerBusiness

@BondF5BusinessBinding(BondF5TradeHistorySameIssuerBusiness::class)
class TradeHistorySameIssuerInModel(
    val windCode: String,
    val startDate: String,
    val endDate: String,
    val specialType: String,
)
