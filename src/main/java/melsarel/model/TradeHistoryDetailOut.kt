/*
 * Detail result for one trade date; the history list may be null, which is distinct from an empty
 * list.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TradeHistoryBusiness
import com.selmetix.bondf5impl.model.BondF5TradeHistoryNetModel

@BondF5BusinessBinding(BondF5TradeHistoryBusiness::class)
class TradeHistoryDetailOut(
    val list: List<BondF5TradeHistoryNetModel>?,
    val tradeDate: String
)
