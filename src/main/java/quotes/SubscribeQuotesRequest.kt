package quotes

import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankDealerQuotesBusiness
import com.selmetix.bondf5impl.ui.view.QuotesSubscription

/** Starts or stops the updates of an interbank bond's dealer quotes; updates come as SubscribeQuotesOutModel. */
@BondF5BusinessBinding(BondF5InterbankDealerQuotesBusiness::class)
class SubscribeQuotesRequest(windCode: String, settlementSpeed: BondSettlementSpeed, subscribe: Boolean) :
    QuotesSubscription(windCode, settlementSpeed, subscribe)
