/*
 * Output model holding a list of BondDailyTradeItem entries and a nullable lastItemId; error
 * defaults to false unless the caller passes true.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankBrokerQuotationListBusiness
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5InterbankBrokerQuotationListBusiness::class)
class InterbankBrokerQuotationListOutModel(val lastItemId: Long?, val debtList: List<BondDailyTradeItem>, val error: Boolean = false)
