package quotes

import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankDealerQuotesBusiness
import com.selmetix.bondf5impl.ui.view.QuotesRequest

/** A page of an interbank bond's dealer quotes; answered with a QuotesRequestOutModel. */
@BondF5BusinessBinding(BondF5InterbankDealerQuotesBusiness::class)
class PagedQuotesRequest(windCode: String, settlementSpeed: BondSettlementSpeed, pageIndex: Int) :
    QuotesRequest(windCode, settlementSpeed, pageIndex)
