/*
 * Request for one bond's trades on one date, with a special type and an isDeleteCheck flag that
 * can be reassigned.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TradeHistoryBusiness

@BondF5BusinessBinding(BondF5TradeHistoryBusiness::class)
class TradeHistoryDetailIn(
    val windCode: String,
    val tradeDate: String,
    val specialType: String,
    var isDeleteCheck: Boolean
)
