/*
 * Wraps one BondDailyTradeItem as the output bound to the SSE no-match quoted board business, in
 * the same shape as the exchange broker board output.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSENoMatchQuotedBoardBusiness
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5SSENoMatchQuotedBoardBusiness::class)
class SSENoMatchQuotedBoardOutModel(val debt: BondDailyTradeItem)
