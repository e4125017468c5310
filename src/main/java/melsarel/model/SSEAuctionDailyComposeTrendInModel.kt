/*
 * Bundles a nullable windCode, a day count and a continuation typed for
 * AgencyHistoryComposeTrendDataModel? as input to the SSE auction daily compose trend business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEAuctionDailyComposeTrendBusiness
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5SSEAuctionDailyComposeTrendBusiness::class)
class SSEAuctionDailyComposeTrendInModel(
    /**
     * code
     */
    val windCode: String?,

    /**
     * 历史多少日数据
     */
    val dayCount: Int,
    continuation: Continuation<AgencyHistoryComposeTrendDataModel?>
) {
    /**
     * If this continuation comes from suspendCoroutine, it must be resumed exactly once: a second
     * resume throws, and no resume leaves the caller suspended.
     */
    val continuation: Continuation<AgencyHistoryComposeTrendDataModel?> = continuation
}
