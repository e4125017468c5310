package quotes

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankDealerQuotesBusiness
import com.selmetix.bondf5impl.ui.view.QuotesItem

/** One page of a bond's market quotes, for the request it answers. */
@BondF5BusinessBinding(BondF5InterbankDealerQuotesBusiness::class)
open class QuotesRequestOutModel(val windCode: String, val pageIndex: Int, val items: List<QuotesItem>)
