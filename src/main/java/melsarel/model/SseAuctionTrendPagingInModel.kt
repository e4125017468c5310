/*
 * Paging input for the history trend business that pairs a trend data model with a continuation
 * expecting an integer result.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEAuctionHistoryTrendBusiness
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5SSEAuctionHistoryTrendBusiness::class)
class SseAuctionTrendPagingInModel(
    val dataModel: AgencyHistoryComposeTrendDataModel, val continuation: Continuation<Int>
)
