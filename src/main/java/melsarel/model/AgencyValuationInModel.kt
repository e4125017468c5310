package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness

/**
 * A bond's CSI valuation on its exchange broker quote board, as display text: isNoAuth when no
 * account is signed in, the net price's label and value, the yield's label and value.
 */
@BondF5BusinessBinding(BondF5ExchangeBrokerQuotesBoardBusiness::class)
class AgencyValuationInModel(
    val isNoAuth: Boolean,
    val priceLabel: String,
    val priceValue: String,
    val ytmLabel: String,
    val ytmValue: String
)
