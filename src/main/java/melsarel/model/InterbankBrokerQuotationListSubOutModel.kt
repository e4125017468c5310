/*
 * Output model pairing a list of BondDailyTradeItem entries with a showOnlyTrd flag, both fixed
 * once constructed.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankBrokerQuotationListBusiness
import indicator.BondDailyTradeItem

@BondF5BusinessBinding(BondF5InterbankBrokerQuotationListBusiness::class)
class InterbankBrokerQuotationListSubOutModel(val debtList: List<BondDailyTradeItem>, val showOnlyTrd: Boolean)
