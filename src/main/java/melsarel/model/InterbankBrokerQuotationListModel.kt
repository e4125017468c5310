/*
 * Builds an InterbankBrokerQuotationListInModel from windCode, justLookTrd and settlementSpeed and
 * hands it, with the sub flag, to the BondF5LazySubInModel superclass.
 */
package melsarel.model

import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankBrokerQuotationListBusiness
import com.selmetix.bondf5impl.business.BondF5LazySubInModel

/**
 * Only windCode is kept as a property; justLookTrd, settlementSpeed and sub are plain parameters
 * consumed by the superclass call, and a non-null inner model is always passed although the type
 * argument allows null.
 */
@BondF5BusinessBinding(BondF5InterbankBrokerQuotationListBusiness::class)
class InterbankBrokerQuotationListModel(val windCode: String?, justLookTrd: Boolean, settlementSpeed: BondSettlementSpeed, sub: Boolean) : BondF5LazySubInModel<InterbankBrokerQuotationListInModel?>(InterbankBrokerQuotationListInModel(windCode, justLookTrd, settlementSpeed), sub)
