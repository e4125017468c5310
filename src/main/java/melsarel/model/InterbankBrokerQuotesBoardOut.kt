/*
 * One quote board row: a bond's daily trade item, with bid and offer institution names that
 * default to null.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankBrokerQuotesBoardBusiness
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5InterbankBrokerQuotesBoardBusiness::class)
class InterbankBrokerQuotesBoardOut(
    val debt: BondDailyTradeItem,
    //机构名称，可能为null
    val bidInst: String? = null,
    val ofrInst: String? = null
)
