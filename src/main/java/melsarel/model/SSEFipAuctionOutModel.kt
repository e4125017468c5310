/*
 * Output model wrapping a single non-null BondDailyTradeItem, bound by annotation to
 * BondF5SSEFipAuctionBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEFipAuctionBusiness
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5SSEFipAuctionBusiness::class)
class SSEFipAuctionOutModel(val debt: BondDailyTradeItem)
