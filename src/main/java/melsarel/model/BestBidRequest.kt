package melsarel.model

import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness

/**
 * The exchange broker quote board's request for a bond's best bid and offer at a settlement speed
 * (no code: stop); isMultipleVolume asks for the summed volumes.
 */
@BondF5BusinessBinding(BondF5ExchangeBrokerQuotesBoardBusiness::class)
class BestBidRequest(val windCode: String?, val settlementSpeed: BondSettlementSpeed, val isMultipleVolume: Boolean)
