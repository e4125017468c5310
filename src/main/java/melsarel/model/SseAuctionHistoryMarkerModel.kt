/*
 * A class with no members, bound as a marker to the SSE auction history trend business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEAuctionHistoryTrendBusiness

@BondF5BusinessBinding(BondF5SSEAuctionHistoryTrendBusiness::class)
class SseAuctionHistoryMarkerModel
