/*
 * History request for one bond over a start date and an end date, both given as strings, plus a
 * special type.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TradeHistoryBusiness

@BondF5BusinessBinding(BondF5TradeHistoryBusiness::class)
class TradeHistoryIn(
    val windCode: String,
    val startDate: String,
    val endDate: String,
    val specialType: String
)
