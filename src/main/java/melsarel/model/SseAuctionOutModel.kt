/*
 * Output model for the auction business that wraps one inner auction model.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEAuctionBusiness

@BondF5BusinessBinding(BondF5SSEAuctionBusiness::class)
class SseAuctionOutModel(val innerModel: SseAuctionInnerModel)
