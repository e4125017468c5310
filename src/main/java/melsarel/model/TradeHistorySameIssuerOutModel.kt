/*
 * Holds a nullable list of BondF5TradeHistoryNetModel as the same-issuer trade history output; a
 * null list differs from an empty one, so readers must handle both.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TradeHistorySameIssuerBusiness
import com.selmetix.bondf5impl.model.BondF5TradeHistoryNetModel

@BondF5BusinessBinding(BondF5TradeHistorySameIssuerBusiness::class)
class TradeHistorySameIssuerOutModel(val netModelList: List<BondF5TradeHistoryNetModel>?)
