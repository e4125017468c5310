/*
 * Pairs a mutable request type with a Continuation that resumes with
 * AgencyHistoryComposeTrendDataModel, the same result type the agency exchange request uses.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEAuctionHistoryTrendBusiness
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5SSEAuctionHistoryTrendBusiness::class)
class SseAuctionHistoryTrendRequest(
    val continuation: Continuation<AgencyHistoryComposeTrendDataModel>,
    //请求类型
    var type:Int)
