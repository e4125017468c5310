package quotes

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankDealerQuotesBusiness
import com.selmetix.bondf5impl.ui.view.QuotesItem

/** Updated rows of a bond's market quotes, pushed while the quotes are subscribed. */
@BondF5BusinessBinding(BondF5InterbankDealerQuotesBusiness::class)
open class SubscribeQuotesOutModel(val windCode: String, val items: List<QuotesItem>)
