/*
 * Unmatched-trade output: a fixed list of data items, plus an isSub flag that can be reassigned
 * later.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeNoMatchBusiness

@BondF5BusinessBinding(BondF5HeaderSSZTradeNoMatchBusiness::class)
class SszNoMatchTradeOut(
    val dataList: List<BondF5HeaderSSZTradeNoMatchBusiness.BondSszNoMatchTradeDataItem>,
    var isSub: Boolean
)
