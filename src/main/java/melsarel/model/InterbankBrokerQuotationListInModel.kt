package melsarel.model

import com.selmetix.bondbase.sky.BondSettlementSpeed

/**
 * The interbank broker quotation list a page subscribes to: the bond's code, whether only deals are
 * shown, and the settlement speed.
 */
data class InterbankBrokerQuotationListInModel(
    val windCode: String?,
    val justLookTrd: Boolean,
    val settlementSpeed: BondSettlementSpeed
)
