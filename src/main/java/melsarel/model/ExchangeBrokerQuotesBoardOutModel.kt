/*
 * Wraps one BondDailyTradeItem as the output bound to the exchange broker quotes board business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5ExchangeBrokerQuotesBoardBusiness::class)
class ExchangeBrokerQuotesBoardOutModel(val debt: BondDailyTradeItem)
